/*
 * Robolectric tests that request each ad format from MyTargetAdapter and check what the app hears.
 * Each test builds the adapter from a JSON config holding slot_id and asks for a banner,
 * interstitial, rewarded or native ad. It then idles the main looper so posted load callbacks
 * fire, and compares RecordingListener's ordered events; slot 0 is the case expected to bring no
 * ad.
 */
package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.my.target.ads.MyTargetView;
import com.my.target.common.CustomParams;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.ProvidedInterstitial;
import com.nordenor.android.sdk.view.ProvidedRewarded;
import com.nordenor.android.sdk.view.ProvidedView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * xhdpi means a density of 2, so the 320x50 dp banner is expected as 640 by 100 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class MyTargetAdapterTest {
    /**
     * JUnit makes a new instance per test; the listener follows the view because its constructor
     * registers on it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdClientView view = new AdClientView(activity);
    private final RecordingListener listener = new RecordingListener(view);

    /**
     * slotId is an Object so a test can pass a String and expect the constructor to throw
     * JSONException.
     */
    private static MyTargetAdapter adapter(Object slotId) throws Exception {
        return new MyTargetAdapter(new AdNetworkSettings(), new JSONObject().put("slot_id", slotId));
    }

    /**
     * Targeting must be on the view's param parser before getProvidedView, as the values are read
     * back from the CustomParams of the MyTargetView the adapter built.
     */
    private CustomParams bannerParams(int slotId, int age, Gender gender) throws Exception {
        TargetingParams targetingParams = new TargetingParams();
        targetingParams.setAge(age);
        targetingParams.setGender(gender);
        targetingParams.setLanguage("ru");
        view.getParamParser().setTargetingParams(targetingParams);
        ProvidedView provided = adapter(slotId).getProvidedView(activity, AdType.BANNER_320X50, view, false);
        return ((MyTargetView) provided.getView()).getCustomParams();
    }

    @Test
    public void bannerIsPlacedInTheContainerAndLoads() throws Exception {
        // Starting from GONE checks that the adapter makes the container visible.
        view.setVisibility(View.GONE);
        CustomParams customParams = bannerParams(123, 30, Gender.MALE);
        assertEquals(30, customParams.getAge());
        assertEquals(1, customParams.getGender());
        assertEquals("ru", customParams.getLang());
        assertEquals(View.VISIBLE, view.getVisibility());
        MyTargetView myTargetView = (MyTargetView) view.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myTargetView.getLayoutParams();
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        // Loading is posted, so "received" is recorded only after this idle, and the click comes
        // second.
        ShadowLooper.idleMainLooper();
        myTargetView.performClick();
        assertEquals(Arrays.asList("received", "clicked"), listener.events);
    }

    @Test
    public void bannerWithoutSlotFailsAndSendsOtherGendersAsTwoWithoutAge() throws Exception {
        // Slot 0 with age 0: age stays 0 and FEMALE goes out as 2, against 1 for MALE above.
        CustomParams customParams = bannerParams(0, 0, Gender.FEMALE);
        assertEquals(0, customParams.getAge());
        assertEquals(2, customParams.getGender());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed: No ad for slot 0"), listener.events);
    }

    @Test
    public void interstitialAndRewardedEachShowTheirOwnAd() throws Exception {
        MyTargetAdapter adapter = adapter(7);
        ProvidedInterstitial interstitial = adapter.getProvidedInterstitial(activity, view);
        AdClientView rewardedView = new AdClientView(activity);
        RecordingListener rewardedListener = new RecordingListener(rewardedView);
        ProvidedRewarded rewarded = adapter.getProvidedRewarded(activity, rewardedView);
        // A second rewarded ad for the same view is destroyed at once; the single set of events
        // below shows it reports nothing.
        adapter.getProvidedRewarded(activity, rewardedView).destroy();
        ShadowLooper.idleMainLooper();
        interstitial.showAd();
        rewarded.showAd();
        // No entry says "on another view", so each ad reports only to the view it was requested
        // for.
        assertEquals(Arrays.asList("loaded true", "received", "rewarded"), listener.events);
        assertEquals(Arrays.asList("loaded true", "received", "rewarded"), rewardedListener.events);
        assertThrows(JSONException.class, () -> adapter("seven"));
    }

    @Test
    public void nativeAdIsFilledAndItsViewRegistered() throws Exception {
        AdClientNativeAd ad = listener.ad;
        // listener.ad already reports to this listener; a second listener gives its own ad to the
        // slot-0 request, keeping the two outcomes in separate lists.
        AdNetworkSupport support = adapter(55).getProvidedNativeAd(activity, ad);
        RecordingListener noAd = new RecordingListener(new AdClientView(activity));
        adapter(0).getProvidedNativeAd(activity, noAd.ad);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("native loaded"), listener.events);
        assertEquals(Arrays.asList("native failed: No ad for slot 0"), noAd.events);
        assertEquals("myTarget ad 55", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("https://ads.mytarget.example/55/image.png", ad.getImageAssets().get(0).getUrl());
        assertSame(support, ad.getAdInfo().getAdNetworkSupport());
        assertEquals("myTarget", ad.getAdInfo().getMarketName());

        View adView = new View(activity);
        // Registering a plain View makes a click start a VIEW Intent for the ad's URL, which
        // Robolectric keeps for getNextStartedActivity.
        support.prepareSupportView(adView);
        adView.performClick();
        assertEquals("https://ads.mytarget.example/55", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }
}
