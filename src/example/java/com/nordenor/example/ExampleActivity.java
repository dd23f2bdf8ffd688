/*
 * Builds a screen with two ads from one MoPubAdapter: a banner placed inside an AdClientView, and
 * a native ad rendered through AdClientNativeAdRenderer using the binder below. Both listeners are
 * attached before the adapter is asked for anything, so every callback reaches code that prints
 * it. The native listener inflates, fills and adds the ad view only once an ad has loaded. Any
 * checked failure in setup or rendering is rethrown unchecked, so it stops the activity instead of
 * being swallowed.
 */
package com.nordenor.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.nordenor.android.sdk.nativeads.ClientNativeAdListener;
import com.nordenor.android.sdk.networks.adapters.MoPubAdapter;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdClientView;

import org.json.JSONObject;

/**
 * What an app does: a MoPub banner in an AdClientView, and a MoPub native ad rendered into the
 * app's own layout. Each event is printed.
 */
public class ExampleActivity extends Activity {
    /** The example's native ad layout; it shows neither an age nor a warning. */
    public static AdClientNativeAdBinder binder() {
        // Each bindView call returns the same binder, so the chain records ten types.
        // AGE_TEXT_VIEW and WARNING_TEXT_VIEW stay unbound, and getViewId reports 0 for them.
        return new AdClientNativeAdBinder(R.layout.native_ad)
                .bindView(ViewType.TITLE_TEXT_VIEW, R.id.title)
                .bindView(ViewType.SUBTITLE_TEXT_VIEW, R.id.subtitle)
                .bindView(ViewType.DESCRIPTION_TEXT_VIEW, R.id.description)
                .bindView(ViewType.CALL_TO_ACTION_VIEW, R.id.call_to_action)
                .bindView(ViewType.SPONSORED_TEXT_VIEW, R.id.sponsored)
                .bindView(ViewType.RATING_VIEW, R.id.rating)
                .bindView(ViewType.ICON_IMAGE_VIEW, R.id.icon)
                .bindView(ViewType.PRIVACY_ICON_IMAGE_VIEW, R.id.privacy_icon)
                .bindView(ViewType.MAIN_IMAGE_VIEW, R.id.main_image)
                .bindView(ViewType.MEDIA_VIEW, R.id.media);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Test mode is a static switch, set before any view or adapter exists.
        AbstractAdClientView.setTestMode(true);
        // The native ad listener below captures root to add the ad view later, so it must be
        // final.
        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);

        AdClientView adClientView = new AdClientView(this);
        adClientView.setClientAdListener(new ClientAdListener() {
            @Override
            public void onLoadedAd(AbstractAdClientView view, boolean isLoaded) {
                System.out.println("Banner loaded: " + isLoaded);
            }

            @Override
            public void onReceivedAd(AbstractAdClientView view) {
                System.out.println("Banner received");
            }

            @Override
            public void onFailedToReceiveAd(AbstractAdClientView view, String reason) {
                System.out.println("Banner failed: " + reason);
            }

            @Override
            public void onClickedAd(AbstractAdClientView view) {
                System.out.println("Banner clicked");
            }

            @Override
            public void onRewardedAd(AbstractAdClientView view) {
                System.out.println("Rewarded");
            }
        });
        root.addView(adClientView);

        final AdClientNativeAdRenderer renderer = new AdClientNativeAdRenderer(binder());
        AdClientNativeAd nativeAd = new AdClientNativeAd();
        nativeAd.setClientNativeAdListener(new ClientNativeAdListener() {
            @Override
            public void onLoadedAd(AdClientNativeAd ad) {
                // The view is created with root as its container but added only after rendering,
                // so root never holds an unfilled ad layout.
                View adView = renderer.createAdView(ExampleActivity.this, root);
                try {
                    renderer.renderAdView(adView, ad);
                } catch (Exception e) {
                    // renderAdView declares Exception, which this callback cannot throw, so
                    // wrapping it makes a rendering failure stop the app rather than pass
                    // unnoticed.
                    throw new RuntimeException(e);
                }
                root.addView(adView);
                System.out.println("Native ad loaded from " + ad.getAdInfo().getMarketName() + ", rendered: "
                        + renderer.getClickableViews(adView).size() + " clickable views");
            }

            @Override
            public void onFailedToReceiveAd(AdClientNativeAd ad, String reason) {
                System.out.println("Native ad failed: " + reason);
            }
        });

        try {
            // The JSON carries the ad unit under the key ad_unit_id. Its constructor throws
            // JSONException, one reason for the surrounding try.
            MoPubAdapter adapter = new MoPubAdapter(new AdNetworkSettings(), new JSONObject("{\"ad_unit_id\":\"example-unit\"}"));
            // false asks for a banner to show now rather than a precache. The returned
            // ProvidedView's view becomes a child of adClientView, which root already holds.
            adClientView.addView(adapter.getProvidedView(this, AdType.BANNER_320X50, adClientView, false).getView());
            // The native ad's listener is already set, so the adapter's load or failure report
            // reaches it.
            adapter.getProvidedNativeAd(this, nativeAd);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
