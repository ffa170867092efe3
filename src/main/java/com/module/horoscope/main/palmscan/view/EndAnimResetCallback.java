/*
 * Implements TypeTextListener for SbuEndAnimLayout. Cancelling clears the four feature captions
 * and their icons after a delay, while finishing leaves everything as typed.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

import com.module.horoscope.widget.TypeTextListener;

/**
 * 结束掌纹动画完成后恢复的回调
 */
final class EndAnimResetCallback implements TypeTextListener
{

	private SbuEndAnimLayout layout;

	EndAnimResetCallback(SbuEndAnimLayout layout) {
		this.layout = layout;
	}


	@Override
	public final void onCancel() {
		// Runs on the UI thread, so the reset is posted 800 ms later instead of blocking it.
		layout.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Alpha 0 hides the tips text but keeps its space, whereas the icons go GONE and
				// drop out of the layout.
				layout.featuresTipsText.setAlpha(0);
				layout.timeMachineText.setText("");
				layout.futureBabyText.setText("");
				layout.genderSwapText.setText("");
				layout.magicBallText.setText("");
				layout.timeMachineIcon.setVisibility(View.GONE);
				layout.futureBabyIcon.setVisibility(View.GONE);
				layout.genderSwapIcon.setVisibility(View.GONE);
				layout.magicBallIcon.setVisibility(View.GONE);
			}
		}, 800);
	}

	@Override
	public final void onFinish() {

	}
}
