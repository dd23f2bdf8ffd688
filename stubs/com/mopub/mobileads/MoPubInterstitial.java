/* Stand-in for the MoPub SDK; a real app brings the real one. */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private String keywords;
    private boolean testing;
    private boolean ready;
    private InterstitialAdListener interstitialAdListener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Any non-empty ad unit id loads here with no request; MoPub's own load asks its server and
     * can fail, for instance with no fill.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialAdListener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                interstitialAdListener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                return;
            }
            ready = true;
            interstitialAdListener.onInterstitialLoaded(this);
        });
    }

    public boolean show() {
        if (!ready || interstitialAdListener == null) {
            return false;
        }
        ready = false;
        interstitialAdListener.onInterstitialShown(this);
        return true;
    }

    public void destroy() {
        ready = false;
        interstitialAdListener = null;
    }

    public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setTesting(boolean testing) {
        this.testing = testing;
    }
}
