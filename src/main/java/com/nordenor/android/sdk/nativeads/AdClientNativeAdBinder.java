/*
 * Records a layout resource and, for each ViewType, the id of the view that shows it, built by
 * chaining bindView calls. Binding a type again replaces its earlier id.
 */
package com.nordenor.android.sdk.nativeads;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's native ad layout and the ids of its views by type.
 */
public class AdClientNativeAdBinder {
    public enum ViewType {
        TITLE_TEXT_VIEW, SUBTITLE_TEXT_VIEW, DESCRIPTION_TEXT_VIEW, CALL_TO_ACTION_VIEW,
        SPONSORED_TEXT_VIEW, AGE_TEXT_VIEW, WARNING_TEXT_VIEW, RATING_VIEW, ICON_IMAGE_VIEW,
        PRIVACY_ICON_IMAGE_VIEW, MAIN_IMAGE_VIEW, MEDIA_VIEW
    }

    private final int layoutId;
    private final Map<ViewType, Integer> viewIds = new EnumMap<>(ViewType.class);

    public AdClientNativeAdBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public AdClientNativeAdBinder bindView(ViewType viewType, int viewId) {
        viewIds.put(viewType, viewId);
        return this;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /** The id of the view bound to the type, or 0 when none is. */
    public int getViewId(ViewType viewType) {
        Integer viewId = viewIds.get(viewType);
        // Unboxing a missing entry would throw, so absence becomes 0, which the view lookups treat
        // as unbound. For example, AGE_TEXT_VIEW in the example's binder gives 0.
        return viewId != null ? viewId : 0;
    }
}
