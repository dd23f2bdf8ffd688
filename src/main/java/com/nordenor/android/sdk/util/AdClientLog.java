/*
 * Static wrappers over android.util.Log that pass the tag, message and any throwable straight
 * through at debug or error level.
 */
package com.nordenor.android.sdk.util;

import android.util.Log;

public class AdClientLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
