/*
 * Serves MoPub banners, interstitials and rewarded videos, plus a native adapter, all keyed by one
 * ad unit id read from the network's JSON settings. Each ad path first calls initializeSdk. That
 * call starts MoPub initialization only while the SDK reports itself uninitialized, and runs the
 * consent check in initConsentDialog once initialization finishes. Banners and interstitials share
 * appendAgeAndGender to turn targeting age and gender into a MoPub keyword string. Each getter
 * starts a load and returns a wrapper whose show and destroy calls act on the MoPub object it
 * created.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.nordenor.android.sdk.listeners.BannerAdListener;
import com.nordenor.android.sdk.listeners.InterstitialAdListener;
import com.nordenor.android.sdk.listeners.RewardedAdListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.nordenor.android.sdk.networks.adapters.nativeads.MoPubNativeAdapter;
import com.nordenor.android.sdk.type.AdNetworkParam;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ProvidedInterstitial;
import com.nordenor.android.sdk.view.ProvidedRewarded;
import com.nordenor.android.sdk.view.ProvidedView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;

import org.json.JSONException;
import org.json.JSONObject;

public class MoPubAdapter extends AdNetworkAdapter {
    /**
     * Ad unit id used for every format, and also to build the SDK configuration when this adapter
     * starts initialization.
     */
    private String adUnitId;

    public MoPubAdapter(AdNetworkSettings exchangeDataSettings, JSONObject json) throws JSONException {
        super(exchangeDataSettings);
        this.adUnitId = getAdNetworkParameter(json, AdNetworkParam.AD_UNIT_ID);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView, boolean isPrecache) throws Exception {
        initializeSdk(context);

        MoPubView moPubView = new MoPubView(context);
        // Autorefresh is off, so the view loads only the one ad requested by loadAd below; any
        // further banner comes from a new call to this method.
        moPubView.setAutorefreshEnabled(false);
        moPubView.setAdUnitId(adUnitId);
        // Test mode comes from a static flag on AbstractAdClientView, and the same value is stored
        // in the returned MoPubAdView.
        moPubView.setTesting(AbstractAdClientView.isTestMode());

        moPubView.setBannerAdListener(new BannerAdListener(adClientView));

        final TargetingParams targetingParams = adClientView.getParamParser().getTargetingParams();
        // Targeting is optional; with no targeting params the request carries neither location nor
        // keywords.
        if(targetingParams != null) {
            if(targetingParams.getLocation() != null) {
                moPubView.setLocation(targetingParams.getLocation());
            }
            // The string is empty when age is not positive and gender is null, and then no
            // keywords are set.
            final String keywords = appendAgeAndGender(targetingParams).toString();
            if(keywords.length() > 0) {
                moPubView.setKeywords(keywords);
            }
        }

        // The load starts before the wrapper is returned; results arrive through the banner
        // listener set above.
        moPubView.loadAd();

        return new MoPubAdView(moPubView, adUnitId, AbstractAdClientView.isTestMode());
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        initializeSdk(context);

        // The cast requires the context to be an Activity; any other Context makes this throw
        // ClassCastException out of the method.
        final MoPubInterstitial moPubInterstitial = new MoPubInterstitial((Activity)context, adUnitId);
        moPubInterstitial.setTesting(AbstractAdClientView.isTestMode());

        final TargetingParams targetingParams = adClientView.getParamParser().getTargetingParams();
        if(targetingParams != null) {
            final String keywords = appendAgeAndGender(targetingParams).toString();
            if(keywords.length() > 0) {
                moPubInterstitial.setKeywords(keywords);
            }
        }

        // Kept in a local so showAd can report a failure through the same listener that handles
        // load events.
        final InterstitialAdListener listener = new InterstitialAdListener(adClientView);
        moPubInterstitial.setInterstitialAdListener(listener);

        moPubInterstitial.load();

        // The wrapper holds the MoPubInterstitial; destroy releases it, and showAd asks MoPub to
        // show whatever has loaded.
        return new ProvidedInterstitial(moPubInterstitial) {
            @Override
            public void destroy() {
                moPubInterstitial.destroy();
            }

            @Override
            public void showAd() {
                if(moPubInterstitial != null) {
                    moPubInterstitial.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }
        };
    }

    @Override
    public AdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd adClientNativeAd) throws Exception {
        return new MoPubNativeAdapter(context, adClientNativeAd, adUnitId);
    }

    /**
     * Age goes in only when greater than zero, and any gender other than MALE is written as "f".
     * For example, age 25 with FEMALE gives "m_age:25,m_gender:f", age 0 with MALE gives
     * "m_gender:m", and age 0 with no gender gives an empty builder. The comma is added only when
     * an age entry already precedes the gender.
     */
    private StringBuilder appendAgeAndGender(final TargetingParams targetingParams) {
        final StringBuilder keywords = new StringBuilder();
        if(targetingParams.getAge() > 0) {
            keywords.append("m_age:");
            keywords.append(targetingParams.getAge());
        }
        if(targetingParams.getGender() != null) {
            if(keywords.length() > 0) {
                keywords.append(",");
            }
            keywords.append("m_gender:");
            keywords.append(targetingParams.getGender() == Gender.MALE ? "m" : "f");
        }
        return keywords;
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(Context context, final AbstractAdClientView adClientView) throws Exception {
        initializeSdk(context);
        // The activity is passed to MoPub.onCreate here because the wrapper's resume, pause and
        // destroy pass the same context to the matching MoPub lifecycle calls; a non-Activity
        // context makes the cast throw.
        MoPub.onCreate((Activity) context);
        final RewardedAdListener listener = new RewardedAdListener(adClientView);
        // The listener is registered through a static MoPubRewardedVideos call, not on an object
        // owned by the returned wrapper.
        MoPubRewardedVideos.setRewardedVideoListener(listener);
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);

        return new ProvidedRewarded(listener) {

            @Override
            public void showAd() {
                AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: showAd : hasRewardedVideo = " + MoPubRewardedVideos.hasRewardedVideo(adUnitId));
                // Availability is checked for this ad unit at show time; when nothing is ready,
                // failure goes to the listener instead of calling showRewardedVideo.
                if (MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
                    MoPubRewardedVideos.showRewardedVideo(adUnitId);
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
                }
            }

            @Override
            public void resume() {
                MoPub.onResume((Activity)context);
            }

            @Override
            public void pause() {
                MoPub.onPause((Activity)context);
            }

            @Override
            public void destroy() {
                MoPub.onDestroy((Activity)context);
            }
        };
    }

    /**
     * Calls made once MoPub reports itself initialized skip both initialization and the consent
     * check, so the check runs only through the callback of an initialization this adapter
     * started.
     */
    private void initializeSdk(@NonNull Context context) {
        if (!MoPub.isSdkInitialized()) {
            MoPub.initializeSdk(context, new SdkConfiguration.Builder(adUnitId).build(),
                    new SdkInitializationListener() {
                        @Override public void onInitializationFinished() {
                            // The SDK is initialized, we can check the consent status.
                            initConsentDialog();
                        }
                    });
        }
    }

    /**
     * Runs only from the initialization callback. When MoPub says the consent dialog should be
     * shown, this loads the dialog and shows it once it has loaded. A load failure is only logged,
     * and nothing here waits for or reads the user's choice.
     */
    private void initConsentDialog() {
        final PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        final boolean consentDialogShouldBeShown = personalInfoManager.shouldShowConsentDialog();
        AdClientLog.d("AdClientSDK", "[Mopub]: shouldShowConsentDialog = " + consentDialogShouldBeShown);
        if (consentDialogShouldBeShown) {
            personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                @Override
                public void onConsentDialogLoaded() {
                    AdClientLog.d("AdClientSDK", "[Mopub]: onConsentDialogLoaded.");
                    if (personalInfoManager != null) {
                        personalInfoManager.showConsentDialog();
                    }
                }

                @Override
                public void onConsentDialogLoadFailed(@NonNull MoPubErrorCode moPubErrorCode) {
                    AdClientLog.d("AdClientSDK", "[Mopub]: Consent dialog failed to load.");
                }
            });
        }
    }

    /**
     * Banner wrapper that keeps the ad unit id and test flag beside the MoPubView; getView narrows
     * the base view back to MoPubView so destroy can call MoPubView.destroy.
     */
    private static class MoPubAdView extends ProvidedView {
        public final String adUnitId;
        public final boolean testing;
        MoPubAdView(MoPubView view, String adUnitId, boolean testing) {
            super(view);
            this.adUnitId = adUnitId;
            this.testing = testing;
        }

        @Override
        public MoPubView getView() {
            return (MoPubView) super.getView();
        }

        @Override
        public void destroy() {
            getView().destroy();
        }
    }
}
