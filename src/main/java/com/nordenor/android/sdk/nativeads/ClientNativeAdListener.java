/*
 * Reports a load with the filled ad, or a failure with its reason.
 */
package com.nordenor.android.sdk.nativeads;

/**
 * What the app implements to hear whether its native ad loaded.
 */
public interface ClientNativeAdListener {
    void onLoadedAd(AdClientNativeAd ad);

    void onFailedToReceiveAd(AdClientNativeAd ad, String reason);
}
