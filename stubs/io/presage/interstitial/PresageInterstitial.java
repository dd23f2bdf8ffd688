/* Stand-in for the Presage SDK; a real app brings the real one. */
package io.presage.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.presage.Presage;

public class PresageInterstitial {
    private PresageInterstitialCallback callback;
    private boolean loaded;

    public PresageInterstitial(Activity activity) {
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Loading succeeds just when Presage was started with a non-empty key; no ad is
            // fetched.
            loaded = Presage.getInstance().isStarted();
            if (loaded) {
                callback.onAdLoaded();
            } else {
                callback.onAdNotAvailable();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            callback.onAdDisplayed();
        }
    }
}
