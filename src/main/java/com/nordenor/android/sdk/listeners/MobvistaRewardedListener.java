package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mobvista.msdk.out.RewardVideoListener;

public class MobvistaRewardedListener extends AbstractAdListener implements RewardVideoListener {
    public MobvistaRewardedListener(AbstractAdClientView adClientView) {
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

    @Override
    public void onVideoComplete(String unitId) {
        onRewardedAd(adClientView);
    }
}
