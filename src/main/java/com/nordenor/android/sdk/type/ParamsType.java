/*
 * The only key an app can set in ParamParser's parameter map.
 */
package com.nordenor.android.sdk.type;

/**
 * Keys of the parameters an app gives through the view's ParamParser.
 */
public enum ParamsType {
    TITLE_BACKGROUND_RES_ID
}
