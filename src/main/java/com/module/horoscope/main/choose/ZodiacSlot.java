/*
 * Pairs a zodiac id with its image drawable for ZodiacImageView. The view matches zodiacIndex
 * against pager positions and sets the drawable's alpha and later bounds. The bounds set here use
 * the view's size at the time the slot is constructed.
 */
package com.module.horoscope.main.choose;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import unnamed.Zodiac;

final class ZodiacSlot {
    private ZodiacImageView zodiacView;
    int zodiacIndex;
    Drawable drawable;

    ZodiacSlot(ZodiacImageView zodiacView, Zodiac zodiac) {
        this.zodiacView = zodiacView;
        this.zodiacIndex = zodiac.getId();
        this.drawable = ResourcesCompat.getDrawable(zodiacView.getResources(), zodiac.getImgRid(), null);
        this.drawable.setBounds(0, 0, zodiacView.getWidth(), zodiacView.getHeight());
    }
}
