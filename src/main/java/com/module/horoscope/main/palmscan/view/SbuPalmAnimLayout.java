/*
 * Shows the four palm line labels together and hides them again three seconds later through a task
 * posted on its own handler. onFinishInflate must run first, because it finds the labels and
 * creates the handler. Detaching from the window drops any hide that is still pending.
 */
package com.module.horoscope.main.palmscan.view;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import faceapp.aging.ai.face.scanner.R;

public class SbuPalmAnimLayout extends ConstraintLayout
{

    AppCompatTextView fateLineText;

    AppCompatTextView lifeLineText;

    AppCompatTextView heartLineText;

    AppCompatTextView headLineText;

    Handler handler;

    public SbuPalmAnimLayout(Context context)
    {
        super(context);
    }

    public SbuPalmAnimLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SbuPalmAnimLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        fateLineText = findViewById(R.id.fate_line_text);
        lifeLineText = findViewById(R.id.life_line_text);
        heartLineText = findViewById(R.id.heart_line_text);
        headLineText = findViewById(R.id.head_line_text);
        handler = new Handler();
    }

    public final void showLines()
    {
        fateLineText.setVisibility(VISIBLE);
        lifeLineText.setVisibility(VISIBLE);
        heartLineText.setVisibility(VISIBLE);
        headLineText.setVisibility(VISIBLE);
        // Each call posts another 3 s task and pending ones are not cancelled, so repeated calls
        // leave several tasks queued.
        handler.postDelayed(new PalmAnimHideTask(this), 3000L);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Passing null clears every pending task on this handler, including any hide that has not
        // yet run.
        handler.removeCallbacksAndMessages(null);
    }
}
