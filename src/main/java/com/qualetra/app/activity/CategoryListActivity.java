/*
 * Shows a paged product list for one display category, with a recommendation block, sticky sort
 * and filter bars, and a smart-filter web page layered over it. initView2 builds the views and
 * then calls startCategoryLoad, which fires the recommendation request and the page-1 list request
 * side by side. makeCategoryList turns each list response into CategoryItem rows in categoryItems,
 * and makeRecommendList2 splices the recommendation rows in before the category label.
 * pendingRecommend lets the two responses arrive in either order. categoryItems is one list shared
 * with categoryAdapter, so each change to it is followed by a notify call, and the scroll listener
 * uses listLoading and recommendLoading to stay idle while a request is in flight.
 */
package com.qualetra.app.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualetra.app.BaseActivity;
import com.qualetra.app.R;
import com.qualetra.app.interfaces.ICategoryActionListener;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.interfaces.ISortClickItemListener;
import com.qualetra.app.manager.ActivityStack;
import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.category.CategoryRequestParam;
import com.qualetra.app.network.data.category.GodList;
import com.qualetra.app.network.data.category.GodSortCdList;
import com.qualetra.app.network.data.category.ListGoods;
import com.qualetra.app.network.data.category.ListGoodsData;
import com.qualetra.app.network.data.category.NvgInfoList;
import com.qualetra.app.network.data.category.NvgUpdpthList;
import com.qualetra.app.network.data.category.PreferAgeList;
import com.qualetra.app.network.data.category.RecommendData;
import com.qualetra.app.network.data.category.RecommendGoods;
import com.qualetra.app.network.data.category.RecommendItem;
import com.qualetra.app.network.data.category.SmartFilterList;
import com.qualetra.app.network.data.category.TopBannerList;
import com.qualetra.app.network.data.category.WishData;
import com.qualetra.app.network.data.intro.MainTabs;
import com.qualetra.app.recyclerview.categorylist.CategoryAdapter;
import com.qualetra.app.recyclerview.categorylist.CategoryDepthPopup;
import com.qualetra.app.recyclerview.categorylist.CategoryItem;
import com.qualetra.app.recyclerview.categorylist.SmartFilterAdapter;
import com.qualetra.app.recyclerview.sortlist.SortListAdapter;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.widgets.base.AbstractViewHolder;
import com.qualetra.app.widgets.base.FlexLayoutManager;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.qualetra.app.model.ListItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads inherited state such as activityContext, dspCategoryNo, brandShopNo, isGiftPage,
 * referrerUrl, loadedDetailUrl and fnbLayout. That state has to be set before initView2 starts the
 * first request.
 */
