/* Stand-in for the Presage SDK; a real app brings the real one. */
package io.presage;

import android.content.Context;
import android.text.TextUtils;

public class Presage {
    private static final Presage instance = new Presage();
    private String apiKey;

    public static Presage getInstance() {
        return instance;
    }

    public void start(String apiKey, Context context) {
        // The context is ignored and the key is only stored.
        this.apiKey = apiKey;
    }

    public boolean isStarted() {
        return !TextUtils.isEmpty(apiKey);
    }
}
