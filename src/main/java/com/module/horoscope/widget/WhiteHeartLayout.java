/*
 * FrameLayout that, once inflated from XML, finds its HeartSpreadLayout child by id and keeps it
 * in spreadLayout; it adds no other behaviour.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import faceapp.aging.ai.face.scanner.R;

public class WhiteHeartLayout extends FrameLayout
{
	private HeartSpreadLayout spreadLayout;

	public WhiteHeartLayout(Context context)
	{
		super(context);
	}

	public WhiteHeartLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WhiteHeartLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public WhiteHeartLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// findViewById returns null when no child has this id, so spreadLayout can be null.
		spreadLayout = findViewById(R.id.white_heart_spread_layout);
	}
}
