/* Stand-in for the MoPub SDK; a real app brings the real one. */
package com.mopub.mobileads;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner view; a tap on it reports a click. */
public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);
    }

    private String adUnitId;
    /**
     * Keywords, location, testing and autorefresh are only stored here and never change loadAd,
     * unlike the MoPub SDK, which uses them in its requests and refreshing.
     */
    private String keywords;
    private Location location;
    private boolean testing;
    private boolean autorefreshEnabled = true;
    private BannerAdListener bannerAdListener;

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (bannerAdListener != null) {
                bannerAdListener.onBannerClicked(this);
            }
        });
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bannerAdListener == null) {
                return;
            }
            // In this stub a load succeeds for any non-empty unit id and only adds a text view,
            // while the MoPub SDK requests an ad over the network.
            if (TextUtils.isEmpty(adUnitId)) {
                bannerAdListener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("MoPub ad " + adUnitId);
            addView(ad);
            bannerAdListener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        removeAllViews();
        bannerAdListener = null;
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public boolean getTesting() {
        return testing;
    }

    public void setTesting(boolean testing) {
        this.testing = testing;
    }

    public boolean getAutorefreshEnabled() {
        return autorefreshEnabled;
    }

    public void setAutorefreshEnabled(boolean autorefreshEnabled) {
        this.autorefreshEnabled = autorefreshEnabled;
    }
}
