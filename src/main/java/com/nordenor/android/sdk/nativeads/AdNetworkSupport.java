/*
 * A subclass stands for one network's ad and reports results through notifyLoaded or notifyFailed.
 * These write into the AdClientNativeAd and call its listener. Both capability flags are false
 * unless a subclass overrides them.
 */
package com.nordenor.android.sdk.nativeads;

import android.view.View;

import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;

/**
 * A network's side of a native ad that it served: it registers the rendered view with the network.
 */
public abstract class AdNetworkSupport {
    public abstract void prepareSupportView(View view);

    public boolean isHasSupportNetworkPrivacyIcon() {
        return false;
    }

    public boolean isHasOwnMediaViewLogic() {
        return false;
    }

    /** Fills the ad with the network's answer, with this as its support, and tells its listener. */
    protected void notifyLoaded(AdClientNativeAd ad, String market, String title, String description,
                                String callToAction, String rating, String iconUrl, String imageUrl) {
        // Text assets are overwritten, while the image below is appended, so a second load into
        // the same ad object leaves two images.
        ad.setTextAsset(AssetType.TITLE_TEXT, title);
        ad.setTextAsset(AssetType.DESCRIPTION_TEXT, description);
        ad.setTextAsset(AssetType.CALL_TO_ACTION_TEXT, callToAction);
        ad.setTextAsset(AssetType.RATING, rating);
        // Null URLs still become ImageAsset objects, so the icon and image entries always exist
        // after a load.
        ad.setIconAsset(AssetType.ICON_IMAGE, new ImageAsset(iconUrl));
        ad.getImageAssets().add(new ImageAsset(imageUrl));
        ad.getAdInfo().setMarket(market);
        ad.getAdInfo().setAdNetworkSupport(this);
        // The listener is called last, so it sees every asset and the support already set.
        if (ad.getClientNativeAdListener() != null) {
            ad.getClientNativeAdListener().onLoadedAd(ad);
        }
    }

    protected void notifyFailed(AdClientNativeAd ad, String reason) {
        if (ad.getClientNativeAdListener() != null) {
            ad.getClientNativeAdListener().onFailedToReceiveAd(ad, reason);
        }
    }
}
