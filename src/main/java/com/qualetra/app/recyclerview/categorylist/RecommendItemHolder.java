/*
 * Binds a recommended item as either a "view more" button or a product card. The card shows an
 * image, brand and name, a price or sold-out text, a sticker, and a wish heart with counts. Both
 * layouts sit in the same view and each branch hides the other, so a recycled holder switches
 * between them correctly. Selecting a recommendation or toggling a wish is forwarded only through
 * ICategoryActionListener. A wish toggle passes both the index given at construction and the
 * position from bind.
 */
package com.qualetra.app.recyclerview.categorylist;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qualetra.app.R;
import com.qualetra.app.databinding.ItemRecommendBinding;
import com.qualetra.app.databinding.ItemRecommendGoodsBinding;
import com.qualetra.app.interfaces.ICategoryActionListener;
import com.qualetra.app.interfaces.ICommonClickListener;
import com.qualetra.app.network.data.category.RecommendItem;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.widgets.base.AbstractViewHolder;

import com.qualetra.app.model.ListItem;

public class RecommendItemHolder extends AbstractViewHolder {
    private ItemRecommendBinding binding;
    /**
     * Fixed when the holder is created and never updated by bind. The wish callback sends it
     * alongside the bind position.
     */
    private int position;

    public RecommendItemHolder(ItemRecommendBinding viewBinding, int i) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
        this.position = i;
    }

    public static RecommendItemHolder createViewHolder(ViewGroup parent, int i) {
        ItemRecommendBinding viewBinding = ItemRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new RecommendItemHolder(viewBinding, i);
    }

    /**
     * The button forwards the item as a selection only when the listener also implements
     * ICategoryActionListener. Otherwise the tap does nothing.
     */
    private void bindViewMore(RecommendItem item, ICommonClickListener listener) {
        binding.goodsLayout.setVisibility(View.GONE);
        binding.viewMoreLayout.setVisibility(View.VISIBLE);
        binding.viewMoreText.setText(item.getViewMoreBtnNm());
        binding.viewMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener instanceof ICategoryActionListener) {
                    ((ICategoryActionListener) listener).onRecommendSelected(item);
                }
            }
        });
    }

    private void bindGoods(ItemRecommendGoodsBinding viewBinding, RecommendItem item, int position, ICommonClickListener listener) {
        Context context = binding.getRoot().getContext();

        binding.goodsLayout.setVisibility(View.VISIBLE);
        binding.viewMoreLayout.setVisibility(View.GONE);

        // Changes the shared item on every bind, marking it as displayed.
        item.setDisplayYn("Y");

        // If loading fails, the placeholder drawable is shown. dontAnimate skips the fade-in.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(context)
            .load(item.getGodImgUrl())
            .error(R.drawable.noimg_520x686)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewBinding.goodsImage);

        viewBinding.brandName.setText(item.getBrndNm());
        // With tag "NEW" and name "Shirt" the text is "NEW Shirt". With an empty or null tag it is
        // just "Shirt".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getTagNm())) {
            stringBuilder.append(item.getTagNm());
            stringBuilder.append(" ");
        }
        stringBuilder.append(item.getGodNm());
        viewBinding.goodsName.setText(stringBuilder.toString());

        // The sale price is set even when the sold-out branch below hides priceLayout.
        viewBinding.salePrice.setText(CommonUtils.toCommifyString(item.getLastSalePrc()));

        // The sold-out flag must be non-null, and only an exact "Y" counts as sold out.
        if (item.getSoldOutYn().equals("Y")) {
            viewBinding.priceLayout.setVisibility(View.GONE);
            viewBinding.soldOutLayout.setVisibility(View.VISIBLE);
            viewBinding.soldOutText.setText(item.getSoldOutTxt());
        } else {
            viewBinding.priceLayout.setVisibility(View.VISIBLE);
            viewBinding.soldOutLayout.setVisibility(View.GONE);

            // Only the exact string "0" hides the retail price and the rate. With "15", the row
            // shows "15%" next to the retail price drawn with a strike-through. The strike-through
            // flag is OR-ed in, so the view's other paint flags are kept.
            if (item.getGodDcRt().equals("0")) {
                viewBinding.retailPrice.setVisibility(View.GONE);
                viewBinding.discountRate.setVisibility(View.GONE);
            } else {
                viewBinding.retailPrice.setText(CommonUtils.toCommifyString(item.getRtlPrc()));
                viewBinding.retailPrice.setPaintFlags(viewBinding.retailPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewBinding.discountRate.setText(item.getGodDcRt() + "%");
                viewBinding.retailPrice.setVisibility(View.VISIBLE);
                viewBinding.discountRate.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(item.getStickerImgUrl())) {
            Glide.with(binding.getRoot().getContext())
                .load(item.getStickerImgUrl())
                .error(R.drawable.noimg_520x686)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewBinding.stickerImage);
            viewBinding.stickerImage.setVisibility(View.VISIBLE);
        } else {
            viewBinding.stickerImage.setVisibility(View.GONE);
        }

        // "Y".equals accepts a null flag. Once the wish block is shown, the wish count must be
        // non-null because equals is called on it.
        if ("Y".equals(item.getWishListAplYn())) {
            viewBinding.wishLayout.setVisibility(View.VISIBLE);
            viewBinding.wishButton.setVisibility(View.VISIBLE);
            if (!item.getWishCnt().equals("0")) {
                viewBinding.wishCount.setVisibility(View.VISIBLE);
                viewBinding.wishCount.setText(item.getWishCnt());
            } else {
                viewBinding.wishCount.setVisibility(View.GONE);
            }
            if ("Y".equals(item.getWishGodYn())) {
                viewBinding.wishButton.setImageResource(R.drawable.img_category_heart_on);
            } else {
                viewBinding.wishButton.setImageResource(R.drawable.img_category_heart_off);
            }

            // The last argument is true when the item is not yet wished, which asks to add it, and
            // false when it is, which asks to remove it. The listener is cast without a check, so
            // it must be an ICategoryActionListener whenever wishes are shown.
            viewBinding.wishButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if ("Y".equals(item.getWishGodYn())) {
                        ((ICategoryActionListener)listener).onGoodsWish(false, item.getGodNo(), RecommendItemHolder.this.position, position, false);
                    } else {
                        ((ICategoryActionListener)listener).onGoodsWish(false, item.getGodNo(), RecommendItemHolder.this.position, position, true);
                    }
                }
            });

            // The review count is set only when the wish block is enabled.
            viewBinding.reviewCount.setText(item.getGodRevwCnt());
        } else {
            viewBinding.wishLayout.setVisibility(View.GONE);
            viewBinding.wishButton.setVisibility(View.GONE);
        }

        // A tap anywhere on the card selects the recommendation, guarded by the same interface
        // check as the view-more button.
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener instanceof ICategoryActionListener) {
                    ((ICategoryActionListener)listener).onRecommendSelected(item);
                }
            }
        });
    }

    @Override
    public void bind(RecyclerView.Adapter<AbstractViewHolder> adapter, AbstractViewHolder viewHolder, ListItem item, int i, ICommonClickListener listener) {
        // An item that is not a RecommendItem makes this cast throw. A null item returns early and
        // leaves the previous content in place.
        RecommendItem recommendItem = (RecommendItem)item;
        if (recommendItem == null) {
            return;
        }

        // "y" is matched in either case. A missing flag counts as not "y".
        if ("y".equalsIgnoreCase(recommendItem.getViewMoreYn())) {
            bindViewMore(recommendItem, listener);
        } else {
            // The nested goods binding is passed in, and the bind index i becomes the inner
            // position used by the wish callback.
            bindGoods(binding.goodsItem, recommendItem, i, listener);
        }
    }
}
