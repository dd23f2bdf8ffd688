/*
 * A renderer works in order: createAdView inflates a layout into a container, then renderAdView
 * fills it with one ad and may throw. The view lookups and click helpers then work on that root
 * view, and isViewBound tells which view types the layout has.
 */
package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Creates native ad views, binds ads of type T into them and tracks which view shows which ad.
 */
public abstract class AdClientBaseRenderer<T> {
    public abstract View createAdView(Context context, ViewGroup container);

    public abstract boolean isViewBound(AdClientNativeAdBinder.ViewType viewType);

    public abstract void renderAdView(View view, T ad) throws Exception;

    public abstract View getRegisteredView(T ad);

    public abstract void unregisterView(T ad);

    public abstract View getViewByType(View rootView, AdClientNativeAdBinder.ViewType viewType);

    public abstract void setOnClickListener(View rootView, View.OnClickListener onClickListener);

    public abstract void performClick(View rootView);

    public abstract List<View> getClickableViews(View rootView);
}
