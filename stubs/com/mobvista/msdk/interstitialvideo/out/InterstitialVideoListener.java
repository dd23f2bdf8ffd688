/* Stand-in for the Mobvista SDK, which a real app brings: it serves plain ads built from the unit id. */
package com.mobvista.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();
}
