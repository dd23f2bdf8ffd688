/*
 * Five callbacks, each given the ad view it concerns; bridges call them as the network reports
 * loading, showing, failure, clicks and rewards.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;

/**
 * What the app implements to hear of its ads.
 */
public interface ClientAdListener {
    void onLoadedAd(AbstractAdClientView view, boolean isLoaded);

    void onReceivedAd(AbstractAdClientView view);

    void onFailedToReceiveAd(AbstractAdClientView view, String reason);

    void onClickedAd(AbstractAdClientView view);

    void onRewardedAd(AbstractAdClientView view);
}
