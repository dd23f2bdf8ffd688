/*
 * Adapts the Mobvista SDK to the client's interstitial, rewarded and native ad slots; banner views
 * are not supported. The constructor reads the app id, ad unit id, API key and an interstitial
 * type, and that type picks one of three paths: a plain interstitial, a video interstitial or an
 * app wall. Every path calls init first, which creates and configures the SDK once on a dedicated
 * looper thread and fills the settings map that later requests reuse. The app wall path also
 * preloads the wall and polls the SDK plugin status through a Handler and a Runnable. It reports
 * load success or failure to a MobvistaAppWallListener.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nordenor.android.sdk.listeners.MobvistaAppWallListener;
import com.nordenor.android.sdk.listeners.MobvistaInterstitialListener;
import com.nordenor.android.sdk.listeners.MobvistaRewardedListener;
import com.nordenor.android.sdk.listeners.MobvistaVideoListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.nordenor.android.sdk.networks.adapters.nativeads.MobvistaNativeAdapter;
import com.nordenor.android.sdk.type.AdNetworkParam;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ProvidedInterstitial;
import com.nordenor.android.sdk.view.ProvidedRewarded;
import com.nordenor.android.sdk.view.ProvidedView;
import com.mobvista.msdk.MobVistaConstans;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.interstitialvideo.out.MVInterstitialVideoHandler;
import com.mobvista.msdk.out.MVInterstitialHandler;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvWallHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class MobvistaAdapter extends AdNetworkAdapter {
    /**
     * Static, so the poll counter is shared by every MobvistaAdapter instance; resetTimer puts it
     * back to zero.
     */
    private static volatile int pollCount = 0;

    private String applicationId;
    private String adUnitId;
    private String apiKey;

    /**
     * Set once by init on its worker thread; a non-null value is what makes later init calls
     * return at once.
     */
    private MobVistaSDK sdk;
    /**
     * Created in initAppWall and used only to schedule and cancel the status poll.
     */
    private Handler mHandler;
    /**
     * Wall colour taken from the client params; -1 means none was given, and openWall then leaves
     * the wall's own colours.
     */
    private int color = -1;
    private MobvistaAppWallListener clientMobvistaAppWallListener;
    /**
     * Configuration map returned by the SDK during init; initInterstitial copies it into its
     * request properties, so it must not be read before init has run.
     */
    private Map<String, String> settings;

    private enum InterstitialType{
        INTERSTITIAL, VIDEO_INTERSTITIAL, APP_WALL
    }

    /**
     * Stays VIDEO_INTERSTITIAL when the configured type is missing or not one of the enum names.
     */
    private InterstitialType interstitialType = InterstitialType.VIDEO_INTERSTITIAL;

    /**
     * Both fields are set by getProvidedInterstitial and read later by the poll runnable and
     * openWall.
     */
    private AbstractAdClientView adClientView;
    private Context context;

    // Polls the SDK plugin status once a second until it is loaded or the attempts run out.
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pollCount++;
            // Trace of the limit from a counter of zero: each run up to a count of 5 reschedules
            // itself one second later, so the sixth run, with the count at 6, reports failure. The
            // status is thus checked at most six times, about a second apart.
            if (sdk.getStatus() == MobVistaSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
                resetTimer();
                clientMobvistaAppWallListener.onLoadedAd(adClientView, true);
            } else if (pollCount <= 5 && sdk.getStatus() != MobVistaSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
                startTimer();
            } else {
                resetTimer();
                clientMobvistaAppWallListener.onFailedAd();
            }
        }
    };

    public MobvistaAdapter(AdNetworkSettings exchangeDataSettings, JSONObject json) throws JSONException {
        super(exchangeDataSettings);
        applicationId = getAdNetworkParameter(json, AdNetworkParam.APPLICATION_ID);
        adUnitId = getAdNetworkParameter(json, AdNetworkParam.AD_UNIT_ID);
        apiKey = getAdNetworkParameter(json, AdNetworkParam.API_KEY);
        try {
            // valueOf throws for a null or unknown name; any exception here is caught and logged,
            // leaving the default type.
            interstitialType =  InterstitialType.valueOf(getAdNetworkParameter(json, AdNetworkParam.INTERSTITIAL_TYPE));
        } catch (Exception e) {
            AdClientLog.d("AdClientSDK", "[Mobvista]: is native type");
        }
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView, boolean isPrecache) {
        // Mobvista banners are not offered, so any banner request fails with this exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        this.context = context;
        this.adClientView = adClientView;
        // Dispatches on the type fixed in the constructor; each branch builds and starts loading a
        // different Mobvista handler.
        if (interstitialType == InterstitialType.APP_WALL) {
            return initAppWall(context, adClientView);
        }else if (interstitialType == InterstitialType.INTERSTITIAL) {
            return initInterstitial(context, adClientView);
        }else if (interstitialType == InterstitialType.VIDEO_INTERSTITIAL) {
            return initVideoInterstitial(context, adClientView);
        } else {
            return null;
        }
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(Context context, final AbstractAdClientView adClientView) throws Exception {
        init(context);

        // Needs an Activity context, or the cast throws. The handler is loaded at once, and its
        // events go to the rewarded listener.
        final MVRewardVideoHandler mvRewardVideoHandler = new MVRewardVideoHandler((Activity) context, adUnitId);
        final MobvistaRewardedListener listener = new MobvistaRewardedListener(adClientView);
        mvRewardVideoHandler.setRewardVideoListener(listener);
        mvRewardVideoHandler.load();

        return new ProvidedRewarded(listener) {
            @Override
            public void showAd() {
                // Shows only when the handler reports a ready video; otherwise failure goes
                // through the listener.
                if(mvRewardVideoHandler != null && mvRewardVideoHandler.isReady()) {
                    mvRewardVideoHandler.show(adUnitId);
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
                }
            }

            @Override
            public void destroy() {
                if(mvRewardVideoHandler != null) {
                    // Releasing this wrapper clears the handler's cached video.
                    mvRewardVideoHandler.clearVideoCache();
                }
            }
        };
    }

    @Override
    public AdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd adClientNativeAd) throws Exception {
        return new MobvistaNativeAdapter(context, adClientNativeAd, applicationId, apiKey, adUnitId);
    }

    private ProvidedInterstitial initVideoInterstitial(Context context, AbstractAdClientView adClientView) {
        init(context);
        final MobvistaVideoListener listener = new MobvistaVideoListener(adClientView);
        // Same Activity cast as the rewarded path; the load starts right away, and showAd later
        // shows through this handler.
        final MVInterstitialVideoHandler interstitialVideoHandler = new MVInterstitialVideoHandler((Activity) context, adUnitId);
        interstitialVideoHandler.setRewardVideoListener(listener);
        interstitialVideoHandler.load();

        return new ProvidedInterstitial(interstitialVideoHandler) {
            @Override
            public void showAd() {
                if(interstitialVideoHandler != null) {
                    interstitialVideoHandler.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying video interstitial ad");
                }
            }
        };
    }

    private ProvidedInterstitial initInterstitial(Context context, AbstractAdClientView adClientView) {
        init(context);
        // Starts from a copy of the SDK settings, so the keys added below don't change the shared
        // map, then adds the layout type and the ad unit id.
        final Map<String, Object> properties = new HashMap<>();
        for (final String key : settings.keySet())
            properties.put(key, settings.get(key));
        properties.put("layout_type", 2);
        properties.put("unit_id", adUnitId);
        final MobvistaInterstitialListener listener = new MobvistaInterstitialListener(adClientView);
        final MVInterstitialHandler mvInterstitialHandler = new MVInterstitialHandler(context, properties);
        mvInterstitialHandler.setInterstitialListener(listener);
        // preload starts fetching now; showAd later calls show on the same handler.
        mvInterstitialHandler.preload();

        return new ProvidedInterstitial(mvInterstitialHandler) {
            @Override
            public void showAd() {
                if(mvInterstitialHandler != null) {
                    mvInterstitialHandler.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }
        };
    }

    private ProvidedInterstitial initAppWall(final Context context, final AbstractAdClientView adClientView) {
        init(context);
        // If present, the value must be an Integer because of the cast below; a missing value
        // keeps the colour at -1.
        final Object colorObj = adClientView.getParamParser().getParams().get(ParamsType.TITLE_BACKGROUND_RES_ID);
        if (colorObj != null)
            color = (Integer) colorObj;
        // A Handler built with no arguments binds to the calling thread's looper, so the poll runs
        // on that thread, and this method needs a thread that has a looper.
        mHandler = new Handler();
        clientMobvistaAppWallListener = new MobvistaAppWallListener(adClientView);
        // The wall preload is requested first, then the first status poll is scheduled one second
        // later.
        loadHandler();
        startTimer();

        return new ProvidedInterstitial(clientMobvistaAppWallListener) {
            @Override
            public void showAd() {
                // Opens the wall, then tells the listener an ad was received; openWall catches and
                // logs its own exceptions, so the listener call still happens.
                openWall();
                if (clientMobvistaAppWallListener != null) {
                    clientMobvistaAppWallListener.onAdReceived();
                }
            }
        };
    }

    // Initializes the SDK once per adapter on its own looper thread, waiting until init has run.
    private void init(final Context context) {
        // The SDK field guards against repeat setup, so only the first call for an adapter does
        // the work.
        if (sdk != null)
            return;
        final CountDownLatch initialized = new CountDownLatch(1);
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The worker thread gets its own looper, and Looper.loop at the end keeps the
                // thread alive to handle messages posted to it after init.
                Looper.prepare();
                sdk = MobVistaSDKFactory.getMobVistaSDK();
                settings = sdk.getMVConfigurationMap(applicationId, apiKey);
                // Only the app wall type adds the application's package name to the settings.
                if (interstitialType == InterstitialType.APP_WALL)
                    settings.put("applicationID", context.getPackageName());

                MobVistaConstans.PRELOAD_RESULT_IN_SUBTHREAD = true;
                MobVistaConstans.INIT_UA_IN = true;
                sdk.init(settings, context);
                // The latch is released after sdk.init returns, which lets the waiting caller go
                // on; Looper.loop then blocks this worker.
                initialized.countDown();
                Looper.loop();
            }
        };
        thread.start();
        try {
            // Blocks the caller until the worker has run init; if the wait is interrupted, it is
            // only logged and the method returns without further waiting.
            initialized.await();
        } catch (InterruptedException e) {
            Log.d("AdClientSDK", "InterruptedException : " + e.getMessage());
        }
    }

    private void loadHandler() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("layout_type", 3);
        properties.put("unit_id", adUnitId);
        // Uses the SDK instance from init to preload the wall for this ad unit.
        sdk.preload(properties);
    }

    private void openWall() {
        try {
            // Starts from the SDK's wall properties for the ad unit and applies a given colour to
            // both the title and the tab background; the context used is the one stored by
            // getProvidedInterstitial.
            Map<String, Object> properties = MvWallHandler.getWallProperties(adUnitId);
            if (color != -1) {
                properties.put("wall_title_background_color", color);
                properties.put("wall_tab_background_id", color);
            }
            MvWallHandler mvWallHandler = new MvWallHandler(properties, context);
            mvWallHandler.startWall();
        } catch (Exception ex) {
            AdClientLog.e("AdClientSDK", "", ex);
        }
    }

    private void startTimer() {
        // Each call schedules one poll run a second later; the runnable calls this again itself to
        // keep polling.
        mHandler.postDelayed(runnable, 1000L);
    }

    private void resetTimer() {
        // Drops any pending run of the poll, which stops it, and restarts its count.
        mHandler.removeCallbacks(runnable);
        pollCount = 0;
    }
}
