/*
 * Progress listener that ignores resets and every progress value.
 */
package com.module.horoscope.widget;

public class EmptyProgressListener implements ProgressListener
{

    @Override
    public void onReset()
    {
    }

    @Override
    public void onProgress(int value)
    {
    }

}
