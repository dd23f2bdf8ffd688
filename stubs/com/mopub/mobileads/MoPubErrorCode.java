/* Stand-in for the MoPub SDK; a real app brings the real one. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
