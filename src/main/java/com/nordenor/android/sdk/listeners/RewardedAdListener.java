/*
 * Bridges MoPub rewarded video callbacks in three stages: load success reports onLoadedAd with
 * true, start of playback onReceivedAd, and completion onRewardedAd. A load failure passes the
 * error code's text. Ad unit ids are ignored, so every event goes to the one view.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

public class RewardedAdListener extends AbstractAdListener implements MoPubRewardedVideoListener {
    public RewardedAdListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        onFailedToReceiveAd(adClientView, errorCode.toString());
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onRewardedVideoCompleted(String adUnitId) {
        onRewardedAd(adClientView);
    }
}
