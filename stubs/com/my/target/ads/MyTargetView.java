/* Stand-in for the myTarget SDK; a real app brings the real one. */
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.my.target.common.CustomParams;

/** A banner view; a tap on it reports a click. */
public class MyTargetView extends FrameLayout {
    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onClick(MyTargetView view);
    }

    private final CustomParams customParams = new CustomParams();
    private int slotId;
    private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }

    /**
     * isRefreshAd is ignored, so this banner never refreshes itself, unlike the myTarget SDK.
     */
    public void init(int slotId, boolean isRefreshAd) {
        this.slotId = slotId;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            // Success depends only on a positive slot id, with no network request as the myTarget
            // SDK makes.
            if (slotId <= 0) {
                listener.onNoAd("No ad for slot " + slotId, this);
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("myTarget ad " + slotId);
            addView(ad);
            listener.onLoad(this);
        });
    }

    // The stand-in's banner is still, so there is nothing to pause or resume.
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }
}
