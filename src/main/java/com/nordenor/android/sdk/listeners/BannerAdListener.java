/*
 * Bridges MoPub banner callbacks: a loaded banner is reported as received, not as loaded. A
 * failure carries the error code's text as the reason, and a click is passed on as a click.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class BannerAdListener extends AbstractAdListener implements MoPubView.BannerAdListener {
    public BannerAdListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        onFailedToReceiveAd(adClientView, errorCode.toString());
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        onClickedAd(adClientView);
    }
}
