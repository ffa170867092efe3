/*
 * Implements ExpandIndicator by switching a toggle TextView and a background view between an
 * expanded look and a collapsed look. Call bindToggleView before updateState, because updateState
 * works on the text and background views that bindToggleView stores.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import faceapp.aging.ai.face.scanner.R;

final class ExpandableTextBinder implements ExpandIndicator {
    private Context context;
    private final String collapseText;
    private final String expandText;
    private TextView textView;
    private View background;

    public ExpandableTextBinder(Context context, String expandText, String collapseText) {
        this.expandText = expandText;
        this.collapseText = collapseText;
        this.context = context;
    }

    public final void updateState(boolean expanded) {
        this.textView.setText(expanded ? this.expandText : this.collapseText);
        if (!expanded) {
            // The collapsed state uses a plain color resource, while the expanded state uses the
            // R.drawable.bq drawable.
            this.background.setBackgroundColor(this.context.getResources().getColor(17170445));
        } else {
            this.background.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bq));
        }

    }

    public final void bindToggleView(View view) {
        // The background is looked up in the toggle view's grandparent. The toggle must therefore
        // sit two levels below a ViewGroup that contains expandable_text_bg, or the cast or the
        // lookup fails.
        ViewGroup parent = (ViewGroup)view.getParent().getParent();
        this.background = parent.findViewById(R.id.expandable_text_bg);
        this.textView = (TextView)view;
    }
}
