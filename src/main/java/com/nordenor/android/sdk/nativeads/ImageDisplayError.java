/*
 * Wraps the reason an image was not shown: a missing view, a bad image path, or a network failure.
 */
package com.nordenor.android.sdk.nativeads;

public class ImageDisplayError {
    public enum ErrorType {
        VIEW_IS_NULL, INCORRECT_IMAGE_PATH, NETWORK
    }

    private final ErrorType errorType;

    public ImageDisplayError(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
