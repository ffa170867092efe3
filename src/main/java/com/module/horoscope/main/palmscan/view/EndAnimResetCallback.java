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
		// Blocks the calling thread for 800 ms before the reset; an interrupt is only logged and
		// the reset still runs.
		try {
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Hides the tips, empties the four labels and hides their icons.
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

	@Override
	public final void onFinish() {

	}
}
