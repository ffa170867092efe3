/*
 * Fits a hand image, whose width and height come from HandAiInfo, into a fixed display height of
 * half the container. From that it derives the display width, the horizontal offset that centers
 * the image on screen, and the factors that scale display coordinates back to source pixels.
 * Screen width and container height are read once, when the class loads. The static helpers return
 * a fixed maximum height and load the A/B test plan bean, falling back to a default bean.
 */
package com.module.horoscope.main.palmscan;

import com.amazon.utils.DebugLog;
import com.amazon.utils.ScreenUtils;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.net.starparty.bean.HandAiInfo;

import faceapp.aging.ai.face.scanner.R;

public final class HandImageMapper {
	private static final int screenWidth = ScreenUtils.getScreenWidth();
	private static final int containerHeight = (int) (ScreenUtils.getScreenHeight() - MainApp.getAppContext().getResources().getDimension(R.dimen.dp_56));
	/**
	 * Half of the container height, where the container is containerHeight: the value from
	 * ScreenUtils.getScreenHeight() minus the dp_56 dimension. It is computed once when the class loads.
	 */
	public static final int displayHeight = containerHeight / 2;

	private int displayWidth = 0;
	private int offsetX = 0;
	private float xScale;
	private float yScale;

	public HandImageMapper(HandAiInfo handAiInfo) {
		int width = handAiInfo.getHand().getHandWidth();
		int height = handAiInfo.getHand().getHandHeight();

		// Keeps the source aspect ratio: with displayHeight 800 and a 1000x2000 source,
		// displayWidth = 800 * 0.5 = 400.
		displayWidth = (int) (displayHeight * ((float) width / height));

		// On a 1080-wide screen this gives (1080 - 400) / 2 = 340; it goes negative when the image
		// is wider than the screen.
		offsetX = (screenWidth - displayWidth) / 2;

		// 计算缩放比例
		xScale = (float) width / displayWidth;
		// Both factors map displayed pixels back to source pixels; in the example above they are
		// 1000 / 400 = 2.5 and 2000 / 800 = 2.5.
		yScale = (float) height / displayHeight;

		DebugLog.logError("HandUtil", "容器高度：" + containerHeight);
		DebugLog.logError("HandUtil", "原图片的宽高：" + width + "---" + height);
		DebugLog.logError("HandUtil", "展示的图片的宽高：" + displayWidth + "---" + displayHeight);
		DebugLog.logError("HandUtil", "x轴上的比例：" + xScale);
		DebugLog.logError("HandUtil", "y轴上的比例：" + yScale);
	}

	public final int getDisplayWidth() {
		return displayWidth;
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final float getXScale() {
		return xScale;
	}

	public final float getYScale() {
		return yScale;
	}

	public static int getMaxHeight() {
		return 1350;
	}

	public static PalmScanSbuPlanBean loadPlanBean() {
		final int serverId = 1039;
		PalmScanSbuPlanBean planBean = android.lib.base.AppCore.getInstance().getAbTestManager().getData(serverId, PalmScanSbuPlanBean.class);
		// When the A/B test manager has no data for this id, a default bean is returned, so
		// callers never receive null.
		if (planBean == null)
			planBean = new PalmScanSbuPlanBean();
		DebugLog.logDebug("PalmScanSbuPlanBean", "serverId：" + serverId + "    PalmScanSbuPlanBean-->" + planBean.toString());
		return planBean;
	}
}
