/*
 * Holds the styling values a TickerView reads from XML. The constructor sets defaults: black text,
 * a 12sp size converted to pixels, start/left gravity and a zero shadow. applyAttributes then
 * overwrites each field from a styled TypedArray, keeping the current value whenever an attribute
 * is absent.
 */
package com.robinhood.ticker;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

final class TickerAttributes {
    private TickerView tickerView;

    int gravity;

    int    shadowColor;
    float  shadowDx;
    float  shadowDy;
    float  shadowRadius;
    String text;
    int    textColor;
    float  textSize;
    int    textStyle;

    TickerAttributes(TickerView tickerView, Resources resources) {
        this.tickerView = tickerView;

        // Defaults
        textColor = Color.BLACK;
        // 12sp is scaled by the display's density and font scale, so textSize is in pixels, the
        // same unit getDimension returns in applyAttributes.
        textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, resources.getDisplayMetrics());
        gravity = Gravity.START | Gravity.LEFT;
    }

    final void applyAttributes(TypedArray attributes) {
        gravity = attributes.getInt(R.styleable.TickerView_android_gravity, gravity);
        shadowColor = attributes.getColor(R.styleable.TickerView_android_shadowColor, shadowColor);
        shadowDx = attributes.getFloat(R.styleable.TickerView_android_shadowDx, shadowDx);
        shadowDy = attributes.getFloat(R.styleable.TickerView_android_shadowDy, shadowDy);
        shadowRadius = attributes.getFloat(R.styleable.TickerView_android_shadowRadius, shadowRadius);
        // Unlike the other fields, text has no fallback, so it becomes null when the attribute is
        // not set.
        text = attributes.getString(R.styleable.TickerView_android_text);
        textColor = attributes.getColor(R.styleable.TickerView_android_textColor, textColor);
        textSize = attributes.getDimension(R.styleable.TickerView_android_textSize, textSize);
        textStyle = attributes.getInt(R.styleable.TickerView_android_textStyle, textStyle);
    }
}
