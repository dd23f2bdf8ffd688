/*
 * Robolectric tests of MoPubAdapter built from JSON that holds only ad_unit_id. They cover banner
 * setup and targeting keywords, a banner failure, interstitials, rewarded ads with lifecycle
 * forwarding, and native ads. Callbacks reach the view's listener and are recorded as strings in
 * RecordingListener.events. The main looper is idled so that queued loads are delivered before
 * assertions, and the native ad's content comes back derived from the unit id.
 */
package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.view.View;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.ProvidedInterstitial;
import com.nordenor.android.sdk.view.ProvidedRewarded;
import com.nordenor.android.sdk.view.ProvidedView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoPubAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdClientView view = new AdClientView(activity);
    private final RecordingListener listener = new RecordingListener(view);

    /**
     * Package-private and static so that MoPubSdkStartTest builds adapters the same way.
     */
    static MoPubAdapter adapter(String adUnitId) throws Exception {
        return new MoPubAdapter(new AdNetworkSettings(), new JSONObject().put("ad_unit_id", adUnitId));
    }

    private void target(int age, Gender gender) {
        TargetingParams targetingParams = new TargetingParams();
        targetingParams.setAge(age);
        targetingParams.setGender(gender);
        // The banner is later checked to hold this same Location instance, not a copy.
        targetingParams.setLocation(new Location("gps"));
        view.getParamParser().setTargetingParams(targetingParams);
    }

    @Test
    public void bannerIsConfiguredLoadsAndReportsClicks() throws Exception {
        // The flag is static, so it stays on for every test that runs after this one in the same
        // process.
        AbstractAdClientView.setTestMode(true);
        target(30, Gender.MALE);
        ProvidedView provided = adapter("banner-unit").getProvidedView(activity, AdType.BANNER_320X50, view, false);
        MoPubView moPubView = (MoPubView) provided.getView();
        assertEquals("banner-unit", moPubView.getAdUnitId());
        // The banner does not refresh itself, its testing flag follows test mode, and age 30 with
        // MALE gives the keywords "m_age:30,m_gender:m".
        assertFalse(moPubView.getAutorefreshEnabled());
        assertTrue(moPubView.getTesting());
        assertSame(view.getParamParser().getTargetingParams().getLocation(), moPubView.getLocation());
        assertEquals("m_age:30,m_gender:m", moPubView.getKeywords());

        // Idling delivers the load, recorded as "received", before the click adds "clicked".
        ShadowLooper.idleMainLooper();
        moPubView.performClick();
        assertEquals(Arrays.asList("received", "clicked"), listener.events);
        provided.destroy();
        // Destroying the provided banner leaves the MoPub view with no children.
        assertEquals(0, moPubView.getChildCount());
    }

    @Test
    public void bannerWithoutUnitFailsAndSendsGenderWithoutAge() throws Exception {
        // Age 0 drops the m_age keyword, so FEMALE alone gives "m_gender:f".
        target(0, Gender.FEMALE);
        MoPubView moPubView = (MoPubView) adapter("").getProvidedView(activity, AdType.BANNER_320X50, view, false).getView();
        assertEquals("m_gender:f", moPubView.getKeywords());
        ShadowLooper.idleMainLooper();
        // An empty unit id fails with MISSING_AD_UNIT_ID once the looper runs.
        assertEquals(Arrays.asList("failed: MISSING_AD_UNIT_ID"), listener.events);
    }

    @Test
    public void interstitialLoadsShowsAndIsDestroyed() throws Exception {
        // Both interstitials load, giving "loaded true" twice. Only the undestroyed one adds
        // "received" when shown; showAd after destroy records nothing.
        ProvidedInterstitial shown = adapter("interstitial-unit").getProvidedInterstitial(activity, view);
        ProvidedInterstitial destroyed = adapter("interstitial-unit").getProvidedInterstitial(activity, view);
        ShadowLooper.idleMainLooper();
        shown.showAd();
        destroyed.destroy();
        destroyed.showAd();
        assertEquals(Arrays.asList("loaded true", "loaded true", "received"), listener.events);
        // An application context is rejected with ClassCastException, so the interstitial needs an
        // Activity.
        assertThrows(ClassCastException.class, () -> adapter("unit").getProvidedInterstitial(activity.getApplication(), view));
    }

    @Test
    public void rewardedShowsOnlyWhenReadyAndForwardsLifecycle() throws Exception {
        ProvidedRewarded rewarded = adapter("rewarded-unit").getProvidedRewarded(activity, view);
        // Showing before the load fails with "Error displaying rewarded ad". After idling, the
        // load gives "loaded true", and showing gives "received" and then "rewarded".
        rewarded.showAd();
        ShadowLooper.idleMainLooper();
        rewarded.showAd();
        assertEquals(Arrays.asList("failed: Error displaying rewarded ad", "loaded true", "received", "rewarded"), listener.events);

        // Each lifecycle call is forwarded to MoPub together with the activity the rewarded ad was
        // built with.
        rewarded.resume();
        assertEquals("onResume " + activity, MoPub.getLastLifecycleCall());
        rewarded.pause();
        assertEquals("onPause " + activity, MoPub.getLastLifecycleCall());
        rewarded.destroy();
        assertEquals("onDestroy " + activity, MoPub.getLastLifecycleCall());
    }

    @Test
    public void nativeAdIsFilledAndItsViewRegistered() throws Exception {
        AdClientNativeAd ad = listener.ad;
        AdNetworkSupport support = adapter("native-unit").getProvidedNativeAd(activity, ad);
        // One idle delivers the native load, and the ad gets its texts, rating, icon, first image,
        // support object and market name from it.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("native loaded"), listener.events);
        assertEquals("MoPub ad native-unit", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("Served for native-unit", ad.getTextAsset(AssetType.DESCRIPTION_TEXT));
        assertEquals("Learn more", ad.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
        assertEquals("4.5", ad.getTextAsset(AssetType.RATING));
        assertEquals("https://ads.mopub.example/native-unit/icon.png", ad.getIconAsset(AssetType.ICON_IMAGE).getUrl());
        assertEquals("https://ads.mopub.example/native-unit/main.png", ad.getImageAssets().get(0).getUrl());
        assertSame(support, ad.getAdInfo().getAdNetworkSupport());
        assertEquals("MoPub", ad.getAdInfo().getMarketName());

        View adView = new View(activity);
        // After prepareSupportView, a click on the plain view opens the ad's URL.
        support.prepareSupportView(adView);
        adView.performClick();
        assertEquals("https://ads.mopub.example/native-unit", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }
}
