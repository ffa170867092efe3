/*
 * Non-focusable tip popup with a transparent background. Its content is measured once at
 * construction, so the height is known before showing. showAboveView posts the placement to the
 * anchor's message queue, so it runs after the anchor is laid out.
 */
package com.module.horoscope.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import faceapp.aging.ai.face.scanner.R;

public final class TipPopupWindow extends PopupWindow {

    private View contentView;
    /**
     * Package-visible for PopupShower, which raises the popup above the anchor by this height.
     */
    int contentHeight;
    private int contentWidth;

    public TipPopupWindow(Context activity) {
        super(activity);

        contentView = View.inflate(activity, R.layout.ae, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(false);

        // UNSPECIFIED measurement gives the content's natural size without a parent, which is
        // needed because the popup has not been shown yet.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        contentHeight = contentView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();
    }

    public final void showAboveView(View anchor) {
        anchor.post(new PopupShower(this, anchor));
    }
}
