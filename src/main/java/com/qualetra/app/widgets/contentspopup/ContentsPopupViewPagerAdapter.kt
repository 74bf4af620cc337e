/*
 * Picks a view type for each page from the popup's image type and builds either a hot-deal holder
 * from its binding or a plain BottomPopupViewHolder; both are bound through popupAt. The attach
 * and detach callbacks add and remove hot-deal holders in attachedHotDeals, and pause() and
 * resume() walk that set. Taps report the popup index rather than the page position.
 */
package com.qualetra.app.widgets.contentspopup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qualetra.app.R
import com.qualetra.app.databinding.HotDealPopupBinding
import com.qualetra.app.network.data.popup.DspPopupList

/**
 * Pages of the contents popup: "hotdeal" images (imgTpCd) use the hot-deal page with its countdown
 * timer, the others the plain page. With more than one popup the page count is Int.MAX_VALUE and a
 * page shows popup (position % size), so the pager loops both ways from its middle start page.
 * pause() and resume() stop and restart the timers of the hot-deal pages on screen.
 */
class ContentsPopupViewPagerAdapter(
    private val dspPopupList: ArrayList<DspPopupList>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Holds only holders currently attached to the window; being a set, it keeps one entry per
     * holder even if an attach is reported twice.
     */
    private val attachedHotDeals = HashSet<ContentsPopupHotDealViewHolder>()

    /**
     * Maps a page to its popup, e.g. page 5 with 2 popups is popup 1. It is only reached for
     * existing pages, and there are none when the list is empty.
     */
    private fun popupAt(position: Int): DspPopupList = dspPopupList[position % dspPopupList.size]

    override fun getItemViewType(position: Int): Int {
        // The match ignores case, so any capitalisation of hotdeal selects the hot-deal page and
        // every other value selects the plain one.
        return if (popupAt(position).dspPopupImg.imgTpCd.lowercase() == "hotdeal") TYPE_HOT_DEAL else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder = if (viewType == TYPE_HOT_DEAL) {
            ContentsPopupHotDealViewHolder(HotDealPopupBinding.inflate(inflater, parent, false))
        } else {
            BottomPopupViewHolder(inflater.inflate(R.layout.viewpager_item_contentspopup, parent, false), onItemClickListener)
        }
        // The popup index, not the raw page position, is reported.
        holder.itemView.setOnClickListener {
            // The position is read when tapped, not at creation, so a recycled holder reports the
            // page it shows now.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position % dspPopupList.size)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentsPopupHotDealViewHolder -> holder.bindData(popupAt(position))
            is BottomPopupViewHolder -> holder.bindData(popupAt(position))
        }
    }

    override fun getItemCount(): Int {
        return if (dspPopupList.size > 1) Int.MAX_VALUE else dspPopupList.size
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is ContentsPopupHotDealViewHolder -> {
                // Added on attach and removed on detach, so the set mirrors the hot-deal pages on
                // screen.
                attachedHotDeals.add(holder)
                holder.onViewAttached2()
            }
            is BottomPopupViewHolder -> holder.onViewAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is ContentsPopupHotDealViewHolder -> {
                attachedHotDeals.remove(holder)
                // Removed before onViewDetached2, so later pause() or resume() calls no longer
                // touch this holder.
                holder.onViewDetached2()
            }
            is BottomPopupViewHolder -> holder.onViewDetached()
        }
    }

    /** 화면에 있는 핫딜 타이머 정지 */
    fun pause() {
        // Only attached holders are reached; a hot-deal page that has left the screen was already
        // handled by onViewDetached2.
        attachedHotDeals.forEach { it.finishEndDateTimer2() }
    }

    /** 화면에 있는 핫딜 타이머 재시작 */
    fun resume() {
        // Reuses the attach hook, so resuming runs the same start-up as when the page first
        // appears.
        attachedHotDeals.forEach { it.onViewAttached2() }
    }

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_HOT_DEAL = 1
    }
}
