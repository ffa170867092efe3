/*
 * Handles a tap on a subscription list row. It logs the tapped item's sku, marks only that row as
 * selected, asks the delegate to update its long text, and hands the list back to the adapter.
 */
package com.module.horoscope.subscription

import android.arch.lifecycle.EventAgent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class SbuItemClickListener(private val delegate: SbusDelegate) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // Assumes the adapter is non-null and its data holds SbuItem objects; otherwise the !! or
        // the cast throws.
        val list = adapter!!.data as MutableList<SbuItem>

        EventAgent.trackSubChooseClick(delegate.from, list[position].skuDetails.sku)

        // Mark only the clicked item as selected
        list.forEachIndexed { index, sbuItem ->
            sbuItem.isSelected = index == position
            list[index] = sbuItem
        }
        delegate.updateLongText()
        // Passing the updated list back makes the adapter redraw the rows with their new selection
        // flags.
        adapter.setNewData(list as List<Any>)
    }
}
