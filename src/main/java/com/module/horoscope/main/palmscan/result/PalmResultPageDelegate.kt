/*
 * Shows one page of a palm-scan result as a list, built from the HandResultInfo and page index
 * passed in through the fragment arguments. onCreate reads those arguments and registers on
 * EventBus, initViews finds the RecyclerView, and onViewCreated picks one of three adapters by
 * page and gives it the matching list from the info object. Before the adapter is built, each
 * item's status is set to CONTENT or BLUR from the subscription state. When a matching
 * SbuResultEvent arrives, the same shared items are switched to CONTENT and the current adapter's
 * rows, header and footer are rebuilt.
 */
package com.module.horoscope.main.palmscan.result

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.amazon.utils.ImageRouter
import com.module.horoscope.SbuResultEvent
import com.module.horoscope.main.palmscan.DecStatus
import com.module.horoscope.main.palmscan.PalmScanDelegate
import com.module.horoscope.main.palmscan.result.adapter.ClickCallback
import com.module.horoscope.main.palmscan.result.adapter.FingerAdapter
import com.module.horoscope.main.palmscan.result.adapter.PalmShapeAdapter
import com.module.horoscope.main.palmscan.result.adapter.PalmistryAdapter
import com.module.horoscope.net.starparty.bean.HandResultInfo
import com.ui.core.bottom.BottomItemDelegate
import com.ui.core.delegate.CoreDelegate
import faceapp.aging.ai.face.scanner.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SubscriptionManager

class PalmResultPageDelegate : BottomItemDelegate(), ClickCallback {

    var hasPayAccess = false
    /**
     * Defaults to true when there are no arguments; each adapter receives it as imageFacingRight,
     * so a left hand gets pictures facing right.
     */
    private var isLeftHand = true
    private var resultRecycler: RecyclerView? = null
    private var handResultInfo: HandResultInfo? = null
    /**
     * Only 0, 1 and 2 build an adapter; any other value leaves the list with no adapter.
     */
    var resultPage = 0

