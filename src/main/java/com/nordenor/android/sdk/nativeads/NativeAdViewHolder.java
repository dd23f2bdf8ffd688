/*
 * create resolves every bound ViewType under a layout's root once and keeps the views that exist,
 * along with the sponsored view's text at that moment. findView then answers from that map, while
 * findViews and findClickableViews look ids up under the given root on every call.
 */
package com.nordenor.android.sdk.nativeads;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The bound views of one native ad layout, looked up once.
 */
public class NativeAdViewHolder {
    /**
     * Holds only types whose id was bound and found, so a get for any other type returns null.
     */
    private final Map<AdClientNativeAdBinder.ViewType, View> views = new EnumMap<>(AdClientNativeAdBinder.ViewType.class);
    private CharSequence defaultSponsoredText;

    public static NativeAdViewHolder create(View root, AdClientNativeAdBinder binder) {
        NativeAdViewHolder holder = new NativeAdViewHolder();
        for (AdClientNativeAdBinder.ViewType viewType : AdClientNativeAdBinder.ViewType.values()) {
            // An id of 0 means unbound and skips the lookup. A bound id absent from this layout
            // gives null and is left out.
            View view = binder.getViewId(viewType) > 0 ? root.findViewById(binder.getViewId(viewType)) : null;
            if (view != null) {
                holder.views.put(viewType, view);
            }
        }
        View sponsored = holder.views.get(AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW);
        if (sponsored instanceof TextView) {
            // Read at creation, so it is whatever the view shows at that moment. A sponsored view
            // that is not a TextView leaves it null.
            holder.defaultSponsoredText = ((TextView) sponsored).getText();
        }
        return holder;
    }

    public View findView(View root, AdClientNativeAdBinder.ViewType viewType) {
        // root is not consulted; the answer comes from the map built by create.
        return views.get(viewType);
    }

    /** The views under root with the given ids; unbound (0) and missing ids are skipped. */
    public List<View> findViews(View root, List<Integer> viewIds) {
        List<View> found = new ArrayList<>();
        for (int viewId : viewIds) {
            View view = viewId > 0 ? root.findViewById(viewId) : null;
            if (view != null) {
                found.add(view);
            }
        }
        return found;
    }

    /** The title, description, call to action, icon and main image, then the extra ids. */
    public List<View> findClickableViews(View root, AdClientNativeAdBinder binder, List<Integer> extraViewIds) {
        List<Integer> viewIds = new ArrayList<>(Arrays.asList(
                binder.getViewId(AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW),
                binder.getViewId(AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW),
                binder.getViewId(AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW),
                binder.getViewId(AdClientNativeAdBinder.ViewType.ICON_IMAGE_VIEW),
                binder.getViewId(AdClientNativeAdBinder.ViewType.MAIN_IMAGE_VIEW)));
        // Extras come after the five, and a duplicate id yields the same view twice. For example,
        // with only the title bound and extras [R.id.media], the list holds the title and then the
        // media view.
        viewIds.addAll(extraViewIds);
        return findViews(root, viewIds);
    }

    /** The sponsored view's text as the layout gave it. */
    public String getDefaultSponsoredText() {
        return defaultSponsoredText != null ? defaultSponsoredText.toString() : null;
    }
}
