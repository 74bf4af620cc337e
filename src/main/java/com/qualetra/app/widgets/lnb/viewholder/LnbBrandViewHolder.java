/*
 * Renders one brand row of the LNB from the first link of an LnbMenu. The row holds a brand image,
 * or the brand name as text when there is no image URL or the image fails to load, plus an
 * optional heart with a count and a view-all button. All values come from that single link. Clicks
 * reach the listener only when it is an LnbActionAdapter: heart taps go to onClick, and view-all
 * goes to onMenuClick with the link's URL. showTextFallback is shared by the no-URL branch and the
 * load failure callback, so both end in the same text-only state.
 */
package com.qualetra.app.widgets.lnb.viewholder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;
import com.qualetra.app.databinding.ItemLnbBrandBinding;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.interfaces.IResultListener;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.network.data.lnb.LnbMenu;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.BindingViewHolder;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;

import com.qualetra.app.model.ListItem;

import java.util.ArrayList;

/**
 * LNB브랜드 뷰 홀더
 *
 */
public class LnbBrandViewHolder extends BindingViewHolder<ItemLnbBrandBinding> {

    public LnbBrandViewHolder(ItemLnbBrandBinding binding) {
        super(binding);
    }

    public static LnbBrandViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemLnbBrandBinding binding = ItemLnbBrandBinding.inflate(layoutInflater, parent, false);
        return new LnbBrandViewHolder(binding);
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem item, int pos, ICommonClickListener listener) {
        //브랜드 링크 전단계 데이터 불러오기
        if (item.getObj() instanceof LnbMenu) {
            LnbMenu menu = (LnbMenu) item.getObj();
            ArrayList<LnbLinks> alLinks = menu.getAlLnbLinks();
            // Only the first link is used. An empty list returns here, so the row keeps whatever
            // an earlier bind put on it and no new click handlers are attached.
            if (alLinks.isEmpty()) {
                return;
            }

            LnbLinks link = alLinks.get(0);

            //브랜드 텍스트/이미지 설정
            //대체 텍스트 대응
            String altText = link.getImgAltrtvCont();
            // Alternative image text takes priority, and the name is used when it is null or
            // empty. The text is set even when an image URL exists, so the failure fallback has
            // something to show.
            if (TextUtils.isEmpty(altText)) {
                altText = link.getName();
            }
            //텍스트 설정
            binding.brandName.setText(altText);

            //이미지 설정
            final String brndUrl = link.getImgFileUrl();
            //이미지 Thumbnail url 있는지 체크
            if (TextUtils.isEmpty(brndUrl)) {
                showTextFallback();
            } else {
                // In image mode the name is hidden before loading starts, and onFailure reverses
                // this through showTextFallback.
                binding.brandName.setVisibility(View.GONE);
                binding.brandImage.setVisibility(View.VISIBLE);
                CommonUtils.loadImage(context, brndUrl, binding.brandImage, new IResultListener() {
                    @Override
                    public void onFailure() {
                        showTextFallback();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

            //하트 아이콘 셋팅
            String brndId = link.getBrndId();
            String brndCnt = link.getMyBrandCount();
            // The heart area needs both a brand id and a count. If either is null or empty, the
            // area is hidden and no heart click handler is attached in this bind.
            if (TextUtils.isEmpty(brndId) || TextUtils.isEmpty(brndCnt)) {
                //알림 카운트 없으면 하트 표시 x
                binding.heartLayout.setVisibility(View.GONE);
            } else {
                binding.heartLayout.setVisibility(View.VISIBLE);

                int iconId = 0;
                int color = 0;
                int typfaceStyle = Typeface.NORMAL;

                //찜한 브랜드 여부 체크
                boolean isLikedBrand = link.isMyBrandYn();
                // Liked brands get the on-heart icon, the selected color and a bold count. Others
                // get the off-heart icon, the normal color and the NORMAL style set above.
                if (isLikedBrand) {
                    iconId = R.drawable.lnb_brand_on_heart;
                    color = R.color.item_selector_sel;
                    typfaceStyle = Typeface.BOLD;
                } else {
                    iconId = R.drawable.lnb_brand_off_heart;
                    color = R.color.item_selector_normal_lnb;
                }

                //아이콘 찜여부 따라 설정
                binding.heartIcon.setImageResource(iconId);
                binding.heartIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener instanceof LnbActionAdapter) {
                            // The link is attached as the clicked view's tag before that view is
                            // passed to onClick.
                            v.setTag(link);
                            ((LnbActionAdapter) listener).onClick(v);
                        }
                    }
                });

                //찜한 브랜드 카운트 설정
                if (brndCnt.length() > 4) {
                    // The cap is on string length, not on numeric value: "9999" stays as it is,
                    // while "10000" (five characters) becomes "9999+".
                    brndCnt = "9999+";
                }
                binding.brandCount.setText(brndCnt);
                binding.brandCount.setTextColor(ContextCompat.getColor(context, color));
                // Keeps the font family of typefaceSource and changes only the style, bold or
                // normal.
                binding.brandCount.setTypeface(binding.typefaceSource.getTypeface(), typfaceStyle);
            }

            //전체보기 버튼 클릭 이벤트 처리
            binding.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With any listener type other than LnbActionAdapter, a view-all tap does
                    // nothing.
                    if (listener instanceof LnbActionAdapter) {
                        ((LnbActionAdapter) listener).onMenuClick(link.getOutptLinkUrl());
                    }
                }
            });
        }
    }

    //이미지 로드 실패 시 텍스트 뷰로 대체
    private void showTextFallback() {
        // Text-only state, used both when there is no image URL and when an image load fails.
        binding.brandName.setVisibility(View.VISIBLE);
        binding.brandImage.setVisibility(View.GONE);
    }

}
