/* Stand-in for the Mobvista SDK, which a real app brings: it serves plain ads built from the unit id. */
package com.mobvista.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String errorMsg);

    void onInterstitialShowSuccess();
}
