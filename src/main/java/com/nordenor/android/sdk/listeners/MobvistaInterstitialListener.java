/*
 * Bridges Mobvista interstitial callbacks: a successful load reports onLoadedAd with true, and a
 * failed load passes the network's message as the reason. A successful show reports onReceivedAd.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mobvista.msdk.out.InterstitialListener;

public class MobvistaInterstitialListener extends AbstractAdListener implements InterstitialListener {
    public MobvistaInterstitialListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onInterstitialLoadSuccess() {
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onInterstitialLoadFail(String errorMsg) {
        onFailedToReceiveAd(adClientView, errorMsg);
    }

    @Override
    public void onInterstitialShowSuccess() {
        onReceivedAd(adClientView);
    }
}
