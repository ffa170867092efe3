/*
 * Runs the subscription (paywall) page. onCreate reads the router and entrance string `from` from
 * the arguments, and initViews looks up the views. onViewCreated then wires the popup and
 * palm-scan controllers, registers the purchase callback, loads products, and picks a video and
 * either a function panel or a SKU list for that entrance. Purchases go through
 * SubscriptionManager and are tracked under the entrance name. The visibility callbacks pause and
 * resume the page timer, the video and the text animations through the shared isPaused flag, and
 * finishPage reports the result and detaches the purchase listener.
 */
package com.module.horoscope.subscription

import android.app.Activity
import android.arch.lifecycle.EventAgent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewStub

import cn.bingoogolapple.bgabanner.BGABanner

import com.module.horoscope.app.MainApp
import com.module.horoscope.main.palmscan.PalmScanModes
import com.module.horoscope.main.palmscan.PalmScanSbuHandler
import com.module.horoscope.main.palmscan.view.SbuMutiLanguageTextLayout
import com.module.horoscope.sbu.view.SubsCommonView
import com.module.horoscope.sbu.view.SubsFunctionView
import com.module.horoscope.util.AppUtils
import com.module.horoscope.widget.frame.FrameBitmapLoader
import com.module.horoscope.widget.video.FixedTextureVideoView
import com.module.horoscope.widget.video.VideoPlayer
import com.ui.core.delegate.CoreDelegate

import faceapp.aging.ai.face.scanner.R

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

import unnamed.BaseDelegateAction
import unnamed.InstallTracker
import unnamed.SessionEvent
import unnamed.SubscriptionManager

/**
 * Fragment-style delegate that also listens for clicks; only the back view is handled in onClick.
 */
class SbusDelegate : CoreDelegate(), View.OnClickListener, Serializable {

    /**
     * Set to 1 when purchaseSelected buys from the list button and to 2 when onSkuSelected buys a
     * single tapped item.
     */
    var payMode = 1
    var subsPageTimer: SubsPageTimer? = null

    lateinit var sbuTextLayout: SbuMutiLanguageTextLayout

    private var subsCommonView: SubsCommonView? = null
    private var subsCommonStub: ViewStub? = null
    private var subUserTitleTv: AppCompatTextView? = null

    private var faceAnimDrawable: AnimationDrawable? = null

    /**
     * Entrance key, taken from the router in onCreate. It selects the video, the panel type, the
     * price-fetch mode and the names sent with tracking events.
     */
    var from: String = ""
    private val frameLoader: FrameBitmapLoader = SbuFrame(this)

    private var subsFunctionView: SubsFunctionView? = null
    private var subsFunctionStub: ViewStub? = null

    /**
     * Stays empty until initItems replaces it with the list from SubscriptionManager.
     */
    var items: List<SbuItem> = ArrayList()
        get() {
            return field
        }

    var adapter: SbuListAdapter? = null
    private var sbuDialogController: SbuPopup? = null
    private var sbuPalmPlanController: PalmScanSbuHandler? = null
    var sbuRouter: BaseDelegateAction? = null
    private var pageEventTimer: SessionEvent? = null
    var backView: View? = null
    private var banner: BGABanner? = null
    private val purchaseCallback = SbuPurchaseCallback(this)
    private var sbuVideoView: FixedTextureVideoView? = null
    private var videoPlayer: VideoPlayer? = null

    /**
     * Built in initItems as (from, comma-joined SKUs) and reported again on every
     * onSupportVisible.
     */
    private var skuPair: Pair<String, String>? = null

