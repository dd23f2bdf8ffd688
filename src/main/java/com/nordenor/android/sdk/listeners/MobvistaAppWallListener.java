/*
 * Turns two plain app wall calls into events: either a failure with a fixed reason text, or a
 * received ad.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;

public class MobvistaAppWallListener extends AbstractAdListener {
    public MobvistaAppWallListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    public void onFailedAd() {
        onFailedToReceiveAd(adClientView, "App wall did not load");
    }

    public void onAdReceived() {
        onReceivedAd(adClientView);
    }
}
