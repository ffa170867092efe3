package com.module.horoscope.main;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span drawn in the given color; a tap on it calls the listener's onComplete.
 */
public class ClickTarget extends ClickableSpan {

    private final int color;
    private final TabListener listener;

    public ClickTarget(int color, TabListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
    }
}
