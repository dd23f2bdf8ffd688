/*
 * Reuses every load, failure and show mapping of MobvistaVideoListener and adds one more: a
 * completed video reports onRewardedAd, whatever its unit id.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mobvista.msdk.out.RewardVideoListener;

/**
 * A video listener that also reports the reward.
 */
public class MobvistaRewardedListener extends MobvistaVideoListener implements RewardVideoListener {
    public MobvistaRewardedListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onVideoComplete(String unitId) {
        onRewardedAd(adClientView);
    }
}
