/*
 * Robolectric tests of PresageAdapter built from a JSON config holding api_key. Its interstitial
 * must fail when shown too early or when the key is empty, and must report loading through the
 * main looper. Every other format must throw UnsupportedOperationException.
 */
package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.*;

import android.app.Activity;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.ProvidedInterstitial;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PresageAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdClientView view = new AdClientView(activity);
    private final RecordingListener listener = new RecordingListener(view);

    private static PresageAdapter adapter(String apiKey) throws Exception {
        return new PresageAdapter(new AdNetworkSettings(), new JSONObject().put("api_key", apiKey));
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() throws Exception {
        // The first showAd runs before the looper idles, so no ad is loaded yet and it fails at
        // once; once idle, the load events follow, and the second showAd adds no event.
        ProvidedInterstitial interstitial = adapter("key").getProvidedInterstitial(activity, view);
        interstitial.showAd();
        ShadowLooper.idleMainLooper();
        interstitial.showAd();
        assertEquals(Arrays.asList("failed: Error displaying interstitial ad", "loaded true", "received"), listener.events);
    }

    @Test
    public void interstitialFailsWithoutApiKey() throws Exception {
        // An empty api_key still yields an interstitial, whose failure arrives only after the
        // looper runs.
        adapter("").getProvidedInterstitial(activity, view);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed: No ad available"), listener.events);
    }

    @Test
    public void onlyInterstitialsAreOffered() throws Exception {
        PresageAdapter adapter = adapter("key");
        // The exceptions are expected from the getters themselves, before any ad is loaded.
        assertThrows(UnsupportedOperationException.class, () -> adapter.getProvidedView(activity, AdType.BANNER_320X50, view, false));
        assertThrows(UnsupportedOperationException.class, () -> adapter.getProvidedRewarded(activity, view));
        assertThrows(UnsupportedOperationException.class, () -> adapter.getProvidedNativeAd(activity, new AdClientNativeAd()));
    }
}
