/*
 * Holds the bitmaps of one face session in a shared instance: startBlur stores the source image
 * and hands a BlurRunnable to a background executor, blur() builds a blurred copy from that
 * source, and the setters and getters carry the face, mask and result images between screens until
 * clear() drops every reference.
 */
package com.module.horoscope.main.face;

import android.graphics.Bitmap;

import com.module.horoscope.app.MainApp;

import unnamed.AppExecutors;
import unnamed.BlurOptions;
import unnamed.BlurUtil;

public final class FaceBitmapContainer {

    static String TAG = "FaceBitmapContainer";

    private Bitmap sourceBitmap = null;
    /**
     * Has no setter; apart from clear(), only code in this package can assign it.
     */
    Bitmap blurredBitmap = null;
    private Bitmap resultBitmap = null;
    private Bitmap faceBitmap = null;
    private Bitmap maskBitmap = null;

    FaceBitmapContainer() {
    }

    public static FaceBitmapContainer getInstance() {
        return SingletonHolder.instance;
    }

    public final void startBlur(Bitmap bitmap) {
        sourceBitmap = bitmap;
        com.amazon.utils.DebugLog.logError(TAG, "开始模糊时间：" + com.amazon.utils.TimeUtils.getCurrentTimeText());
        AppExecutors.runInBackground(new BlurRunnable(this));
    }

    /**
     * Needs startBlur to have set sourceBitmap first, since its width and height size the blur
     * options; radius 50 and scale 4 are handed to BlurUtil as they are.
     */
    public final Bitmap blur() {
        BlurOptions options = new BlurOptions();
        options.width = sourceBitmap.getWidth();
        options.height = sourceBitmap.getHeight();
        options.radius = 50;
        options.scale = 4;
        return BlurUtil.blurBitmap(MainApp.getAppContext(), sourceBitmap, options);
    }

    public final Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public final Bitmap getBlurredBitmap() {
        return blurredBitmap;
    }

    public final Bitmap getFaceBitmap() {
        return faceBitmap;
    }

    public final void setFaceBitmap(Bitmap faceBitmap) {
        this.faceBitmap = faceBitmap;
    }

    public final Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public final void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
    }

    /**
     * Only nulls the fields and recycles nothing, so a later flow must call startBlur again before
     * blur().
     */
    public final void clear() {
        sourceBitmap = null;
        blurredBitmap = null;
        faceBitmap = null;
        maskBitmap = null;
        resultBitmap = null;
    }

    public final void setResultBitmap(Bitmap resultBitmap) {
        this.resultBitmap = resultBitmap;
    }

    public final Bitmap getResultBitmap() {
        return resultBitmap;
    }

}
