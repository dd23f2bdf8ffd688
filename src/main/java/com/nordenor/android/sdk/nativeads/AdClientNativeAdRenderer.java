/*
 * Renders a native ad model into an inflated layout and keeps track of which view shows which ad.
 * createAdView wraps the binder's layout in a tagged FrameLayout, and renderAdView builds or
 * reuses a view holder for that root view before filling the text, rating, image, privacy and
 * media views from the ad's assets. Image URLs are fetched through a Volley ImageLoader, and
 * results go to an optional listener. When the ad carries an AdNetworkSupport, that object
 * prepares the view; otherwise the renderer removes any inserted network view and installs its own
 * click handler. The static insert and remove methods move the content view into and out of a
 * network-supplied container, relying on the tags set by createAdView.
 */
package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nordenor.android.sdk.Configuration;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.util.ViewUtils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class AdClientNativeAdRenderer extends AdClientBaseRenderer<AdClientNativeAd> {

    /**
     * Tag on the outer frame from createAdView; the static insert and remove methods do nothing
     * unless the root view carries it.
     */
    private final static String WRAPPING_FRAME_TAG = "WRAPPING_FRAME_TAG";
    /**
     * Tag given to an inserted network container; removeAdNetworkAdView only unwraps a view
     * carrying both this tag and the matching id.
     */
    private final static String AD_NETWORK_AD_VIEW = "AD_NETWORK_AD_VIEW_TAG";

    /**
     * Tag on the inflated content view, used by removeAdNetworkAdView to find the content among
     * the network container's children.
     */
    private final static String AD_CONTENT_VIEW_TAG = "AD_CONTENT_VIEW_TAG";

    private final AdClientNativeAdBinder binder;

    /**
     * Weak keys let an ad that is no longer referenced drop out, and the WeakReference value keeps
     * the map from holding the view alive.
     */
    private final WeakHashMap<AdClientNativeAd, WeakReference<View>> registeredViews;

    /**
     * One holder per root view, created on the first render and reused afterwards; every lookup by
     * view type returns null until renderAdView has stored one here.
     */
    private final WeakHashMap<View, NativeAdViewHolder> viewHolders;

    /**
     * When false, URL images are not fetched; the listener's onNeedToShowImage is called instead.
     * bindPrivacyIcon ignores this flag and always fetches.
     */
    private boolean autoShowImages = true;

    private ClientNativeAdImageListener imageListener;

    public AdClientNativeAdRenderer(AdClientNativeAdBinder binder) {
        this.binder = binder;

        this.registeredViews = new WeakHashMap<>();
        this.viewHolders = new WeakHashMap<>();
    }

    public void setShowImagesAutomatically(boolean autoShowImages) {
        this.autoShowImages = autoShowImages;
    }

    public void setClientNativeAdImageListener(ClientNativeAdImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public AdClientNativeAdBinder getBinder() {
        return binder;
    }

    /**
     * The layout is inflated with the container only for its layout params (attachToRoot false),
     * so it ends up as the single child of the frame.
     */
    @Override
    public View createAdView(Context context, ViewGroup container) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setTag(WRAPPING_FRAME_TAG);

        // A layout id that cannot be inflated throws here, before any frame is returned.
        View view = LayoutInflater.from(context).inflate(binder.getLayoutId(),
                container, false);

        view.setTag(AD_CONTENT_VIEW_TAG);

        frameLayout.addView(view);

        return frameLayout;
    }


    @Override
    public boolean isViewBound(AdClientNativeAdBinder.ViewType viewType) {
        // Only ids above zero count as bound, so an id of 0 or less marks a view type as absent
        // from the layout.
        return binder.getViewId(viewType) > 0;
    }

    @Override
    public void renderAdView(View view, AdClientNativeAd adClientNativeAd) throws Exception {
        NativeAdViewHolder holder;

        // Holders are keyed by the exact root view passed in, so later calls to getViewByType or
        // getClickableViews must pass the same view.
        holder = viewHolders.get(view);

        if (holder == null) {
            holder = NativeAdViewHolder.create(view, binder);
            viewHolders.put(view, holder);
        }

        // Keep a mapping between the ad and the view we present it with
        // so we can can unregister them later.
        if (registeredViews.get(adClientNativeAd) == null || registeredViews.get(adClientNativeAd).get() == null) {
            // An existing live entry is kept, so rendering the same ad into a second view while
            // the first still exists leaves the first as the registered view.
            registeredViews.put(adClientNativeAd, new WeakReference<View>(view));
        }

        // Unset any click listeners that may have been set on media views by calls to renderAdView().
        clearMediaClickListeners(view);

        // Assets are bound only after the holder exists, because bindPrivacyIcon looks views up
        // through viewHolders.
        bindAdAssets(view, holder, adClientNativeAd);
    }

    @Override
    public View getRegisteredView(AdClientNativeAd adClientNativeAd) {
        // Returns null both when the ad was never rendered and when its view has been garbage
        // collected.
        if (registeredViews.get(adClientNativeAd) != null && registeredViews.get(adClientNativeAd).get() != null) {
            return registeredViews.get(adClientNativeAd).get();
        }
        return null;
    }


    /**
     * Dropping the holder means the next render of that view builds a fresh one; the ad entry is
     * removed even when no view was recorded.
     */
    @Override
    public void unregisterView(AdClientNativeAd adClientNativeAd) {
        if (registeredViews.get(adClientNativeAd) != null) {
            View view = registeredViews.get(adClientNativeAd).get();
            if (view != null && viewHolders.get(view) != null) {
                viewHolders.remove(view);
            }
        }
        registeredViews.remove(adClientNativeAd);
    }

    /**
     * Binds text first, then images, then click handling, then the media view; the click step
     * relies on the holder to find the clickable views.
     */
    private void bindAdAssets(View view,
                              final NativeAdViewHolder holder,
                              final AdClientNativeAd adClientNativeAd) throws Exception {
        // Text assets
        setTextView(holder.findView(view, AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW), adClientNativeAd.getTextAsset(AssetType.TITLE_TEXT));
        // In a debug configuration the subtitle shows a diagnostic string such as "[name]:[bi:
        // x]:[pi: y]" instead of the subtitle asset; with no ad info the string is empty and the
        // subtitle is hidden.
        if (Configuration.isDebug()) {
            StringBuilder sb = new StringBuilder();
            if (adClientNativeAd.getAdInfo() != null) {
                sb.append("[");
                // A null market gives the literal text MARKET in place of the market name.
                sb.append(adClientNativeAd.getAdInfo().getMarket() != null ? adClientNativeAd.getAdInfo().getMarketName() : "MARKET");
                sb.append("]");
                sb.append(":");
                sb.append("[bi: ");
                sb.append(adClientNativeAd.getAdInfo().getBidInfo());
                sb.append("]");
                sb.append(":");
                sb.append("[pi: ");
                sb.append(adClientNativeAd.getAdInfo().getPlacementInfo());
                sb.append("]");
            }
            setTextView(holder.findView(view, AdClientNativeAdBinder.ViewType.SUBTITLE_TEXT_VIEW), sb.toString());
        } else {
            setTextView(holder.findView(view, AdClientNativeAdBinder.ViewType.SUBTITLE_TEXT_VIEW), adClientNativeAd.getTextAsset(AssetType.SUBTITLE_TEXT));
        }
        setTextView(holder.findView(view, AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW), adClientNativeAd.getTextAsset(AssetType.DESCRIPTION_TEXT));
        setTextView(holder.findView(view, AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW), adClientNativeAd.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
        // An empty or null sponsored asset falls back to the holder's default sponsored text.
        setTextView(holder.findView(view, AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW), (!TextUtils.isEmpty(adClientNativeAd.getTextAsset(AssetType.SPONSORED_TEXT)) ? adClientNativeAd.getTextAsset(AssetType.SPONSORED_TEXT) : holder.getDefaultSponsoredText()));
        setTextView(holder.findView(view, AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW), adClientNativeAd.getTextAsset(AssetType.AGE_TEXT));
        setTextView(holder.findView(view, AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW), adClientNativeAd.getTextAsset(AssetType.WARNING_TEXT));

        // Rating is contained within a text asset.
        setRatingView(holder.findView(view, AdClientNativeAdBinder.ViewType.RATING_VIEW), adClientNativeAd.getTextAsset(AssetType.RATING));

        // Only a real ImageView is filled; any other view bound to this type is left untouched.
        if (holder.findView(view, AdClientNativeAdBinder.ViewType.ICON_IMAGE_VIEW) != null &&
                holder.findView(view, AdClientNativeAdBinder.ViewType.ICON_IMAGE_VIEW) instanceof ImageView) {
            ImageView iconImageView = (ImageView) holder.findView(view, AdClientNativeAdBinder.ViewType.ICON_IMAGE_VIEW);

            // The image is cleared first so a reused view does not keep the previous ad's icon;
            // when the asset is null the visibility is left as it was.
            iconImageView.setImageResource(android.R.color.transparent);
            ImageAsset iconImage = adClientNativeAd.getIconAsset(AssetType.ICON_IMAGE);
            // Sources are tried in order bitmap, drawable, URL; the first one present wins.
            if (iconImage != null) {
                if (iconImage.getBitmap() != null) {
                    iconImageView.setImageBitmap(iconImage.getBitmap());
                } else if (iconImage.getDrawable() != null) {
                    iconImageView.setImageDrawable(iconImage.getDrawable());
                } else if (!TextUtils.isEmpty(iconImage.getUrl())) {
                    loadImage(iconImageView, iconImage.getUrl(), autoShowImages);
                }

                iconImageView.setVisibility(View.VISIBLE);
            }
        }

        if (holder.findView(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_IMAGE_VIEW) != null &&
                holder.findView(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_IMAGE_VIEW) instanceof ImageView) {
            ImageView iconImageView = (ImageView) holder.findView(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_IMAGE_VIEW);

            iconImageView.setImageResource(android.R.color.transparent);
            ImageAsset iconImage = adClientNativeAd.getIconAsset(AssetType.PRIVACY_ICON_IMAGE);
            if (iconImage != null) {
                if (iconImage.getBitmap() != null) {
                    iconImageView.setImageBitmap(iconImage.getBitmap());
                } else if (iconImage.getDrawable() != null) {
                    iconImageView.setImageDrawable(iconImage.getDrawable());
                } else if (!TextUtils.isEmpty(iconImage.getUrl())) {
                    loadImage(iconImageView, iconImage.getUrl(), autoShowImages);
                } else {
                    // A privacy asset with no usable source has its click listener cleared, though
                    // bindPrivacyIcon may later set a new image and listener.
                    iconImageView.setOnClickListener(null);
                }

                iconImageView.setVisibility(View.VISIBLE);
            }
        }

        if (holder.findView(view, AdClientNativeAdBinder.ViewType.MAIN_IMAGE_VIEW) != null &&
                holder.findView(view, AdClientNativeAdBinder.ViewType.MAIN_IMAGE_VIEW) instanceof ImageView) {
            ImageView mainImageView = (ImageView) holder.findView(view, AdClientNativeAdBinder.ViewType.MAIN_IMAGE_VIEW);

            mainImageView.setImageResource(android.R.color.transparent);
            ImageAsset mainImageAsset = null;
            // The first asset with any bitmap, drawable or non-empty URL becomes the main image;
            // null entries and empty assets are skipped.
            for (ImageAsset imageAsset : adClientNativeAd.getImageAssets()) {
                if (imageAsset != null &&
                        (imageAsset.getBitmap() != null
                                || imageAsset.getDrawable()!= null
                                || !TextUtils.isEmpty(imageAsset.getUrl()))) {
                    mainImageAsset = imageAsset;
                    break;
                }
            }
            if (mainImageAsset != null) {
                if (mainImageAsset.getBitmap() != null) {
                    mainImageView.setImageBitmap(mainImageAsset.getBitmap());
                } else if (mainImageAsset.getDrawable() != null) {
                    mainImageView.setImageDrawable(mainImageAsset.getDrawable());
                } else if (!TextUtils.isEmpty(mainImageAsset.getUrl())) {
                    loadImage(mainImageView, mainImageAsset.getUrl(), autoShowImages);
                }

                mainImageView.setVisibility(View.VISIBLE);
            }
        }

        // With network support, that object prepares the view, and the built-in privacy icon is
        // added only when the network supplies none of its own.
        if (adClientNativeAd.getAdInfo().getAdNetworkSupport() != null) {
            adClientNativeAd.getAdInfo().getAdNetworkSupport().prepareSupportView(view);
            if (!adClientNativeAd.getAdInfo().getAdNetworkSupport().isHasSupportNetworkPrivacyIcon()) {
                bindPrivacyIcon(adClientNativeAd, view);
            }
        } else {
            // Without network support, any earlier network container is unwrapped first so the
            // content view sits directly in the frame, with its margins restored.
            removeAdNetworkAdView(view, true);
            // The same listener is put on every clickable view; it opens the ad's resource URL, or
            // logs when the URL cannot be opened.
            setOnClickListener(view, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adClientNativeAd.canOpenUrl(view.getContext(), adClientNativeAd.getAdInfo().getResourceUrl())) {
                        adClientNativeAd.openUrl(view.getContext());
                    } else {
                        AdClientLog.d("AdClientSDK", "Cannot open resource: " + adClientNativeAd.getAdInfo().getResourceUrl(), null);
                    }
                }
            });
            bindPrivacyIcon(adClientNativeAd, view);
        }

        // The media view is bound only when the bound view is an AdClientMediaView.
        if (holder.findView(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW) != null &&
                holder.findView(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW) instanceof AdClientMediaView) {
            bindMediaView(adClientNativeAd, (AdClientMediaView) holder.findView(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW));
        }
    }


    /**
     * Non-TextView views are ignored. Empty text hides the view with INVISIBLE, which keeps its
     * space in the layout.
     */
    private void setTextView(View v, String text) {
        if (v == null) {
            return;
        }

        if (v instanceof TextView) {
            TextView tv = (TextView) v;

            if (!TextUtils.isEmpty(text)) {
                tv.setText(text);
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setText(null);
                tv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The text is parsed as a star count on a five-star indicator bar; for example "4.5" shows 4.5
     * stars, "0" or "-2" hides the bar, and "abc" is logged, reset to 0 and hidden.
     */
    private void setRatingView(View v, String text) {
        if (v == null) {
            return;
        }

        if (v instanceof RatingBar) {
            RatingBar ratingView = (RatingBar) v;

            if (!TextUtils.isEmpty(text)) {
                try {
                    float ratingValue = Float.parseFloat(text);
                    if (ratingValue > 0) {
                        ratingView.setVisibility(View.VISIBLE);
                        ratingView.setIsIndicator(true);
                        ratingView.setNumStars(5);
                        ratingView.setRating(ratingValue);
                    } else {
                        ratingView.setVisibility(View.INVISIBLE);
                    }
                } catch (NumberFormatException e) {
                    AdClientLog.d("AdClientSDK", "Cannot parse rating value: " + text, e);
                    ratingView.setRating(0);
                    ratingView.setVisibility(View.INVISIBLE);
                }
            } else {
                ratingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The synchronized lock covers only submitting the request; the Volley callbacks run later
     * outside it. A view that is not an ImageView is reported as VIEW_IS_NULL with a null view
     * argument.
     */
    private synchronized void loadImage(View v, final String url, final boolean showImage) {
        if ((v == null) || !(v instanceof ImageView)) {
            if (imageListener != null) {
                imageListener.onShowImageFailed(null, url, new ImageDisplayError(ImageDisplayError.ErrorType.VIEW_IS_NULL));
            }
            return;
        }
        final ImageView imageView = (ImageView) v;

        // An empty URL clears the image and reports INCORRECT_IMAGE_PATH without starting a
        // request.
        if ((url == null) || (url.length() <= 0)) {
            imageView.setImageBitmap(null);
            if (imageListener != null) {
                imageListener.onShowImageFailed(imageView, url, new ImageDisplayError(ImageDisplayError.ErrorType.INCORRECT_IMAGE_PATH));
            }
            return;
        }
        if (showImage) {
            ImageLoader.ImageListener imageRequest = new ImageLoader.ImageListener() {
                // Each loadImage call creates its own listener, so every image gets its own retry
                // budget.
                int retryCount = 0;

                @Override
                public void onResponse(ImageLoader.ImageContainer imageLoadResult, boolean isImmediate) {
                    // Volley can call onResponse with a null bitmap while a request is still
                    // pending, so only a non-null bitmap is shown and reported as a success.
                    if (imageLoadResult.getBitmap() != null) {
                        imageView.setImageBitmap(imageLoadResult.getBitmap());

                        if (imageListener != null) {
                            imageListener.onShowImageSuccess(imageView, url);
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    imageView.setImageDrawable(null);
                    // Retry the download up to 3 times before reporting a failure.
                    if (showImage && retryCount < 3) {
                        retryCount++;
                        // Trace: failures one, two and three raise retryCount to 1, 2 and 3 and
                        // each reissue the request; the fourth failure reports NETWORK, so at most
                        // four requests are made. A width or height of 0 on a view not yet laid
                        // out means no downscaling in Volley.
                        VolleyNetworkUtils.getImageLoader(v.getContext()).get(url, this, imageView.getWidth(), imageView.getHeight());
                    } else {
                        if (imageListener != null) {
                            imageListener.onShowImageFailed(imageView, url, new ImageDisplayError(ImageDisplayError.ErrorType.NETWORK));
                        }
                    }
                }
            };
            // The view's current size is passed as the maximum decode size.
            VolleyNetworkUtils.getImageLoader(v.getContext()).get(url, imageRequest, imageView.getWidth(), imageView.getHeight());
        } else {
            // When automatic showing is off the view stays blank, and the listener decides whether
            // to load the image.
            if (imageListener != null) {
                imageListener.onNeedToShowImage(imageView, url);
            }
        }
    }

    /**
     * Without network support, an available video is reset. The fallback image is set unless the
     * network has its own media logic and a video is available, in which case it is cleared.
     */
    private void bindMediaView(AdClientNativeAd adClientNativeAd,
                               AdClientMediaView mediaView) {
        AdNetworkSupport networkSupport = adClientNativeAd.getAdInfo().getAdNetworkSupport();
        if (networkSupport == null) {
            if (mediaView.isVideoAvailable()) {
                mediaView.resetVideo();
            }
        }
        // Set a fallback image.
        if (mediaView.getFallbackImageView() != null) {
            boolean needToSetFallbackImage = true;
            if (networkSupport != null) {
                if (networkSupport.isHasOwnMediaViewLogic() && mediaView.isVideoAvailable()) {
                    needToSetFallbackImage = false;
                }
            }

            if (needToSetFallbackImage) {
                // Assets are tried in list order; within each one a bitmap beats a drawable, which
                // beats a URL, and the loop stops at the first asset with any of them.
                if (adClientNativeAd.getImageAssets() != null && adClientNativeAd.getImageAssets().size() > 0) {
                    for (ImageAsset imageAsset : adClientNativeAd.getImageAssets()) {
                        if (imageAsset.getBitmap() != null) {
                            mediaView.getFallbackImageView().setImageBitmap(imageAsset.getBitmap());
                            break;
                        }
                        if (imageAsset.getDrawable() != null) {
                            mediaView.getFallbackImageView().setImageDrawable(imageAsset.getDrawable());
                            break;
                        }
                        if (imageAsset.getUrl() != null && imageAsset.getUrl().length() > 0) {
                            loadImage(mediaView.getFallbackImageView(), imageAsset.getUrl(), autoShowImages);
                            break;
                        }
                    }
                }
            } else {
                if (mediaView.getFallbackImageView() != null) {
                    mediaView.getFallbackImageView().setImageDrawable(null);
                }
            }
        }
        // The ad is told the media view is bound in every case, whichever fallback branch ran.
        adClientNativeAd.markMediaBound(mediaView);
    }

    /**
     * Fills the privacy icon with a fixed image and a click handler that opens a fixed policy
     * page; the view is found through the holder, so this needs a prior renderAdView.
     */
    private void bindPrivacyIcon(final AdClientNativeAd adClientNativeAd, View view) {
        final View privacyIconImage = getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_IMAGE_VIEW);
        if (privacyIconImage != null && privacyIconImage instanceof ImageView) {
            ImageView privacyImageView = (ImageView) privacyIconImage;
            // Passes true, so this image is fetched even when autoShowImages is false.
            loadImage(privacyImageView, "http://cdn.adsdk.example/imgs/privacy_information_icon.png", true);
            // The click opens the page only when canOpenUrl allows it; otherwise it only logs.
            privacyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!adClientNativeAd.canOpenUrl(view.getContext(), "https://apps.adsdk.example/user-policy")) {
                        AdClientLog.d("AdClientSDK", "Cannot open resource: " + "https://apps.adsdk.example/user-policy", null);
                    } else {
                        adClientNativeAd.openUrl(view.getContext(), "https://apps.adsdk.example/user-policy");
                    }
                }
            });
        }
    }

    @Override
    public View getViewByType(View rootView, AdClientNativeAdBinder.ViewType viewType) {
        NativeAdViewHolder holder = viewHolders.get(rootView);
        if (holder != null) {
            return holder.findView(rootView, viewType);
        } else {
            return null;
        }
    }

    /**
     * Only the view bound to MEDIA_VIEW is targeted; with no holder for the root view nothing is
     * cleared.
     */
    private void clearMediaClickListeners(View rootView) {
        List<Integer> viewTypes = new ArrayList<>();
        viewTypes.add(binder.getViewId(AdClientNativeAdBinder.ViewType.MEDIA_VIEW));

        List<View> targetViews = findViewsByTypes(rootView, viewTypes);
        if (targetViews != null) {
            for (View view : targetViews) {
                view.setOnClickListener(null);
            }
        }
    }

    /**
     * Passing null removes the listener from every clickable view; with no holder nothing happens.
     */
    @Override
    public void setOnClickListener(View rootView, View.OnClickListener onClickListener) {
        List<View> clickableViews = getClickableViews(rootView);
        if (clickableViews != null) {
            for (View targetView : clickableViews) {
                targetView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Clicks the first clickable view that has a listener and stops there, so the handler fires
     * only once per call.
     */
    @Override
    public void performClick(View rootView) {
        List<View> clickableViews = getClickableViews(rootView);
        if (clickableViews != null) {
            for (View targetView : clickableViews) {
                if (ViewUtils.getOnClickListener(targetView) != null) {
                    targetView.performClick();
                    break;
                }
            }
        }
    }

    /**
     * Returns null rather than an empty list when the root view has no holder, so callers must
     * check for null.
     */
    private List<View> findViewsByTypes(View rootView, List<Integer> targetViewTypes) {
        NativeAdViewHolder holder = viewHolders.get(rootView);
        if (holder != null) {
            return holder.findViews(rootView, targetViewTypes);
        } else {
            return null;
        }
    }

    /**
     * Sponsored text, privacy icon and media view ids are passed as extra clickable views
     * alongside whatever the holder takes from the binder.
     */
    @Override
    public List<View> getClickableViews(View rootView) {
        List<Integer> additionalViews = new ArrayList<>();
        additionalViews.add(binder.getViewId(AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW));
        additionalViews.add(binder.getViewId(AdClientNativeAdBinder.ViewType.PRIVACY_ICON_IMAGE_VIEW));
        additionalViews.add(binder.getViewId(AdClientNativeAdBinder.ViewType.MEDIA_VIEW));

        NativeAdViewHolder holder = viewHolders.get(rootView);
        if (holder != null) {
            return holder.findClickableViews(rootView, binder, additionalViews);
        } else {
            return null;
        }
    }

    // Moves the ad content view of the wrapping frame into the given ad network view.
    public static void insertAdNetworkAdView(View rootView, ViewGroup adViewFromNetwork, boolean useMargins) {
        // Locks on the class object, so insert and remove calls from all renderer instances run
        // one at a time; loadImage uses the instance lock instead.
        synchronized (AdClientNativeAdRenderer.class) {

            // The root view must be the wrapping frame created by createAdView().
            if (rootView == null || !(rootView instanceof FrameLayout) || adViewFromNetwork == null || rootView.getTag() == null || !(rootView.getTag() instanceof String) || !((String) rootView.getTag()).equals(WRAPPING_FRAME_TAG)) {
                AdClientLog.d("AdClientSDK", "Couldn't add adNetwork native ad view.");
                return;
            }

            FrameLayout rootViewFrame = (FrameLayout) rootView;
            // This tag and id are what removeAdNetworkAdView searches for; both must match for the
            // unwrap to happen.
            adViewFromNetwork.setTag(AD_NETWORK_AD_VIEW);
            adViewFromNetwork.setId(1001);
            // The content view is taken as child 0 of the frame, as createAdView placed it; in an
            // empty frame nothing is moved, though the network view's tag and id have already been
            // set.
            View contentView = rootViewFrame.getChildAt(0);
            if (contentView != null) {
                // The content's margins move to the network container and are zeroed on the
                // content, so the visible offset stays the same; for example content margins of 8
                // become container margins of 8 and content margins of 0.
                if (useMargins) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    FrameLayout.LayoutParams cParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    params.setMargins(cParams.leftMargin, cParams.topMargin, cParams.rightMargin, cParams.bottomMargin);
                    adViewFromNetwork.setLayoutParams(params);
                    cParams.setMargins(0, 0, 0, 0);
                } else {
                    adViewFromNetwork.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // The content must be detached first, since Android refuses to add a view that
                // still has a parent.
                rootViewFrame.removeView(contentView);

                adViewFromNetwork.addView(contentView);
                rootViewFrame.addView(adViewFromNetwork);
            }
        }
    }

    /**
     * Does nothing unless the root is the tagged wrapping frame holding a view with the expected
     * id and network tag.
     */
    public static void removeAdNetworkAdView(View rootView, boolean useMargins) {
        synchronized (AdClientNativeAdRenderer.class) {
            // Check if an ad network view was previously inserted. Remove it.
            if (rootView == null || !(rootView instanceof FrameLayout) || rootView.getTag() == null || !(rootView.getTag() instanceof String) || !((String) rootView.getTag()).equals(WRAPPING_FRAME_TAG)) {
                return;
            }
            FrameLayout rootViewFrame = (FrameLayout) rootView;
            // findViewById searches the whole tree under the frame, not only its direct children.
            View replacementView = rootView.findViewById(1001);
            if (replacementView == null || !(replacementView instanceof ViewGroup) || replacementView.getTag() == null || !(replacementView.getTag() instanceof String) || !((String) replacementView.getTag()).equals(AD_NETWORK_AD_VIEW)) {
                return;
            }
            // Remember the position of the ad network view and remove it from the root frame.
            int replaceIndex = rootViewFrame.indexOfChild(replacementView);
            rootViewFrame.removeView(replacementView);
            View contentView = null;
            // Only direct children are searched for the content tag; if none matches, the network
            // container stays removed and no content is put back.
            for (int i = 0; i < ((ViewGroup) replacementView).getChildCount(); i++) {
                View iView = ((ViewGroup) replacementView).getChildAt(i);
                if (iView != null && iView.getTag() != null && iView.getTag() instanceof String && ((String) iView.getTag()).equals(AD_CONTENT_VIEW_TAG)) {
                    contentView = iView;
                    break;
                }
            }
            if (contentView != null) {
                // Reverses the margin move from insertAdNetworkAdView; in the earlier example the
                // content goes from margins of 0 back to 8.
                if (useMargins) {
                    FrameLayout.LayoutParams cParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) replacementView.getLayoutParams();
                    cParams.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
                }

                ((ViewGroup) replacementView).removeView(contentView);
                // Re-added at the index the network container held, so the order of any other
                // children of the frame is kept.
                rootViewFrame.addView(contentView, replaceIndex);

            }
        }
    }
}
