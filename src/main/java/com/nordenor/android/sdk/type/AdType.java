/*
 * Each constant carries a width and a height, read back through getWidth and getHeight. For
 * example, BANNER_728X90 gives 728 and 90.
 */
package com.nordenor.android.sdk.type;

/**
 * Banner sizes in dp.
 */
public enum AdType {
    BANNER_320X50(320, 50),
    BANNER_300X250(300, 250),
    BANNER_728X90(728, 90);

    private final int width;
    private final int height;

    AdType(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
