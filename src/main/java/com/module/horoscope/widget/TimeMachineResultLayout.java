/*
 * Shows a face-aging or gender-switch result inside a MultiStateView whose pages, by the indices
 * used here, are 0 result image, 1 subscription video, 2 ad video and 3 loading. A caller wires it
 * with the chained setters, then calls bindClickListeners and updateResultState(key). A cached
 * bitmap for the key is shown at once; otherwise setViewState opens the paywall page or starts a
 * FaceMergeManager merge, and its TimeMachineMergeCallback fills the cache. Every constructor runs
 * init, which registers the layout as the SubscriptionManager listener; release undoes this.
 */
package com.module.horoscope.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.face.FaceMergeManager;
import com.module.horoscope.main.face.TemplateData;
import com.module.horoscope.main.face.TimeMachineDelegate;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.horoscope.subscription.SbuClickPrefs;
import com.module.horoscope.subscription.SbuItem;
import com.module.horoscope.sbu.view.SbuVideoLayout;
import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

import java.util.HashMap;

import unnamed.AbstractStateListener;
import unnamed.AppExecutors;
import unnamed.SubscriptionManager;
import unnamed.ElapsedTimer;
import unnamed.RetryBackoff;
import unnamed.SubscriptionListener;
import unnamed.UserSettings;

public class TimeMachineResultLayout extends FrameLayout implements SubscriptionListener
{
	private MultiStateView stateView;
	private AppCompatImageView resultImageView;
	LinearLayoutCompat saveLayout;
	private LottieAnimationView saveAnimView;
	AbstractStateListener modeClickListener = null;
	Activity activity = null;
	TimeMachineDelegate delegate = null;
	private FaceMergeManager loadingDialog = null;
	/**
	 * Templates keyed by card name; loadResultDialog does nothing without this map or without an
	 * entry for the requested card.
	 */
	private HashMap<String, TemplateData> resultMap = null;
	private androidx.versionedparcelable.VersionedParcelable adConfig;
	/**
	 * Card key set by the caller; onPurchased and the tracking calls read it, e.g. "GENDER_SWITCH"
	 * selects the gender event names.
	 */
	private String currentAgeKey;

	public void setCurrentAgeKey(String currentAgeKey)
	{
		this.currentAgeKey = currentAgeKey;
	}

	/**
	 * 60岁合成的图片
	 */
	Bitmap result60Bitmap = null;
	/**
	 * 100岁合成的图片
	 */
	Bitmap result100Bitmap = null;
	/**
	 * 性别转换合成的图片
	 */
	Bitmap genderSwitchBitmap = null;
	AppCompatTextView actionView;
	/**
	 * Subscription item matched with "Y"; filled in init and read again each time SKUs load.
	 */
	private SbuItem payInfo = null;

	@Override
	public final void onSkuLoaded() {
		// Read again here so the pay text uses the loaded SKUs; page 1 is only updated if
		// getView(1) returns a view.
		payInfo = AppUtils.findMatchingItem("Y");

		View view = stateView.getView(1);
		if (view != null){
			((SbuVideoLayout)view.findViewById(R.id.time_machine_video_layout)).setupPayText(payInfo);
		}
	}

	@Override
	public final void onPurchased(com.android.billingclient.api.Purchase purchase) {
		// A purchase made while AGE_NOW is current is ignored: no event is tracked and no chooser
		// is opened.
		if (TextUtils.equals(currentAgeKey, "AGE_NOW"))
		{

			return;
		}

		boolean isGender = TextUtils.equals(currentAgeKey, "GENDER_SWITCH");
		android.arch.lifecycle.EventAgent.trackSubSuccess(isGender ? "gender switch" : "face",
				purchase.getSku(), purchase.getOrderId());
		// Opens the ethnicity chooser for the delegate's switch type with request code 1206,
		// asking it to return a result; delegate must already be set.
		delegate.startForResult(ChooseEthnicityDelegate.newInstance(delegate.switchType).setReturnResult(true), 1206);
	}

