/*
 * Each constant holds the literal JSON key an adapter reads, returned by getKey. The tests build
 * their adapter JSON with these same strings.
 */
package com.nordenor.android.sdk.type;

/**
 * The parameters an ad network reads from its JSON, each under its key.
 */
public enum AdNetworkParam {
    API_KEY("api_key"),
    SLOT_ID("slot_id"),
    AD_UNIT_ID("ad_unit_id"),
    APPLICATION_ID("application_id"),
    INTERSTITIAL_TYPE("interstitial_type");

    private final String key;

    AdNetworkParam(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
