/*
 * Builds a single Volley ImageLoader the first time it is asked and returns it from then on;
 * synchronized stops two threads from creating two queues.
 */
package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyNetworkUtils {
    private static ImageLoader imageLoader;

    /** One request queue and one image loader, whose bitmaps are cached in memory. */
    public static synchronized ImageLoader getImageLoader(Context context) {
        if (imageLoader == null) {
            // With LruCache's default size of one per entry, this keeps at most 32 bitmaps,
            // dropping the least recently used.
            final LruCache<String, Bitmap> cache = new LruCache<>(32);
            // The application context keeps the long-lived queue from holding on to the calling
            // activity.
            imageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
