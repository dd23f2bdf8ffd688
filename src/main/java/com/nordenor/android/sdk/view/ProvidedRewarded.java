/*
 * Base for a rewarded ad. showAd is abstract, while resume, pause and destroy do nothing until a
 * subclass overrides them.
 */
package com.nordenor.android.sdk.view;

/**
 * Holds a network's rewarded object until it is shown.
 */
public abstract class ProvidedRewarded {
    private final Object rewarded;

    public ProvidedRewarded(Object rewarded) {
        this.rewarded = rewarded;
    }

    public abstract void showAd();

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
