/*
 * Bridges myTarget banner callbacks: a loaded banner is reported as received, no ad as a failure
 * with the network's reason, and a click as a click. The MyTargetView argument is ignored.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.MyTargetView;

public class MyTargetBannerListener extends AbstractAdListener implements MyTargetView.MyTargetViewListener {
    public MyTargetBannerListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onLoad(MyTargetView view) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onNoAd(String reason, MyTargetView view) {
        onFailedToReceiveAd(adClientView, reason);
    }

    @Override
    public void onClick(MyTargetView view) {
        onClickedAd(adClientView);
    }
}
