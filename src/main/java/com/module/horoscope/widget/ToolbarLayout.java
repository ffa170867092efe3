/*
 * Toolbar with a back arrow and a title. Its child views are looked up only in onFinishInflate, so
 * the title and tint setters need a layout inflated from XML. Clicks on the back area pass a
 * rapid-click check before reaching the Finishable, which is cleared on detach and must be set
 * again after a reattach.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

/**
 * Toolbar with a back area whose clicks go to the Finishable.
 */
public class ToolbarLayout extends LinearLayoutCompat implements View.OnClickListener
{
	private AppCompatImageView backArrow;
	private AppCompatTextView titleView;

	private LinearLayoutCompat backArea;
	private Finishable backListener;

	public void setOnBackClickListener(Finishable listener){backListener =listener;}

	public ToolbarLayout(Context context)
	{
		super(context);
	}

	public ToolbarLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Dropping the listener on detach stops a removed toolbar from calling back into its
		// Finishable.
		setOnBackClickListener(null);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		backArrow = findViewById(R.id.toolbar_back_iv);
		titleView = findViewById(R.id.toolbar_tv);
		backArea = findViewById(R.id.toolbar_back_area);
		backArea.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.toolbar_back_area)
		{
			// Taps flagged by AppUtils.isRapidClick are dropped before the listener is reached.
			if (AppUtils.isRapidClick())
			{
				return;
			}
			if (backListener != null)
			{
				backListener.onFinish();
			}
		}
	}

	public void setTitle(@StringRes int resId){
		titleView.setText(resId);
	}

	public void setTitle(String title){
		titleView.setText(title);
	}

	public void setTitleColor(@ColorRes int color){
		// color is a resource id resolved through getResources, not a color value.
		titleView.setTextColor(getResources().getColor(color));
	}

	public void setArrowTintColor(@ColorRes int color){
		backArrow.setColorFilter(getResources().getColor(color));
	}
}
