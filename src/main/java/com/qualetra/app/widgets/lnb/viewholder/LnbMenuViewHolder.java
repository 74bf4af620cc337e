/*
 * Lays out up to three link cells of an LnbMenu in one row. Each cell has a title, an optional
 * left icon and an optional background image. bind first decides whether the category title shows.
 * It then walks three fixed slots, maps each slot index to its cell views, and either fills the
 * slot from the link at the same index or hides it when there is none. Each filled cell carries
 * its LnbLinks as the view tag. Its click handler reads that tag and sends the output type code
 * and URL to onTargetClick when the listener is an LnbActionAdapter.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.databinding.ItemLnbMenuBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.interfaces.IResultListener;
import com.qualetra.app.network.data.lnb.LnbIcons;
import com.qualetra.app.network.data.lnb.LnbLinkStyle;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.network.data.lnb.LnbMenu;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;
import com.qualetra.app.widgets.lnb.LnbListItem;

import com.qualetra.app.model.ListItem;

import java.util.ArrayList;

/**
 * LNB메뉴 뷰 홀더
 *
 */
public class LnbMenuViewHolder extends BindingViewHolder<ItemLnbMenuBinding> {

    public LnbMenuViewHolder(ItemLnbMenuBinding binding) {
        super(binding);
    }

    /**
     * LnbMenu 뷰홀더 생성
     *
     * @param parent 부모 뷰
     * @return LnbMenu 뷰홀더
     */
    public static LnbMenuViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemLnbMenuBinding binding = ItemLnbMenuBinding.inflate(layoutInflater, parent, false);
        return new LnbMenuViewHolder(binding);
    }

    /**
     * LNB링크 데이터 바인딩
     *
     * @param adapter  호출 어댑터
     * @param holder   홀더
     * @param item     LnbMenu 항목
     * @param listener 클릭 리스너
     */
    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int pos, ICommonClickListener listener) {
        LnbMenu menu = (LnbMenu) item.getObj();

        //카테고리 모드 대응
        boolean isCtgMode = false;
        // The category title shows only for an LnbListItem whose position is 0; any other item
        // type hides it.
        if (item instanceof LnbListItem) {
            LnbListItem li = (LnbListItem) item;
            //카테고리 선택 모드일 때만 LNB 카테고리 타이틀 노출
            isCtgMode = li.getPosition() == 0;
        }
        binding.categoryTitle.setVisibility(isCtgMode ? View.VISIBLE : View.GONE);

        // The menu must be non-null here, because its link list is read without a check.
        ArrayList<LnbLinks> links = menu.getAlLnbLinks();
        int linkSize = links.size();

        //카테고리 3개 인지 위한 카운트
        for (int i = 0; i < 3; i++) {
            View cellBind;
            TextView txtTitle;
            ImageView imgLeft;
            ImageView imgBg;

            //뷰홀더 처리 (카테고리 수량)
            switch (i) {
                case 0:
                    cellBind = binding.cell1;
                    txtTitle = binding.title1;
                    imgLeft = binding.icon1;
                    imgBg = binding.background1;
                    break;
                case 1:
                    cellBind = binding.cell2;
                    txtTitle = binding.title2;
                    imgLeft = binding.icon2;
                    imgBg = binding.background2;
                    break;
                // default handles i == 2, the only other value the loop produces.
                default:
                    cellBind = binding.cell3;
                    txtTitle = binding.title3;
                    imgLeft = binding.icon3;
                    imgBg = binding.background3;
                    break;

            }

            //체크
            if (i < linkSize) {
                //데이터 셋팅
                LnbLinks linkData = links.get(i);
                ArrayList<LnbIcons> lnbIcons = linkData.getAlLnbIcons();

                //제목 타이틀 설정
                txtTitle.setText(linkData.getName());
                // Only the first icon of the link is used, and an empty icon list hides the icon
                // view.
                if (lnbIcons.size() > 0) {
                    String iconUrl = lnbIcons.get(0).getIconUrl();
                    if (!TextUtils.isEmpty(iconUrl)) {
                        // The icon is made visible before loading, and onFailure hides it again.
                        imgLeft.setVisibility(View.VISIBLE);
                        //아이콘 url 있으면 로딩
                        CommonUtils.loadImage(context, iconUrl, imgLeft, new IResultListener() {
                            @Override
                            public void onFailure() {
                                //로딩 실패하면 아이콘 숨김 처리
                                imgLeft.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                } else {
                    imgLeft.setVisibility(View.GONE);
                }

                //배경 아이콘 셋팅
                LnbLinkStyle linkStyle = linkData.getLinkStyle();
                // With no style object the background view is hidden.
                if (linkStyle != null) {
                    String bgUrl = linkStyle.getBackgroundImg();
                    if (!TextUtils.isEmpty(bgUrl)) {
                        //배경 url 있으면 로딩
                        imgBg.setVisibility(View.VISIBLE);
                        CommonUtils.loadImage(context, bgUrl, imgBg, new IResultListener() {
                            @Override
                            public void onFailure() {
                                //로딩 실패하면 아이콘 숨김 처리
                                imgBg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                    }
                } else {
                    imgBg.setVisibility(View.GONE);
                }

                //링크 연결
                cellBind.setTag(linkData);
                cellBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final LnbLinks targetLink = (LnbLinks) v.getTag();
                        if (targetLink == null) {
                            return;
                        }
                        if (listener instanceof LnbActionAdapter) {
                            ((LnbActionAdapter) listener).onTargetClick(targetLink.getOutptTpCd(), targetLink.getOutptLinkUrl());
                        }
                    }
                });
                // A cell is shown only after it has been filled; slots with no matching link are
                // hidden in the else branch.
                cellBind.setVisibility(View.VISIBLE);
            } else {
                cellBind.setVisibility(View.GONE);
            }
        }
    }

}
