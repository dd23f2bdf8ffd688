/*
 * Base for an interstitial. Subclasses implement showAd; destroy does nothing unless overridden.
 * The constructor stores the network's object as given.
 */
package com.nordenor.android.sdk.view;

/**
 * Holds a network's interstitial object until it is shown.
 */
public abstract class ProvidedInterstitial {
    private final Object interstitial;

    public ProvidedInterstitial(Object interstitial) {
        this.interstitial = interstitial;
    }

    public abstract void showAd();

    public void destroy() {
    }
}
