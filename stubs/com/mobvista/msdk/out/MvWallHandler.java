/* Stand-in for the Mobvista SDK; a real app brings the real one. */
package com.mobvista.msdk.out;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** The wall, like an interstitial, opens as an Activity that carries its properties as extras. */
public class MvWallHandler {
    private final Map<String, Object> properties;
    private final Context context;

    public MvWallHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void startWall() {
        open(context, "com.mobvista.msdk.WALL", properties);
    }

    static void open(Context context, String action, Map<String, Object> properties) {
        Intent intent = new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            intent.putExtra(property.getKey(), String.valueOf(property.getValue()));
        }
        context.startActivity(intent);
    }
}
