/*
 * Bridges myTarget interstitial callbacks in stages: load reports onLoadedAd with true, no ad a
 * failure with the network's reason, display onReceivedAd, and a completed video onRewardedAd. One
 * listener therefore covers both plain and rewarded interstitials.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitialListener extends AbstractAdListener implements InterstitialAd.InterstitialAdListener {
    public MyTargetInterstitialListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onLoad(InterstitialAd ad) {
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onNoAd(String reason, InterstitialAd ad) {
        onFailedToReceiveAd(adClientView, reason);
    }

    @Override
    public void onDisplay(InterstitialAd ad) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onVideoCompleted(InterstitialAd ad) {
        onRewardedAd(adClientView);
    }
}
