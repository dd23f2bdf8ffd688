/* Stand-in for the Mobvista SDK; a real app brings the real one. */
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class MVInterstitialHandler {
    private final Context context;
    private final Map<String, Object> properties;
    private InterstitialListener listener;
    private boolean loaded;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
        this.context = context;
        this.properties = properties;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // This stub requests nothing; a non-empty unit_id property alone counts as a loaded
            // ad, unlike the real SDK.
            loaded = !TextUtils.isEmpty((String) properties.get("unit_id"));
            if (loaded) {
                listener.onInterstitialLoadSuccess();
            } else {
                listener.onInterstitialLoadFail("No unit id");
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            MvWallHandler.open(context, "com.mobvista.msdk.INTERSTITIAL", properties);
            listener.onInterstitialShowSuccess();
        }
    }
}