public class CategoryListActivity
    extends BaseWebviewActivity
{
    private WebView filterWebView;
    /**
     * Loaded once with the logging page. sendNClickLog3 reports click and display events by
     * running JavaScript in it.
     */
    private WebView loggingWebView;
    private TextView sortBtnText;
    /**
     * Created the first time openUpDepthPopup runs and reused after that, so dismissCategoryPopup
     * has to tolerate null.
     */
    private CategoryDepthPopup navigatorPopup;
    private RecyclerView recyclerView;
    /**
     * Built over the same categoryItems list instance, so every add, remove or clear on that list
     * needs a matching notify call on this adapter.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * One-based page index. requestCategoryPage sets it before sending, and makeCategoryList reads
     * it to decide whether to rebuild the header rows (page 1) or only append goods.
     */
    private int currentPage = 1;
    /**
     * A response holding at least this many goods counts as a full page and sets hasMore. The same
     * value is sent as the request page size.
     */
    private final int pageSize = 40;
    /**
     * Counts goods whose content type is GOD across every page loaded for the current query. It is
     * sent as currDspGodCnt and reset to 0 on each page-1 request.
     */
    private int currentGodCount = 0;
    /**
     * Index in categoryItems of the first CATEGORY_LABEL row, or -1 if there is none. It is
     * recomputed after every list or recommendation merge, and the scroll listener compares
     * against it.
     */
    private int categoryLabelPos = -1;
    /**
     * Last completely visible position from the most recent scroll event that had one. It is used
     * when no row is fully on screen.
     */
    private int lastVisiblePos = -1;
    /**
     * True from the moment a list request is sent until its response or failure. While it is set,
     * scroll events neither page nor toggle the sticky bars, so a fast scroll cannot queue the
     * same next page twice.
     */
    private boolean listLoading = false;
    private boolean recommendLoading = false;
    private boolean hasMore = false;
    /**
     * Stays false until a list response arrives, and is set back to false when a category row is
     * tapped. While false, the page-1 build clears every row, including the gift-price row, and
     * adds that row again from the new response.
     */
    private boolean initialized = false;
    private SortListAdapter sortAdapter;
    /**
     * Replaced by the server's sort options on each page-1 response. Expanding an entry in the
     * sort layer inserts its PreferAgeList children directly into this list.
     */
    private ArrayList<GodSortCdList> sortCds = new ArrayList<>();
    private View stickyHeaderLayer;
    private View sortAreaView;
    private View stickySortLayer;
    /**
     * Empty means no sort column is sent with the request.
     */
    private String sortColumn = "";
    private String preferAge = "";
    private ImageView filterImage;
    private TextView filterBtnText;
    private View stickyFilterLayer;
    private RecyclerView filterListView;
    private SmartFilterAdapter filterAdapter;
    /**
     * -1 until measureStickyOffset has measured it. updateStickyMargin then caps the sort layer's
     * top margin at this value.
     */
    private int stickyMaxOffset = -1;
    /**
     * The applied filter conditions sent as smrtAplDataList. The filter page replaces this list as
     * a whole, and a gift price range lives in it as an entry with code PRC.
     */
    private ArrayList<SmartFilterList> smartFilters = new ArrayList<>();
    /**
     * The last gift price range the user chose. FilterWebViewClient appends it as a PRC entry
     * again each time the filter page applies a new set, so choosing other filters keeps the
     * price.
     */
    private String priceFilterValue = "";
    /**
     * This one instance is handed to filterAdapter and used as the SELECT_FILTER row payload, so
     * syncDisplayedFilters refills it in place instead of replacing it.
     */
    private ArrayList<SmartFilterList> displayedFilters = new ArrayList<>();
    private View filterSpreadBtn;
    private View filterFoldArea;
    /**
     * True while the filter chips are collapsed to a single row's height.
     */
    private boolean folding = true;
    private int filterHeight = 0;
    /**
     * Number of flex lines the flexbox manager last laid the filter chips out in. It drives the
     * height and which fold or spread controls appear.
     */
    private int filterLineCount = 0;
    private View navTopAnchor;
    /**
     * Holds the top category's name and landing URL, copied from the navigator data. It is passed
     * to the up-depth popup with navUpdpthList.
     */
    private NvgUpdpthList navTopCategory = new NvgUpdpthList();
    private ArrayList<NvgUpdpthList> navUpdpthList = new ArrayList<>();
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * All goods loaded so far across pages for the current query. onGoodsSelected builds its
     * view_gods log parameter from this list.
     */
    private ArrayList<GodList> godList = new ArrayList<>();
    /**
     * The most recent recommendation data. It is kept so that each page-1 rebuild can insert the
     * recommendation rows again, and it is cleared in startCategoryLoad.
     */
    private RecommendData pendingRecommend = null;
    private ArrayList<RecommendItem> recommendItems = new ArrayList<>();

    /**
     * Sums the measured heights of the laid-out rows above the first category label. Example: a
     * navigator row of 120 px and a banner of 300 px give 420. Rows that are not laid out have no
     * holder and are skipped, and the value is only measured while it is still -1.
     */
    private void measureStickyOffset() {
        if (stickyMaxOffset == -1) {
            int totalItems = categoryAdapter.getItemCount();

            for (int i = 0; i < totalItems; i++) {
                RecyclerView.ViewHolder viewHolder = (AbstractViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                if (viewHolder != null) {
                    // The first holder found moves the value from the -1 sentinel to 0 so that the
                    // heights can be added.
                    if (stickyMaxOffset == -1) {
                        stickyMaxOffset = 0;
                    }

                    if (viewHolder.getItemViewType() == ListItem.LIST_ITEM_TYPE_CATEGORY_LABEL) {
                        break;
                    }

                    stickyMaxOffset += viewHolder.itemView.getMeasuredHeight();
                }
            }
            // onlyVisible is false, so the margin is applied even while the sort layer is hidden.
            updateStickyMargin(stickyMaxOffset, false);
        }
    }

    /**
     * Removes every row except gift-price rows. It walks from the end so that a removal never
     * shifts an index the loop has yet to visit.
     */
    private void clearItemList2() {
        DebugLog.debug("++ clearItemList()");

        // 선물 가격 항목만 남긴다.
        for (int i = categoryItems.size()-1; i >= 0; i--) {
            if (categoryItems.get(i).getType() != ListItem.LIST_ITEM_TYPE_GIFT_PRICE) {
                categoryItems.remove(i);
            }
        }

        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when it actually hid the filter page, which lets onBackPressed consume the
     * key.
     */
    private boolean hideFilterWebViewIfShown() {
        if (filterWebView.getVisibility() == View.VISIBLE) {
            filterWebView.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks for null because closeAllPopup2 can reach this before initSortView has run. It
     * returns whether anything was hidden.
     */
    private boolean hideStickySortLayer() {
        if (stickySortLayer != null && stickySortLayer.getVisibility() == View.VISIBLE) {
            stickySortLayer.setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns whether a showing popup was dismissed. When footerListener is true it also refreshes
     * adapter position 0.
     */
    private boolean dismissCategoryPopup(boolean footerListener) {
        if (navigatorPopup == null || !navigatorPopup.isShowing()) {
            return false;
        }

        navigatorPopup.dismiss();

        if (footerListener) {
            categoryAdapter.notifyItemChanged(0);
        }
        return true;
    }

    /**
     * Collapses the chip list to one item's height, scrolls it back to the first chip and locks
     * its scrolling. The spread button appears only when more than one line exists, so there is
     * something to expand. The new state goes to the adapter through setFoldingFlag2, and the main
     * list is refreshed so the filter row is drawn again.
     */
    private void foldFilterList() {
        DebugLog.debug("++ filterStateFold()");
        filterHeight = (int)getResources().getDimension(R.dimen.category_filter_item_height);

        ViewGroup.LayoutParams layoutParams = filterListView.getLayoutParams();
        layoutParams.height = filterHeight;
        filterListView.setLayoutParams(layoutParams);
        filterListView.scrollToPosition(0);

        // The scrollbar is only ever turned on when spreading three or more lines, so it is turned
        // off under the same condition.
        if (filterLineCount >= 3) {
            filterListView.setVerticalScrollBarEnabled(false);
        }

        FlexLayoutManager.setEnableScroll(filterListView, false);

        if (filterLineCount > 1) {
            DebugLog.debug("filter", "activity filterStateFold nFilterLine === " + filterLineCount);
            filterSpreadBtn.setVisibility(View.VISIBLE);
        } else {
            filterSpreadBtn.setVisibility(View.GONE);
        }

        filterFoldArea.setVisibility(View.GONE);
        setFoldingFlag2(true, filterHeight);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Measures the current flex line count and sizes the chip list to show every line, up to the
     * maximum height. It unlocks scrolling, shows the fold button when there is more than one
     * line, and hides the spread button. It then refreshes both adapters so the filter row and its
     * chips redraw at the new height.
     */
    private void spreadFilterList() {
        DebugLog.debug("++ filterStateSpread()");

        FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager)filterListView.getLayoutManager();
        if (flexboxLayoutManager != null) {
            filterLineCount = flexboxLayoutManager.getFlexLines().size();
        }
        filterHeight = calcFilterHeight(filterLineCount);

        ViewGroup.LayoutParams layoutParams = filterListView.getLayoutParams();
        layoutParams.height = filterHeight;
        filterListView.setLayoutParams(layoutParams);

        if (filterLineCount >= 3) {
            filterListView.setVerticalScrollBarEnabled(true);
        }

        FlexLayoutManager.setEnableScroll(filterListView, true);

        DebugLog.debug("filter", "activity filterStateSpread nFilterLine === " + filterLineCount);
        DebugLog.debug("filter", "activity filterStateSpread nFilterHeight === " + filterHeight);

        if (filterLineCount > 1) {
            filterFoldArea.setVisibility(View.VISIBLE);
        } else {
            folding = true;
            filterFoldArea.setVisibility(View.GONE);
        }
        filterSpreadBtn.setVisibility(View.GONE);
        filterAdapter.notifyDataSetChanged();
        setFoldingFlag2(false, filterHeight);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * The item height is cast to int before it is multiplied, so a fractional pixel is dropped
     * once per line. Example: with a 40 px item, 4 lines give 160, which a 120 px maximum caps at
     * 120. Zero lines give 0.
     */
    private int calcFilterHeight(int lineCount) {
        int filterHeight = (int)getResources().getDimension(R.dimen.category_filter_item_height) * lineCount;
        int maxHeight = (int)getResources().getDimension(R.dimen.category_filter_max_height);

        filterHeight = Math.min(filterHeight, maxHeight);
        return filterHeight;
    }

    /**
     * On each scroll it hides the sort layer and shows or hides the sticky header and filter bars.
     * It asks for the next page near the end of the list and forwards the scroll to fnbLayout. All
     * of this is skipped while the list is empty or a request is loading.
     */
    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                if (recyclerView.getAdapter() == null || recyclerView.getLayoutManager() == null || categoryItems.size() == 0) {
                    return;
                }

                if (listLoading || recommendLoading) {
                    // 데이터 로딩 중에는 스크롤 처리하지 말자.
                    return;
                }

                // Any scroll that gets past the guards closes an open sort layer.
                hideStickySortLayer();

                int totalItemCount = recyclerView.getAdapter().getItemCount();

                if ( totalItemCount == 0 ) {
                    return;
                }

                int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                // findFirstCompletelyVisibleItemPosition returns -1 when no row fits on screen
                // entirely, for example a tall banner. The bars are then judged from the position
                // recorded on the previous event.
                if (firstVisibleItem < 0) {
                    // 완전히 보이는 항목이 없으면 이전에 기록한 마지막 위치로 Sticky 영역 표시를 판단한다.
                    if (lastVisiblePos > categoryLabelPos) {
                        stickyHeaderLayer.setVisibility(View.VISIBLE);
                        if (!displayedFilters.isEmpty()) {
                            stickyFilterLayer.setVisibility(View.VISIBLE);
                        } else {
                            stickyFilterLayer.setVisibility(View.GONE);
                        }
                    }
                    return;
                }

                lastVisiblePos = lastVisibleItem;

                // Example with the label at 3: a first visible row of 2 or 3 hides the sticky
                // header, because the in-list label is still on screen, and 5 shows it. With no
                // label (-1), any visible row shows the header.
                if (firstVisibleItem < categoryLabelPos) {
                    stickyHeaderLayer.setVisibility(View.INVISIBLE);
                    stickyFilterLayer.setVisibility(View.GONE);
                } else if (firstVisibleItem == categoryLabelPos) {
                    stickyHeaderLayer.setVisibility(View.INVISIBLE);
                    stickyFilterLayer.setVisibility(View.GONE);
                } else if (firstVisibleItem > categoryLabelPos) {
                    stickyHeaderLayer.setVisibility(View.VISIBLE);
                    if (!displayedFilters.isEmpty()) {
                        stickyFilterLayer.setVisibility(View.VISIBLE);
                    } else {
                        stickyFilterLayer.setVisibility(View.GONE);
                    }
                }

                if (listLoading || recommendLoading) {
                    // 데이터 로딩 중에는 스크롤 처리하지 말자.
                    return;
                }

                // 데이터가 있어야 판단해서 진행한다.
                if (categoryItems.size() > 10) {
                    if ( lastVisibleItem > 0 ) {       ///< scroll up일 때는 lastVisibleItem이 음수일 수 있음.

                        // 마지막 보이는 위치가 끝에서 10개 이내이면 다음 페이지 호출
                        if ( lastVisibleItem > ( totalItemCount - 10) && hasMore ) {
                            // Example: with 50 rows and the last fully visible at 41, the
                            // condition 41 > 40 holds and page currentPage + 1 is requested.
                            // requestCategoryPage sets listLoading at once, so later scroll events
                            // return early until the response arrives.
                            int nextPage = currentPage + 1;
                            requestCategoryPage(nextPage);
                        }
                    }
                }

                // fnbLayout is inherited and may be null. It only gets scroll deltas while nothing
                // is loading.
                if (fnbLayout != null && !listLoading && !recommendLoading) {
                    fnbLayout.onRecyclerScrolled(rv, dy);
                }
            }
        };
    }

    /**
     * Creates the list adapter with the row-action handler, attaches a vertical
     * LinearLayoutManager and adds the scroll listener. The listener and onScrollTop2 both cast
     * the layout manager to LinearLayoutManager, so another manager type here would break them.
     */
    private void initCategoryView() {
        categoryAdapter = new CategoryAdapter( activityContext, categoryItems, isGiftPage, new ICategoryActionListener() {
            @Override
            public void onClick(String actionType, String code, int depth, int topIndex, boolean flag, boolean isFooter) {
                DebugLog.debug("++ initCategoryView onClick()");
                // Every row action resets this flag, so the next page-1 response clears all rows,
                // including the gift-price row.
                initialized = false;
                // CRNT_DPTH switches to the category in code. It drops the age, sort, price and
                // filter choices, reloads the filter page for the new category without showing it,
                // and requests page 1.
                if (actionType.equals("CRNT_DPTH")) {
                    dismissCategoryPopup(false);
                    preferAge = "";
                    sortColumn = "";
                    priceFilterValue = "";
                    smartFilters.clear();
                    dspCategoryNo = code;
                    loadFilterUrl(false);

                    requestCategoryPage(1);
                } else if (actionType.equals("UP_DPTH")) {
                    // 상위 Deps 팝업 열기
                    openUpDepthPopup();
                }
            }

            @Override
            public void onSortSelected(GodSortCdList sortCd) {

            }

            // Records the chip line count and height before asking the filter page to remove the
            // tapped filter. No list request is made here.
            @Override
            public void onFilterSelected(String smrtNClickLogParam) {
                FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager)filterListView.getLayoutManager();
                if (flexboxLayoutManager != null) {
                    filterLineCount = flexboxLayoutManager.getFlexLines().size();
                }
                filterHeight = calcFilterHeight(filterLineCount);
                DebugLog.debug("filter", "initRecyclerView CategoryAdapter  onFilterSelected bFolding = " + (folding?"Fold" :"Spread") + "nHeight =" + filterHeight + "nFilterLine = " + filterLineCount);
                removeSmartFilter2(smrtNClickLogParam);
            }

            @Override
            public void onFilterClick() {
                loadFilterUrl(true);
            }

            @Override
            public void onViewSelected(View vCur) {
                if (vCur.getId() == R.id.select_sort_area) {
                    // 정렬 변경 레이어 표시.
                    showStickySortLayer();
                }
            }

            // Applies a fold or spread state reported by the adapter. It sets the same views as
            // foldFilterList and spreadFilterList, but takes the line count and height from the
            // caller instead of measuring, and does not refresh the main list.
            @Override
            public void onFilterState(boolean bFolding, int nHeight, int nFilterLine) {

                DebugLog.debug("filter", "activity onFilterState = " + (bFolding?"Fold" :"Spread"));
                filterLineCount = nFilterLine;
                filterHeight = nHeight;
                setFoldingFlag2(bFolding, filterHeight);


                ViewGroup.LayoutParams layoutParams = filterListView.getLayoutParams();
                layoutParams.height = filterHeight;
                filterListView.setLayoutParams(layoutParams);
                DebugLog.debug("filter", "activity onFilterState Spread nFilterLine === " + filterLineCount);
                DebugLog.debug("filter", "activity onFilterState Spread nFilterHeight === " + filterHeight);

                if (bFolding) {
                    if (filterLineCount > 1) {
                        filterSpreadBtn.setVisibility(View.VISIBLE);
                    }
                    filterFoldArea.setVisibility(View.GONE);
                    filterListView.scrollToPosition(0);

                    if (filterLineCount >= 3) {
                        filterListView.setVerticalScrollBarEnabled(false);
                    }
                    FlexLayoutManager.setEnableScroll(filterListView, false);

                } else {
                    if (filterLineCount > 1) {
                        filterFoldArea.setVisibility(View.VISIBLE);
                    } else {
                        folding = true;
                        filterFoldArea.setVisibility(View.GONE);
                    }

                    if (filterLineCount >= 3) {
                        filterListView.setVerticalScrollBarEnabled(true);
                    }

                    FlexLayoutManager.setEnableScroll(filterListView, true);
                    filterSpreadBtn.setVisibility(View.GONE);
                }
            }

            // Writes the range into every PRC entry already in smartFilters. The loop does not
            // stop at the first match. If there is no PRC entry, it appends one. The range is then
            // pushed to the filter page and page 1 is requested with the new condition.
            @Override
            public void onPriceRangeClick(String rangePrice) {
                DebugLog.debug("++ onPriceRangeClick() smtFlterVal = " + rangePrice);
                priceFilterValue = rangePrice;
                boolean findPRC = false;

                if (smartFilters.size() > 0) {
                    for (int i = 0; i < smartFilters.size(); i++) {
                        SmartFilterList filter = smartFilters.get(i);
                        if (filter.getSmtFlterCndCD().equalsIgnoreCase("PRC")) {
                            filter.setSmtFlterVal(rangePrice);
                            findPRC = true;
                        }
                    }
                }
                if (!findPRC) {
                    SmartFilterList smartFilterData = new SmartFilterList();
                    smartFilterData.setSmtFlterCndCD("PRC");
                    smartFilterData.setSmtFlterVal(rangePrice);

                    smartFilters.add(smartFilterData);
                }

                // toJsString quotes the range as a JSON string, so quote characters in it cannot
                // end the JavaScript argument early.
                CommonUtils.runJavaScript(CategoryListActivity.this, filterWebView, "applyGiftPriceRange(" + toJsString(rangePrice) + ")");
                requestCategoryPage(1);
            }

            @Override
            public void onImgSearchClick(String linkUrl) {
                openUrl(linkUrl);
            }

            @Override
            public void onGoodsClick(String scanCode, String loggingParam, String scanBarcd, String scanLndUrl, int itemClickPosition) {

            }

            @Override
            public void onLinkClick(String linkUrl) {
                closeAllPopup2(true);
                openUrl(linkUrl);
            }

            @Override
            public void onMoveScrollTop() {
                onScrollTop2();
            }

            // Joins the god numbers of the displayed recommendation items with "^" for the click
            // log, then navigates. Example: items 101 (Y), 102 (N) and 103 (Y) with 103 clicked
            // give "click_god_no:103$view_gods:101^103". The view-more tile opens its landing page
            // through NavigationManager, and other items open their own landing URL.
            @Override
            public void onRecommendSelected(RecommendItem recommendItem) {
                if(recommendItem == null) return;
                closeAllPopup2(true);

                StringBuilder viewGodsStr = new StringBuilder();

                if(recommendItems != null && recommendItems.size() > 0) {
                    for(RecommendItem item : recommendItems) {
                        if("Y".equals(item.getDisplayYn()) ){
                            if(viewGodsStr.length() == 0) {
                                viewGodsStr.append(item.getGodNo());
                            } else {
                                viewGodsStr.append("^").append(item.getGodNo());
                            }
                        }
                    }
                }

                String viewGods     = viewGodsStr.toString();
                String param        = String.format("click_god_no:%s$view_gods:%s", recommendItem.getGodNo(), viewGods);

                DebugLog.debug("nClick", "param >>>" + param);
                DebugLog.debug("nClick", "seleted goods index  : >>> " + recommendItem.getGodIndex() + "click GodNo : >>>> " + recommendItem.getGodNo() + " ,  _nClickGodNo($view_gods:) : >>>> " + viewGods);

                sendNClickLog3("list_click_god", referrerUrl, param);

                // "Y" is compared ignoring case. A missing flag counts as not "Y".
                if("y".equalsIgnoreCase(recommendItem.getViewMoreYn())) {
                    NavigationManager.openWebPage(activityContext, recommendItem.getViewMoreLndUrl(), isReloadParameter);
                } else {
                    openUrl( recommendItem.getGodLndUrl());
                }
            }

            // Builds the same click-log parameter over godList, which holds every loaded page, not
            // only the visible rows. A BNR content item opens its banner landing URL, and anything
            // else opens the URL from getBrndUrlNm.
            @Override
            public void onGoodsSelected(GodList godData) {
                if(godData == null) return;
                closeAllPopup2(true);

                StringBuilder viewGodsStr = new StringBuilder();

                if(godList != null && godList.size() > 0) {
                    for(GodList item : godList) {
                        if("Y".equals(item.getDisplayYn()) ){
                            if(viewGodsStr.length() == 0) {
                                viewGodsStr.append(item.getGodNo());
                            } else {
                                viewGodsStr.append("^").append(item.getGodNo());
                            }
                        }
                    }
                }

                String viewGods     = viewGodsStr.toString();
                String param        = String.format("click_god_no:%s$view_gods:%s", godData.getGodNo(), viewGods);

                DebugLog.debug("nClick", "param >>>" + param);
                DebugLog.debug("nClick", "seleted goods index  : >>> " + godData.getGodIndex()  + "click_god_no: >>>> " + godData.getGodNo() + " ,  _nClickGodNo($view_gods:) : >>>> " + viewGods);

                sendNClickLog3("list_click_god", referrerUrl, param);

                if("BNR".equals(godData.getCntnTp())) {
                    openUrl( godData.getBnrLndUrl());
                } else {
                    openUrl( godData.getBrndUrlNm());
                }
            }

            // pos is the row index in categoryItems and pos1 is the slot inside that row's list.
            // The wish callbacks use both to find the item once the server answers.
            @Override
            public void onGoodsWish(boolean isGodList, String godNo, int pos, int pos1, boolean wished) {
                // WishList 등록/해제 처리 API 의 Callback 에서 현재 화면에 반영한다.
                if (wished) {
                    requestAddWish(isGodList, godNo, pos, pos1);
                } else {
                    requestDeleteWish(isGodList, godNo, pos, pos1);
                }
            }

        });
        // footerClickListener is inherited. It is handed to the adapter for footer-row actions.
        categoryAdapter.setFooterListener(footerClickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = findViewById(R.id.rvCategoryListView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(categoryAdapter);

        recyclerView.addOnScrollListener(createScrollListener());
    }

    /**
     * Fills displayedFilters first so the chip adapter starts from the current filters. Chips are
     * laid out left to right and wrap into flex lines, and those lines drive the fold logic. Only
     * onFilterSelected and onImgSearchClick do anything in this adapter's listener.
     */
    private void initFilterView() {
        syncDisplayedFilters();

        filterAdapter = new SmartFilterAdapter(activityContext, displayedFilters, folding, isGiftPage, new ICategoryActionListener() {
            @Override
            public void onClick(String actionType, String code, int depth, int topIndex, boolean flag, boolean isFooter) {

            }

            @Override
            public void onSortSelected(GodSortCdList sortCd) {

            }

            @Override
            public void onFilterSelected(String smrtNClickLogParam) {
                FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager)filterListView.getLayoutManager();
                if (flexboxLayoutManager != null) {
                    filterLineCount = flexboxLayoutManager.getFlexLines().size();
                }
                filterHeight = calcFilterHeight(filterLineCount);
                removeSmartFilter2(smrtNClickLogParam);
            }

            @Override
            public void onViewSelected(View vCur) {

            }

            @Override
            public void onFilterClick() {

            }

            @Override
            public void onFilterState(boolean bFoldig, int nLastHeight, int nFilterLine) {

            }

            @Override
            public void onPriceRangeClick(String smtFlterVal) {

            }

            @Override
            public void onImgSearchClick(String linkUrl) {
                openUrl(linkUrl);
            }

            @Override
            public void onGoodsClick(String scanCode, String loggingParam, String scanBarcd, String scanLndUrl, int itemClickPosition) {

            }

            @Override
            public void onLinkClick(String linkUrl) {

            }

            @Override
            public void onMoveScrollTop() {

            }

            @Override
            public void onRecommendSelected(RecommendItem recommendItem) {

            }

            @Override
            public void onGoodsSelected(GodList godData) {

            }

            @Override
            public void onGoodsWish(boolean isGodList, String godNo, int pos, int pos1, boolean wished) {

            }
        });

        // Declared as FlexboxLayoutManager so the casts in the fold and spread code work. The
        // FlexLayoutManager class is also used through its static setEnableScroll to lock and
        // unlock chip scrolling.
        FlexboxLayoutManager flexBoxManager = new FlexLayoutManager(activityContext);
        flexBoxManager.setFlexDirection(FlexDirection.ROW);
        flexBoxManager.setJustifyContent(JustifyContent.FLEX_START);

        filterListView = findViewById(R.id.rv_listSelFilter);
        filterListView.setLayoutManager(flexBoxManager);
        // Starts without a scrollbar. Only a spread list of three or more lines turns it on.
        filterListView.setVerticalScrollBarEnabled(false);
        filterListView.setAdapter(filterAdapter);

        //헤더 필터 열기 버튼
        filterSpreadBtn = findViewById(R.id.filter_spread_btn);
        filterSpreadBtn.setVisibility(View.GONE);
        filterSpreadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spreadFilterList();
            }
        });

        filterFoldArea = findViewById(R.id.filter_foldbtn_area);
        filterFoldArea.setVisibility(View.GONE);

        findViewById(R.id.filter_fold_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                foldFilterList();
            }
        });

        findViewById(R.id.filter_reset_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESET_FILTER is passed to the filter page as the parameter. removeSmartFilter2
                // also uses it to put the chips back in the folded state.
                removeSmartFilter2("RESET_FILTER");
            }
        });
    }

    /**
     * Loads the filter page right away while it stays hidden, so a later tap only has to make it
     * visible. filterWebView has to be assigned before loadFilterUrl runs, because loadFilterUrl
     * reads its URL.
     */
    private void initWebViews() {
        filterWebView = findViewById(R.id.viewCategoryFilterWebView);
        initWebView(filterWebView);
        filterWebView.setWebViewClient(new FilterWebViewClient());

        loadFilterUrl(false);

        loggingWebView = findViewById(R.id.viewCategoryLoggingWebView);
        initWebView(loggingWebView);

        loadLoggingUrl();
    }

    /**
     * The sticky header repeats the in-list label's sort and filter buttons over the list. It
     * starts invisible and is toggled by the scroll listener. makeCategoryList later writes the
     * sort name, filter title and filter icon into the views found here.
     */
    private void initStickyHeader() {
        stickyHeaderLayer = findViewById(R.id.viewStickyHeaderLayer);
        stickyHeaderLayer.setVisibility(View.INVISIBLE);
        // 정렬 선택
        sortAreaView = stickyHeaderLayer.findViewById(R.id.select_sort_area);
        if (sortAreaView != null) {
            sortAreaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 정렬 변경 레이어 표시.
                    showStickySortLayer();
                }
            });
        }
        sortBtnText = (TextView) stickyHeaderLayer.findViewById(R.id.select_sort_btn);

        // 필터 선택
        View selectFilterArea = stickyHeaderLayer.findViewById(R.id.select_filter_area);
        if (selectFilterArea != null) {
            selectFilterArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadFilterUrl(true);
                }
            });
        }
        filterImage = (ImageView) stickyHeaderLayer.findViewById(R.id.select_filter_img);
        filterBtnText = (TextView) stickyHeaderLayer.findViewById(R.id.select_filter_btn);

        stickyFilterLayer = findViewById(R.id.viewStickyFilterListLayer);
        stickyFilterLayer.setVisibility(View.GONE);
        navTopAnchor = findViewById(R.id.viewNavTopAnchor);
    }

    /**
     * Sets up the sort layer. Tapping its outer area closes it. Its adapter's collapse and expand
     * callbacks edit sortCds in place and then notify the exact range that changed.
     */
    private void initSortView() {
        stickySortLayer = findViewById(R.id.viewStickySortListLayer);
        stickySortLayer.setVisibility(View.INVISIBLE);

        // 정렬 레이어의 바깥 영역 선택. 레이어 닫기 처리.
        View sortViewContent = findViewById(R.id.viewSortContent);
        if (sortViewContent != null) {
            sortViewContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideStickySortLayer();
                }
            });
        }

        sortAdapter = new SortListAdapter(new ISortClickItemListener<GodSortCdList>() {
            @Override
            public void onClickCollapse(int position, GodSortCdList sortData) {
                DebugLog.debug("++ onClickCollapse()");
                if(sortData != null && sortData.getPreferAgeList() != null && sortData.getPreferAgeList().size() > 0){
                    // 1차 Depth 접기
                    for (int i = sortData.getPreferAgeList().size() + position; i > position; i--) {
                        // Removes the children from the last one back toward the parent, relying
                        // on expand having placed them directly after it. Example: a parent at 2
                        // with 3 children removes indices 5, 4 and 3.
                        sortCds.remove(i);
                    }

                    sortData.setExpanded(false);

                    sortAdapter.notifyItemChanged(position);
                    sortAdapter.notifyItemRangeRemoved(position + 1, sortData.getPreferAgeList().size());
                }
            }

            @Override
            public void onClickExpand(int position, GodSortCdList sortData) {
                DebugLog.debug("++ onClickExpand() position = " + position);

                if(sortData != null && sortData.getPreferAgeList() != null && sortData.getPreferAgeList().size() > 0){
                    // 1차 Depth 펼치기
                    for(int i = 0 ; i < sortData.getPreferAgeList().size() ; i ++) {
                        // Each child gets the parent's sort code, so choosing an age option also
                        // sets that sort column. Child i goes to position + 1 + i. Example: a
                        // parent at 2 puts its children at 3, 4 and 5.
                        sortData.getPreferAgeList().get(i).setSortCd(sortData.getSortCd());
                        sortCds.add(((position  + i) + 1), sortData.getPreferAgeList().get(i));
                    }

                    sortData.setExpanded(true);

                    sortAdapter.notifyItemChanged(position);
                    sortAdapter.notifyItemRangeInserted(position + 1, sortData.getPreferAgeList().size());
                }
            }

            // Closes the layer and sets the sort column from the tapped entry. For a PreferAgeList
            // child that is the parent's code copied during expand. Only a child sets preferAge, a
            // top entry clears it, and page 1 is requested.
            @Override
            public void onClickItem(GodSortCdList sortData) {
                DebugLog.debug("++ onClickItem()");

                hideStickySortLayer();
                sortColumn = sortData.getSortCd();

                if (sortData instanceof PreferAgeList) {
                    preferAge = ((PreferAgeList)sortData).getPreferAge();
                } else {
                    preferAge = "";
                }
                requestCategoryPage(1);
            }
        });

        // 정렬 목록 View 설정.
        LinearLayoutManager sortListManager = new LinearLayoutManager(this);
        sortListManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView sortList = findViewById(R.id.rvSortList);
        sortList.setLayoutManager(sortListManager);
        sortList.setAdapter(sortAdapter);
    }

    /**
     * Turns one list response into rows. Page 1 also rebuilds the header rows (gift price,
     * navigator, banners, label, filter chips) and sets up the sticky header. Goods are grouped
     * into rows and collected in iNewItems, then appended together. Page 1 then inserts the
     * recommendation block again, and the adapter is notified. The chip layout is re-measured, and
     * the label position is recorded.
     */
    private synchronized void makeCategoryList(final ListGoodsData categoryListData) {
        DebugLog.debug("++ MakeCategoryList()");

        if(categoryListData == null) {
            DebugLog.debug("++ MakeCategoryList - null");
            return;
        }

        ArrayList<GodList> goodsList = categoryListData.getGodList();
        if(goodsList == null) {
            DebugLog.debug(">> GoodsList - null");
        } else {
            DebugLog.debug(">> GoodsList Size = " + goodsList.size());
        }

        // 신규 항목은 이 리스트에 모아 마지막에 추가한다.
        ArrayList<CategoryItem> iNewItems = new ArrayList<>();

        // Only page 1 builds header rows. Later pages add goods rows and possibly the footer.
        if (currentPage == 1) {
            // 마지막 위치가 있어도 제거하고 다시 추가한다.
            if (!initialized) {

                // After a category change, everything, including the gift-price row that
                // clearItemList2 keeps, is cleared and the adapter is told before the rows are
                // rebuilt.
                if (categoryItems != null && categoryItems.size() > 0) {
                    categoryItems.clear();

                    if (categoryAdapter != null) {
                        categoryAdapter.notifyDataSetChanged();
                    }
                }

                //GIFT선물하기 추가
                if (categoryListData.getPriceResult() != null && !TextUtils.isEmpty(categoryListData.getPriceResult().getMinPrice())) {
                    // The gift-price row is added only when the price result has a non-empty
                    // minimum price.
                    CategoryItem listItem = new CategoryItem();
                    listItem.setType(ListItem.LIST_ITEM_TYPE_GIFT_PRICE);
                    listItem.setObj(categoryListData.getPriceResult());
                    iNewItems.add(listItem);
                }
            }

            // Navigator.
            if(categoryListData.getNvgDspYn().equals("Y")) {
                // The navigator data is kept for the up-depth popup as well as being shown as a
                // row.
                NvgInfoList navigatorData = categoryListData.getNvgInfo();

                if (navigatorData != null) {
                    // Navi 정보를 보관한다.
                    navUpdpthList = navigatorData.getNvgUpdpthList();
                    if (navTopCategory == null) {
                        navTopCategory = new NvgUpdpthList();
                    }
                    navTopCategory.setDspCtgryNm(navigatorData.getTopDspCtgryNm());
                    navTopCategory.setCtgryLndUrl(navigatorData.getTopCtgryLndUrl());

                    CategoryItem listItem = new CategoryItem();
                    listItem.setType(ListItem.LIST_ITEM_TYPE_CATEGORY_NAVI);
                    listItem.setObj(navigatorData);

                    iNewItems.add(listItem);
                }

            }

            //Banner
            ArrayList<TopBannerList> topBanners = categoryListData.getTopBaners();
            if (topBanners != null && topBanners.size() > 0) {

                for (int i = 0; i < topBanners.size(); i++) {
                    TopBannerList l = topBanners.get(i);

                    CategoryItem listItem = new CategoryItem();
                    listItem.setType(ListItem.LIST_ITEM_TYPE_BANNER_ITEM);
                    listItem.setObj(l);

                    iNewItems.add(listItem);
                }

            }

            // Sort Button
            sortCds = categoryListData.getGodSortCds();
            // A null sort column becomes "" so the equals checks below cannot throw. Exactly the
            // entries whose code equals it are marked selected. Example: "NEW" selects only the
            // entry with code "NEW".
            sortColumn = categoryListData.getSortColumn();

            if (sortColumn == null) {
                sortColumn = "";
            }

            if (sortCds != null) {
                for (GodSortCdList sortCd : sortCds) {
                    sortCd.setSelected(sortColumn.equals(sortCd.getSortCd()));
                }
            }

            String sortName = categoryListData.getSortColumNm(categoryListData.getSortColumn());
            String filterTitle = categoryListData.getSmtFlterBtnNm();

            // Filter use is judged from the activity's own smartFilters, not from the response.
            String filterUseYn = smartFilters.isEmpty() ? "N" : "Y";

            // The label row reads these four keys. SORT_NM may be empty, and then the sticky
            // header hides its sort area.
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("SORT_NM", sortName);
            headerMap.put("FILTER_NM", filterTitle);
            headerMap.put("SORT_BTN_NM", categoryListData.getGodSortBtnNm());
            headerMap.put("FILTER_USE_YN", filterUseYn);

            CategoryItem listItem = new CategoryItem();
            listItem.setType(ListItem.LIST_ITEM_TYPE_CATEGORY_LABEL);
            listItem.setObj(headerMap);
            iNewItems.add(listItem);

            if (!TextUtils.isEmpty(sortName)) {
                // 정렬 표시 + 필터 표시.
                sortBtnText.setText(sortName);
                sortAreaView.setVisibility(View.VISIBLE);
            } else {
                // 필터만 표시 + 정렬 미표시.
                sortAreaView.setVisibility(View.GONE);
            }

            // 필터 버튼 설정.
            int textColorId;
            if (filterUseYn.equals("Y")) {
                textColorId = R.color.category_filter_use;
                filterImage.setImageResource(R.drawable.img_ic_filter_on);
            } else {
                textColorId = R.color.category_filter_nor;
                filterImage.setImageResource(R.drawable.img_ic_filter);
            }
            filterBtnText.setTextColor(ContextCompat.getColor(activityContext, textColorId));

            filterBtnText.setText(filterTitle);

            //필터 목록 설정.
            syncDisplayedFilters();

            // The chip row is added only when there are filters to show. Its payload is the same
            // displayedFilters list the chip adapter holds. The current fold state is applied
            // again after the chips are reloaded.
            if (!displayedFilters.isEmpty()) {
                CategoryItem listItem2 = new CategoryItem();
                listItem2.setType(ListItem.LIST_ITEM_TYPE_CATEGORY_SELECT_FILTER);
                listItem2.setObj(displayedFilters);
                iNewItems.add(listItem2);

                filterAdapter.setItems(displayedFilters);
                filterAdapter.notifyDataSetChanged();
                if (folding) {
                    foldFilterList();

                } else {
                    spreadFilterList();
                }

            } else {
                stickyFilterLayer.setVisibility(View.GONE);
                filterAdapter.notifyDataSetChanged();
            }
        }

        // 적용 전 Category 항목 수.
        int iOldCount = categoryItems.size();

        // iOldCount above is the row count before this page, and it later decides between a full
        // refresh and a range insert.
        if (godList == null) {
            godList = new ArrayList<>();
        }

        if (currentPage == 1) {
            godList.clear();
        }

        // hasMore is cleared on every response and set only for a full page. Example: 40 goods
        // give true and 39 give false. An empty later page also adds an EMPTY row, followed by the
        // footer.
        hasMore = false;

        if(goodsList != null && goodsList.size() > 0) {
            godList.addAll(goodsList);

            // 받아온 자료 수가 조회 자료 수와 같다면 다음 읽어 올 것이 있다.
            if (goodsList.size() >= pageSize) {
                hasMore = true;
            }

            ArrayList<GodList> iEmphArray = new ArrayList<>();

            String emphGodYn;
            for (int index = 0; index < goodsList.size(); index++) {
                GodList sglGoodData = goodsList.get(index);
                sglGoodData.setWishListAplYn(categoryListData.getWishListAplYn());
                // The index counts within this response only, so each page numbers its goods from
                // 0.
                sglGoodData.setGodIndex(index);

                if ("GOD".equals(sglGoodData.getCntnTp())) {
                    currentGodCount++;

                    emphGodYn = sglGoodData.getEmphExpsrType();

                    // Regular goods are paired two per row, and emphasized A or B goods and
                    // non-GOD content get a row each. A single waits for its partner while those
                    // rows are added. Example: N1, A, N3 produce the row [A] first and then [N1,
                    // N3].
                    if(!"A".equals(emphGodYn) && !"B".equals(emphGodYn)) {
                        // 일반 상품은 두 개씩 묶는다.
                        if(iEmphArray.size() == 0) {
                            iEmphArray.add(sglGoodData);
                        } else {
                            iEmphArray.add(sglGoodData);
                            // 상품 추가 Type
                            CategoryItem listItem = new CategoryItem();
                            listItem.setType(ListItem.LIST_ITEM_TYPE_CATEGORY_LIST);
                            // A clone is stored because the pairing list is cleared and reused for
                            // the next pair.
                            listItem.setObj(iEmphArray.clone());
                            iNewItems.add(listItem);
                            iEmphArray.clear();
                        }
                    } else {
                        // currentGodCount has already been incremented, so 1 means this is the
                        // first GOD item of page 1. The 20 spacer is added only when that item is
                        // emphasized as A.
                        if("A".equals(emphGodYn) && currentPage == 1 && currentGodCount == 1) {
                            // 첫 페이지의 첫 강조 상품 앞에 여백을 추가한다.
                            CategoryItem dvdItem = new CategoryItem();
                            dvdItem.setType(ListItem.LIST_ITEM_TYPE_DIVIDER);
                            dvdItem.setObj(20);
                            iNewItems.add(dvdItem);
                        }

                        // 강조 상품 단독 노출 Type
                        ArrayList<GodList> item = new ArrayList<>(1);
                        item.add(sglGoodData);
                        CategoryItem listItem = new CategoryItem();
                        listItem.setType(ListItem.LIST_ITEM_TYPE_CATEGORY_LIST);
                        listItem.setObj(item);
                        iNewItems.add(listItem);
                    }
                } else {
                    // 상품 추가 Type
                    ArrayList<GodList> item = new ArrayList<>(1);
                    item.add(sglGoodData);
                    CategoryItem listItem = new CategoryItem();
                    listItem.setType(ListItem.LIST_ITEM_TYPE_CATEGORY_LIST);
                    listItem.setObj(item);
                    iNewItems.add(listItem);
                }
            }

            // 마지막이 왼쪽 일 때 빈 항목 추가
            if(iEmphArray.size() == 1) {
                // An empty GodList fills the right slot when the page ends on an unpaired regular
                // item. Its god number is null, so the wish lookups by godNo never match it.
                iEmphArray.add(new GodList());
                CategoryItem listItem = new CategoryItem();
                listItem.setType(ListItem.LIST_ITEM_TYPE_CATEGORY_LIST);
                listItem.setObj(iEmphArray.clone());
                iNewItems.add(listItem);
            }

        } else {
            // 표시할 상품이 없다.
            CategoryItem listItem3 = new CategoryItem();
            listItem3.setType(ListItem.LIST_ITEM_TYPE_EMPTY);
            iNewItems.add(listItem3);
        }

        // The footer row marks the end of the list. It is added only when no further page is
        // expected.
        if (!hasMore) {
            CategoryItem listItem4 = new CategoryItem();
            listItem4.setType(ListItem.LIST_ITEM_TYPE_FOOTER);
            iNewItems.add(listItem4);
        }

        // 신규 항목들을 카테고리를 추가한다.
        categoryItems.addAll(iNewItems);

        // Runs after the new rows are appended, so the stored recommendation rows land before the
        // fresh label. With listRefresh false it does not notify, because the notify below covers
        // the change.
        if (currentPage == 1) {
            makeRecommendList2(pendingRecommend, false);   // 뷰 갱신 하지 않는다.
        }

        // 적용 후 항목 수.
        int iNewCount = categoryItems.size();

        // Example: 41 rows before and 62 after give notifyItemRangeInserted(41, 21). An empty
        // start gets a full refresh instead.
        if (iOldCount == 0) {
            categoryAdapter.notifyDataSetChanged();
        } else {
            categoryAdapter.notifyItemRangeInserted(iOldCount, iNewCount - iOldCount);
        }

        DebugLog.debug(" ++++ Total Goods : " + currentGodCount + " , Changed : " + iOldCount + "~" + iNewCount);

        // Waits for the next layout pass so the flexbox manager has wrapped the new chips. It then
        // counts the lines, applies the fold or spread state again and removes itself, so each
        // response triggers one re-measure.
        filterListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager)filterListView.getLayoutManager();
                if (flexboxLayoutManager != null) {
                    filterLineCount = flexboxLayoutManager.getFlexLines().size();
                }

                DebugLog.debug("filter", "observer activity = " + (folding?"Fold":"Spread"));
                DebugLog.debug("filter", "observer activity nFlexLine === " + filterLineCount);
                if (folding) {
                    foldFilterList();
                } else {
                    spreadFilterList();
                }

                DebugLog.debug("filter", "observer activity nFilterHeight === " + filterHeight);
                filterListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        if ("Y".equals(categoryListData.getAbTestNClickLogYn())) {
            // Click Log 전송
            sendNClickLog3("display_ab_test", referrerUrl, categoryListData.getAbTestNClickLogParam());
        }

        // 첫번째 카테고리 라벨의 위치를 기록한다.
        categoryLabelPos = -1;

        // The label index is recomputed because rows were added and the recommendation block may
        // have moved the label.
        for (int i = 0; i < categoryItems.size(); i++) {
            CategoryItem cimp = categoryItems.get(i);
            if (cimp.getType() == ListItem.LIST_ITEM_TYPE_CATEGORY_LABEL) {
                categoryLabelPos = i;
                break;
            }
        }

    }

    /**
     * Stores the data, then inserts three rows (title, item list, 30 spacer) at the category
     * label's index. listRefresh true means the data came from the network. If no rows exist yet,
     * it only stores the data and leaves insertion to the page-1 build. Gift pages get no
     * recommendation rows.
     */
    private void makeRecommendList2(final RecommendData recommendData, final boolean listRefresh) {
        DebugLog.debug("++ MakeRecommendList()");

        if(recommendData == null) {
            DebugLog.debug("++ MakeRecommendList() - null");
            return;
        }

        int iOldCount = categoryItems.size();

        // Stored before any early return, so the page-1 rebuild can still use it even when this
        // call inserts nothing.
        pendingRecommend = recommendData;
        if (listRefresh && iOldCount == 0) {
            // 데이터 수신이 끝나지 않았습니다. 추천 리스트 만 보관하고 갱신하려고 시도하지 않습니다.
            DebugLog.debug("++ makeRecommendList()  ::  set RecommendItemData ONLY");

            return;
        }

        if(recommendItems == null) {
            recommendItems = new ArrayList<>();
        }
        recommendItems.clear();

        ArrayList<RecommendItem> recommendItemList = recommendData.getRecommendItems();

        // recommendItems is already cleared at this point, so a gift page or an empty list leaves
        // it empty.
        if (recommendItemList == null || recommendItemList.size() == 0 || isGiftPage.equalsIgnoreCase("Y")) {
            DebugLog.debug("++ MakeRecommendList() - RecommendItems null");
            return;
        }

        recommendItems.addAll(recommendItemList);
        String recomndWishList = recommendData.getWishListAplYn();

        for(int i = 0 ; i < recommendItemList.size() ; i ++) {
            RecommendItem item = recommendItemList.get(i);
            item.setWishListAplYn(recomndWishList);
            item.setGodIndex(i);
        }

        int tempPos = 0;
        DebugLog.debug("++ makeRecommendList()  ::  Insert");

        // The insert point is the category label's index. Without a label, it is just after the
        // last navigator or banner row, or 0. Example: gift(0), navi(1), banner(2), label(3) gives
        // 3, so the title goes to 3, the list to 4, the spacer to 5, and the label moves to 6.
        for(int i = 0 ; i < iOldCount ; i ++) {
            CategoryItem cimp = categoryItems.get(i);

            if(cimp.getType() == ListItem.LIST_ITEM_TYPE_CATEGORY_NAVI) {
                tempPos = i + 1;
                DebugLog.debug("++ makeRecommendList()  ::  Insert after Navi - " + tempPos);
            }

            if(cimp.getType() == ListItem.LIST_ITEM_TYPE_BANNER_ITEM) {
                tempPos = i + 1;
                DebugLog.debug("++ makeRecommendList()  ::  Insert after Banner - " + tempPos);
            }

            if (cimp.getType() == ListItem.LIST_ITEM_TYPE_CATEGORY_LABEL) {
                tempPos = i;
                DebugLog.debug("++ makeRecommendList()  ::  Insert before Cat. Label - " + tempPos);
                break;
            }
        }

        ArrayList<RecommendItem> tempItems = new ArrayList<>(recommendItemList);

        // When view-more is on, an extra RecommendItem carrying only the view-more fields is
        // appended as the last tile. onRecommendSelected routes it by its viewMoreYn.
        if(recommendData.getViewMoreYn().equalsIgnoreCase("y")) {
            // 더보기 관련 버튼 추가
            RecommendItem empRecommendItem = new RecommendItem();
            empRecommendItem.setViewMoreYn(recommendData.getViewMoreYn());
            empRecommendItem.setViewMoreBtnImgUrl(recommendData.getViewMoreBtnImgUrl());
            empRecommendItem.setViewMoreLndUrl(recommendData.getViewMoreLndUrl());
            empRecommendItem.setViewMoreBtnNm(recommendData.getViewMoreBtnNm());
            tempItems.add(empRecommendItem);
        }

        CategoryItem labelItem = new CategoryItem();
        labelItem.setType(ListItem.LIST_ITEM_TYPE_RECOMMEND_LABEL);
        labelItem.setObj(recommendData.getRcmnCnrNm());

        categoryItems.add(tempPos, labelItem);

        CategoryItem listItem = new CategoryItem();
        listItem.setType(ListItem.LIST_ITEM_TYPE_RECOMMEND_LIST);
        listItem.setObj(tempItems);

        tempPos++;

        categoryItems.add(tempPos, listItem);

        CategoryItem listItem0 = new CategoryItem();
        listItem0.setType(ListItem.LIST_ITEM_TYPE_DIVIDER);
        listItem0.setObj(30);

        categoryItems.add(tempPos + 1, listItem0);

        // tempPos was incremented after the title went in, so tempPos - 1 is the title's index and
        // the three inserted rows begin there.
        if (listRefresh) {
            // The three rows starting at the recommend label are announced as inserted.
            categoryAdapter.notifyItemRangeInserted(tempPos - 1, 3);
            recyclerView.smoothScrollToPosition(0);
        }

        // Logged on every insertion, including the one repeated by each page-1 rebuild.
        sendNClickLog3("recommend_ctgry", referrerUrl, recommendData.getRcmnNClickLogParam());

        // 첫번째 카테고리 라벨의 위치를 기록한다.
        categoryLabelPos = -1;

        for (int i = 0; i < categoryItems.size(); i++) {
            CategoryItem cimp = categoryItems.get(i);
            if (cimp.getType() == ListItem.LIST_ITEM_TYPE_CATEGORY_LABEL) {
                categoryLabelPos = i;
                break;
            }
        }

    }


    /**
     * Moves the sort layer down by addTopMargin, capped at stickyMaxOffset. Nothing changes when
     * there are no sort options, or when onlyVisible is set and the layer is hidden.
     */
    private void updateStickyMargin(int addTopMargin, boolean onlyVisible) {

        if (sortCds == null) {
            // 표시할 정렬 항목이 없다면 Stick Layer 를 표시하지 않는다.
            return;
        }

        // 추가된 마진을 확인하고 화면에 보이는 상태인 경우만 표시
        if (onlyVisible && stickySortLayer.getVisibility() == View.INVISIBLE) {
            return;
        }

        if (addTopMargin > stickyMaxOffset) {
            addTopMargin = stickyMaxOffset;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)stickySortLayer.getLayoutParams();
        layoutParams.setMargins(0, addTopMargin, 0, 0);
        stickySortLayer.setLayoutParams(layoutParams);
    }

    /**
     * Closes all overlays first, which also hides the filter page. A fresh filter URL is loaded
     * when none is loaded yet or when currentShow is false, as on a category change. A tap with a
     * page already loaded reuses it, so the selections made there stay. The page is made visible
     * only for a tap.
     */
    private void loadFilterUrl(boolean currentShow) {
        closeAllPopup2(true);
        String currentFilterUrl = filterWebView.getUrl();

        // Each makeParameter call adds one query pair. giftPageYn is added only for gift pages,
        // compared ignoring case.
        if (TextUtils.isEmpty(currentFilterUrl) || !currentShow) {
            String newFilterUrl = toHostUrl("/categorySmartFilterForAPI");
            newFilterUrl = CommonUtils.makeParameter(newFilterUrl, "serviceType", "DSP");
            newFilterUrl = CommonUtils.makeParameter(newFilterUrl, "dspCtgryNo", dspCategoryNo);
            newFilterUrl = CommonUtils.makeParameter(newFilterUrl, "brandShopNo", brandShopNo);
            newFilterUrl = CommonUtils.makeParameter(newFilterUrl, "brndShopId", brandShopId);
            if (!TextUtils.isEmpty(isGiftPage) && isGiftPage.equalsIgnoreCase("Y")) {
                newFilterUrl = CommonUtils.makeParameter(newFilterUrl, "giftPageYn", "Y");
            }
            filterWebView.loadUrl(newFilterUrl);
        }

        if (currentShow) {
            filterWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The logging page has to finish loading before call_n_click_logging can run in it.
     */
    private void loadLoggingUrl() {
        String newLoggingUrl = toHostUrl("/api/v1/display/nclicklogging");
        loggingWebView.loadUrl(newLoggingUrl);
    }

    /**
     * Tapping again while the popup is showing closes it instead of rebuilding it. Its listeners
     * are set again on each open. The top category entry leaves through onOpenPage2, and any other
     * entry reloads this screen for that category, much like CRNT_DPTH. The popup is anchored to
     * the top name area.
     */
    private void openUpDepthPopup() {
        DebugLog.debug("++ openPopupUpDepth()");

        if (navUpdpthList == null) {
            return;
        }

        if(navigatorPopup == null) {
            navigatorPopup = new CategoryDepthPopup(activityContext, R.layout.popup_category_navigator);
        } else {
            if (navigatorPopup.isShowing()) {
                dismissCategoryPopup(true);
                return;
            }
        }

        navigatorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(categoryAdapter == null) return;
                categoryAdapter.notifyDataSetChanged();
            }
        });

        navigatorPopup.setItemClickListener(new IClickItemListener<NvgUpdpthList>() {
            @Override
            public void onClickItem(NvgUpdpthList updepthData) {
                DebugLog.debug(">> onClickItem()");
                // The popup is dismissed before the null check, so it closes even when no item
                // data came with the tap.
                dismissCategoryPopup(false);
                if(updepthData == null) return;

                if(updepthData.isTopCategory()) {
                    onOpenPage2(true, updepthData.getCtgryLndUrl(), null);
                } else {
                    preferAge = "";
                    sortColumn = "";
                    smartFilters.clear();
                    dspCategoryNo = updepthData.getDspCtgryNo();
                    loadFilterUrl(false);

                    requestCategoryPage(1);
                }
            }
        });

        navigatorPopup.setCategory(navTopCategory);
        navigatorPopup.setItems(navUpdpthList);

        View v = findViewById(R.id.vTopNmArea);
        navigatorPopup.show(v);

    }

    /**
     * Only asks the filter page to remove a filter when some filter is applied. RESET_FILTER also
     * forces the folded state. The parameter is quoted as a JSON string, and no list request is
     * made here.
     */
    private void removeSmartFilter2(String smtNClickLogParamter) {
        closeAllPopup2(true);
        if (smartFilters != null && !smartFilters.isEmpty()) {
            if ("RESET_FILTER".equals(smtNClickLogParamter)) {
                folding = true;
            }
            CommonUtils.runJavaScript(activityContext, filterWebView, "removeSmartFilter(" + toJsString(smtNClickLogParamter) + ")");
        }
    }

    /**
     * Copies smartFilters into displayedFilters. On gift pages it removes chips that have an empty
     * name, an empty serial, code PRC and a value containing "~". smartFilters itself is left
     * untouched and is still sent to the server.
     */
    private void syncDisplayedFilters() {
        if(displayedFilters != null) {
            displayedFilters.clear();
        }
        displayedFilters.addAll(smartFilters);

        if ((isGiftPage.equalsIgnoreCase("Y")) && displayedFilters.size() > 0) {
            for (int i = 0; i < displayedFilters.size(); i++) {
                if (displayedFilters.get(i).getName().isEmpty()
                    && displayedFilters.get(i).getSmtFlterCndSn().isEmpty()
                    && displayedFilters.get(i).getSmtFlterCndCD().equalsIgnoreCase("PRC")
                    && displayedFilters.get(i).getSmtFlterVal().contains("~")) {
                    displayedFilters.remove(i);
                }
            }
        }
    }

    /**
     * Adds the product to the wish list. On result 200 it marks the item at slot nPos of row
     * nPosition as wished, stores the new count, redraws that row, broadcasts the change through
     * ActivityStack and shows the result dialog. Both indices are used as they stand when the
     * response arrives, so they must still point at the same row and slot then.
     */
    private void requestAddWish(final boolean isGodList, String godNo, final int nPosition, final int nPos) {
        DebugLog.debug("++ RequestAddWish()");
        DebugLog.debug("++ godNo = " + godNo);
        DebugLog.debug("++ nPosition = " + nPosition);
        DebugLog.debug("++ nPos = " + nPos);

        ApiManager.sharedManager().setWish(godNo, new Callback<ApiResponse<WishData>>() {
            @Override
            public void onFailure(Call<ApiResponse<WishData>> call, Throwable t) {
                DebugLog.debug("++ onFailure()");
            }

            @Override
            public void onResponse(Call<ApiResponse<WishData>> call, Response<ApiResponse<WishData>> response) {
                if(response.body() != null) {

                    WishData wishData = response.body().getData();

                    if(wishData != null) {
                        String loginUrl = wishData.getRedirectUrl();
                        String rspnMsg = wishData.getResultMsg();
                        String resultCode = wishData.getResultCd();
                        String wishCnt = wishData.getWishCnt();

                        if("200".equals(resultCode)) {
                            if(isGodList) {
                                // Row payloads are lists, so the item is found by slot. A goods
                                // row holds GodList objects and a recommendation row holds
                                // RecommendItem objects, which is why isGodList picks the cast.
                                GodList item = (GodList)((ArrayList)categoryItems.get(nPosition).getObj()).get(nPos);
                                item.setWishGodYn("Y");
                                item.setWishCnt(wishCnt);
                            } else {
                                RecommendItem item = (RecommendItem)((ArrayList)categoryItems.get(nPosition).getObj()).get(nPos);
                                item.setWishGodYn("Y");
                                item.setWishCnt(wishCnt);
                            }
                            categoryAdapter.notifyItemChanged(nPosition);
                            ActivityStack.getInstance().dispatchUpdateWithSub(godNo, wishCnt, true);
                            showWishListDialog(true, rspnMsg);

                        } else if("501".equals(resultCode)) {    // 로그인 유도
                            // For 501 the current page URL is form-encoded and appended to the
                            // redirect URL, and a two-button dialog asks before opening it.
                            // Example: "/list?x=1" is appended as "%2Flist%3Fx%3D1".
                            String requestUrl = "";
                            try {
                                if (!TextUtils.isEmpty(CategoryListActivity.this.loadedDetailUrl)) {
                                    requestUrl = URLEncoder.encode(CategoryListActivity.this.loadedDetailUrl, "UTF-8");
                                }
                            } catch (Exception e) {
                                DebugLog.debug("URLEncoder error");
                            }

                            showWishResultDialog("C", rspnMsg, loginUrl + requestUrl);

                        } else if("502".equals(resultCode)) {
                            // 502 and any other code show a single-button alert that opens the
                            // redirect URL if there is one.
                            showWishResultDialog("A", rspnMsg, loginUrl);

                        } else {
                            showWishResultDialog("A", rspnMsg, loginUrl);
                            DebugLog.debug("IGNORE resultCd : " + resultCode);
                        }
                    }

                } else {
                    DebugLog.debug("IGNORE");
                }
            }

        });
    }

    /**
     * Requests one page of goods for the current category, sort, age and filters. Page 1 first
     * resets the goods count, clears rows except the gift-price row, hides the sticky bars,
     * scrolls to the top and closes overlays. Optional parameters are sent only when non-empty.
     */
    private void requestCategoryPage(int page) {
        currentPage = page;

        DebugLog.debug("++ requestCategoryListToPost() page = " + page);
        DebugLog.debug("++ currentPage = " + currentPage);
        DebugLog.debug("++ dspCtgryNo = " + dspCategoryNo);
        DebugLog.debug("++ brndShopNo = " + brandShopNo);
        DebugLog.debug("++ brndShopId = " + brandShopId);
        DebugLog.debug("++ godNo = " + extraValueW);
        DebugLog.debug("++ revSn = " + revisionSn);
        DebugLog.debug("++ etcCtgryNo = " + etcCategoryNo);
        DebugLog.debug("++ ctgrySectCd = " + categorySectionCode);
        DebugLog.debug("++ preferAge = " + preferAge);

        if(categoryItems == null) {
            categoryItems = new ArrayList<>();
        }

        if(currentPage == 1) {
            currentGodCount = 0;
            clearItemList2();
            stickyHeaderLayer.setVisibility(View.INVISIBLE);
            stickyFilterLayer.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
            closeAllPopup2(true);
        }

        CategoryRequestParam reqObj = new CategoryRequestParam();

        reqObj.setCurrDspGodCnt(String.valueOf(currentGodCount));
        reqObj.setDspCtgryNo(dspCategoryNo);
        reqObj.setBrandShopNo(brandShopNo);
        reqObj.setBrndShopId(brandShopId);
        reqObj.setPageSize(pageSize);
        reqObj.setCurrentPage(currentPage);
        reqObj.setRevSn(revisionSn);
        reqObj.setEtcCtgryNo(etcCategoryNo);
        reqObj.setCtgrySectCd(categorySectionCode);


        for (int i = 0; i < smartFilters.size(); i++) {
            SmartFilterList filter = smartFilters.get(i);
            if (filter.getSmtFlterCndCD().equalsIgnoreCase("PRC")) {
                DebugLog.debug(">> ############### findPRC = " + filter.getSmtFlterCndCD());
                DebugLog.debug(">> ############### findPRC = " + filter.getSmtFlterVal());
            }
        }

        if (smartFilters.size() > 0) {
            reqObj.setSmrtAplDataList(smartFilters);
        }

        if(!TextUtils.isEmpty(sortColumn)) {
            reqObj.setSortColumn(sortColumn);
        }

        if(!TextUtils.isEmpty(preferAge)) {
            reqObj.setPreferAge(preferAge);
        }

        if(!TextUtils.isEmpty(isGiftPage)) {
            reqObj.setGiftPageYn(isGiftPage);
        }

        // Set just before sending. onFailure and onResponse both clear it, and onResponse also
        // marks the screen initialized, even when the body is null.
        listLoading = true;

        ApiManager.sharedManager().getCategoryList(reqObj, new Callback<ListGoods>() {

            @Override
            public void onFailure(Call<ListGoods> call, Throwable t) {
                DebugLog.debug("++ onFailure() t.getMessage() = " + t.getMessage());
                listLoading = false;

            }

            @Override
            public void onResponse(Call<ListGoods> call, Response<ListGoods> response) {

                DebugLog.debug("++ onResponse()");
                ListGoods listGoodsData = response.body();

                if (listGoodsData != null) {
                    makeCategoryList(listGoodsData.getData());
                } else {
                    DebugLog.debug("Category List is Empty");
                }

                listLoading = false;
                initialized = true;

            }

        });

    }

    /**
     * Removes the product from the wish list, updating the same row and slot as requestAddWish but
     * setting the flag to N. A 501 answer also sets the inherited isReloadParameter and isFlagN
     * flags before the login prompt, and 500 or any other code shows a single-button alert.
     */
    private void requestDeleteWish(final boolean isGodList, String godNo, final int nPosition, final int nPos) {
        DebugLog.debug("++ RequestDeleteWish()");
        DebugLog.debug("++ godNo = " + godNo);
        DebugLog.debug("++ nPosition = " + nPosition);
        DebugLog.debug("++ nPos = " + nPos);

        ApiManager.sharedManager().deleteWish(godNo, new Callback<ApiResponse<WishData>>() {
            @Override
            public void onFailure(Call<ApiResponse<WishData>> call, Throwable t) {
                DebugLog.debug("++ onFailure()");
            }

            @Override
            public void onResponse(Call<ApiResponse<WishData>> call, Response<ApiResponse<WishData>> response) {
                if(response.body() != null) {

                    WishData wishData = response.body().getData();

                    if(wishData != null) {
                        String loginUrl = wishData.getRedirectUrl();
                        String rspnMsg = wishData.getResultMsg();
                        String resultCode = wishData.getResultCd();
                        String wishCnt = wishData.getWishCnt();

                        if("200".equals(resultCode)) {
                            if(isGodList) {
                                GodList item = (GodList)((ArrayList)categoryItems.get(nPosition).getObj()).get(nPos);
                                item.setWishGodYn("N");
                                item.setWishCnt(wishCnt);
                            } else {
                                RecommendItem item = (RecommendItem)((ArrayList)categoryItems.get(nPosition).getObj()).get(nPos);
                                item.setWishGodYn("N");
                                item.setWishCnt(wishCnt);
                            }
                            categoryAdapter.notifyItemChanged(nPosition);
                            ActivityStack.getInstance().dispatchUpdateWithSub(godNo, wishCnt, false);
                            showWishListDialog(false, rspnMsg);

                        } else if("501".equals(resultCode)) {    // 로그인 유도
                            isReloadParameter = true;
                            isFlagN = true;
                            String requestUrl = "";
                            try {
                                if (!TextUtils.isEmpty(CategoryListActivity.this.loadedDetailUrl)) {
                                    requestUrl = URLEncoder.encode(CategoryListActivity.this.loadedDetailUrl, "UTF-8");
                                }
                            } catch (Exception e) {
                                DebugLog.debug("URLEncoder error");
                            }

                            showWishResultDialog("C", rspnMsg, loginUrl + requestUrl);

                        } else if("500".equals(resultCode)) {
                            showWishResultDialog("A", rspnMsg, loginUrl);

                        } else {
                            showWishResultDialog("A", rspnMsg, loginUrl);
                            DebugLog.debug("IGNORE resultCd : " + resultCode);
                        }
                    }

                } else {
                    DebugLog.debug("IGNORE");
                }
            }

        });
    }

    /**
     * Clears pendingRecommend so recommendations from an earlier load are not inserted again. It
     * then fires both requests without waiting on either. Either response order ends with the
     * recommendation rows placed before the label.
     */
    private void startCategoryLoad() {
        if(categoryItems == null) {
            categoryItems = new ArrayList<>();
        }

        pendingRecommend = null;

        requestRecommendList();

        requestCategoryPage(1);
    }

    /**
     * recommendLoading stays true until the response or failure, which keeps the scroll listener
     * idle meanwhile.
     */
    private void requestRecommendList() {
        DebugLog.debug("++ RequestRecommendList()");
        DebugLog.debug("++ dspCtgryNo = " + dspCategoryNo);
        DebugLog.debug("++ brndShopNo = " + brandShopNo);
        DebugLog.debug("++ brndShopId = " + brandShopId);
        DebugLog.debug("++ revSn = " + revisionSn);
        DebugLog.debug("++ etcCtgryNo = " + etcCategoryNo);
        DebugLog.debug("++ ctgrySectCd = " + categorySectionCode);

        recommendLoading = true;

        ApiManager.sharedManager().getRecommendList2(dspCategoryNo, brandShopNo, brandShopId, revisionSn, etcCategoryNo, categorySectionCode, new Callback<RecommendGoods>() {

            @Override
            public void onFailure(Call<RecommendGoods> call, Throwable t) {
                DebugLog.debug("++ onFailure() t.getMessage() = " + t.getMessage());
                recommendLoading = false;
            }

            @Override
            public void onResponse(Call<RecommendGoods> call, Response<RecommendGoods> response) {

                RecommendGoods recommendGoods = response.body();

                if (recommendGoods != null && recommendGoods.getData() != null) {
                    // listRefresh is true, so rows are inserted now if the list has rows, or only
                    // stored otherwise.
                    makeRecommendList2(recommendGoods.getData(), true);
                } else {
                    DebugLog.debug("Recommend List is Empty");
                }

                recommendLoading = false;
            }

        });
    }

    /**
     * Keeps the activity's folding flag and the adapter's fold state and height in step. It has to
     * run after initCategoryView has created the adapter.
     */
    private void setFoldingFlag2(boolean bFolding, int nHeight) {
        DebugLog.debug("++ setFoldingFlag() isFolding = " + bFolding);
        folding = bFolding;
        categoryAdapter.setFolding(bFolding, nHeight);
    }

    /**
     * Each argument is JSON-quoted before being placed in the call. Example: ("x", null, "p") runs
     * call_n_click_logging("x", "null", "p").
     */
    private void sendNClickLog3(String type, String referrerUrl, String clickPrm) {
        DebugLog.debug("nClickLog", "type >>> " + type + "   referrer >>>  " + referrerUrl + " param >>> " + clickPrm);
        String customParameter = "call_n_click_logging(" + toJsString(type) + ", " + toJsString(referrerUrl) + ", " + toJsString(clickPrm) + ")";
        CommonUtils.runJavaScript(activityContext, loggingWebView, customParameter);
    }

    /**
     * String.valueOf turns null into the text "null". JSONObject.quote then escapes quotes and
     * backslashes and wraps the result in double quotes. Example: a"b becomes "a\"b".
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Works as a toggle: if the layer is open, or there are no sort options, it closes the layer
     * and returns. Otherwise the layer is placed at the top of the laid-out label row. Example: a
     * label top of -35 is clamped to 0, and a label that is not laid out also leaves the margin at
     * 0.
     */
    private void showStickySortLayer() {
        int marginTop = 0;

        if (stickySortLayer.getVisibility() == View.VISIBLE || sortCds == null) {
            //정렬 펼쳐져 있으면 닫고 정렬 항목이 없으면 열지 않는다.
            stickySortLayer.setVisibility(View.INVISIBLE);
            return;
        }

        sortAdapter.setItems(sortCds);

        // 레이어의 시작 위치를 찾는다. 항상 카테고리 Label 과 동일
        int totalItems = categoryAdapter.getItemCount();
        for (int i = 0; i < totalItems; i++) {
            AbstractViewHolder viewHolder = (AbstractViewHolder) recyclerView.findViewHolderForLayoutPosition(i);

            if (viewHolder != null && viewHolder.getItemViewType() == ListItem.LIST_ITEM_TYPE_CATEGORY_LABEL) {
                marginTop = viewHolder.itemView.getTop();
                break;
            }
        }

        if (marginTop < 0) {
            marginTop = 0;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)stickySortLayer.getLayoutParams();
        layoutParams.setMargins(0, marginTop, 0, 0);
        stickySortLayer.setLayoutParams(layoutParams);
        stickySortLayer.setVisibility(View.VISIBLE);
    }

    private void showWishResultDialog(String alertStatus, String title, final String nextUrl) {
        // alertStatus --> C: 두 버튼 (확인:confirm 취소:cancel), 그 외: 확인 버튼

        if (TextUtils.isEmpty(title)) {
            // With no message there is nothing to show, so the redirect URL, if any, is opened at
            // once.
            if (TextUtils.isEmpty(nextUrl)) {
                DebugLog.debug("Message & RedirectUrl is Empty");
            } else {
                openUrl(nextUrl);
            }
        } else {

            // For "C" the confirm dialog opens the URL only on the positive button. Any other
            // status shows a one-button alert.
            if(alertStatus.equals("C")) {
                showConfirmDialog(getString(R.string.alert_title), title, getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (TextUtils.isEmpty(nextUrl)) {
                                DebugLog.debug("RedirectUrl is Empty");
                            } else {
                                openUrl(nextUrl);
                            }
                        } else {
                            DebugLog.debug(" disAgree ");
                        }
                    }
                });
            } else {
                showAlertDialog(getString(R.string.alert_title), title, getString(R.string.confirm), false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null or empty nextUrl opens nothing.
                        if (!TextUtils.isEmpty(nextUrl)) {
                            openUrl(nextUrl);
                        }
                    }
                });
            }
        }
    }

    @Override
    public String getCurrentPageUrl() {
        return "";
    }

    /**
     * Sets the wish flag and count on matching products and redraws their rows. A match inside a
     * recommendation row ends only that row's search, while a match in a goods row ends the whole
     * scan. A product shown both in the recommendation block and in the goods list before it
     * therefore gets both copies updated.
     */
    @Override
    protected void onWishListChanged(String godNo, String wishCnt, boolean isWish) {
        super.onWishListChanged(godNo, wishCnt, isWish);

        if (TextUtils.isEmpty(godNo)) {
            DebugLog.debug("Goods info is empty .");
            return;
        }

        if (categoryItems == null) {
            return;
        }

        boolean bFind = false;

        for (int n = 0; n < categoryItems.size(); n++) {
            ListItem item = categoryItems.get(n);

            if (item.getType() == ListItem.LIST_ITEM_TYPE_RECOMMEND_LIST) {
                // The unchecked casts hold because RECOMMEND_LIST rows always carry an ArrayList
                // of RecommendItem and CATEGORY_LIST rows carry a list of GodList.
                ArrayList<RecommendItem> goodsList = (ArrayList<RecommendItem>) item.getObj();

                if(goodsList != null) {
                    for (RecommendItem goods : goodsList) {
                        if (godNo.equals(goods.getGodNo())) {
                            goods.setWishGodYn(isWish ? "Y" : "N");
                            goods.setWishCnt(wishCnt);
                            categoryAdapter.notifyItemChanged(n);
                            break;
                        }
                    }
                }
            } else if (item.getType() == ListItem.LIST_ITEM_TYPE_CATEGORY_LIST) {
                List<GodList> goodsList = (List<GodList>) item.getObj();

                if(goodsList != null) {
                    for (GodList goods : goodsList) {
                        if (godNo.equals(goods.getGodNo())) {
                            goods.setWishGodYn(isWish ? "Y" : "N");
                            goods.setWishCnt(wishCnt);
                            categoryAdapter.notifyItemChanged(n);

                            bFind = true;
                            break;
                        }
                    }
                }
            }

            if (bFind) {
                break;
            }
        }
    }

    @Override
    protected void onGnbStatusChanged(int gnbStatusId) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_category_list;
    }

    @Override
    protected void initView2() {
        // The call order matters. The sticky header and sort views have to exist before the filter
        // page load closes overlays, and startCategoryLoad has to come last. Its page-1 request
        // uses stickyHeaderLayer, stickyFilterLayer and recyclerView, and the response uses both
        // adapters and filterListView.
        super.initView2();

        initStickyHeader();
        initSortView();
        initWebViews();
        initFilterView();
        initCategoryView();
        startCategoryLoad();
    }

    @Override
    public boolean shouldHandleScheme(String url) {
        return false;
    }

    @Override
    public boolean onCustomUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public boolean onBeforeUrlLoad(WebView view, String url) {
        return false;
    }

    @Override
    protected void onScrollTop2() {
        // Jumps straight to the top when more than 20 rows are above the first visible one, and
        // scrolls smoothly otherwise. A -1 position, meaning no fully visible row, takes the
        // smooth branch.
        if(recyclerView != null && recyclerView.getLayoutManager() != null) {
            int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if(firstVisibleItem > 20) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    protected void onMainTabSelected(int tabId, @Nullable MainTabs tabInfo) {

    }

    @Override
    public void onBackPressed() {
        // Each back press closes one layer, in this order: filter page, up-depth popup, sort
        // layer. The activity's default back handling runs only when none was open.
        if (hideFilterWebViewIfShown()) {
            return;
        }

        if (dismissCategoryPopup(true)) {
            return;
        }

        if (hideStickySortLayer()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The web views are destroyed and their fields set to null once the base teardown has run.
        if (filterWebView != null) {
            filterWebView.destroy();
            filterWebView = null;
        }

        if (loggingWebView != null) {
            loggingWebView.destroy();
            loggingWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void closeAllPopup2(boolean rootPopup) {
        // Closes the base class's popups, then this screen's filter page, up-depth popup and sort
        // layer.
        super.closeAllPopup2(rootPopup);
        hideFilterWebViewIfShown();
        dismissCategoryPopup(true);
        hideStickySortLayer();
    }

    @Override
    public void reloadCurrentPage() {
        // Reloads the page through the inherited requestData2, then restarts both list requests
        // from page 1.
        requestData2(loadedDetailUrl, false, true, false);

        startCategoryLoad();
    }

    private class FilterWebViewClient
        extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (BaseActivity.isDebug) {
                DebugLog.debug("WebView", "ShouldOverrideUrlLoading : " + url);
                DebugLog.info("WEBURL", "Filter Popup ShouldOverrideUrlLoading : " + url);
            }

            if (url == null) {
                // 주소가 없으면 처리하지 않는다.
                return true;
            }

            // 앱 스킴을 처리합니다.
            if (url.startsWith("app://")) {
                Uri uri = Uri.parse(url);

                // The host is lower-cased so the action match ignores case. A URL without a host
                // gives "", which matches neither action.
                String action = uri.getHost() == null ? "" : uri.getHost().toLowerCase();

                if (action.equals("smartfilterapply")) {
                    String data = uri.getQueryParameter("data");
                    String nClickLogParam = "";

                    if (data != null && !TextUtils.isEmpty(data)) {
                        if (smartFilters == null) {
                            smartFilters = new ArrayList<>();
                        }
                        // The filters are cleared before parsing, so a well-formed but empty
                        // smrtAplDataList removes every filter except the saved price. When data
                        // is absent, the old filters stay and page 1 is still requested.
                        smartFilters.clear();

                        try {
                            JSONArray dataArray = new JSONObject(data).getJSONArray("smrtAplDataList");
                            Type listArrayType = new TypeToken<ArrayList<SmartFilterList>>(){}.getType();
                            ArrayList<SmartFilterList> filterList = new Gson().fromJson(dataArray.toString(), listArrayType);

                            if(filterList != null && filterList.size() > 0) {
                                smartFilters.addAll(filterList);
                            }

                            if (!TextUtils.isEmpty(priceFilterValue)) {
                                SmartFilterList smartFilterData = new SmartFilterList();
                                smartFilterData.setSmtFlterCndCD("PRC");
                                smartFilterData.setSmtFlterVal(priceFilterValue);
                                smartFilters.add(smartFilterData);
                            }

                            // A missing smrtNClickLogParam key throws after the filters were
                            // copied, so the new filters still apply and the log parameter stays
                            // empty. Otherwise "||" becomes "&", for example "a=1||b=2" becomes
                            // "a=1&b=2".
                            nClickLogParam = new JSONObject(data).getString("smrtNClickLogParam");
                            if (!TextUtils.isEmpty(nClickLogParam)) {
                                nClickLogParam = nClickLogParam.replace("||", "&");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    hideFilterWebViewIfShown();
                    sendNClickLog3("smart_filter_click", referrerUrl, nClickLogParam);
                    requestCategoryPage(1);
                } else if (action.equals("smartfilterclose")) {
                    hideFilterWebViewIfShown();
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

}
