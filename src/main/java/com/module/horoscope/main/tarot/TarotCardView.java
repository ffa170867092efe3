/*
 * Shows one tarot card as either its back image or a face bitmap loaded from a URL, which may be
 * turned upside down. loadImage records the URL, back image and flip flag and starts a
 * rounded-corner bitmap load. refreshImage then picks the side to display from isBack, showCard
 * and backBitmap, and skips the work when that side is already on screen.
 */
package com.module.horoscope.main.tarot;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import faceapp.aging.ai.face.scanner.R;

import unnamed.ImageManager;
import unnamed.RoundedCornersTransformation;

/**
 * Tarot card view as an ImageView
 *
 */
public class TarotCardView extends AppCompatImageView {

    private String imageUrl;
    private int backResId;
    private boolean shouldFlip;
    /**
     * Records what is on screen: the back resource id, or 0 once the bitmap is shown.
     */
    private int shownResId;
    private boolean isBack = true;
    /**
     * Face bitmap; package-visible, and drawn by refreshImage once it is non-null.
     */
    Bitmap backBitmap;
    private boolean showCard = false;

    public TarotCardView(Context context) {
        super(context);
    }

    public TarotCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TarotCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void loadImage(String url, boolean shouldFlip) {
        this.imageUrl = url;
        this.backResId = R.mipmap.z;
        this.shouldFlip = shouldFlip;

        refreshImage();

        ImageManager.with(getContext())
                .load(url)
                .asBitmap()
                .transform(new RoundedCornersTransformation(getContext()))
                .listener(new CardBitmapLoadListener(this))
                .into(getWidth(), getHeight());
    }

    public void setBack(boolean isBack) {
        // The side is stored even when it cannot be drawn yet, so a later refreshImage applies it.
        this.isBack = isBack;

        if (this.isBack && backResId == 0) {
            return;
        }

        if (!this.isBack && TextUtils.isEmpty(imageUrl)) {
            return;
        }

        refreshImage();
    }

    public void setShowCard(boolean showCard) {
        this.showCard = showCard;
        refreshImage();
    }

    /**
     * Draws nothing until setShowCard(true). Because 0 marks the bitmap as shown, the face is
     * drawn only after the back has been shown. A flipped face is rotated 180 degrees, while the
     * back is always reset upright.
     */
    final void refreshImage() {
        if (!showCard) {
            return;
        }

        if (isBack && backResId != 0 && shownResId != backResId) {
            setRotation(0f);
            setImageResource(backResId);
            shownResId = backResId;
        }

        if (!isBack && backBitmap != null && shownResId != 0) {
            setRotation(shouldFlip ? 180f : 0f);
            setImageBitmap(backBitmap);
            shownResId = 0;
        }
    }
}