	@Override
	public final void onPurchaseFailed(String eventType, int responseCode) {
		android.arch.lifecycle.EventAgent.trackSubFail("face", eventType, responseCode);
	}

	public final TimeMachineResultLayout setResultListener(StringResultCallback resultListener)
	{
		this.resultListener = resultListener;
		return this;
	}

	StringResultCallback resultListener = null;

	public final TimeMachineResultLayout setModeClickListener(AbstractStateListener modeClickListener)
	{
		this.modeClickListener = modeClickListener;
		return this;
	}

	public TimeMachineResultLayout(@NonNull Context context)
	{
		this(context, null);
	}

	public TimeMachineResultLayout(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public TimeMachineResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// The one- and two-argument constructors chain into this one, so init runs exactly once
		// for every constructor used.
		init();
	}

	@RequiresApi(api = 21)
	public TimeMachineResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		stateView = findViewById(R.id.time_machine_state_view);
		resultImageView = findViewById(R.id.time_machine_result_img);
		saveLayout = findViewById(R.id.time_machine_save_layout);
		saveAnimView = findViewById(R.id.time_machine_save_anim_view);
		saveAnimView.setSpeed(2f);
		saveAnimView.setRepeatCount(0);
		saveAnimView.useHardwareAcceleration();
	}

	private void init(){
		// Registration happens at construction, so the layout gets SKU and purchase callbacks
		// until release clears the listener.
		SubscriptionManager.getInstance().setListener(this);
		SubscriptionManager.getInstance().refresh();

		payInfo = AppUtils.findMatchingItem("Y");
	}

	public final TimeMachineResultLayout setActivity(Activity activity)
	{
		this.activity = activity;
		return this;
	}

	public final TimeMachineResultLayout setDelegate(TimeMachineDelegate delegate)
	{
		this.delegate = delegate;
		return this;
	}

	public final TimeMachineResultLayout setResultMap(HashMap<String, TemplateData> resultMap)
	{
		this.resultMap = resultMap;
		return this;
	}

	public final TimeMachineResultLayout setActionView(AppCompatTextView actionView)
	{
		this.actionView = actionView;
		return this;
	}

	public final TimeMachineResultLayout setAdConfig(androidx.versionedparcelable.VersionedParcelable config)
	{
		adConfig = config;
		return this;
	}

	public Bitmap get60YearResultBitmap()
	{
		return result60Bitmap;
	}

	public Bitmap get100YearResultBitmap()
	{
		return result100Bitmap;
	}

	public Bitmap getGenderSwitchResultBitmap()
	{
		return genderSwitchBitmap;
	}

	/**
	 * 给进场view绑定点击事件
	 */
	public final void bindClickListeners()
	{
		if (modeClickListener == null)
		{
			throw new NullPointerException("必须设置OnModeClickListener");
		}

		// Each page is wired only if the MultiStateView returns a view for its index (3 loading, 1
		// subscription, 2 ad video), and each gets the blurred face as its background.
		View loadingView = stateView.getView(3);
		if (loadingView != null)
		{
			AppCompatImageView bgView = loadingView.findViewById(R.id.time_machine_loading_bg_iv);
			setBlurBg(bgView);
		}

		View sbuView = stateView.getView(1);
		if (sbuView != null)
		{
			AppCompatButton getResultBtn = sbuView.findViewById(R.id.time_machine_get_result_btn);

			AppCompatImageView bgView = sbuView.findViewById(R.id.time_machine_sbu_bg_iv);
			setBlurBg(bgView);
			getResultBtn.setOnClickListener(new ResultClickListener(this));
		}

		View adView = stateView.getView(2);
		if (adView != null)
		{
			AppCompatImageView bgView = adView.findViewById(R.id.time_machine_ad_video_bg_iv);
			RelativeLayout adVideoView = adView.findViewById(R.id.time_machine_ad_video_layout);
			setBlurBg(bgView);
			adVideoView.setOnClickListener(new TimeMachineClickListener(this));
		}
	}

	private void setBlurBg(AppCompatImageView imageView)
	{
		// A cached blurred bitmap is used directly; without one, BlurBgLoader runs on a background
		// executor with this layout and the target view.
		Bitmap bitmap = FaceBitmapContainer.getInstance().getBlurredBitmap();
		if (bitmap != null)
		{
			com.amazon.utils.DebugLog.logError("TimeMachineResultLayout","有模糊");
			imageView.setImageBitmap(bitmap);
		}
		else
		{
			com.amazon.utils.DebugLog.logError("TimeMachineResultLayout","没有模糊");
			AppExecutors.runInBackground(new BlurBgLoader(this, imageView));
		}
	}

	/**
	 * 显示loading状态
	 */
	public final void showLoading()
	{
		stateView.setViewState(3);
	}

	/**
	 * 显示内购视频
	 */
	public final void showVideoState()
	{
		stateView.setViewState(1);
		View sbuView = stateView.getView(1);
		if (sbuView != null)
		{
			SbuVideoLayout videoLayout = sbuView.findViewById(R.id.time_machine_video_layout);
			// Configures the video layout for the "face" type with the current activity and
			// adConfig as payload, then starts loading its ad.
			videoLayout.setActivity(activity).setType("face").setPayload(adConfig).loadAdForType();
			AppCompatButton getResultBtn = sbuView.findViewById(R.id.time_machine_get_result_btn);
			SbuClickPrefs.getInstance();
			// The video layout is hidden and the button made visible just before the check, so
			// only a logical choice of 1 decides whether the show event is tracked; the button
			// then ends GONE.
			videoLayout.setVisibility(View.INVISIBLE);
			getResultBtn.setVisibility(View.VISIBLE);

			if (LogicalAbBean.getInstance().getLogicalChoice() == 1 && getResultBtn.getVisibility() == View.VISIBLE)
			{
				boolean isGender = TextUtils.equals(currentAgeKey, "GENDER_SWITCH");
				android.arch.lifecycle.EventAgent.trackSubButtonShow(isGender ? "gender" : "face");
			}

			getResultBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示结果图片
	 */
	public void setResultBitmap(Bitmap bitmap)
	{
		resultImageView.setImageBitmap(bitmap);
		if (getViewState() != 0)
		{
			stateView.setViewState(0);
		}
	}

	/**
	 * 更新结果状态
	 *
	 * @param key key
	 */
	public final void updateResultState(String key)
	{
		// The action view starts disabled and hidden and is re-enabled only when a cached bitmap
		// exists; an unknown key such as AGE_NOW leaves it hidden and changes nothing else.
		actionView.setEnabled(false);
		actionView.setVisibility(View.GONE);
		switch (key)
		{
			case "AGE_60_YEAR_OLD":
				if (get60YearResultBitmap() != null)
				{
					setResultBitmap(get60YearResultBitmap());
					actionView.setEnabled(true);
					actionView.setVisibility(View.VISIBLE);
				}
				else
				{
					// No cached result: e.g. the first visit to AGE_60_YEAR_OLD goes through
					// setViewState, which shows the paywall or starts a merge.
					setViewState(key);
				}
				break;
			case "AGE_100_YEAR_OLD":
				if (get100YearResultBitmap() != null)
				{
					setResultBitmap(get100YearResultBitmap());
					actionView.setEnabled(true);
					actionView.setVisibility(View.VISIBLE);
				}
				else
				{
					setViewState(key);
				}
				break;
			case "GENDER_SWITCH":
				if (getGenderSwitchResultBitmap() != null)
				{
					setResultBitmap(getGenderSwitchResultBitmap());
					actionView.setEnabled(true);
					actionView.setVisibility(View.VISIBLE);
				}
				else
				{
					setViewState(key);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 获取当前状态
	 *
	 * @return 状态
	 */
	public int getViewState()
	{
		return stateView.getViewState();
	}

	/**
	 * 设置显示不同的view
	 */
	public void setViewState(String cardName)
	{
		// VIP users always generate. Other users generate only when the delegate has templates and
		// a non-empty templateKey; otherwise they get the subscription video page. delegate must
		// be non-null on this path.
		if(UserSettings.getInstance().isVip()){
			loadResultDialog(cardName);
		}else{
			if (delegate.templates == null || TextUtils.isEmpty(delegate.templateKey))
			{
				showVideoState();
			}
			else
			{
				loadResultDialog(cardName);
			}
		}
	}

	/**
	 * Starts generating the result for the given card.
	 */
	public final void loadResultDialog(final String cardName)
	{
		// Both guards make the call a silent no-op, which also holds after release has cleared
		// resultListener.
		if (this.resultMap == null) {
			return;
		}
		if (this.resultListener == null) {
			return;
		}
		// The merge manager is created once. Its flag comes from the first card requested, e.g.
		// "gender" if that card is GENDER_SWITCH, and later calls reuse the same instance.
		if (loadingDialog == null)
		{
			String generate_flag = (TextUtils.equals(cardName, "GENDER_SWITCH") ? "gender" : "age");
			loadingDialog = new FaceMergeManager(getContext(),generate_flag);
		}

		TemplateData template = this.resultMap.get(cardName);
		if (template == null) {
			return;
		}

		// Each call installs a fresh callback bound to cardName, so the result lands in that
		// card's bitmap field, then merges the shared source bitmap with the card's template.
		loadingDialog.setMergeListener(new TimeMachineMergeCallback(this,cardName)).mergeImage(FaceBitmapContainer.getInstance().getSourceBitmap(), template);

	}

	/**
	 * 保存图片
	 *
	 * @param state    状态
	 * @param callBack 回调
	 */
	public final void saveResult(String state, Bitmap current, final ResultCallback callBack)
	{
		switch (state)
		{
			case "AGE_NOW":
				Bitmap sourceBitmap = current;
				saveBitmap(sourceBitmap, "original.jpg");
				break;
			case "AGE_60_YEAR_OLD":
				if (get60YearResultBitmap() == null)
				{
					// A missing result only shows a toast; the save animation and the delayed
					// callback below still run.
					ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.lv);
				}
				else
				{
					saveBitmap(get60YearResultBitmap(), "60_year_old.jpg");
				}

				break;
			case "AGE_100_YEAR_OLD":
				if (get100YearResultBitmap() == null)
				{
					ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.lv);
				}
				else
				{
					saveBitmap(get100YearResultBitmap(), "100_year_old.jpg");
				}
				break;
			case "GENDER_SWITCH":
				if (getGenderSwitchResultBitmap() == null)
				{
					ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.lv);
				}
				else
				{
					saveBitmap(getGenderSwitchResultBitmap(), "gender_switch.jpg");
				}
				break;
			default:
				break;
		}

		// Runs for every state, including unknown ones where nothing was saved, and
		// ModeSwitchRunnable gets the state and callback 500 ms later. The no-argument Handler
		// binds to the calling thread's Looper, so this must run on a thread that has one.
		saveLayout.setVisibility(View.VISIBLE);
		saveAnimView.playAnimation();
		new Handler().postDelayed(new ModeSwitchRunnable(this, state, callBack), 500);
	}

	private void saveBitmap(Bitmap bitmap, String fileName)
	{
		// The write runs off the calling thread through BitmapSaveTask, so saveResult returns
		// before the file exists.
		AppExecutors.runInBackground(new BitmapSaveTask(this, bitmap, fileName));
	}

	public final void release()
	{
		// Afterwards loadResultDialog returns early because resultListener is null, and
		// bindClickListeners throws until a new mode listener is set.
		SubscriptionManager.getInstance().clearListener();
		if (loadingDialog != null)
		{
			loadingDialog.release();
		}
		resultListener = null;
		modeClickListener = null;
	}

}
