package com.brivavo.buyinhand.activity.util;

/** Fits a media size ({width, height}) into the screen. */
public final class ImageSizeHelper {
    private ImageSizeHelper() {
    }

    /** Scales to the given width, keeping the ratio; an unknown size gives a square. */
    public static int[] scaleToWidth(int maxWidth, int width, int height) {
        if (width <= 0 || height <= 0) {
            return new int[]{maxWidth, maxWidth};
        }
        return new int[]{maxWidth, (int) ((long) maxWidth * height / width)};
    }

    /** Shrinks a size taller than maxHeight to that height, keeping the ratio. */
    public static int[] limitToHeight(int maxHeight, int width, int height) {
        if (height <= maxHeight || height <= 0) {
            return new int[]{width, height};
        }
        return new int[]{(int) ((long) width * maxHeight / height), maxHeight};
    }
}
