/* Stand-in for the MoPub SDK; a real app brings the real one. */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
