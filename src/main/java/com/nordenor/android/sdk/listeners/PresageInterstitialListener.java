/*
 * Bridges Presage interstitial callbacks, none of which carry a reason: load reports onLoadedAd
 * with true, an unavailable ad a failure with a fixed text, and display onReceivedAd.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;

import io.presage.interstitial.PresageInterstitialCallback;

public class PresageInterstitialListener extends AbstractAdListener implements PresageInterstitialCallback {
    public PresageInterstitialListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    /**
     * An overload without a reason: it reports the given view rather than the stored one, with a
     * fixed display-error text.
     */
    public void onFailedToReceiveAd(AbstractAdClientView view) {
        onFailedToReceiveAd(view, "Error displaying interstitial ad");
    }

    @Override
    public void onAdLoaded() {
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onAdNotAvailable() {
        onFailedToReceiveAd(adClientView, "No ad available");
    }

    @Override
    public void onAdDisplayed() {
        onReceivedAd(adClientView);
    }
}
