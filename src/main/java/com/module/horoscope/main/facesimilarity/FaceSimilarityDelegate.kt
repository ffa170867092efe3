/*
 * Runs a two-photo face-match step on top of the double camera flow. Once both faces are ready,
 * onBothReady moves one stage forward based on which image paths are set: it uploads the first
 * bitmap, uploads the second, or compares the two paths. Companion helpers drive the rest:
 * resetting, rescanning one side, showing a dialog, and routing the score to a result page or a
 * subscription page. The FaceBitmapContainer singleton holding both bitmaps is cleared on create
 * and on finish.
 */
package com.module.horoscope.main.facesimilarity

import android.arch.lifecycle.EventAgent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.module.horoscope.app.MainApp
import com.module.horoscope.camera.base.AnimConstraintLayout
import com.module.horoscope.camera.base.BaseDoubleCameraDelegate
import com.module.horoscope.main.face.FaceBitmapContainer
import com.module.horoscope.main.router.LogicalAbBean
import com.module.horoscope.subscription.SbusDelegate
import faceapp.aging.ai.face.scanner.R
import unnamed.SubscriptionManager
import unnamed.DialogUtils
import unnamed.ResPair
import unnamed.StepOrder

class FaceSimilarityDelegate : BaseDoubleCameraDelegate() {
    private val TAG = "FaceSimilarityDelegate"

    private val firstKey = "first"
    val secondKey = "second"

    var firstImagePath: String? = null
    var secondImagePath: String? = null

    private val requestCodeFirst = 100011
    private val requestCodeSecond = 100012
    /**
     * Passed to startForResult when handleSimilarity opens the result page.
     */
    private val resultRequestCode = 8923

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears bitmaps left in the shared container by an earlier run.
        FaceBitmapContainer.getInstance().clear()
    }

    override fun getFirstInfo(): ResPair {
        return FaceSimilarityPageConfig(R.string.qx, R.string.qx,StepOrder.FIRST)
    }

    override fun getSecondInfo(): ResPair {
        return FaceSimilarityPageConfig(R.string.gm, R.string.gm,StepOrder.SECOND)
    }


    override fun onFinish2() {
        super.onFinish2()
        stopAnimation()
        FaceBitmapContainer.getInstance().clear()
        pop()
        // The page is popped first, then the recommend dialog is shown with an empty string
        // argument.
        EventAgent.showRecommendDialog(activity, "")
    }


    override fun getBackgroundRes(): Int {
        return R.drawable.g_
    }

    override fun getTitleRes(): Int {
        return R.string.pt
    }


    override fun getImageRes(): Int {
        return R.drawable.gq
    }


    override fun createCenterLayout(): AnimConstraintLayout {
        return View.inflate(MainApp.getAppContext(), R.layout.gk, null) as AnimConstraintLayout
    }

    override fun getPageName(): String {
        return "face match"
    }


    override fun getPlaceholderRes(): Int {
        return R.drawable.gt
    }


    override fun onBothReady() {
        detectFaces()
        startAnimation()
        // The stages run in order. An empty first path uploads the first image. A set first path
        // with an empty second path uploads the second image. Both paths set starts the
        // comparison.
        if (TextUtils.isEmpty(firstImagePath)) {
            loadImage(firstKey)
        }
        if (TextUtils.isEmpty(firstImagePath).not() && TextUtils.isEmpty(secondImagePath))
            loadImage(secondKey)

        if (TextUtils.isEmpty(firstImagePath).not() && TextUtils.isEmpty(secondImagePath).not()) {
            compareFaces()
        }
    }


    fun loadImage(type: String) {
        val first = type == firstKey
        val faceCache = FaceBitmapContainer.getInstance()

        // Any key other than firstKey selects the mask bitmap. The first flag tells the callback
        // which slot the upload is for.
        val target = if (first) faceCache.faceBitmap else faceCache.getMaskBitmap()

        DialogUtils.uploadImage(
            context,
            "face", target,
            UploadPhotoCallback(this, first)
        )

    }

    fun compareFaces() {
        // isNullOrBlank is stricter than the TextUtils.isEmpty checks in onBothReady: a path made
        // only of spaces passes there but stops here.
        if (firstImagePath.isNullOrBlank() || secondImagePath.isNullOrBlank()) {
            return
        }
        DialogUtils.compareImages(
            context,
            firstImagePath,
            secondImagePath,
            FaceMatchCallback(this)
        )
    }

    private fun resetState() {
        resetFlags()
        firstImagePath = null
        secondImagePath = null
    }

    companion object {
        fun resetAll(faceSimilarityDelegate: FaceSimilarityDelegate) {
            // Clears this class's paths and flags before the base class's reset.
            faceSimilarityDelegate.resetState()
            faceSimilarityDelegate.reset()
        }

        fun showConfirmDialog(faceSimilarityDelegate: FaceSimilarityDelegate, name: String?) {
            // Reports the name and stops the animation, then shows the loading dialog with a
            // callback built from the same name.
            faceSimilarityDelegate.reportEventOne(name)
            faceSimilarityDelegate.stopAnimation()
            faceSimilarityDelegate.loadingDialog.setCallback(
                FaceSimilarityConfirmDialog(
                    faceSimilarityDelegate,
                    name
                )
            ).show()
        }

        fun clearFirstImage(faceSimilarityDelegate: FaceSimilarityDelegate) {
            // Nulling the path before rescanning makes onBothReady treat this side as not yet
            // uploaded.
            faceSimilarityDelegate.firstImagePath = null
            faceSimilarityDelegate.startFirstScan()
        }

        fun clearSecondImage(faceSimilarityDelegate: FaceSimilarityDelegate) {
            faceSimilarityDelegate.secondImagePath = null
            faceSimilarityDelegate.startSecondScan()
        }

        fun handleSimilarity(delegate: FaceSimilarityDelegate, score: Float) {
            val bean = LogicalAbBean.getInstance()
            // A logicalChoice of 2 or an active subscription opens the result page directly.
            // Otherwise the score goes to the subscription page, for example 0.87 sent as
            // params["similarity_score"] = 0.87. Both branches reset state afterward, so the next
            // run starts with empty paths.
            if (bean.logicalChoice == 2 || SubscriptionManager.getInstance().isSubscribed()) {
                delegate.startForResult(
                    FaceSimilarityResultDelegate.newInstance(score),
                    delegate.resultRequestCode
                )
                delegate.resetState()
            } else {
                val params = HashMap<String, Any>()
                params["similarity_score"] = score
                val sbuDelegate =
                    SbusDelegate.newInstance(FaceSimilarityRoute("face match", params))
                delegate.start(sbuDelegate)
                delegate.resetState()
            }
        }
    }
}
