package com.module.horoscope.main.tarot;

import android.graphics.Bitmap;

import unnamed.ImageLoadListener;

final class CardBitmapLoadListener implements ImageLoadListener {

    private TarotCardView cardView;

    CardBitmapLoadListener(TarotCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final boolean onResourceReady(Object bitmapObject) {
        Bitmap bitmap = (Bitmap) bitmapObject;
        if (bitmap != null) {
            cardView.backBitmap = bitmap;
            cardView.refreshImage();
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed() {
        return false;
    }
}
