/*
 * Shared singleton that starts loading a default face bitmap from a fixed remote image when it is
 * created, and keeps the result. Creation happens on the first getInstance() call, through
 * BabyImageHolder's class initialiser, so the load begins then. getDefaultBitmap() returns null
 * until Glide reports success. The face and temp slots are only ever cleared in this class.
 */
package com.module.horoscope.main.baby;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.module.horoscope.app.MainApp;

import unnamed.ContextTransformation;
import unnamed.ImageManager;

public final class BabyFaceBitmapHolder implements RequestListener {
    private Bitmap faceBitmap = null;
    private Bitmap tempBitmap = null;
    private Bitmap defaultBitmap = null;

    // Lets the singleton holder reach the private constructor.
    BabyFaceBitmapHolder(byte b) {
        this();
    }

    public static BabyFaceBitmapHolder getInstance() {
        return BabyImageHolder.INSTANCE;
    }

    public final Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    public final void clearFaceBitmap() {
        faceBitmap = null;
    }

    public final void clearTempBitmap() {
        tempBitmap = null;
    }

    /**
     * Leaves defaultBitmap untouched, so the shared default survives a reset of the other two
     * slots.
     */
    public final void clearAll() {
        faceBitmap = null;
        tempBitmap = null;
    }

    private BabyFaceBitmapHolder() {
        if (defaultBitmap == null) {
            // Loads a 750×750 bitmap with the context transformation and registers this object as
            // its listener, so the result arrives in onResourceReady.
            ImageManager.with(MainApp.getAppContext())
                    .load("http://res0.images.example/20190603/cfb91070c7884475833d764f3672809d.jpg")
                    .asBitmap()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new ContextTransformation(MainApp.getAppContext())})
                    .listener(this).into(750, 750);
        }
    }

    @Override
    public final boolean onResourceReady(Object model, Object source, Target target, boolean fromMemoryCache, boolean firstResource) {
        // The first argument is cast to Bitmap; a null value leaves any earlier default in place.
        Bitmap bitmap = (Bitmap) model;
        if (bitmap != null) {
            defaultBitmap = bitmap;
        }
        // Returning false lets Glide still deliver the bitmap to its target. Failures are also
        // left to Glide and leave defaultBitmap null.
        return false;
    }

    @Override
    public final boolean onException(Exception e, Object source, Target target, boolean firstResource) {
        return false;
    }
}
