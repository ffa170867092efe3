/*
 * Shows the smile-score result screen. newInstance packs a FaceScoreAiInfo into the arguments and
 * onCreate reads it back. initViews looks up the views and builds a smile-type ScreenshotSharer,
 * and onViewCreated fills the score layout and wires the listeners. The listener classes in this
 * package read the package-private fields directly, and back navigation from both the toolbar and
 * the system key goes through returnToMain.
 */
package com.module.horoscope.main.smilescore;

import android.arch.lifecycle.EventAgent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.main.CommonResultBottomLayout;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.face.share.CompareType;
import com.module.horoscope.main.face.share.ScreenshotSharer;
import com.module.horoscope.net.starparty.bean.FaceScoreAiInfo;
import com.module.horoscope.net.starparty.bean.Score;
import com.module.horoscope.widget.SmileScoreResultLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.ElapsedTimer;
import unnamed.RetryBackoff;

public class SmileScoreResultDelegate extends CoreDelegate
{
	private static final String ARG_FACE_AI_INFO = "ARG_FACE_AI_INFO";

	/**
	 * Factory that stores the result info as a Serializable under ARG_FACE_AI_INFO, so onCreate
	 * can restore it from the arguments.
	 */
	public static SmileScoreResultDelegate newInstance(FaceScoreAiInfo aiScoreInfo)
	{
		Bundle args = new Bundle();
		args.putSerializable(ARG_FACE_AI_INFO, aiScoreInfo);

		SmileScoreResultDelegate delegate = new SmileScoreResultDelegate();
		delegate.setArguments(args);
		return delegate;
	}

	private FaceScoreAiInfo faceScoreAiInfo = null;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();

		// faceScoreAiInfo stays null when no arguments were set.
		if (args != null)
		{
			faceScoreAiInfo = (FaceScoreAiInfo) args.getSerializable(ARG_FACE_AI_INFO);
		}
	}

	@Override
	public final Object getLayoutId()
	{
		return R.layout.c0;
	}

	private Bitmap scoreBitmap;
	private SmileScoreResultLayout resultLayout;
	private ToolbarLayout toolbar;
	private AppCompatImageButton shareButton;
	private AppCompatTextView descText;
	/**
	 * Package-private: ShareButtonListener, ShareDoneCallback and SmileResultBottomListener reach
	 * into these fields directly.
	 */
	NestedScrollView scrollView;

	CommonResultBottomLayout bottomLayout;
	ScreenshotSharer shareController;

	@Override
	public final void initViews(View rootView)
	{
		resultLayout = rootView.findViewById(R.id.smile_score_result_layout);
		toolbar = rootView.findViewById(R.id.smile_score_toolbar);
		toolbar.setTitle(getResources().getString(R.string.q4) + " " + getResources().getString(R.string.m2));
		shareButton = rootView.findViewById(R.id.smile_score_share_btn);
		descText = rootView.findViewById(R.id.smile_result_desc);

		scrollView = rootView.findViewById(R.id.smile_result_layout);
		bottomLayout = rootView.findViewById(R.id.result_btn);
		shareController = new ScreenshotSharer(CompareType.SMILE);
	}

	@Override
	public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView)
	{
		// The photo comes from the FaceBitmapContainer singleton, not from the arguments; this
		// method relies on initViews having already filled the view fields.
		scoreBitmap = FaceBitmapContainer.getInstance().getSourceBitmap();

		// With no photo, it shows a toast and returns to the camera screen before any listener is
		// attached.
		if (scoreBitmap == null)
		{
			ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.q8);
			start(FaceCameraDelegate.class);
			return;
		}

		resultLayout.setScore(faceScoreAiInfo.getScore());
		resultLayout.setSmileScoreBitmap(scoreBitmap);
		resultLayout.showScores();

		bottomLayout.setOnBottomClickListener(new SmileResultBottomListener(this));

		Score score = faceScoreAiInfo.getScore();

		// The description is set only when the info carries a score; otherwise descText is left as
		// it was.
		if (score != null)
		{
			descText.setText(score.getDesc(getContext()));
		}

		toolbar.setOnBackClickListener(new ToolbarBackListener(this));
		shareButton.setOnClickListener(new ShareButtonListener(this));
	}

	/**
	 * Shared exit path for the toolbar back button and the system back key. It clears the cached
	 * photo from FaceBitmapContainer, opens the main screen, then shows the recommend dialog.
	 */
	final void returnToMain()
	{
		FaceBitmapContainer.getInstance().clear();
		start(MainDelegate.class);
		EventAgent.showRecommendDialog(getActivity(), "");
	}

	@Override
	public final boolean onBackPressed()
	{
		returnToMain();
		return true;
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		// The result-shown event is logged when the view is torn down, not when it appears.
		EventAgent.trackResultShow("smile");
	}
}
