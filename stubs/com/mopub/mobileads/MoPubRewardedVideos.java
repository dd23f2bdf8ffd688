/* Stand-in for the MoPub SDK; a real app brings the real one. */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/** One listener for all units; a shown video plays to its end at once. */
public class MoPubRewardedVideos {
    private static final Set<String> readyAdUnitIds = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /**
     * Any non-empty id becomes ready here without a request; MoPub's own load fetches an ad and
     * can fail for lack of one.
     */
    public static void loadRewardedVideo(final String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.MISSING_AD_UNIT_ID);
                }
                return;
            }
            readyAdUnitIds.add(adUnitId);
            if (listener != null) {
                listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return readyAdUnitIds.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (readyAdUnitIds.remove(adUnitId) && listener != null) {
            listener.onRewardedVideoStarted(adUnitId);
            listener.onRewardedVideoCompleted(adUnitId);
        }
    }
}
