/*
 * A user's gender kept in TargetingParams. MoPub keywords send it as m or f.
 */
package com.nordenor.android.sdk.type;

public enum Gender {
    MALE, FEMALE
}
