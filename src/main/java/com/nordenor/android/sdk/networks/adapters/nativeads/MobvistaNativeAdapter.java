/*
 * Initializes the Mobvista SDK with the application id and key, then builds a native handler for
 * the ad unit and loads from the constructor. The first campaign returned is kept, and its fields
 * go to the AdClientNativeAd through notifyLoaded. A load error message goes through notifyFailed.
 * prepareSupportView registers the app's view with the handler for that kept campaign.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.view.View;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the Mobvista SDK with the app id and key, then loads a native ad of the unit into the
 * AdClientNativeAd.
 */
public class MobvistaNativeAdapter extends AdNetworkSupport {
    private final MvNativeHandler nativeHandler;
    private Campaign campaign;

    public MobvistaNativeAdapter(Context context, final AdClientNativeAd adClientNativeAd, String applicationId, String apiKey, String adUnitId) {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        // init runs before the handler exists, so the handler is created against an SDK that
        // already holds the id and key.
        sdk.init(sdk.getMVConfigurationMap(applicationId, apiKey), context);
        Map<String, Object> properties = new HashMap<>();
        // The handler reads the ad unit from this property map under the key unit_id.
        properties.put("unit_id", adUnitId);
        nativeHandler = new MvNativeHandler(properties, context);
        nativeHandler.setAdListener(new MvNativeHandler.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns) {
                // Only the first campaign of the list is used.
                campaign = campaigns.get(0);
                notifyLoaded(adClientNativeAd, "Mobvista", campaign.getAppName(), campaign.getAppDesc(), campaign.getAdCall(),
                        String.valueOf(campaign.getRating()), campaign.getIconUrl(), campaign.getImageUrl());
            }

            @Override
            public void onAdLoadError(String message) {
                notifyFailed(adClientNativeAd, message);
            }
        });
        nativeHandler.load();
    }

    @Override
    public void prepareSupportView(View view) {
        // Registration needs a campaign, so nothing happens until a load has succeeded.
        if (campaign != null) {
            nativeHandler.registerView(view, campaign);
        }
    }
}
