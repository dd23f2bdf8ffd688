/*
 * Holds a fallback ImageView, added in the constructor so it is always the first child. It looks
 * for video by scanning its direct children for a VideoView each time it is asked. Until some
 * VideoView is added as a direct child, isVideoAvailable is false and resetVideo does nothing.
 */
package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Shows a native ad's media: a network's video when one of its children is a VideoView, and the
 * fallback image otherwise.
 */
public class AdClientMediaView extends FrameLayout {
    private final ImageView fallbackImageView;

    public AdClientMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fallbackImageView = new ImageView(context);
        // MATCH_PARENT in both directions makes the image fill the whole media area.
        addView(fallbackImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getFallbackImageView() {
        return fallbackImageView;
    }

    public boolean isVideoAvailable() {
        return getVideoView() != null;
    }

    /** Rewinds the video and pauses it. */
    public void resetVideo() {
        VideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.seekTo(0);
            videoView.pause();
        }
    }

    private VideoView getVideoView() {
        // Only direct children are checked, and the first VideoView found wins; one nested inside
        // another layout is not found.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof VideoView) {
                return (VideoView) getChildAt(i);
            }
        }
        return null;
    }
}
