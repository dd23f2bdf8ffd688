/*
 * Forwards each of the five ad events to whatever ClientAdListener the given view holds at the
 * moment of the event, and drops the event when it holds none. Subclasses translate a network
 * callback and then call these methods with their stored view.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;

/**
 * The base of the bridge listeners: each turns its network's callbacks into these events, which
 * reach the ClientAdListener that the app set on the view.
 */
public abstract class AbstractAdListener implements ClientAdListener {
    /**
     * The view every subclass reports for. The forwarding methods themselves use their view
     * argument.
     */
    protected final AbstractAdClientView adClientView;

    protected AbstractAdListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void onLoadedAd(AbstractAdClientView view, boolean isLoaded) {
        // The listener is read at event time, not at construction, so a listener set on the view
        // after this bridge was made still hears events.
        if (view.getClientAdListener() != null) {
            view.getClientAdListener().onLoadedAd(view, isLoaded);
        }
    }

    @Override
    public void onReceivedAd(AbstractAdClientView view) {
        if (view.getClientAdListener() != null) {
            view.getClientAdListener().onReceivedAd(view);
        }
    }

    @Override
    public void onFailedToReceiveAd(AbstractAdClientView view, String reason) {
        if (view.getClientAdListener() != null) {
            view.getClientAdListener().onFailedToReceiveAd(view, reason);
        }
    }

    @Override
    public void onClickedAd(AbstractAdClientView view) {
        if (view.getClientAdListener() != null) {
            view.getClientAdListener().onClickedAd(view);
        }
    }

    @Override
    public void onRewardedAd(AbstractAdClientView view) {
        if (view.getClientAdListener() != null) {
            view.getClientAdListener().onRewardedAd(view);
        }
    }
}
