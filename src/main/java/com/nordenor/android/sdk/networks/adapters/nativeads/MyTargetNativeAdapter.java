/*
 * Creates a myTarget NativeAd for the slot id and loads it from the constructor. On load it passes
 * the ad's fields to the AdClientNativeAd; with no ad it passes the reason given.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.view.View;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.my.target.nativeads.NativeAd;

/**
 * Loads a myTarget native ad into the AdClientNativeAd as soon as it is built.
 */
public class MyTargetNativeAdapter extends AdNetworkSupport {
    private final NativeAd nativeAd;

    public MyTargetNativeAdapter(Context context, final AdClientNativeAd adClientNativeAd, int slotId) {
        nativeAd = new NativeAd(slotId, context);
        nativeAd.setListener(new NativeAd.NativeAdListener() {
            @Override
            public void onLoad(NativeAd ad) {
                notifyLoaded(adClientNativeAd, "myTarget", ad.getTitle(), ad.getDescription(), ad.getCtaText(),
                        String.valueOf(ad.getRating()), ad.getIconUrl(), ad.getImageUrl());
            }

            @Override
            public void onNoAd(String reason, NativeAd ad) {
                notifyFailed(adClientNativeAd, reason);
            }
        });
        nativeAd.load();
    }

    @Override
    public void prepareSupportView(View view) {
        // The NativeAd exists from construction, so the view is registered with it even before a
        // load has succeeded, or without one.
        nativeAd.registerView(view);
    }
}
