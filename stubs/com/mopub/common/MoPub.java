/* Stand-in for the MoPub SDK; a real app brings the real one. */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();
    private static SdkConfiguration sdkConfiguration;
    private static boolean sdkInitialized;
    private static String lastLifecycleCall;

    /** Only the first call configures the SDK; it reports itself initialized later. */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (sdkConfiguration != null) {
            return;
        }
        sdkConfiguration = configuration;
        new Handler(Looper.getMainLooper()).post(() -> {
            sdkInitialized = true;
            listener.onInitializationFinished();
        });
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static SdkConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    /**
     * In this stub the lifecycle calls only record a string, while MoPub's own ones pass each
     * event on to the networks it mediates.
     */
    public static void onCreate(Activity activity) {
        lastLifecycleCall = "onCreate " + activity;
    }

    public static void onResume(Activity activity) {
        lastLifecycleCall = "onResume " + activity;
    }

    public static void onPause(Activity activity) {
        lastLifecycleCall = "onPause " + activity;
    }

    public static void onDestroy(Activity activity) {
        lastLifecycleCall = "onDestroy " + activity;
    }

    /** The last lifecycle call, with the Activity it was given. */
    public static String getLastLifecycleCall() {
        return lastLifecycleCall;
    }
}
