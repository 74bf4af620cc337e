package com.qualetra.app.widgets.lnb.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.ListItemLnbLinkMenuBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;
import com.qualetra.app.widgets.lnb.LnbListItem;

import com.qualetra.app.model.ListItem;

/**
 * 링크 아이템 뷰 홀더
 *
 */
public class LnbLinkItemViewHolder extends BindingViewHolder<ListItemLnbLinkMenuBinding> {

    /**
     * A single link row. It shows a divider only in category mode.
     */
    public LnbLinkItemViewHolder(ListItemLnbLinkMenuBinding binding) {
        super(binding);
    }

    /**
     * LnbLinkItem 뷰홀더 생성
     *
     * @param parent 부모 뷰
     * @return LnbLinkItem 뷰홀더
     */
    public static LnbLinkItemViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ListItemLnbLinkMenuBinding binding = ListItemLnbLinkMenuBinding.inflate(layoutInflater, parent, false);
        return new LnbLinkItemViewHolder(binding);
    }

    /**
     * LNB링크 데이터 바인딩
     *
     * @param adapter  호출 어댑터
     * @param holder   홀더
     * @param item     링크 항목
     * @param listener 클릭 리스너
     */
    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int pos, ICommonClickListener listener) {
        // The item must hold an LnbLinks or null. Any other type throws ClassCastException.
        LnbLinks links = (LnbLinks) item.getObj();

        //카테고리 모드 대응
        boolean isCtgMode = false;
        // Category mode is taken to mean LnbListItem position 0. Any other item type never shows
        // the divider.
        if (item instanceof LnbListItem) {
            LnbListItem li = (LnbListItem) item;
            //카테고리 선택 모드일 때만 LNB 카테고리 타이틀 노출
            isCtgMode = li.getPosition() == 0;
        }
        // The divider is set before the null check. It therefore updates even when there is no
        // link data.
        binding.divider.setVisibility(isCtgMode ? View.VISIBLE : View.GONE);

        if (links != null) {
            //텍스트 설정
            binding.titleText.setText(links.getName());
            //이벤트 처리
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are forwarded only when the listener is an LnbActionAdapter.
                    if (listener instanceof LnbActionAdapter) {
                        ((LnbActionAdapter) listener).onTargetClick(links.getOutptTpCd(), links.getOutptLinkUrl());
                    }
                }
            });
        }
    }

}
