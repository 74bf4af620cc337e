/*
 * Shows one LnbLinks entry either as a thumbnail image or as its name text. Text is used when the
 * image URL is empty or the load fails, and showTextFallback is the single place that switches
 * back to text mode. A tap on the item container sends the link's output type code and URL to
 * onTargetClick, provided the listener is an LnbActionAdapter.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.LnbBrandShopItemBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.interfaces.IResultListener;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;

import com.qualetra.app.model.ListItem;

/**
 * 브랜드샵 페이지 설정 lnb 이지미 링크 뷰 홀더 (이미지 or 텍스트 모드)
 *
 */
public class LnbImageLinkViewHolder extends BindingViewHolder<LnbBrandShopItemBinding> {

    public LnbImageLinkViewHolder(LnbBrandShopItemBinding binding) {
        super(binding);
    }

    public static LnbImageLinkViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LnbBrandShopItemBinding binding = LnbBrandShopItemBinding.inflate(layoutInflater, parent, false);
        return new LnbImageLinkViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int pos, ICommonClickListener listener) {
        // The item's object must be an LnbLinks or null; a null object skips binding entirely and
        // leaves the views as an earlier bind set them.
        LnbLinks links = (LnbLinks) item.getObj();
        if (links != null) {
            //텍스트 설정
            binding.nameText.setText(links.getName());

            //이미지 설정
            final String thumbImgUrl = links.getImgFileUrl();
            //이미지 Thumbnail url 있는지 체크
            if (TextUtils.isEmpty(thumbImgUrl)) {
                showTextFallback();
            } else {
                // The name was already set above and is only hidden here while the image loads, so
                // a failed load can reveal it without setting the text again.
                binding.nameText.setVisibility(View.GONE);
                binding.thumbImage.setVisibility(View.VISIBLE);
                CommonUtils.loadImage(context, thumbImgUrl, binding.thumbImage, new IResultListener() {
                    @Override
                    public void onFailure() {
                        showTextFallback();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

            //클릭 이벤트 처리
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when the listener is not an LnbActionAdapter.
                    if (listener instanceof LnbActionAdapter) {
                        ((LnbActionAdapter) listener).onTargetClick(links.getOutptTpCd(), links.getOutptLinkUrl());
                    }
                }
            });
        }
    }

    //이미지 로드 실패 시 텍스트 뷰로 대체
    private void showTextFallback() {
        // Shared by the empty-URL branch and the load failure callback.
        binding.nameText.setVisibility(View.VISIBLE);
        binding.thumbImage.setVisibility(View.GONE);
    }

}
