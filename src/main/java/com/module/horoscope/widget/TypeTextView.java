/*
 * Text view that types out a string character by character on a Timer, 80 ms per step by default.
 * typeText posts a TypeTextRunnable, and startTypeTimer schedules a one-shot TypeTextTimerTask
 * after charDelay. The timer is cancelled on detach and restarted on attach while the shown text
 * is shorter than text.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.Timer;

public class TypeTextView extends AppCompatTextView
{
	private Context context = null;
	String text = null;
	Timer timer = null;
	TypeTextListener typeListener = null;
	int charDelay = 80;

	public void setOnTypeViewListener(TypeTextListener l){typeListener = l;}

	public TypeTextView(Context context)
	{
		super(context);
		this.context = context;
	}

	public TypeTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	public TypeTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
	}

	public final void typeText(String content){
		typeText(content, 80);
	}

	public final void typeText(String content, int dl){
		// Null or empty content and a negative delay are ignored; a delay of 0 is accepted.
		if (TextUtils.isEmpty(content) || dl < 0){
			return;
		}

		post(new TypeTextRunnable(this, content, dl));
	}

	final void cancelTimer(){
		if (timer != null){
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		// Typing that a detach stopped goes on from where it was.
		if (text != null && getText().length() < text.length()){
			startTypeTimer(this);
		}
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		cancelTimer();
	}

	/**
	 * Restarts the timer that types the next character after the current delay.
	 */
	static void startTypeTimer(TypeTextView view){
		// Cancelling first keeps at most one pending timer per view.
		view.cancelTimer();
		view.timer = new Timer();
		view.timer.schedule(new TypeTextTimerTask(view), view.charDelay);
	}
}
