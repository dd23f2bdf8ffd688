/*
 * Holds one view's parameter map and targeting so that adapters can read them.
 */
package com.nordenor.android.sdk.util;

import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.type.TargetingParams;

import java.util.EnumMap;
import java.util.Map;

/**
 * The parameters and targeting an app gives its ad view.
 */
public class ParamParser {
    /**
     * The map itself is returned by getParams, so callers put values straight into it. Being an
     * EnumMap, it refuses null keys.
     */
    private final Map<ParamsType, Object> params = new EnumMap<>(ParamsType.class);
    private TargetingParams targetingParams;

    public Map<ParamsType, Object> getParams() {
        return params;
    }

    public TargetingParams getTargetingParams() {
        return targetingParams;
    }

    public void setTargetingParams(TargetingParams targetingParams) {
        this.targetingParams = targetingParams;
    }
}
