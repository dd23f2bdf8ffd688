/* Stand-in for the MoPub SDK, which a real app brings: it serves plain ads built from the ad unit id. */
package com.mopub.mobileads;

public interface MoPubRewardedVideoListener {
    void onRewardedVideoLoadSuccess(String adUnitId);

    void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedVideoStarted(String adUnitId);

    void onRewardedVideoCompleted(String adUnitId);
}
