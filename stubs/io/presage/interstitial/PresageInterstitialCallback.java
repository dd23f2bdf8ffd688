/* Stand-in for the Presage SDK, which a real app brings: it serves a plain interstitial once started with an API key. */
package io.presage.interstitial;

public interface PresageInterstitialCallback {
    void onAdLoaded();

    void onAdNotAvailable();

    void onAdDisplayed();
}
