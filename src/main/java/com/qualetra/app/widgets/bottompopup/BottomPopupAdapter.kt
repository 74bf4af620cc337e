/*
 * Inflates one page layout per holder and binds each page to the popup chosen by position modulo
 * the list size. Taps on a page reach OnItemClickListener as a popup index.
 */
package com.qualetra.app.widgets.bottompopup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualetra.app.R
import com.qualetra.app.network.data.popup.DspPopupList

/**
 * Pages of the bottom popup. With more than one popup the page count is Int.MAX_VALUE and a page
 * shows popup (position % size), so the pager can loop both ways from the middle start page that
 * BottomPopupFragment sets.
 */
class BottomPopupAdapter(
    private val dspPopups: ArrayList<DspPopupList>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<BottomPopupViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomPopupViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewpager_item_contentspopup, parent, false)
        val holder = BottomPopupViewHolder(itemView, onItemClickListener)
        // The popup index, not the raw page position, is reported.
        itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer tied to a page, and such taps are dropped.
            if (position != RecyclerView.NO_POSITION) {
                // For example, with 3 popups a tap on page 1073741824 reports 1073741824 % 3 = 1.
                onItemClickListener.onItemClick(position % dspPopups.size)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BottomPopupViewHolder, position: Int) {
        holder.bind(dspPopups[position % dspPopups.size])
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 pages and a single popup gives 1, so the modulo never runs on an
        // empty list and a lone popup doesn't loop.
        return if (dspPopups.size > 1) Int.MAX_VALUE else dspPopups.size
    }
}
