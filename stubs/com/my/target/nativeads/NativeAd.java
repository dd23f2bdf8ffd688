/* Stand-in for the myTarget SDK; a real app brings the real one. */
package com.my.target.nativeads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A native ad whose registered view opens its landing page when tapped. */
public class NativeAd {
    public interface NativeAdListener {
        void onLoad(NativeAd ad);

        void onNoAd(String reason, NativeAd ad);
    }

    private final int slotId;
    private NativeAdListener listener;

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Success depends only on a positive slot id; the myTarget SDK fetches the ad over the
            // network.
            if (slotId <= 0) {
                listener.onNoAd("No ad for slot " + slotId, this);
            } else {
                listener.onLoad(this);
            }
        });
    }

    public void registerView(View view) {
        view.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Title, text, URLs and rating are fixed or built from the slot id, not sent by a server.
     */
    public String getTitle() {
        return "myTarget ad " + slotId;
    }

    public String getDescription() {
        return "Served for slot " + slotId;
    }

    public String getCtaText() {
        return "Install";
    }

    public String getIconUrl() {
        return getUrl() + "/icon.png";
    }

    public String getImageUrl() {
        return getUrl() + "/image.png";
    }

    public float getRating() {
        return 4f;
    }

    public String getUrl() {
        return "https://ads.mytarget.example/" + slotId;
    }
}
