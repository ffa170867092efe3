/*
 * Lists palm shape entries: the first source entry is shown in a header with a picture chosen by
 * hand type, and the rest become rows. Each row shows a title in a rotating color, a description
 * built from the entry and its sub-entries, and either that description or a blur image depending
 * on the entry's status. The full source is kept in shapeList, so the header blur and the footer
 * both follow the status of the first entry, even after setNewData replaces the rows.
 * imageFacingRight must be set before addHeaderView2 is called.
 */
package com.module.horoscope.main.palmscan.result.adapter

import android.app.Activity
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.module.horoscope.main.palmscan.DecStatus
import com.module.horoscope.net.starparty.bean.PalmShapeBean
import faceapp.aging.ai.face.scanner.R
import unnamed.RetryBackoff

/**
 * The rows start from the second shape; a source with zero or one entry gives no rows.
 */
class PalmShapeAdapter(
    private val handType: Int,
    source: List<PalmShapeBean>,
    private val handUrl: String,
    activity: Activity,
) : BaseResultAdapter<Any, BaseViewHolder>(
    R.layout.e9,
    dropFirst(source)
) {
    /**
     * Kept separately from the adapter data, because the data never holds the first shape.
     */
    private val shapeList = source // 保存原始数据的引用
    private val activity2 = activity
    /**
     * The row color index is (adapter position − header count) mod 3. For example, with one
     * header, adapter position 1 gets #f6c913 and position 4 gets the same color again.
     */
    private val shapeColors = arrayOf("#f6c913", "#ff4b71", "#6752f9")

    companion object {
        /**
         * 第一个形状显示在头部，列表只展示其余的
         */
        fun dropFirst(source: List<PalmShapeBean>): List<PalmShapeBean> {
            // On an empty list, drop(1) returns an empty list.
            return source.drop(1)
        }

        // BLUR shows only the blur image, and CONTENT shows only the description.
        private fun applyBlurState(status: DecStatus, desc: AppCompatTextView, blurIv: AppCompatImageView) {
            when (status) {
                DecStatus.BLUR -> {
                    desc.visibility = View.GONE
                    blurIv.visibility = View.VISIBLE
                }
                DecStatus.CONTENT -> {
                    desc.visibility = View.VISIBLE
                    blurIv.visibility = View.GONE
                }
            }
        }

        private fun setShapeImage(image: AppCompatImageView, resId: Int, imageFacingRight: Boolean) {
            image.setImageResource(resId)
            // Only a left-facing image is mirrored; otherwise the view's existing scaleX is left
            // as it is.
            if (!imageFacingRight) {
                image.scaleX = -1f
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws if a row item is not a PalmShapeBean.
        val shapeBean = item as PalmShapeBean

        // 设置标题
        holder.setText(R.id.item_palm_shape_title, shapeBean.title)

        // 设置描述
        var desc = PalmistryAdapter.concatDesc(shapeBean.dec)
        // Each sub-entry is added on its own line as "title:desc". For example, "A" with a
        // sub-entry titled "Heart" and desc "B" gives "A\nHeart:B".
        val subDec = shapeBean.sub_dec
        if (subDec != null) {
            val sb = StringBuilder(desc)
            for (sub in subDec) {
                sb.append("\n").append(sub.title).append(":")
                    .append(PalmistryAdapter.concatDesc(sub.dec))
            }
            desc = sb.toString()
        }
        holder.setText(R.id.item_palm_shape_desc, desc)

        // 设置标题颜色
        holder.setTextColor(R.id.item_palm_shape_title, Color.parseColor(shapeColors[(holder.adapterPosition - headerLayoutCount) % 3]))

        // 处理模糊效果
        val descView = holder.getView<AppCompatTextView>(R.id.item_palm_shape_desc)
        val blurIv = holder.getView<AppCompatImageView>(R.id.item_palm_shape_blur_iv)
        // This uses the raw adapter position, with the header counted: even positions get ki and
        // odd positions get kh.
        blurIv.setImageResource(if (holder.adapterPosition % 2 == 0) R.drawable.ki else R.drawable.kh)
        
        // The !! throws if the row layout has no item_palm_shape_desc view.
        applyBlurState(shapeBean.status, descView!!, blurIv)
    }

    /**
     * 添加标题头部布局
     */
    fun addHeaderView2() {
        // The header is inflated with no parent, using the application context.
        val headerView = LayoutInflater.from(RetryBackoff.getApplicationContext()).inflate(R.layout.h0, null)

        // 设置第一个形状的基本信息（从原始数据中获取，不会被删除）
        val shapeBean = shapeList[0]
        val tvTitle = headerView.findViewById<TextView>(R.id.item_shape_title)!!
        tvTitle.text = shapeBean.tag
        
        val tvDesc = headerView.findViewById<AppCompatTextView>(R.id.item_shape_desc)!!
        tvDesc.text = StringBuilder(shapeBean.intro).append(PalmistryAdapter.concatDesc(shapeBean.dec)).toString()

        val ivPic = headerView.findViewById<AppCompatImageView>(R.id.item_shape_img)!!

        // 根据不同的手形类型设置图片
        when (handType) {
            // A handType outside 1 to 5 leaves the header picture unset.
            1 -> 
                setShapeImage(ivPic, R.drawable.hk, imageFacingRight)
            2 -> 
                setShapeImage(ivPic, R.drawable.lt, imageFacingRight)
            3 -> 
                setShapeImage(ivPic, R.drawable.ls, imageFacingRight)
            4 -> 
                setShapeImage(ivPic, R.drawable.h2, imageFacingRight)
            5 -> 
                setShapeImage(ivPic, R.drawable.ll, imageFacingRight)
        }

        // 使用公共方法处理模糊效果
        bindHeaderBlur(headerView, tvDesc)

        // The footer is checked after the header is added, so the footer matches the first shape's
        // status from the start.
        addHeaderView(headerView)
        updateFooter()
    }

    /**
     * 绑定 Header 的模糊效果（公共方法）
     */
    fun bindHeaderBlur(view: View, desc: AppCompatTextView) {
        // The header always uses the kh blur picture, unlike the rows, which alternate.
        val ivBlur = view.findViewById<AppCompatImageView>(R.id.header_palm_shape_blur_iv)!!
        ivBlur.setImageResource(R.drawable.kh)
        // Uses the status of the first source shape, so it assumes every
        // shape shares one status.
        applyBlurState(shapeList[0].status, desc, ivBlur)
        val dashV = view.findViewById<View>(R.id.dash_line)!!
        val dashLayoutParams = dashV.layoutParams as ConstraintLayout.LayoutParams
        dashLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        dashLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        // The dash line is placed under whichever of the description or blur image is visible.
        dashLayoutParams.topToBottom = when (desc.visibility) {
            View.VISIBLE -> desc.id
            else -> ivBlur.id
        }
        dashV.layoutParams = dashLayoutParams
    }

    /**
     * 更新footer
     */
    fun updateFooter() {
        // 处理Footer状态
        when (shapeList[0].status) {
            DecStatus.CONTENT -> {
                // The footer is only added when none is present, so repeated calls do not add a
                // second one.
                if (footerLayout == null) {
                    addFooterView(createFooterView())
                }
            }
            DecStatus.BLUR -> {
                // The footers are only removed when one is present.
                if (footerLayout != null) {
                    removeAllFooterView()
                }
            }
        }
    }
}
