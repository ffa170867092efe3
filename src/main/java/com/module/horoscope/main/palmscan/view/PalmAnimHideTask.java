/*
 * Runnable that hides the four palm-line captions of SbuPalmAnimLayout.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

/**
 * 手动隐藏动画
 */
final class PalmAnimHideTask implements Runnable
{

	private SbuPalmAnimLayout layout;

	PalmAnimHideTask(SbuPalmAnimLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		layout.fateLineText.setVisibility(View.GONE);
		layout.lifeLineText.setVisibility(View.GONE);
		layout.heartLineText.setVisibility(View.GONE);
		layout.headLineText.setVisibility(View.GONE);
		// A null token removes every pending callback and message on this handler, not just those
		// of this task.
		layout.handler.removeCallbacksAndMessages(null);
	}
}
