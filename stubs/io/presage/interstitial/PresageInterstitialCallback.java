/* Stand-in for the Presage SDK; a real app brings the real one. */
package io.presage.interstitial;

public interface PresageInterstitialCallback {
    void onAdLoaded();

    void onAdNotAvailable();

    void onAdDisplayed();
}
