/*
 * Click listener shared by the star children of a RatingBar. While the bar is enabled, the clicked
 * child's position decides the rating.
 */
package com.module.horoscope.widget;

import android.view.View;

final class RatingBarClickListener implements View.OnClickListener {
    private RatingBar bar;

    RatingBarClickListener(RatingBar bar) {
        this.bar = bar;
    }

    public final void onClick(View view) {
        if (this.bar.enabled) {
            // In half-star mode, the parity of clickCount picks the value. For the child at index
            // 2, an even count sets 3.0 and an odd count sets 2.5.
            if (this.bar.halfStarMode) {
                if (this.bar.clickCount % 2 == 0) {
                    this.bar.setStar(this.bar.indexOfChild(view) + 1.0F);
                } else {
                    this.bar.setStar(this.bar.indexOfChild(view) + 0.5F);
                }

                if (this.bar.callback != null) {
                    DataRepository callback = this.bar.callback;
                    int starIndex;
                    if (this.bar.clickCount % 2 == 0) {
                        starIndex = this.bar.indexOfChild(view) + 1;
                    } else {
                        starIndex = this.bar.indexOfChild(view);
                    }

                    // clickCount moves only when a callback is set. With no callback its parity
                    // never changes, so repeated clicks keep making the same choice between half
                    // and whole stars.
                    ++this.bar.clickCount;
                }
            } else {
                // Without half-star mode, the child at index i always sets i + 1 stars, so index 0
                // gives 1.0.
                this.bar.setStar(this.bar.indexOfChild(view) + 1.0F);
                if (this.bar.callback != null) {
                    DataRepository callback = this.bar.callback;
                    float rating = (float)(this.bar.indexOfChild(view) + 1);
                }
            }

        }
    }
}
