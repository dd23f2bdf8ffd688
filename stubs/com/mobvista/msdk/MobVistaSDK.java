/* Stand-in for the Mobvista SDK; a real app brings the real one. */
package com.mobvista.msdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** The plugin counts as loaded once init was given an app id and key. */
public class MobVistaSDK {
    public enum PLUGIN_LOAD_STATUS {
        INITIAL, COMPLETED
    }

    private volatile PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> configuration = new HashMap<>();
        configuration.put("appId", appId);
        configuration.put("appKey", appKey);
        return configuration;
    }

    public void init(Map<String, String> configuration, Context context) {
        boolean valid = !TextUtils.isEmpty(configuration.get("appId")) && !TextUtils.isEmpty(configuration.get("appKey"));
        status = valid ? PLUGIN_LOAD_STATUS.COMPLETED : PLUGIN_LOAD_STATUS.INITIAL;
    }

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }

    // The stand-in's wall has no content to cache ahead.
    public void preload(Map<String, Object> properties) {
    }
}
