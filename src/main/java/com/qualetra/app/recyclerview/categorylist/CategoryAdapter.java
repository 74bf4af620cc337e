/*
 * A RecyclerView adapter for a category screen built from a flat list of typed CategoryItem rows,
 * such as banners, navigation, recommendations, filters, goods, empty, footer and price range
 * rows. getItemViewType reads each item's type, onCreateViewHolder maps that type to a holder
 * class, and onBindViewHolder lets the holder bind itself. Binding also preloads goods images a
 * few rows ahead. The fold state is pushed into filter rows at bind time, and the footer listener
 * and filterKey are handed to holders when they are created. Callers must set these before the
 * matching rows exist.
 */
package com.qualetra.app.recyclerview.categorylist;

import static com.qualetra.app.model.ListItem.*;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qualetra.app.interfaces.ICategoryActionListener;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.network.data.category.GodList;
import com.qualetra.app.network.data.footer.FooterItem;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.widgets.base.AbstractViewHolder;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<AbstractViewHolder> {


    /**
     * Read only when a FilterFlexViewHolder is bound, together with foldHeight.
     */
    private boolean folding = true; //필터 펼치기 할지
    private int foldHeight;     //카테고리 확장 높이

    /**
     * The number of rows after the bound position that preloadImages checks.
     */
    private static final int PRELOAD_COUNT = 3;

    private Context context;
    List<CategoryItem> items;
    private ICategoryActionListener actionListener;

    private IClickItemListener<FooterItem> footerListener;

    /**
     * Passed to every filter row as it is created.
     */
    private String filterKey;

    public CategoryAdapter(Context context, List<CategoryItem> items, String filterKey, ICategoryActionListener actionListener) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
        this.filterKey = filterKey;
    }

    /**
     * 이미지 캐시를 위한 preload 기능
     */
    private void preloadImages(int startIndex, int count) {
        // 현재 로딩 항목을 기준으로 preload
        for (int i = startIndex; i < startIndex + count; i++) {

            // Each step looks one row past i. For position 5, rows 6, 7 and 8 are checked, and
            // only goods-list rows among them are preloaded.
            if(items.size() > i + 1 && items.get(i + 1).getType() == LIST_ITEM_TYPE_CATEGORY_LIST){

                // A goods-list row's object is a List of GodList, or this cast fails.
                List<GodList> godList = (List<GodList>) items.get(i + 1).getObj();

                // Only lists with at least two entries are preloaded, and then only their first
                // two front images; a one-item list is skipped.
                if (godList.size() > 1) {
                    // 첫 번째 이미지 preload
                    String imgFrontUrl0 = godList.get(0).getImgFrontUrl();
                    Glide.with(context)
                            .load(imgFrontUrl0)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload();

                    // 두 번째 이미지 preload
                    String imgFrontUrl1 = godList.get(1).getImgFrontUrl();
                    Glide.with(context)
                            .load(imgFrontUrl1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        DebugLog.debug("++ onBindViewHolder() position = " + position);
        // The fold state is applied before bind so the holder has the current expansion when it
        // binds.
        if(holder instanceof  FilterFlexViewHolder) {
            DebugLog.debug("filter", "CategoryAdapter  onBindViewHolder bFolding = " + (folding? "Fold" : "Spread") + "nHeight =" + foldHeight);
            ((FilterFlexViewHolder)holder).setExpand(folding, foldHeight);
        }
        holder.bind(this, holder, items.get(position), position, actionListener);

        // Preloading runs only when the next row is a goods list, so binding rows far from any
        // goods list costs no image loads.
        if(items.size() > position + 1 && items.get(position + 1).getType() == LIST_ITEM_TYPE_CATEGORY_LIST) {
            preloadImages(position, PRELOAD_COUNT);
        }  
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to one holder class; the type values come from ListItem.
        if (viewType == LIST_ITEM_TYPE_BANNER_ITEM) {
            return BannerViewHolder.createViewHolder(parent);
        } else if (viewType == LIST_ITEM_TYPE_CATEGORY_NAVI) {
            return NavInfoViewHolder.createViewHolder(parent);
        }else if(viewType == LIST_ITEM_TYPE_RECOMMEND_LABEL) {
            return CategoryTitleViewHolder.createViewHolder(parent);
        }else if(viewType == LIST_ITEM_TYPE_RECOMMEND_LIST) {
            return RecommendListViewHolder.createViewHolder(parent);
        }else if(viewType == LIST_ITEM_TYPE_CATEGORY_LABEL) {
            return FilterSortViewHolder.createViewHolder(parent);
        }else if(viewType == LIST_ITEM_TYPE_CATEGORY_SELECT_FILTER) {
            return FilterFlexViewHolder.createViewHolder(parent, filterKey);
        }else if(viewType == LIST_ITEM_TYPE_CATEGORY_LIST) {
            return CategoryGoodsViewHolder.createViewHolder(parent);
        } else if (viewType == LIST_ITEM_TYPE_EMPTY) {
            return EmptyViewHolder.createViewHolder(parent);
        } else if (viewType == LIST_ITEM_TYPE_FOOTER) {
            // The footer listener is captured now, so setFooterListener must run before footer
            // rows are created; existing footers keep the old one.
            return FooterViewHolder.createViewHolder(parent, footerListener);
        } else if (viewType == LIST_ITEM_TYPE_GIFT_PRICE) {
            return PriceRangeViewHolder.Companion.createViewHolder(parent, actionListener);
        } else {
            // Any other view type, including the fallback from getItemViewType, gets a
            // HeightViewHolder.
            return HeightViewHolder.createViewHolder(parent);
        }
    }


    /**
     * Sends no notification; the new values appear only when a filter row is next bound, so the
     * caller must refresh it.
     */
    public void setFolding(boolean bFolding, int nHeight){
        folding = bFolding;
        foldHeight = nHeight;
    }

    /**
     * Affects only footer holders created after this call.
     */
    public void setFooterListener(IClickItemListener<FooterItem> footerListener) {
        this.footerListener = footerListener;
    }


    @Override
    public int getItemCount() {
        if(items == null) return 0;
        int itemCount = items.size();
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, an out-of-range position or a null item all fall back to the divider type
        // instead of throwing.
        if (items != null && items.size() > 0 && items.size() > position && items.get(position) != null) {
            return items.get(position).getType();
        }
        return LIST_ITEM_TYPE_DIVIDER;
    }

}