    /**
     * True while the page is hidden or destroyed. startPhaseAnimation and startLoopAnimation check
     * it so that they do nothing in that state.
     */
    private var isPaused: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(args: BaseDelegateAction): SbusDelegate {
            // The router is stored under "router", the same key onCreate reads back, so the page
            // must be created through this factory.
            val delegate = SbusDelegate()
            val bundle = Bundle()
            bundle.putSerializable("router", args)
            delegate.arguments = bundle
            return delegate
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the bundle has no router, the !! on the next line throws, so arguments without
            // "router" are not supported.
            sbuRouter = it.getSerializable("router") as BaseDelegateAction?
            from = sbuRouter!!.from
        }
    }

    override fun getLayoutId() = R.layout.bx

    override fun initViews(view: View?) {
        if (view == null) {
            return
        }

        // Later callbacks dereference these fields with !!, so they depend on initViews having
        // received a non-null view.
        backView = view.findViewById(R.id.back)
        sbuVideoView = view.findViewById(R.id.sbu_video_view)
        videoPlayer = VideoPlayer(sbuVideoView!!)
        banner = view.findViewById(R.id.sbu_banner)
        subsCommonStub = view.findViewById(R.id.subs_common_view)
        subsFunctionStub = view.findViewById(R.id.subs_function_view)
        subUserTitleTv = view.findViewById(R.id.sub_user_title_tv)
        sbuTextLayout = view.findViewById<SbuMutiLanguageTextLayout>(R.id.sbu_text_layout)!!
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

        // From "open", the back button starts invisible and unclickable. It fades to 0.2 alpha
        // after a 2000 ms delay over 200 ms, and SbuAnimEndListener is told when the fade ends.
        if (from == "open") {
            backView!!.alpha = 0f
            backView!!.isClickable = false
            backView!!.animate().alpha(0.2f)
                .setStartDelay(2000).setDuration(200)
                .setListener(SbuAnimEndListener(this))
                .start()
        } else {
            backView!!.alpha = 0.2f
        }

        subsCommonView?.startButtonAnimation()
        subsFunctionView?.startAnimation()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View) {
        backView!!.setOnClickListener(this)
        // The "sub" timer is paused, resumed and ended by the visibility and destroy callbacks.
        pageEventTimer = EventAgent.startPageTimer("sub")
        sbuDialogController = SbuPopup(this, from)
        sbuDialogController!!.loadAdForScene()
        // PalmScanSbuHandler receives the popup created just above, so that popup must exist
        // first. Both back-exit paths go through this handler.
        sbuPalmPlanController = PalmScanSbuHandler(from, this, sbuDialogController!!)
        subsPageTimer = SubsPageTimer()

        // count how often the subscription page was opened from this entrance
        val times = SubsPageTimer.getSubsOpenTimes(from)
        // Example: if 3 opens are already stored for "gender", this writes 4 under
        // "subs_page_open_times_from_gender".
        EventAgent.getSystemPrefs(MainApp.getAppContext()).putInt("subs_page_open_times_from_" + from, times + 1)

        // The listener is registered before refresh so refreshed results reach purchaseCallback.
        // finishPage clears it.
        SubscriptionManager.getInstance().setListener(purchaseCallback)
        SubscriptionManager.getInstance().refresh()

        // This must come after sbuDialogController is created, because initItems calls setItems on
        // it with !!. It must also come before the panel setup below, which reads items and
        // adapter.
        initItems()
        com.amazon.utils.DebugLog.logError("PayController", "未获取网络前sbuItemData-->" + items)

        pageEventTimer!!.put("user_trace_id", SubscriptionManager.getInstance().status)

        selectVideo(from)

        // The listed feature entrances get SubsFunctionView, and every other entrance gets the
        // common SKU list view.
        when (from) {
            "gender", "lovecp", "baby", "face", "lucky", "palm scan" -> {
                showSubsFunction(from)
                if (from == "open") {
                }
            }

            else -> {
                if (subsCommonView == null) {
                    // The stub is inflated only on the first pass, and the inflated view is reused
                    // after that.
                    subsCommonView = subsCommonStub!!.inflate() as SubsCommonView
                }
                subsCommonView!!.translationY = -resources.getDimension(R.dimen.dp_60)
                subsCommonView!!.setLongTextVisible(View.VISIBLE)
                updateLongText()
                subsCommonView!!.setBtnClickCallback(SbuDataLoader(this))
                // adapter is non-null here because initItems created it earlier in onViewCreated.
                subsCommonView!!.setSkuAdapter(adapter!!)
                adapter!!.setOnItemClickListener(SbuItemClickListener(this))
                if (from == "open") {
                }
            }
        }
    }


    /**
     * "gender", "baby", "face" and "lucky" each have their own clip. Everything else, including
     * "lovecp" and "palm scan", plays sbu_video.
     */
    private fun selectVideo(from: String?) {
        when (from) {
            "gender" -> {
                playVideo(R.raw.sbu_gender)
            }
            "baby" -> {
                playVideo(R.raw.sbu_baby)
            }
            "face" -> {
                playVideo(R.raw.sbu_face_future)
            }
            "lucky" -> {
                playVideo(R.raw.sbu_luck)
            }
            else -> playVideo(R.raw.sbu_video)
        }
    }

    private fun playVideo(videoRaw: Int) {
        sbuVideoView!!.visibility = View.VISIBLE
        banner!!.visibility = View.GONE
        sbuVideoView!!.setOnErrorListener(SbuPlayerErrorListener(this))
        videoPlayer!!.play("android.resource://" + hostActivity.packageName + "/" + videoRaw)
        setVideoState(videoRaw)
    }

    /**
     * Baby, face and gender clips show shine text with their own string. The luck clip starts the
     * phase animation and sbu_video starts the loop animation, and each clip gets its own
     * completion listener.
     */
    private fun setVideoState(videoRaw: Int) {
        when (videoRaw) {
            R.raw.sbu_baby -> {
                showShineText(R.string.ml)
            }
            R.raw.sbu_face_future -> {
                showShineText(R.string.mq)
            }
            R.raw.sbu_gender -> {
                showShineText(R.string.mm)
            }
            R.raw.sbu_luck ->{
                startPhaseAnimation()
                sbuVideoView!!.setOnCompletionListener(SbuVideoCompleteListener(this))
            }
            R.raw.sbu_video -> {
                startLoopAnimation()
                sbuVideoView!!.setOnCompletionListener(SbuFinishListener(this))
            }
        }
    }

    private fun showShineText(string:Int) {
        sbuTextLayout.setShineText(string)
        sbuTextLayout.showShineText()
        sbuVideoView!!.setOnCompletionListener(SbuPlayCompleteListener(this))
    }

    fun startPhaseAnimation() {
        if (!isPaused) {
            sbuTextLayout.startPhaseAnimator()
        }
    }

    fun startLoopAnimation() {
        if (!isPaused) {
            sbuTextLayout.startLoopAnimator()
        }
    }

    /**
     * Replaces the video with a four-page banner that auto-advances every 4300 ms. The first page
     * carries a frame animation, which is stored in faceAnimDrawable so the visibility callbacks
     * can start and stop it.
     */
    fun showBannerLayout() {
        sbuVideoView!!.visibility = View.GONE
        banner!!.visibility = View.VISIBLE
        val viewList = ArrayList<View>()
        val subBanner1 = View.inflate(context, R.layout.fy, null)
        val subBanner2 = View.inflate(context, R.layout.g0, null)
        val subBanner3 = View.inflate(context, R.layout.g1, null)
        val subBanner4 = View.inflate(context, R.layout.g3, null)
        val faceAnimView = subBanner1.findViewById<AppCompatImageView>(R.id.sbu_face_anim_view)
        faceAnimDrawable = resources.getDrawable(R.drawable.bs) as AnimationDrawable
        faceAnimView!!.background = faceAnimDrawable
        viewList.add(subBanner1)
        viewList.add(subBanner2)
        viewList.add(subBanner3)
        viewList.add(subBanner4)
        banner!!.setData(viewList)
        banner!!.setAutoPlayAble(true)
        banner!!.setAutoPlayInterval(4300)
    }

    /**
     * Calls purchase once for each selected item: none selected means no purchase, and several
     * selected means several subscribe calls.
     */
    fun purchaseSelected(list: List<SbuItem>) {
        payMode = 1
        for (item in list) {
            if (item.isSelected) {
                purchase(item.skuDetails.sku)
            }
        }
    }

    /**
     * Uses the selected item, or falls back to the first item, so items must not be empty. An
     * empty displayPrice leaves the long text unchanged.
     */
    fun updateLongText() {
        val item = items.firstOrNull { it.isSelected } ?: items[0]
        if (TextUtils.isEmpty(item.displayPrice)) {
            return
        }
        subsCommonView?.setLongText(item.displayPrice)
    }

    private fun showSubsFunction(entrance: String) {
        if (subsFunctionView == null) {
            subsFunctionView = subsFunctionStub!!.inflate() as SubsFunctionView
        }
        subsFunctionView!!.translationY = -resources.getDimension(R.dimen.dp_60)
        subsFunctionView!!.setEntrance(entrance)
        subsFunctionView!!.setBtnClickCallback(SbusRefreshTask(this))

        // Same price lookup as updateLongText, but written to the function panel.
        val item = items.firstOrNull() { it.isSelected } ?: items[0]
        if (TextUtils.isEmpty(item.displayPrice)) {
            return
        }
        subsFunctionView!!.setLongText(item.displayPrice)
    }

    /**
     * The hardware back press is always consumed (returns true). It is tracked as "return_exit"
     * and handled with MODE_SECOND, while the on-screen back button uses "bottom_exit" and
     * MODE_FIRST.
     */
    override fun onBackPressed(): Boolean {
        EventAgent.trackSubExitClick(this.from, "return_exit")
        sbuPalmPlanController!!.handleAction(PalmScanModes.MODE_SECOND)
        return true
    }

    override fun onClick(v: View?) {
        if (v == backView) {
            // A rapid repeat tap is ignored, so it sends neither the exit event nor the action.
            if (AppUtils.isRapidClick()) {
                return
            }
            EventAgent.trackSubExitClick(this.from, "bottom_exit")
            sbuPalmPlanController!!.handleAction(PalmScanModes.MODE_FIRST)
        }
    }

    fun showDialog() {
        sbuDialogController!!.show2()
    }

    fun onSkuSelected(itemData: SbuItem) {
        payMode = 2
        purchase(itemData.skuDetails.sku)
    }


    /**
     * Steps in order: mark the splash policy, set result code 0, and detach the purchase listener
     * so no further callbacks reach this page. Then notify the router and post SbuResultEvent with
     * the entrance and 0.
     */
    fun finishPage() {
        InstallTracker.getInstance().markSplashPolicyShown()
        setFragmentResult(0, Bundle())
        SubscriptionManager.getInstance().clearListener()
        sbuRouter?.onFinish(this)
        EventBus.getDefault().post(com.module.horoscope.SbuResultEvent(from, 0))
    }

    private fun purchase(sku: String) {
        InstallTracker.getInstance().markSplashPolicyShown()
        SubscriptionManager.getInstance().subscribe(hostActivity as Activity, sku)
        // Horoscope and love entrances are tracked as "more". Example: from "horo_weekly" with SKU
        // s sends trackSubClick("more", s), while "palm scan" is sent unchanged.
        val isPremiumUiFrom = TextUtils.equals(from, "horo_today") ||
                TextUtils.equals(from, "horo_tomorrow") ||
                TextUtils.equals(from, "horo_monthly") ||
                TextUtils.equals(from, "horo_yearly") ||
                TextUtils.equals(from, "love_today") ||
                TextUtils.equals(from, "horo_weekly")
        val mappedFrom = if (isPremiumUiFrom) "more" else from
        EventAgent.trackSubClick(mappedFrom, sku)
    }

    /**
     * isPaused is cleared before selectVideo so the animations it triggers can start. The video is
     * chosen and played again every time the page becomes visible.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (skuPair != null) {
            EventAgent.trackSubShow(skuPair?.first, skuPair?.second)
        }
        SubscriptionManager.getInstance().refresh()
        pageEventTimer!!.resume()
        isPaused = false
        selectVideo(from)
        sbuTextLayout.hideAllLayouts()
        faceAnimDrawable?.let {
            if (!it.isRunning) {
                it.start()
            }
        }
    }

    /**
     * Mirrors onSupportVisible: it pauses the timer, stops video and animations, and sets isPaused
     * so late animation starts are skipped.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        pageEventTimer!!.pause()
        videoPlayer!!.stop()
        isPaused = true
        sbuTextLayout.stopAnimations()
        faceAnimDrawable?.let {
            if (it.isRunning) {
                it.stop()
            }
        }
    }

    /**
     * Ends the page timer and releases the video player. isPaused is set first so animation starts
     * are skipped during teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageEventTimer!!.end()
        isPaused = true
        videoPlayer!!.destroy()
        sbuTextLayout.stopAnimations()
        subsCommonView?.stopButtonAnimation()
        subsFunctionView?.stopAnimation()
    }

    /**
     * The adapter is created only once, from the first product list. Later calls refresh items,
     * skuPair and the popup, but not the adapter's list. Example: from "open" with SKUs a and b
     * gives skuPair ("open", "a, b").
     */
    fun initItems() {
        val shouldFetchRealPrice = isSpecialFrom()
        items = SubscriptionManager.getInstance().getProducts(shouldFetchRealPrice)
        skuPair = Pair(from, items.joinToString { it.skuDetails.sku })
        if (adapter == null) {
            adapter = SbuListAdapter(items, shouldFetchRealPrice)
        }
        sbuDialogController!!.setItems(items)
    }

    /**
     * Only "open", "icon" and "lucky" pass true to getProducts and to the adapter.
     */
    private fun isSpecialFrom(): Boolean {
        return from == "open" || from == "icon" || from == "lucky"
    }
}
