/*
 * Reacts to the magic ball text's typing: a finished run reveals the row's icon, while a cancelled
 * run starts typing again.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

import com.module.horoscope.widget.TypeTextListener;

import faceapp.aging.ai.face.scanner.R;

final class SbuEndShowCallback implements TypeTextListener
{

    private SbuEndAnimLayout layout;

    SbuEndShowCallback(SbuEndAnimLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onFinish()
    {
        // Showing the icon in onFinish ties it to a completed run, so a cancel leaves it in
        // whatever state it already had.
        layout.magicBallIcon.setVisibility(View.VISIBLE);
    }

    /**
     * On cancel, updateTipInterval gets the current text length, then typing restarts with string mn at
     * tipInterval.
     */
    @Override
    public final void onCancel()
    {
        final int length = layout.magicBallText.getText().length();
        SbuEndAnimLayout.updateTipInterval(layout, length);
        layout.magicBallText.typeText(layout.getContext().getString(R.string.mn), layout.tipInterval);
    }
}
