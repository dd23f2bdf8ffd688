/* Stand-in for the Mobvista SDK; a real app brings the real one. */
package com.mobvista.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();
}
