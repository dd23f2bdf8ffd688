/*
 * Base ad container that holds per-view parameters and a listener, plus a process-wide test flag.
 */
package com.nordenor.android.sdk.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.util.ParamParser;

/**
 * The container an app places its ads in. The adapters add the networks' views to it, and the
 * bridge listeners tell its ClientAdListener what happened.
 */
public abstract class AbstractAdClientView extends RelativeLayout {
    /**
     * Static, so one setTestMode call affects every view and adapter afterwards, including later
     * tests in the same process. MoPubAdapterTest shows it switching on the banner's testing flag.
     */
    private static boolean testMode;

    /**
     * Created with the view and never replaced, so adapters and the app always share one
     * ParamParser.
     */
    private final ParamParser paramParser = new ParamParser();
    /**
     * Null until the app sets a listener.
     */
    private ClientAdListener clientAdListener;

    public AbstractAdClientView(Context context) {
        super(context);
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        AbstractAdClientView.testMode = testMode;
    }

    public ParamParser getParamParser() {
        return paramParser;
    }

    public ClientAdListener getClientAdListener() {
        return clientAdListener;
    }

    public void setClientAdListener(ClientAdListener clientAdListener) {
        this.clientAdListener = clientAdListener;
    }
}
