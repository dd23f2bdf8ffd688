/* Stand-in for the Mobvista SDK; a real app brings the real one. */
package com.mobvista.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** A shown video plays to its end at once. */
public class MVRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // This stub fetches no video; a non-empty unit id alone makes it ready, unlike the
            // real SDK.
            ready = !TextUtils.isEmpty(unitId);
            if (ready) {
                listener.onVideoLoadSuccess(unitId);
            } else {
                listener.onVideoLoadFail("No unit id");
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String unitId) {
        if (ready) {
            ready = false;
            listener.onAdShow();
            listener.onVideoComplete(unitId);
        }
    }

    public void clearVideoCache() {
        ready = false;
    }
}
