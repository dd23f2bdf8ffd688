/*
 * Three image outcomes, each reported with its ImageView and URL: shown, failed with an
 * ImageDisplayError, or handed to the app to show itself.
 */
package com.nordenor.android.sdk.nativeads;

import android.widget.ImageView;

/**
 * What the app implements to hear how the native ad's images fare.
 */
public interface ClientNativeAdImageListener {
    void onShowImageSuccess(ImageView imageView, String url);

    void onShowImageFailed(ImageView imageView, String url, ImageDisplayError error);

    /** Called instead of a download when images are not shown automatically. */
    void onNeedToShowImage(ImageView imageView, String url);
}
