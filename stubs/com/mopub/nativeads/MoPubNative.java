/* Stand-in for the MoPub SDK; a real app brings the real one. */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.mobileads.MoPubErrorCode;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(MoPubErrorCode errorCode);
    }

    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Unlike the MoPub SDK, no network request is made: any non-empty unit id loads at
            // once.
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onNativeFail(MoPubErrorCode.MISSING_AD_UNIT_ID);
            } else {
                listener.onNativeLoad(new NativeAd(adUnitId));
            }
        });
    }
}
