/* Stand-in for the Mobvista SDK; a real app brings the real one. */
package com.mobvista.msdk.interstitialvideo.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MVInterstitialVideoHandler {
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded;

    public MVInterstitialVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        // This stub fetches no ad; a non-empty unit id alone counts as loaded, unlike the real
        // SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(unitId);
            if (loaded) {
                listener.onVideoLoadSuccess(unitId);
            } else {
                listener.onVideoLoadFail("No unit id");
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdShow();
        }
    }
}
