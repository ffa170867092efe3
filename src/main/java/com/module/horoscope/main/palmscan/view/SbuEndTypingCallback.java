/*
 * Reacts to the future baby text's typing: a finished run reveals the row's icon, while a
 * cancelled run starts typing again.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

import com.module.horoscope.widget.TypeTextListener;

import faceapp.aging.ai.face.scanner.R;

final class SbuEndTypingCallback implements TypeTextListener
{

    private SbuEndAnimLayout layout;

    SbuEndTypingCallback(SbuEndAnimLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onFinish()
    {
        // Showing the icon in onFinish ties it to a completed run, so a cancel leaves it in
        // whatever state it already had.
        layout.futureBabyIcon.setVisibility(View.VISIBLE);
    }

    /**
     * On cancel, updateTipInterval gets the current text length, then typing restarts with string ml at
     * tipInterval.
     */
    @Override
    public final void onCancel()
    {
        final int length = layout.futureBabyText.getText().length();
        SbuEndAnimLayout.updateTipInterval(layout, length);
        layout.futureBabyText.typeText(layout.getContext().getString(R.string.ml), layout.tipInterval);
    }
}
