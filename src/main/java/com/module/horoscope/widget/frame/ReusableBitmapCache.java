package com.module.horoscope.widget.frame;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame bitmaps kept for reuse by the frame animations; MainApp clears it when memory runs low.
 */
public final class ReusableBitmapCache {

    private static final ReusableBitmapCache INSTANCE = new ReusableBitmapCache();

    private final List<Bitmap> bitmaps = new ArrayList<>();

    public static ReusableBitmapCache getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        for (Bitmap bitmap : bitmaps) {
            bitmap.recycle();
        }
        bitmaps.clear();
    }
}
