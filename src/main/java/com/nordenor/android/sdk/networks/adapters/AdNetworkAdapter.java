/*
 * A subclass implements banner and interstitial requests and may override the rewarded and native
 * ones. Callers of those two must be ready for UnsupportedOperationException from networks that
 * lack them. Native requests return an AdNetworkSupport and report through the AdClientNativeAd's
 * listener.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.nordenor.android.sdk.type.AdNetworkParam;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ProvidedInterstitial;
import com.nordenor.android.sdk.view.ProvidedRewarded;
import com.nordenor.android.sdk.view.ProvidedView;

import org.json.JSONObject;

/**
 * The base of the network adapters: each turns the ad client's requests into its network's calls.
 * Rewarded and native requests throw unless the network's adapter offers them.
 */
public abstract class AdNetworkAdapter {
    private final AdNetworkSettings adNetworkSettings;

    public AdNetworkAdapter(AdNetworkSettings adNetworkSettings) {
        this.adNetworkSettings = adNetworkSettings;
    }

    /**
     * The parameter's string in the network JSON, or null when the key is absent.
     */
    protected String getAdNetworkParameter(JSONObject json, AdNetworkParam param) {
        // optString with a null fallback gives null only for a missing key; a present number or
        // boolean comes back in its string form. For example, {"ad_unit_id":"example-unit"} with a
        // param whose key is ad_unit_id yields example-unit.
        return json.optString(param.getKey(), null);
    }

    public abstract ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView, boolean isPrecache) throws Exception;

    public abstract ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception;

    public ProvidedRewarded getProvidedRewarded(Context context, AbstractAdClientView adClientView) throws Exception {
        throw new UnsupportedOperationException();
    }

    public AdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd adClientNativeAd) throws Exception {
        throw new UnsupportedOperationException();
    }
}
