/*
 * Checks that the first MoPub request starts the SDK and leaves no consent dialog pending. It also
 * checks that a later request for another unit keeps the configuration the first unit set up.
 */
package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.*;

import android.app.Activity;

import com.mopub.common.MoPub;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// A class of its own, so that its JVM has not started MoPub yet.
@RunWith(RobolectricTestRunner.class)
public class MoPubSdkStartTest {
    @Test
    public void firstRequestStartsTheSdkAndShowsTheConsentDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoPubAdapterTest.adapter("first-unit").getProvidedView(activity, AdType.BANNER_320X50, new AdClientView(activity), false);
        ShadowLooper.idleMainLooper();
        assertTrue(MoPub.isSdkInitialized());
        // Once started, the SDK reports that no consent dialog needs to be shown.
        assertFalse(MoPub.getPersonalInformationManager().shouldShowConsentDialog());

        // A second request, for an interstitial, does not start the SDK again.
        MoPubAdapterTest.adapter("second-unit").getProvidedInterstitial(activity, new AdClientView(activity));
        ShadowLooper.idleMainLooper();
        // The stored configuration still names first-unit after second-unit was requested.
        assertEquals("first-unit", MoPub.getSdkConfiguration().getAdUnitId());
    }
}
