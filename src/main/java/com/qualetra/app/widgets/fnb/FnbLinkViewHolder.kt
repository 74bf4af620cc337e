/*
 * Draws one fnb link cell in either brand or theme form, chosen by the brandMode flag the adapter
 * passes to setDataWithFlag, and forwards taps to the link listener. Holders are made through
 * createViewHolder, which inflates the item binding against the parent without attaching it. Each
 * bind resets the click handler and the visibility of the views in the branch it takes, since
 * recycled holders keep state from their previous item.
 */
package com.qualetra.app.widgets.fnb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualetra.app.databinding.FnbLinkItemBinding
import com.qualetra.app.interfaces.ILinkClickListener
import com.qualetra.app.network.data.fnb.FnbLinkItem
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.widgets.base.BindingItemHolder

class FnbLinkViewHolder @JvmOverloads constructor(binding: FnbLinkItemBinding? = null, listener: ILinkClickListener? = null) :
    BindingItemHolder<FnbLinkItem, FnbLinkItemBinding>(binding) {

    init {
        this.linkClickListener = listener
    }

    override fun setDataWithFlag(brandMode: Boolean, item: FnbLinkItem?, position: Int) {
        super.setDataWithFlag(brandMode, item, position)
        // Reads the item the base call stored; with no item the method returns before touching the
        // click handler or the layouts.
        val data = data ?: return
        val context: Context = binding.root.context
        // Only items with a non-blank outputLinkUrl are clickable; otherwise the listener is
        // cleared so a recycled cell does not keep the previous item's handler.
        if (!data.outputLinkUrl.isNullOrBlank()) {
            binding.layoutClick.setOnClickListener {
                // reads the item bound at click time
                this@FnbLinkViewHolder.data?.let {
                    linkClickListener?.onLinkClick(it.outputLinkUrl)
                }
            }
        } else {
            binding.layoutClick.setOnClickListener(null)
        }

        if (brandMode) {
            binding.layoutBrand.visibility = View.VISIBLE
            binding.layoutTheme.visibility = View.GONE
            // An empty item hides only the inner item layout, leaving the brand section itself
            // visible as a blank cell.
            if (data.isEmptyItem()) {
                binding.layoutBrandItem.visibility = View.GONE
            } else {
                binding.layoutBrandItem.visibility = View.VISIBLE
                binding.ivBrandIcon.visibility = View.VISIBLE
                CommonUtils.loadImage(context, data.iconUrl, binding.ivBrandIcon, null)
                // The brand image replaces the name text when imgFileUrl is non-blank; otherwise
                // the name shows and the image view is hidden.
                if (!data.imgFileUrl.isNullOrBlank()) {
                    binding.tvBrandName.visibility = View.GONE
                    binding.ivBrandImage.visibility = View.VISIBLE
                    CommonUtils.loadImage(context, data.imgFileUrl, binding.ivBrandImage, null)
                } else {
                    binding.tvBrandName.text = data.name
                    binding.tvBrandName.visibility = View.VISIBLE
                    binding.ivBrandImage.visibility = View.GONE
                }
            }
        } else {
            binding.layoutBrand.visibility = View.GONE
            binding.layoutTheme.visibility = View.VISIBLE
            if (data.isEmptyItem()) {
                binding.layoutThemeItem.visibility = View.GONE
            } else {
                binding.layoutThemeItem.visibility = View.VISIBLE
                binding.tvThemeName.text = data.name
                //테마 이미지 처리
                binding.ivThemeImage.visibility = View.VISIBLE
                CommonUtils.loadImage(context, data.imgFileUrl, binding.ivThemeImage, null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createViewHolder(parent: ViewGroup, listener: ILinkClickListener?): FnbLinkViewHolder {
            val binding = FnbLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FnbLinkViewHolder(binding, listener)
        }
    }

}
