/*
 * Sets a bitmap on the blur background loader's image view when run; it must run on the UI thread,
 * since Android views may only be changed there.
 */
package com.module.horoscope.widget;

import android.graphics.Bitmap;

final class SetBitmapRunnable implements Runnable
{
    private BlurBgLoader holder;
    private Bitmap bitmap;

    SetBitmapRunnable(BlurBgLoader holder, Bitmap bitmap)
    {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run()
    {
        holder.imageView.setImageBitmap(bitmap);
    }

}
