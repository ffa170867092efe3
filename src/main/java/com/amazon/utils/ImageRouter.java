/*
 * Provides bitmap helpers and a page route. loadBitmap decodes a file, scaleBitmap shrinks a
 * bitmap to fit given bounds while keeping its aspect ratio, and circleCrop cuts a circle from a
 * square of the image. openPage starts the main page for subscribed users or for IN and PK country
 * codes, and otherwise the subscription page.
 */
package com.amazon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.router.PageRouteAction;
import com.module.horoscope.subscription.SbusDelegate;
import com.ui.core.delegate.CoreDelegate;

import java.io.File;
import java.util.Locale;

import unnamed.SubscriptionManager;
import unnamed.MainDelegateCallback;

public final class ImageRouter implements PageRouteAction {
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }

        File file = new File(path);
        // A missing path, a directory or a second out-of-memory error all give null.
        if (file.exists() && file.isFile()) {
            try {
                return BitmapFactory.decodeFile(path);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // Asks for a collection before the single retry.
                System.gc();
                try {
                    // 内存回收后重试一次
                    return BitmapFactory.decodeFile(path);
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        // Bitmaps already inside the bounds are returned as the same instance and are never
        // enlarged.
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }

        // Compares box and image aspect ratios to pick the limiting side. Example: box 100x100
        // (1.0), image 400x200 (2.0); 1.0 < 2.0, so width stays 100 and height becomes 100 / 2.0 =
        // 50.
        float hScale = ((float) maxWidth) / maxHeight;
        float iScale = ((float) width) / height;
        int fW = maxWidth;
        int fH = maxHeight;
        if (hScale < iScale) {
            fH = (int) (fW / iScale);
        } else {
            fW = (int) (fH * iScale);
        }

        return Bitmap.createScaledBitmap(bitmap, fW, fH, true);
    }

    public static Bitmap circleCrop(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        float scaledHeight;
        float leftOffset;
        float rightOffset;
        float bottomOffset;
        // The square side is the shorter dimension; a tall image uses its top square, while a wide
        // one is centered horizontally, e.g. 300x200 gives source 50..250 by 0..200.
        if (width <= height) {
            scaledHeight = width;
            leftOffset = 0;
            rightOffset = width;
            bottomOffset = width;
        } else {
            scaledHeight = height;
            leftOffset = (width - height) / 2;
            rightOffset = width - leftOffset;
            bottomOffset = height;
        }
        Bitmap result = Bitmap.createBitmap((int) scaledHeight, (int) scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        final Paint paint = new Paint();
        final Rect src = new Rect((int) leftOffset, 0, (int) rightOffset, (int) bottomOffset);
        final Rect target = new Rect(0, 0, (int) scaledHeight, (int) scaledHeight);
        final RectF dst = new RectF(target);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        // A corner radius of half the side turns the rounded rectangle into a full circle.
        canvas.drawRoundRect(dst, (int) scaledHeight / 2, (int) scaledHeight / 2, paint);

        // SRC_IN keeps the bitmap's pixels only where the circle was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, target, paint);

        return result;
    }

    @Override
    public final void openPage(CoreDelegate coreDelegate) {
        if (SubscriptionManager.getInstance().isSubscribed()) {
            coreDelegate.start(new MainDelegate());
            return;
        }
        //判断是不是印度或巴基斯坦
        Locale locale = MainApp.getAppContext().getResources().getConfiguration().locale;
        DebugLog.logDebug("OpenRouter", "当前国家的：getCountry-->" + locale.getCountry());
        // The country code is upper-cased before comparison, so "in" and "IN" are treated alike.
        boolean isIndia = (TextUtils.equals(locale.getCountry().toUpperCase(), "IN") || TextUtils.equals(locale.getCountry().toUpperCase(), "PK"));
        if (isIndia) {
            coreDelegate.start(new MainDelegate());
        } else {
            coreDelegate.start(SbusDelegate.newInstance(new MainDelegateCallback("open")));
        }
    }
}
