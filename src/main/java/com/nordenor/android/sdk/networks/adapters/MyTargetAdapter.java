/*
 * Adapts myTarget to the client's banner, interstitial, rewarded and native slots, all tied to one
 * integer slot id from the JSON settings. A banner is built as a MyTargetView sized from the ad
 * type, then added to the container and loaded. Age, gender and language are passed to it as
 * custom params. Interstitial and rewarded requests both go through loadAd, which replaces the
 * adapter's interstitialAd field before the returned wrapper takes its copy.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.MyTargetBannerListener;
import com.nordenor.android.sdk.listeners.MyTargetInterstitialListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdNetworkSupport;
import com.nordenor.android.sdk.networks.adapters.nativeads.MyTargetNativeAdapter;
import com.nordenor.android.sdk.type.AdNetworkParam;
import com.nordenor.android.sdk.type.AdNetworkSettings;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ProvidedInterstitial;
import com.nordenor.android.sdk.view.ProvidedRewarded;
import com.nordenor.android.sdk.view.ProvidedView;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.common.CustomParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * myTarget adapter. Each interstitial or rewarded wrapper keeps the InterstitialAd that was
 * loaded for it.
 */
public class MyTargetAdapter extends AdNetworkAdapter {

    private InterstitialAd interstitialAd;
    private int slotId;

    public MyTargetAdapter(AdNetworkSettings exchangeDataSettings, JSONObject json) throws JSONException {
        super(exchangeDataSettings);
        // getInt throws JSONException when the slot id key is missing or not a number, so the
        // adapter cannot be built without it.
        this.slotId = json.getInt(AdNetworkParam.SLOT_ID.getKey());
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView container, boolean isHeaderView) throws Exception {
        final MyTargetView myTargetView = new MyTargetView(context);

        myTargetView.init(slotId, false);

        final CustomParams customParams = myTargetView.getCustomParams();
        // Targeting may be absent; setUpCustomParams does nothing when either argument is null.
        setUpCustomParams(customParams, container.getParamParser().getTargetingParams());

        container.setVisibility(View.VISIBLE);

        float density = context.getResources().getDisplayMetrics().density;
        // The ad type size is in dp and is converted to pixels: a 320 by 50 type at density 2.0
        // gives 640 by 100, with the cast dropping any fraction.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(adType.getWidth()*density), (int)(adType.getHeight()*density));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        myTargetView.setLayoutParams(params);
        // The view is added to the container before loading, and the container was made visible
        // above.
        container.addView(myTargetView);

        myTargetView.setListener(new MyTargetBannerListener(container));
        myTargetView.load();

        // Lifecycle order is mirrored: resume calls the base first and then the view, while pause
        // and destroy act on the view before the base.
        return new ProvidedView(myTargetView) {
            @Override
            public void resume() {
                super.resume();
                if(myTargetView != null) {
                    myTargetView.resume();
                }
            }

            @Override
            public void pause() {
                if(myTargetView != null) {
                    myTargetView.pause();
                }
                super.pause();
            }

            @Override
            public void destroy() {
                if(myTargetView != null) {
                    myTargetView.destroy();
                }
				super.destroy();
            }
        };
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        loadAd(context, adClientView);
        // Copied into a local right after loadAd, so this wrapper keeps its own ad even after a
        // later load replaces the field.
        final InterstitialAd interstitialAd = this.interstitialAd;
        return new ProvidedInterstitial(interstitialAd) {
            @Override
            public void showAd() {
                interstitialAd.show();
            }

            @Override
            public void destroy() {
                if(interstitialAd != null) {
                    interstitialAd.destroy();
                }
                MyTargetAdapter.this.interstitialAd = null;
                super.destroy();
            }
        };
    }

    @Override
    public AdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd adClientNativeAd) throws Exception {
        return new MyTargetNativeAdapter(context, adClientNativeAd, slotId);
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(Context context, AbstractAdClientView adClientView) throws Exception {
        loadAd(context, adClientView);
        final InterstitialAd interstitialAd = this.interstitialAd;
        // The rewarded slot is served by a myTarget InterstitialAd loaded the same way as an
        // interstitial.
        return new ProvidedRewarded(interstitialAd) {
            @Override
            public void showAd() {
                interstitialAd.show();
            }

            @Override
            public void destroy() {
                if(interstitialAd != null) {
                    interstitialAd.destroy();
                }
                // Also clears the adapter's field, which holds the latest loaded ad.
                MyTargetAdapter.this.interstitialAd = null;
                super.destroy();
            }
        };
    }

    private void loadAd(Context context, AbstractAdClientView adClientView) {
        // Each call builds and loads a fresh ad for the slot and overwrites the field; events go
        // to the given client view.
        interstitialAd = new InterstitialAd(slotId, context);
        interstitialAd.setListener(new MyTargetInterstitialListener(adClientView));
        interstitialAd.load();
    }

    private void setUpCustomParams(final CustomParams customParams, final TargetingParams targetingParams) {
        if(customParams != null && targetingParams != null) {
            if(targetingParams.getAge() > 0) {
                customParams.setAge(targetingParams.getAge());
            }
            if(targetingParams.getGender() != null) {
                // MALE maps to 1, and every other gender value maps to 2.
                customParams.setGender(targetingParams.getGender() == Gender.MALE ? 1 : 2);
            }
            if(targetingParams.getLanguage() != null) {
                customParams.setLang(targetingParams.getLanguage());
            }
        }
    }
}
