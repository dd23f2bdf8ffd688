/* Stand-in for the Mobvista SDK, which a real app brings: it serves plain ads built from the unit id. */
package com.mobvista.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onVideoComplete(String unitId);
}
