/*
 * Wraps a network's banner View for an adapter to return. getView hands back that same instance,
 * and resume, pause and destroy do nothing unless overridden.
 */
package com.nordenor.android.sdk.view;

import android.view.View;

/**
 * A network's banner view, with the lifecycle calls that an adapter forwards to it.
 */
public class ProvidedView {
    private final View view;

    public ProvidedView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
