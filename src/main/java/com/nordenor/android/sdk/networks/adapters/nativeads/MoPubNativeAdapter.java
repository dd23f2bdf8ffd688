/*
 * Requests one MoPub native ad from the constructor. On success it hands the ad's fields to the
 * AdClientNativeAd through notifyLoaded; on failure it passes the error code's text through
 * notifyFailed. The loaded NativeAd is kept so that prepareSupportView can let MoPub prepare the
 * app's ad view.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.view.View;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;

/**
 * Loads a MoPub native ad into the AdClientNativeAd as soon as it is built.
 */
public class MoPubNativeAdapter extends AdNetworkSupport {
    private NativeAd nativeAd;

    public MoPubNativeAdapter(Context context, final AdClientNativeAd adClientNativeAd, String adUnitId) {
        new MoPubNative(context, adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd ad) {
                // Stored before notifyLoaded runs, so prepareSupportView already finds the ad from
                // that moment on.
                nativeAd = ad;
                // Arguments go in a fixed order: market name, title, text, call to action, rating
                // turned into a string, icon URL, then main image URL.
                notifyLoaded(adClientNativeAd, "MoPub", ad.getTitle(), ad.getText(), ad.getCallToAction(),
                        String.valueOf(ad.getStarRating()), ad.getIconImageUrl(), ad.getMainImageUrl());
            }

            @Override
            public void onNativeFail(MoPubErrorCode errorCode) {
                notifyFailed(adClientNativeAd, errorCode.toString());
            }
        }).makeRequest();
    }

    @Override
    public void prepareSupportView(View view) {
        // Before onNativeLoad, or after a failure, there is nothing to prepare and the view is
        // left untouched.
        if (nativeAd != null) {
            nativeAd.prepare(view);
        }
    }
}
