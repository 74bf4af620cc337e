/*
 * Supplies FnbLinkViewHolder rows built with the adapter's click listener and binds each item with
 * brandMode, so one holder type draws either the brand or the theme layout.
 */
package com.qualetra.app.widgets.fnb

import android.view.ViewGroup
import com.qualetra.app.interfaces.ILinkClickListener
import com.qualetra.app.network.data.fnb.FnbLinkItem
import com.qualetra.app.widgets.base.BaseListAdapter
import com.qualetra.app.widgets.base.ItemViewHolder

class FnbLinkAdapter @JvmOverloads constructor(var brandMode: Boolean = true, list: ArrayList<FnbLinkItem>? = null, listener: ILinkClickListener? = null) :
    BaseListAdapter<FnbLinkItem, ItemViewHolder<FnbLinkItem>>(list) {

    init {
        this.linkClickListener = listener
    }

    override fun onBindViewHolder(holder: ItemViewHolder<FnbLinkItem>, position: Int) {
        // When getItem returns null nothing is bound, and the holder keeps what it showed before.
        getItem(position)?.let {
            holder.setDataWithFlag(brandMode, it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<FnbLinkItem> {
        return FnbLinkViewHolder.createViewHolder(parent, linkClickListener)
    }
}