    companion object {
        /**
         * Read again for every item, so each item gets the subscription state at the moment its
         * page is built.
         */
        private fun decStatus(): DecStatus {
            return if (SubscriptionManager.getInstance().isSubscribed) DecStatus.CONTENT else DecStatus.BLUR
        }

        @JvmStatic
        fun newInstance(isLeft: Boolean, resultInfo: HandResultInfo, page: Int): PalmResultPageDelegate {
            val args = Bundle()
            args.putBoolean("PALM_IS_LEFT", isLeft)
            args.putSerializable("palm_result_info", resultInfo)
            args.putInt("palm_result_page", page)
            val delegate = PalmResultPageDelegate()
            delegate.arguments = args
            return delegate
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy; EventBus throws if the same object is
        // registered twice.
        EventBus.getDefault().register(this)
        val args = arguments
        // Without arguments handResultInfo stays null, so onViewCreated builds nothing and
        // onSbuResult ignores events.
        if (args != null) {
            isLeftHand = args.getBoolean("PALM_IS_LEFT")
            resultPage = args.getInt("palm_result_page")
            // The non-null cast throws if the arguments hold no result info.
            handResultInfo = args.getSerializable("palm_result_info") as HandResultInfo
        }
    }

    override fun getLayoutId(): Any = R.layout.bw

    override fun initViews(view: View?) {
        resultRecycler = view?.findViewById(R.id.result_rcy)
        // The !! throws if the view is null or has no result_rcy.
        resultRecycler!!.addOnScrollListener(PalmResultScrollListener(this))
    }

    override fun onViewCreated(savedInstanceState: Bundle?, view: View?) {
        // The ?. calls here do nothing if initViews has not set the recycler.
        resultRecycler?.layoutManager = LinearLayoutManager(context)

        handResultInfo?.let { info ->
            when (resultPage) {
                0 -> {
                    // 掌纹结果页面
                    info.zhang_wen.dec.forEach { it.status = decStatus() }
                    val items = info.zhang_wen.dec
                    val palmistryAdapter = PalmistryAdapter(
                        items,
                        info.ping_fen,
                        hostActivity
                    )
                    palmistryAdapter.imageFacingRight = isLeftHand
                    palmistryAdapter.setCallback(this)
                    resultRecycler?.adapter = palmistryAdapter
                }
                1 -> {
                    // 手指结果页面
                    info.shou_xiang.dec!!.forEach { it.status = decStatus() }
                    val items = info.shou_xiang.dec
                    val fingerAdapter = FingerAdapter(
                        items,
                        info.ping_fen.fingerScore,
                        hostActivity
                    )
                    fingerAdapter.imageFacingRight = isLeftHand
                    fingerAdapter.setCallback(this)
                    resultRecycler?.adapter = fingerAdapter
                }
                2 -> {
                    // 手形结果页面
                    info.shou_xing.forEach { it.status = decStatus() }
                    val handType = info.hand_type
                    val shapeList = info.shou_xing
                    val handUrl = info.hand_url
                    val palmShapeAdapter = PalmShapeAdapter(
                        handType,
                        shapeList,
                        handUrl,
                        hostActivity,
                    )
                    palmShapeAdapter.imageFacingRight = isLeftHand
                    palmShapeAdapter.setCallback(this)
                    // This runs after imageFacingRight is set, because the header picture is
                    // mirrored only once, when the header is built.
                    palmShapeAdapter.addHeaderView2()
                    resultRecycler?.adapter = palmShapeAdapter
                }
            }
        }
    }

    /**
     * The again button of an unlocked page goes back to the palm camera page below the result.
     */
    override fun onRetry() {
        (parentFragment as CoreDelegate).start(PalmScanDelegate::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消EventBus监听
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun afterReward(event: ImageRouter) {
        if (handResultInfo != null) return
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSbuResult(seance: SbuResultEvent) {
        // Only an event with tag "palm scan" and code -1 unlocks the page.
        if (seance.tag == "palm scan" && seance.code == -1) {
            val status = DecStatus.CONTENT
            handResultInfo?.let { info ->
                val adapter = resultRecycler?.adapter
                // The three checks are separate, and only the one matching the adapter built in
                // onViewCreated takes effect.
                if (adapter is PalmistryAdapter) {
                    // 处理PalmistryAdapter的解锁逻辑
                    info.zhang_wen.dec.forEach { it.status = status }
                    // Old footers are removed before the summary footer is added again, so
                    // repeated events do not stack footers.
                    adapter.removeAllFooterView()
                    adapter.addSummaryFooter(info.zhang_wen.dec)
                    adapter.setNewData(PalmistryAdapter.filterValidItems(info.zhang_wen.dec))
                }
                if (adapter is FingerAdapter) {
                    // 处理FingerAdapter的解锁逻辑
                    info.shou_xiang.dec!!.forEach { it.status = status }
                    // Now that the items are CONTENT, updateFooter adds the footer if none is
                    // shown.
                    adapter.updateFooter()
                    adapter.setNewData(info.shou_xiang.dec)
                }
                if (adapter is PalmShapeAdapter) {
                    // 处理PalmShapeAdapter的解锁逻辑
                    info.shou_xing.forEach { it.status = status }
                    // The header is not part of the data set again below, so its blur is rebound
                    // here to show the description.
                    val headerLayout = adapter.headerLayout
                    if (headerLayout != null) {
                        val textView = headerLayout.findViewById<AppCompatTextView>(R.id.item_shape_desc)
                        // The !! throws if the header layout has no item_shape_desc view.
                        adapter.bindHeaderBlur(headerLayout, textView!!)
                    }
                    adapter.updateFooter()
                    // The first shape stays out of the rows because the header already shows it.
                    adapter.setNewData(PalmShapeAdapter.dropFirst(info.shou_xing))
                }
            }
        }
    }
}
