/*
 * Collects each ad and native-ad callback as a short string in arrival order, so a test can
 * compare the whole sequence with one assertEquals. The constructor hooks the listener onto the
 * given view and onto its own native ad, so building it is the only setup needed.
 */
package com.nordenor.android.sdk.networks.adapters;

import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.ClientNativeAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

import java.util.ArrayList;
import java.util.List;

/** The app's listeners in the tests: they record each event, checking the view or ad they are given. */
class RecordingListener implements ClientAdListener, ClientNativeAdListener {
    final List<String> events = new ArrayList<>();
    private final AbstractAdClientView view;
    /**
     * A fresh native ad per listener, handed to adapters as the target of native requests.
     */
    final AdClientNativeAd ad = new AdClientNativeAd();

    RecordingListener(AbstractAdClientView view) {
        this.view = view;
        view.setClientAdListener(this);
        ad.setClientNativeAdListener(this);
    }

    private void record(Object viewOrAd, String event) {
        // Identity, not equals, decides the match; an event for any other view or ad is kept but
        // suffixed, e.g. onReceivedAd(otherView) records "received on another view", so the
        // expected list no longer matches.
        events.add(viewOrAd == view || viewOrAd == ad ? event : event + " on another view");
    }

    @Override
    public void onLoadedAd(AbstractAdClientView view, boolean isLoaded) {
        record(view, "loaded " + isLoaded);
    }

    @Override
    public void onReceivedAd(AbstractAdClientView view) {
        record(view, "received");
    }

    @Override
    public void onFailedToReceiveAd(AbstractAdClientView view, String reason) {
        record(view, "failed: " + reason);
    }

    @Override
    public void onClickedAd(AbstractAdClientView view) {
        record(view, "clicked");
    }

    @Override
    public void onRewardedAd(AbstractAdClientView view) {
        record(view, "rewarded");
    }

    @Override
    public void onLoadedAd(AdClientNativeAd ad) {
        record(ad, "native loaded");
    }

    @Override
    public void onFailedToReceiveAd(AdClientNativeAd ad, String reason) {
        record(ad, "native failed: " + reason);
    }
}
