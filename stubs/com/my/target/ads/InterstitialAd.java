/* Stand-in for the myTarget SDK; a real app brings the real one. */
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A shown ad is a video that plays to its end at once. */
public class InterstitialAd {
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }

    private final int slotId;
    private boolean loaded;
    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (slotId <= 0) {
                listener.onNoAd("No ad for slot " + slotId, this);
                return;
            }
            loaded = true;
            listener.onLoad(this);
        });
    }

    /**
     * Unlike the myTarget SDK, nothing appears on screen: show only reports display and video
     * completion at once, and another load is needed before it reports again.
     */
    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onDisplay(this);
            listener.onVideoCompleted(this);
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}
