/* Stand-in for the Mobvista SDK; a real app brings the real one. */
package com.mobvista.msdk.out;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A registered view opens the campaign's click URL when tapped. */
public class MvNativeHandler {
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns);

        void onAdLoadError(String message);
    }

    private final Map<String, Object> properties;
    private NativeAdListener listener;

    public MvNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String unitId = (String) properties.get("unit_id");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onAdLoadError("No unit id");
            } else {
                // This stub builds one campaign from the unit id without any request, whereas the
                // real SDK fetches its campaigns from its servers.
                listener.onAdLoaded(Collections.singletonList(new Campaign(unitId)));
            }
        });
    }

    public void registerView(View view, Campaign campaign) {
        view.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(campaign.getClickUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }
}
