/*
 * Holds one selectable card's layout, texts, background, overlay and front/back images. A card
 * belongs to the PalmGroup that added it, and selecting it marks it as that group's selected card.
 */
package com.module.horoscope.main.palm;

import android.widget.ImageView;

import faceapp.aging.ai.face.scanner.R;

final class PalmCard {

    PalmGroup group;
    boolean mirrored;
    int layoutRes, titleRes, subtitleRes, background, overlayImage, frontImage, backImage;

    {
        // Every card starts with this layout; no card in this code overrides it.
        layoutRes = R.layout.fh;
    }

    /**
     * Replaces whatever card the owning group had selected. The group field is only set by
     * PalmGroup.addCards, so a card that was never added throws a NullPointerException here.
     */
    final void select() {
        this.group.selected = this;
    }

    // Shows the image for the current side; a 180 degree Y rotation flips the other side's image.
    final void bindImage(ImageView imageView) {
        // A mirrored card prefers frontImage and a non-mirrored card prefers backImage; either
        // falls back to the other image and flips it. For example, the second main card is not
        // mirrored and has only frontImage, so it takes the last branch and is drawn rotated 180.
        // If both images are 0, the view keeps its previous image and rotation.
        if (mirrored) {
            if (frontImage != 0) {
                imageView.setRotationY(0);
                imageView.setImageResource(frontImage);
                return;
            }
            if (backImage != 0) {
                imageView.setRotationY(180f);
                imageView.setImageResource(backImage);
                return;
            }
        } else {
            if (backImage != 0) {
                imageView.setRotationY(0);
                imageView.setImageResource(backImage);
                return;
            }
            if (frontImage != 0) {
                imageView.setRotationY(180f);
                imageView.setImageResource(frontImage);
            }
        }
    }

}
