/*
 * Runnable that saves a bitmap under the given file name through ImageUtils, passing the result
 * layout's activity along; the save runs on whichever thread executes it.
 */
package com.module.horoscope.widget;

import android.graphics.Bitmap;

import com.module.horoscope.util.ImageUtils;

final class BitmapSaveTask implements Runnable
{
    private TimeMachineResultLayout resultLayout;
    private Bitmap bitmap;
    private String fileName;

    BitmapSaveTask(TimeMachineResultLayout layout, Bitmap bitmap, String fileName)
    {
        this.resultLayout = layout;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    @Override
    public final void run()
    {
        ImageUtils.saveBitmap(resultLayout.activity, bitmap, fileName);
    }

}
