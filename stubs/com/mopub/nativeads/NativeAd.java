/* Stand-in for the MoPub SDK; a real app brings the real one. */
package com.mopub.nativeads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** A native ad whose prepared view opens its click destination when tapped. */
public class NativeAd {
    private final String adUnitId;

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The getters return fixed text, a 4.5 rating and URLs built from the unit id, not assets sent
     * by a server as in the MoPub SDK.
     */
    public String getTitle() {
        return "MoPub ad " + adUnitId;
    }

    public String getText() {
        return "Served for " + adUnitId;
    }

    public String getCallToAction() {
        return "Learn more";
    }

    public String getIconImageUrl() {
        return getClickDestinationUrl() + "/icon.png";
    }

    public String getMainImageUrl() {
        return getClickDestinationUrl() + "/main.png";
    }

    public Double getStarRating() {
        return 4.5;
    }

    public String getClickDestinationUrl() {
        return "https://ads.mopub.example/" + adUnitId;
    }

    public void prepare(View view) {
        view.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getClickDestinationUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }
}
