/*
 * Holds one native ad's content: text assets and icons keyed by AssetType, an ordered list of
 * images, and an AdInfo describing its source. AdNetworkSupport.notifyLoaded fills these and then
 * calls the ClientNativeAdListener stored here, which it reads at that moment. The class also
 * opens the ad's URLs through a VIEW intent and remembers which media view the ad was last bound
 * to.
 */
package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A native ad's assets, as the SDK's own server or a network's adapter fills them.
 */
public class AdClientNativeAd {
    /**
     * EnumMap keeps keys in AssetType order. Setting the same type twice keeps only the latest
     * text, and an unset type reads as null.
     */
    private final Map<AssetType, String> textAssets = new EnumMap<>(AssetType.class);
    private final Map<AssetType, ImageAsset> iconAssets = new EnumMap<>(AssetType.class);
    /**
     * Images are appended, never replaced, so the list keeps every image added, in order.
     */
    private final List<ImageAsset> imageAssets = new ArrayList<>();
    private final AdInfo adInfo = new AdInfo();
    private ClientNativeAdListener clientNativeAdListener;
    // The media view the ad was last bound to.
    AdClientMediaView mediaView;

    public String getTextAsset(AssetType assetType) {
        return textAssets.get(assetType);
    }

    public void setTextAsset(AssetType assetType, String text) {
        textAssets.put(assetType, text);
    }

    public ImageAsset getIconAsset(AssetType assetType) {
        return iconAssets.get(assetType);
    }

    public void setIconAsset(AssetType assetType, ImageAsset imageAsset) {
        iconAssets.put(assetType, imageAsset);
    }

    /**
     * Returns the live list, not a copy, so callers add images through it.
     */
    public List<ImageAsset> getImageAssets() {
        return imageAssets;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public ClientNativeAdListener getClientNativeAdListener() {
        return clientNativeAdListener;
    }

    public void setClientNativeAdListener(ClientNativeAdListener clientNativeAdListener) {
        this.clientNativeAdListener = clientNativeAdListener;
    }

    /** Whether an activity can view the URL. */
    public boolean canOpenUrl(Context context, String url) {
        // An empty or null URL returns false without building an intent; otherwise the package
        // manager must find an activity for the VIEW intent.
        return !TextUtils.isEmpty(url) && viewIntent(url).resolveActivity(context.getPackageManager()) != null;
    }

    public void openUrl(Context context) {
        openUrl(context, adInfo.getResourceUrl());
    }

    public void openUrl(Context context, String url) {
        // No resolution check happens here: startActivity throws ActivityNotFoundException when
        // nothing handles the URL, which canOpenUrl can rule out first.
        context.startActivity(viewIntent(url));
    }

    private static Intent viewIntent(String url) {
        // NEW_TASK lets the intent start from a context that is not an activity, such as the
        // application context.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public void markMediaBound(AdClientMediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * Where the ad comes from: the network that serves it (its market and support), or the
     * SDK's own server, which gives the bid, the placement and the resource URL.
     */
    public static class AdInfo {
        /**
         * The name of the serving network; getMarket and getMarketName both return it.
         */
        private String market;
        private String bidInfo;
        private String placementInfo;
        private String resourceUrl;
        /**
         * Set by AdNetworkSupport.notifyLoaded to the support that filled the ad; it stays null
         * until a support sets it.
         */
        private AdNetworkSupport adNetworkSupport;

        public String getMarket() {
            return market;
        }

        public String getMarketName() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public String getBidInfo() {
            return bidInfo;
        }

        public void setBidInfo(String bidInfo) {
            this.bidInfo = bidInfo;
        }

        public String getPlacementInfo() {
            return placementInfo;
        }

        public void setPlacementInfo(String placementInfo) {
            this.placementInfo = placementInfo;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public AdNetworkSupport getAdNetworkSupport() {
            return adNetworkSupport;
        }

        public void setAdNetworkSupport(AdNetworkSupport adNetworkSupport) {
            this.adNetworkSupport = adNetworkSupport;
        }
    }
}
