/*
 * Each public constructor sets exactly one source and leaves the other two null, so a reader
 * checks the getters in turn to learn which form the image has.
 */
package com.nordenor.android.sdk.nativeads.asset;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * An image given as a URL, a bitmap or a drawable.
 */
public class ImageAsset {
    private final String url;
    private final Bitmap bitmap;
    private final Drawable drawable;

    public ImageAsset(String url) {
        this(url, null, null);
    }

    public ImageAsset(Bitmap bitmap) {
        this(null, bitmap, null);
    }

    public ImageAsset(Drawable drawable) {
        this(null, null, drawable);
    }

    private ImageAsset(String url, Bitmap bitmap, Drawable drawable) {
        this.url = url;
        this.bitmap = bitmap;
        this.drawable = drawable;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
