/*
 * Robolectric tests of MobvistaAdapter built from JSON with the application id "app", the unit
 * "unit", an API key and an optional interstitial type. They cover the plain interstitial, the
 * video default, the app wall with its plugin wait and timeout, rewarded ads and native ads.
 * Listener events and started activities are checked after idling the main looper, so timing is
 * driven by looper time, not wall time.
 */
package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.ProvidedInterstitial;
import com.nordenor.android.sdk.view.ProvidedRewarded;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MobvistaAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdClientView view = new AdClientView(activity);
    private final RecordingListener listener = new RecordingListener(view);

    private static MobvistaAdapter adapter(String interstitialType, String apiKey) throws Exception {
        // putOpt skips a null value, so adapter(null, ...) leaves interstitial_type out and gets
        // the video default.
        return new MobvistaAdapter(new AdNetworkSettings(), new JSONObject().put("application_id", "app")
                .put("ad_unit_id", "unit").put("api_key", apiKey).putOpt("interstitial_type", interstitialType));
    }

    private Intent startedActivity() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void interstitialGetsTheConfigurationLayoutAndUnit() throws Exception {
        // "INTERSTITIAL" starts an activity carrying appId, appKey, layout_type "2" and unit_id
        // taken from the JSON.
        ProvidedInterstitial interstitial = adapter("INTERSTITIAL", "key").getProvidedInterstitial(activity, view);
        ShadowLooper.idleMainLooper();
        interstitial.showAd();
        assertEquals(Arrays.asList("loaded true", "received"), listener.events);
        Intent shown = startedActivity();
        assertEquals("app", shown.getStringExtra("appId"));
        assertEquals("key", shown.getStringExtra("appKey"));
        assertEquals("2", shown.getStringExtra("layout_type"));
        assertEquals("unit", shown.getStringExtra("unit_id"));
    }

    @Test
    public void videoInterstitialIsTheDefault() throws Exception {
        ProvidedInterstitial interstitial = adapter(null, "key").getProvidedInterstitial(activity, view);
        ShadowLooper.idleMainLooper();
        interstitial.showAd();
        assertEquals(Arrays.asList("loaded true", "received"), listener.events);
        // The video default records the same events but starts no activity.
        assertNull(startedActivity());
    }

    @Test
    public void appWallLoadsOnceThePluginCompletesAndOpensInTheGivenColour() throws Exception {
        // The parameter value given through the view is later sent, as a decimal string, as both
        // the wall's title colour and its tab background.
        view.getParamParser().getParams().put(ParamsType.TITLE_BACKGROUND_RES_ID, 0xff3366);
        ProvidedInterstitial wall = adapter("APP_WALL", "key").getProvidedInterstitial(activity, view);
        ShadowLooper.idleMainLooper();
        // Right after the request nothing is reported, because the wall waits for its plugin to
        // complete.
        assertEquals(0, listener.events.size());
        // One second of looper time lets the plugin complete and the wall load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wall.showAd();
        assertEquals(Arrays.asList("loaded true", "received"), listener.events);
        Intent opened = startedActivity();
        assertEquals("com.mobvista.msdk.WALL", opened.getAction());
        assertEquals("unit", opened.getStringExtra("unit_id"));
        assertEquals(String.valueOf(0xff3366), opened.getStringExtra("wall_title_background_color"));
        assertEquals(String.valueOf(0xff3366), opened.getStringExtra("wall_tab_background_id"));
    }

    @Test
    public void appWallFailsWhenThePluginNeverCompletes() throws Exception {
        // With an empty API key the plugin never completes. After 6 seconds of looper time the
        // failure "App wall did not load" is reported.
        adapter("APP_WALL", "").getProvidedInterstitial(activity, view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("failed: App wall did not load"), listener.events);
    }

    @Test
    public void rewardedShowsOnlyWhenReadyAndDestroyClearsTheVideo() throws Exception {
        MobvistaAdapter adapter = adapter(null, "key");
        ProvidedRewarded rewarded = adapter.getProvidedRewarded(activity, view);
        // The thread count taken here shows that asking for a second rewarded ad starts no new
        // thread.
        int threads = Thread.activeCount();
        rewarded.showAd();
        ShadowLooper.idleMainLooper();
        rewarded.showAd();
        ProvidedRewarded destroyed = adapter.getProvidedRewarded(activity, view);
        assertEquals(threads, Thread.activeCount());
        ShadowLooper.idleMainLooper();
        destroyed.destroy();
        // The first ad fails when shown early and, once loaded, gives "received" and "rewarded".
        // The second ad loads, is destroyed, and then fails when shown.
        destroyed.showAd();
        assertEquals(Arrays.asList("failed: Error displaying rewarded ad", "loaded true", "received", "rewarded",
                "loaded true", "failed: Error displaying rewarded ad"), listener.events);
        // This adapter has no banners, and getProvidedView throws UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> adapter.getProvidedView(activity, AdType.BANNER_320X50, view, false));
    }

    @Test
    public void nativeAdStartsTheSdkAndIsFilled() throws Exception {
        AdClientNativeAd ad = listener.ad;
        AdNetworkSupport support = adapter(null, "key").getProvidedNativeAd(activity, ad);
        // The SDK status is already COMPLETED right after the native request, before the looper is
        // idled.
        assertEquals(MobVistaSDK.PLUGIN_LOAD_STATUS.COMPLETED, MobVistaSDKFactory.getMobVistaSDK().getStatus());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("native loaded"), listener.events);
        assertEquals("Mobvista ad unit", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("https://ads.mobvista.example/unit/icon.png", ad.getIconAsset(AssetType.ICON_IMAGE).getUrl());
        assertSame(support, ad.getAdInfo().getAdNetworkSupport());
        assertEquals("Mobvista", ad.getAdInfo().getMarketName());

        View adView = new View(activity);
        // After prepareSupportView, a click on the view opens the campaign's URL.
        support.prepareSupportView(adView);
        adView.performClick();
        assertEquals("https://ads.mobvista.example/unit", startedActivity().getDataString());
    }
}
