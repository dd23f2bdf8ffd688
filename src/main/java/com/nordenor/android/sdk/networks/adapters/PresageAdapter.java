/*
 * Serves Presage interstitials only; banner requests throw UnsupportedOperationException. Each
 * interstitial request starts Presage with the configured API key, then creates and loads an
 * interstitial for the activity. The returned wrapper's showAd shows it only once loaded and
 * otherwise reports failure to the client's listener.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.PresageInterstitialListener;
import com.nordenor.android.sdk.type.AdNetworkParam;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ProvidedInterstitial;
import com.nordenor.android.sdk.view.ProvidedView;

import io.presage.Presage;
import io.presage.interstitial.PresageInterstitial;

import org.json.JSONException;
import org.json.JSONObject;

public class PresageAdapter extends AdNetworkAdapter {
    private final String apiKey;

    public PresageAdapter(AdNetworkSettings adNetworkSettings, JSONObject jsonObject) throws JSONException {
        super(adNetworkSettings);
        apiKey = getAdNetworkParameter(jsonObject, AdNetworkParam.API_KEY);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView container, boolean isHeaderView) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, final AbstractAdClientView adClientView) throws Exception {
        // Start runs on every request, before the interstitial is created; the context must be an
        // Activity for the cast below.
        Presage.getInstance().start(apiKey, context);
        final PresageInterstitial interstitial = new PresageInterstitial((Activity)context);

        final PresageInterstitialListener listener = new PresageInterstitialListener(adClientView);
        interstitial.setInterstitialCallback(listener);
        interstitial.load();

        return new ProvidedInterstitial(interstitial) {
            @Override
            public void showAd() {
                // Showing is guarded by isLoaded, so a show before loading finishes turns into a
                // failure callback.
                if(interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView);
                }
            }
        };
    }
}
