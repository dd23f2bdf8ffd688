/*
 * Bridges MoPub interstitial callbacks in two stages: loading reports onLoadedAd with true, and
 * the later showing reports onReceivedAd, so for interstitials "received" means shown. A failure
 * passes the error code's text as the reason.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialAdListener extends AbstractAdListener implements MoPubInterstitial.InterstitialAdListener {
    public InterstitialAdListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        onFailedToReceiveAd(adClientView, errorCode.toString());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        onReceivedAd(adClientView);
    }
}
