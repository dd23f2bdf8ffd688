/* Stand-in for the MoPub SDK, which a real app brings: it serves plain ads built from the ad unit id. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
