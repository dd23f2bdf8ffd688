/* Stand-in for the MoPub SDK; a real app brings the real one. */
package com.mopub.common.privacy;

import android.os.Handler;
import android.os.Looper;

/** The consent dialog is needed until it has been shown once. */
public class PersonalInfoManager {
    private boolean consentDialogLoaded;
    private boolean consentDialogShown;

    public boolean shouldShowConsentDialog() {
        return !consentDialogShown;
    }

    public void loadConsentDialog(ConsentDialogListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            consentDialogLoaded = true;
            listener.onConsentDialogLoaded();
        });
    }

    /**
     * Here showing only sets a flag, while MoPub's opens the consent dialog.
     */
    public boolean showConsentDialog() {
        if (consentDialogLoaded) {
            consentDialogShown = true;
        }
        return consentDialogLoaded;
    }
}
