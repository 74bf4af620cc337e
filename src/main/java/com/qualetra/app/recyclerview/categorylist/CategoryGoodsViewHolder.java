/*
 * Renders one row of a category goods list, which holds two goods side by side, one emphasised
 * goods card, or one banner. bind reads a list of goods from the ListItem. It uses the list's size
 * and the first goods' emphasis type to show one of four layout containers and hide the others. It
 * then hands each goods to bindGoods or bindBanner. bindGoods fills one card with its image, brand
 * line, name, prices, sold-out notice, color chips, icons, sticker, wish heart and search button,
 * and sends clicks to the shared listener cast to ICategoryActionListener. The small find and set
 * helpers skip any view the card layout lacks without failing.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.qualetra.app.R;
import com.qualetra.app.databinding.BannerBinding;
import com.qualetra.app.databinding.LayoutCategoryGoodsListBinding;
import com.qualetra.app.interfaces.ICategoryActionListener;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.GodColorChipCdList;
import com.qualetra.app.network.data.category.GodIconList;
import com.qualetra.app.network.data.category.GodList;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryGoodsViewHolder extends AbstractViewHolder {
    /**
     * Binding for the whole row; its nested bindings (listBinding, emptyBinding, filterBinding,
     * sortBinding, headerBinding) are the card and banner slots that bind fills.
     */
    private LayoutCategoryGoodsListBinding binding;

    public CategoryGoodsViewHolder(LayoutCategoryGoodsListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Inflates the row without attaching it to the parent, since RecyclerView attaches holder
     * views itself.
     */
    public static CategoryGoodsViewHolder createViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutCategoryGoodsListBinding binding = LayoutCategoryGoodsListBinding.inflate(inflater, parent, false);
        CategoryGoodsViewHolder holder = new CategoryGoodsViewHolder(binding);
        return holder;
    }

    /**
     * Returns null when root is null, so callers must null-check the result before using it.
     */
    @Nullable
    private View findView(View root, int resId) {
        if (root != null) {
            return root.findViewById(resId);
        }
        return null;
    }

    /**
     * Sets the text only when both root and the view with resId exist; a missing view is skipped
     * without error.
     */
    private void setTextOfView(View root, int resId, String value) {
        if (root != null) {
            TextView tv = (TextView)root.findViewById(resId);
            if (tv != null) {
                tv.setText(value);
            }
        }
    }

    /**
     * Same guard as setTextOfView: a null root or a missing view leaves nothing changed.
     */
    private void setViewVisibility(View root, int resId, int visibility) {
        if (root != null) {
            View v = root.findViewById(resId);
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    /**
     * Binds one goods into the card root. slot is the goods' index within the row (0 or 1) and
     * position is the adapter position; a wish click passes both back to the listener. A null
     * root, or a goods with an empty name, binds nothing, and the card is made INVISIBLE rather
     * than GONE so it still takes its space in the row.
     */
    private void bindGoods(View root, GodList goods, int slot, final int position, ICommonClickListener listener) {
        if (root == null || TextUtils.isEmpty(goods.getGodNm())) {
            if (root != null) root.setVisibility(View.INVISIBLE);
            return;
        }

        String emphExpsrType = goods.getEmphExpsrType();
        // Marks the goods as displayed; this changes the model object itself, not a copy.
        goods.setDisplayYn("Y");
        root.setVisibility(View.VISIBLE);

        final ImageView iv = (ImageView)findView(root, R.id.category_iv_image);
        if (iv != null) {
            // Loads the front image as an ARGB_8888 bitmap, with no fade-in, caching both source
            // and transformed data on disk.
            Glide.with(binding.getRoot().getContext())
                    .asBitmap()
                    .load(goods.getImgFrontUrl())
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv);
        }

        // Builds the brand line. Production year and season group are joined with no separator,
        // and the brand name follows after one space, or stands alone when both are empty. For
        // example, year "P", season "S" and brand "B" give "PS B", and brand "B" alone gives "B".
        String brandInfo = "";
        if (!TextUtils.isEmpty(goods.getProdYear())) {
            brandInfo += goods.getProdYear();
        }

        if (!TextUtils.isEmpty(goods.getSeasonGrpNm())) {
            brandInfo += goods.getSeasonGrpNm();
        }

        if (!TextUtils.isEmpty(goods.getBrndNm())) {
            if (!TextUtils.isEmpty(brandInfo)) {
                brandInfo += " ";
                brandInfo += goods.getBrndNm();
            } else
                brandInfo = goods.getBrndNm();
        }

        TextView textView = null;

        // An empty brand line removes the brand view from the layout; otherwise it is shown again,
        // which matters when a recycled card had hidden it.
        if (TextUtils.isEmpty(brandInfo)) {
            root.findViewById(R.id.category_tv_brand).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.category_tv_brand).setVisibility(View.VISIBLE);
            setTextOfView(root, R.id.category_tv_brand, brandInfo);
        }
        // The name line is the tag name, one space, then the goods name. For example, tag "NEW"
        // and name "Coat" give "NEW Coat", and an empty tag gives just "Coat".
        String addInfo = goods.getTagNm();
        if (!TextUtils.isEmpty(addInfo)) {
            addInfo += " ";
        }
        addInfo += goods.getGodNm();
        setTextOfView(root, R.id.category_tv_name, addInfo);
        String salePrice = CommonUtils.toCommifyString(goods.getLastSalePrc());
        setTextOfView(root, R.id.category_tv_saleprice, salePrice);

        // Sold-out goods swap the whole price area for the sold-out area and its text. Both
        // branches set both areas, so exactly one of them is visible.
        if (goods.getSoldOutYn().equals("Y")) {
            setViewVisibility(root, R.id.category_price_area, View.GONE);
            setViewVisibility(root, R.id.category_soldout_area, View.VISIBLE);
            setTextOfView(root, R.id.category_tv_soldout, goods.getSoldOutTxt());
        } else {
            setViewVisibility(root, R.id.category_price_area, View.VISIBLE);
            setViewVisibility(root, R.id.category_soldout_area, View.GONE);

            // A discount rate of exactly "0" hides the retail price and the rate, leaving only the
            // sale price. Any other rate shows the retail price struck through next to the rate;
            // for example, "30" is shown as "30%".
            if (goods.getGodDcRt().equals("0")) {
                setViewVisibility(root, R.id.category_tv_price, View.GONE);
                setViewVisibility(root, R.id.category_tv_dc, View.GONE);
            } else {
                String price = CommonUtils.toCommifyString(goods.getRtlPrc());
                setTextOfView(root, R.id.category_tv_price, price);
                // The strike-through flag is OR-ed in, so the view's other paint flags are kept.
                if ((textView = (TextView) findView(root, R.id.category_tv_price)) != null) {
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                setTextOfView(root, R.id.category_tv_dc, goods.getGodDcRt() + "%");
                setViewVisibility(root, R.id.category_tv_price, View.VISIBLE);
                setViewVisibility(root, R.id.category_tv_dc, View.VISIBLE);
            }
        }
        // Each bind creates a new adapter and a flexbox layout manager that lays chips in rows
        // that wrap and start from the leading edge. An empty chip list makes the view INVISIBLE,
        // so it still holds its space.
        if (goods.getColorStyleCds().size() > 0) {
            RecyclerView recyclerView = (RecyclerView) findView(root, R.id.rv_listColorChip);
            ArrayList<GodColorChipCdList> cdList = goods.getColorStyleCds();
            ColorChipCdAdapter colorChipCdAdapter = new ColorChipCdAdapter(binding.getRoot().getContext(), cdList);
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(binding.getRoot().getContext());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                recyclerView.setAdapter(colorChipCdAdapter);
            }
            setViewVisibility(root, R.id.rv_listColorChip, View.VISIBLE);
        } else {
            setViewVisibility(root, R.id.rv_listColorChip, View.INVISIBLE);
        }

        // Icons use the same wrapping flexbox setup as the color chips, with each badge drawn by
        // IconAdapter; an empty list also leaves the view INVISIBLE.
        if (goods.getIcons().size() > 0) {
            RecyclerView recyclerView = (RecyclerView) findView(root, R.id.rv_listIcon);
            ArrayList<GodIconList> iconList = goods.getIcons();
            IconAdapter iconAdapter = new IconAdapter(binding.getRoot().getContext(), iconList);
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(binding.getRoot().getContext());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                recyclerView.setAdapter(iconAdapter);
            }
            setViewVisibility(root, R.id.rv_listIcon, View.VISIBLE);
        } else {
            setViewVisibility(root, R.id.rv_listIcon, View.INVISIBLE);
        }

        // The sticker is loaded and shown only when its URL is non-empty; otherwise it is removed
        // from the layout.
        if (!TextUtils.isEmpty(goods.getStickerImgUrl())) {
            ImageView stickerIv = (ImageView)findView(root, R.id.category_iv_sticker);
            if (stickerIv != null) {
                Glide.with(binding.getRoot().getContext())
                        .load(goods.getStickerImgUrl())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(stickerIv);
            }
            setViewVisibility(root, R.id.category_iv_sticker, View.VISIBLE);
        } else {
            setViewVisibility(root, R.id.category_iv_sticker, View.GONE);
        }

        // The heart, wish count, search button and review count are set only when the wish list
        // applies ("Y"). Otherwise the heart is GONE and its area is INVISIBLE.
        if ("Y".equals(goods.getWishListAplYn())) {
            setViewVisibility(root, R.id.category_iv_heart, View.VISIBLE);
            setViewVisibility(root, R.id.category_heartreview_area, View.VISIBLE);

            String wishCount = goods.getWishCnt();
            // An empty wish count, or a count of "0", is hidden but keeps its space.
            if (!TextUtils.isEmpty(wishCount) && !wishCount.equals("0")) {
                setViewVisibility(root, R.id.category_tv_wishcount, View.VISIBLE);
                setTextOfView(root, R.id.category_tv_wishcount, wishCount);
            } else {
                setViewVisibility(root, R.id.category_tv_wishcount, View.INVISIBLE);
            }
            final ImageView iconHeart = (ImageView)findView(root, R.id.category_iv_heart);
            if (iconHeart != null) {
                int resId;

                // The drawable depends on the current wish state and the emphasis type: type "A"
                // uses the big heart variants.
                if ("Y".equals(goods.getWishGodYn())) {
                    resId = "A".equals(emphExpsrType) ? R.drawable.img_category_heart_on_big : R.drawable.img_category_heart_on;
                } else {
                    resId = "A".equals(emphExpsrType) ? R.drawable.img_category_heart_off_big : R.drawable.img_category_heart_off;
                }

                iconHeart.setImageResource(resId);
                // The click reads the wish state when it is tapped, not when it was bound. The
                // last argument to onGoodsWish is false when the goods is already wished and true
                // when it is not.
                iconHeart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("Y".equals(goods.getWishGodYn())) {
                            ((ICategoryActionListener) listener).onGoodsWish(true, goods.getGodNo(), position, slot, false);
                        } else {
                            ((ICategoryActionListener) listener).onGoodsWish(true, goods.getGodNo(), position, slot, true);
                        }
                    }
                });
            }

            final ImageView imgSearchIv = (ImageView)findView(root, R.id.category_iv_imgsearch);
            // The similar-goods search button appears only with a non-empty URL, and its click
            // passes that URL to onImgSearchClick.
            if (!TextUtils.isEmpty(goods.getRsmbGodListUrl())) {
                imgSearchIv.setVisibility(View.VISIBLE);
                imgSearchIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ICategoryActionListener) listener).onImgSearchClick(goods.getRsmbGodListUrl());
                    }
                });
            } else {
                imgSearchIv.setVisibility(View.GONE);
            }

            setTextOfView(root, R.id.category_tv_reviewcount, goods.getGodRevwCnt());
        } else {
            setViewVisibility(root, R.id.category_iv_heart, View.GONE);
            setViewVisibility(root, R.id.category_heartreview_area, View.INVISIBLE);
        }

        // Tapping anywhere on the card selects the goods, but only when the listener implements
        // ICategoryActionListener; other listeners receive nothing.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener instanceof ICategoryActionListener) {
                    ((ICategoryActionListener) listener).onGoodsSelected(goods);
                }
            }
        });
    }

    /**
     * Loads the banner image into bannerBinding. The tap handler is set on the loadingLayout
     * container and reports the same goods through onGoodsSelected.
     */
    private void bindBanner(BannerBinding bannerBinding, GodList goods, ICommonClickListener listener) {
        Glide.with(binding.getRoot().getContext())
                .load(goods.getBnrImgUrl())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bannerBinding.bannerImage);

        binding.loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener instanceof ICategoryActionListener) {
                    ((ICategoryActionListener) listener).onGoodsSelected(goods);
                }
            }
        });
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder holder, ListItem listItem, final int position, final ICommonClickListener listener) {
        // The ListItem's object is cast to a list of goods. A null or empty list returns at once
        // and leaves the row's views as they were.
        List<GodList> goodsList = (List<GodList>)listItem.getObj();
        if (goodsList == null || goodsList.size() == 0) {
            return;
        } else if (goodsList.size() >= 2) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.loadingLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
            bindGoods(binding.listBinding.goodsItem, goodsList.get(0), 0, position, listener);
            bindGoods(binding.emptyBinding.goodsItem, goodsList.get(1), 1, position, listener);
        } else {
            // A single goods is placed by its emphasis type: "A" goes in the bottomLayout card,
            // "B" goes in the footerLayout card, and any other value, including null, is drawn as
            // a banner. Each of these branches sets all four containers, so a recycled row never
            // keeps its previous container visible.
            GodList goodsData = goodsList.get(0);
            String emphExpsrType = goodsData.getEmphExpsrType();
            if ("A".equals(emphExpsrType)) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.footerLayout.setVisibility(View.GONE);
                bindGoods(binding.filterBinding.goodsItem, goodsData, 0, position, listener);
            } else if ("B".equals(emphExpsrType)) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.VISIBLE);
                bindGoods(binding.sortBinding.goodsItem, goodsData, 0, position, listener);
            } else {
                binding.contentLayout.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.GONE);
                bindBanner(binding.headerBinding, goodsData, listener);
            }
        }
    }
}
