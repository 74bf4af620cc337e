/*
 * Shows a list of fnb links in a dialog fragment by choosing between two sections of one inflated
 * layout: a horizontally scrolling brand list or a three-column theme grid. The constructor flag,
 * list and listener are kept as properties and read in onCreateView. There it builds a
 * FnbLinkAdapter whose brandMode equals horizontal, so the rows draw the layout that matches their
 * section.
 */
package com.qualetra.app.widgets.fnb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualetra.app.base.BaseDialogFragment
import com.qualetra.app.databinding.FnbLinkFragmentBinding
import com.qualetra.app.interfaces.ILinkClickListener
import com.qualetra.app.network.data.fnb.FnbLinkItem
import com.qualetra.app.utils.CommonUtils

class FnbLinkFragment @JvmOverloads constructor(val horizontal: Boolean = true,
                                                val links: ArrayList<FnbLinkItem>? = null,
                                                val clickListener: ILinkClickListener? = null) : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FnbLinkFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        // Only one section is visible at a time; the other is set GONE so its empty list takes no
        // space.
        if (horizontal) {
            binding.layoutFnbLinkBrand.visibility = View.VISIBLE
            binding.layoutFnbLinkTheme.visibility = View.GONE
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            val adapter = FnbLinkAdapter(horizontal, links, clickListener)
            binding.listFnbLinkBrand.layoutManager = layoutManager
            // Spaces the brand cells with an ItemSpacingDecoration, given 8 dp converted to pixels
            // by CommonUtils.
            binding.listFnbLinkBrand.addItemDecoration(ItemSpacingDecoration(CommonUtils.pixelFromDip(8f, context)))
            binding.listFnbLinkBrand.adapter = adapter


        } else {
            binding.layoutFnbLinkBrand.visibility = View.GONE
            binding.layoutFnbLinkTheme.visibility = View.VISIBLE
            val adapter = FnbLinkAdapter(horizontal, links, clickListener)
            // Three spans per row, so seven theme links fill rows of 3, 3 and 1.
            binding.listFnbLinkTheme.layoutManager = GridLayoutManager(context, 3)
            binding.listFnbLinkTheme.adapter = adapter
        }
        return binding.root

    }

    companion object {
        @JvmStatic
        fun getInstance(
            horizontal: Boolean,
            links: ArrayList<FnbLinkItem>?,
            clickListener: ILinkClickListener?
        ): FnbLinkFragment {
            return FnbLinkFragment(horizontal, links, clickListener)
        }
    }
}
