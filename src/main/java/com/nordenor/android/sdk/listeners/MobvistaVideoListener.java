/*
 * Bridges Mobvista interstitial video callbacks: a load reports onLoadedAd with true, and a failed
 * load passes the network's message as the reason. The ad being shown reports onReceivedAd, and
 * unit ids are ignored.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mobvista.msdk.interstitialvideo.out.InterstitialVideoListener;

public class MobvistaVideoListener extends AbstractAdListener implements InterstitialVideoListener {
    public MobvistaVideoListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onVideoLoadSuccess(String unitId) {
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        onFailedToReceiveAd(adClientView, errorMsg);
    }

    @Override
    public void onAdShow() {
        onReceivedAd(adClientView);
    }
}
