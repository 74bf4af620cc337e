/*
 * Runs the expandable search panel: a text box, an auto-complete list, and default sections for
 * recent, recommended and hot keywords. openGnbSearch or a show method resets the panel and
 * reloads recent keywords from preferences, a delayed SearchRequestTask fetches the data, and
 * setData fills the sections and sets dataReady. While dataReady is true, each text change cancels
 * and reposts a 300 ms runnable and switches between the default and auto-complete views. Picking
 * a keyword goes through searchKeyword, which records it as recent and notifies searchListener.
 * Hiding or closing the panel writes the recent list back to preferences.
 */
package com.qualetra.app.widgets.search;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.qualetra.app.MainApplication;
import com.qualetra.app.R;
import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.databinding.SearchLayoutBinding;
import com.qualetra.app.network.data.search.AutoCompleteData;
import com.qualetra.app.network.data.search.AutoCompleteItem;
import com.qualetra.app.network.data.search.BrandShopList;
import com.qualetra.app.network.data.search.CookieItem;
import com.qualetra.app.network.data.search.HotKeywordItem;
import com.qualetra.app.network.data.search.SearchAdCorner;
import com.qualetra.app.network.data.search.SearchData;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.NLoggerManager;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.webview.util.GlobalSettings;
import com.qualetra.app.widgets.base.BaseViewLayout;
import com.qualetra.app.widgets.gnb.ViewClickListener;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/*
 * GNB 검색 펼침 메뉴
 */
public class SearchLayout extends BaseViewLayout implements View.OnClickListener {

    /**
     * addRecentKeyword enforces this cap: inserting a fifth keyword drops the oldest one, at index
     * 4.
     */
    public static final int SEARCH_LATEST_LIST_MAX_COUNT = 4; // 최근 검색어 저장 최대 갯수

    private SearchLayoutBinding binding;
    private ViewClickListener gnbListener;
    private KeywordActionListener searchListener;
    private KeywordSelectListener adSearchListener;
    private SearchWordAdapter autoCompleteAdapter;
    private RecentKeywordAdapter cookieAdapter;
    private CookieKeywordAdapter tagAdapter;
    /**
     * Newest first. loadRecentKeywords fills it from preferences, it is changed in memory, and
     * saveRecentKeywords writes it back when the panel hides or closes.
     */
    private ArrayList<CookieItem> recentKeywords = null;
    private HotKeywordAdapter hotKeywordAdapter;
    /**
     * The raw server list. remakeHotKeywordList2 regroups it into hotKeywordPairs, the two-column
     * rows the adapter shows.
     */
    private ArrayList<HotKeywordItem> hotKeywords = null;
    private ArrayList<HotKeywordPair> hotKeywordPairs = null;
    /**
     * cancelPendingSearch or the end of the slide-in animation creates this lazily. It delays
     * searchRunnable for the auto-complete debounce.
     */
    private Handler handler;
    private Runnable searchRunnable;
    private boolean gnbEnabled = false;
    /**
     * Gate for scheduleAutoComplete. It is cleared whenever the panel resets or a keyword is
     * chosen, so text written by code does not start a lookup. It is set by setData, or by the
     * focus listener when text is already present.
     */
    private boolean dataReady;
    /**
     * The keyword the panel was opened with. closeGnbSearch and a successful ad search put it back
     * into the box.
     */
    private String initialKeyword = "";

    public SearchLayout(Context context) {
        super(context);
    }

    public SearchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 검색 요청 콜백에서 바인딩 접근용
    static SearchLayoutBinding getBinding(SearchLayout layout) {
        return layout.binding;
    }

    public void clearSearchFocus() {
        binding.viewSearchEdit.clearFocus();
    }

    /**
     * Recent keywords are saved before hiding so removals and additions made in the panel persist.
     * A non-empty initialKeyword then replaces whatever was typed.
     */
    public void closeGnbSearch() {
        DebugLog.info("ADSU", "++ closeGnbSearchLayout()");
        saveRecentKeywords();

        binding.viewGnbSearch.setVisibility(View.GONE);
        CommonUtils.hideSoftKeypad(context, binding.viewSearchEdit);
        clearSearchFocus();

        if (!TextUtils.isEmpty(initialKeyword)) {
            binding.viewSearchEdit.setText(initialKeyword);
        }
    }

    public void hideSearch(boolean animated) {
        saveRecentKeywords();
        CommonUtils.hideSoftKeypad(context, binding.viewSearchEdit);

        // When animated, the layout becomes GONE only when the slide-out ends. Otherwise it is
        // hidden at once.
        if (animated) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.slides_out_to_right);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.GONE);
                }
            });
            binding.viewSearchContent.startAnimation(anim);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setAdSearchListener(KeywordSelectListener adSearchListener) {
        this.adSearchListener = adSearchListener;
    }

    /**
     * Builds one mixed list, brand shops first and then auto-complete words. An empty combined
     * list swaps the list for the no-result view. If building throws, setItems is skipped and the
     * exception is only printed.
     */
    public void setAutoCompleteWord(@NonNull AutoCompleteData data) {
        DebugLog.debug("++ setAutoCompleteWord()");
        binding.viewAutoComplete.setVisibility(View.VISIBLE);
        binding.viewSearchDefault.setVisibility(View.GONE);

        try {
            ArrayList<Object> complete = new ArrayList<>();
            addBrandShops(complete, data.getBrandShopList());
            addAutoCompleteWords(complete, data.getAutoCompleteWordList());

            if (complete.size() == 0) {
                binding.listAutoComplete.setVisibility(View.GONE);
                binding.viewNoResult.setVisibility(View.VISIBLE);
            } else {
                DebugLog.debug(">> complete.size() = " + complete.size());
                binding.listAutoComplete.setVisibility(View.VISIBLE);
                binding.viewNoResult.setVisibility(View.GONE);
            }

            autoCompleteAdapter.setItems(complete);
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClickListener(ViewClickListener clickListener) {
        this.gnbListener = clickListener;
    }

    /**
     * Setting dataReady here lets later typing schedule auto-complete. Each section's visibility
     * is then recomputed from the new contents.
     */
    public void setData(SearchData detail) {
        DebugLog.info("ADSU", "++ setData()");
        dataReady = true;

        // 업데이트 시간 출력
        String updateTime = detail.getUdtTime();
        if (!TextUtils.isEmpty(updateTime)) {
            binding.textUpdateTime.setText(updateTime);
        }

        // 광고에서 가져오는 검색어
        setSearchAdCorner(detail.getSearchAdCorner());

        // 최근 검색어 출력
        cookieAdapter.setItems(recentKeywords);
        updateRecentVisibility();

        // 추천검색어 설정
        ArrayList<CookieItem> recommends = new ArrayList<>();
        recommends.addAll(detail.getRecommendList());

        tagAdapter.setItems(recommends);
        updateTagVisibility();

        // The adapter takes HotKeywordPair rows, not raw items, so the pairs are rebuilt before
        // setItems.
        hotKeywords = detail.getHotKeywordList();
        remakeHotKeywordList2();
        hotKeywordAdapter.setItems(hotKeywordPairs);
        updateHotKeywordVisibility();

        // Stores the search-now path, made into a full URL by CommonUtils.makeHostUrl, in
        // GlobalSettings under url_search_now.
        GlobalSettings.getInstance().putUrl("url_search_now", CommonUtils.makeHostUrl(detail.getSearchNowUrl()));
    }

    /**
     * With the GNB enabled, the panel and full-screen button stay hidden until the box gains focus
     * (see the focus listener in init). When disabled, the panel is shown directly.
     */
    public void setEnableGnb(boolean enableGnb) {
        DebugLog.debug("++ setEnableGnb() enableGnb = " + enableGnb);
        this.gnbEnabled = enableGnb;

        if (enableGnb) {
            binding.viewGnbSearch.setVisibility(View.GONE);
            binding.btnFullScreen.setVisibility(View.GONE);
        } else {
            binding.viewGnbSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also becomes initialKeyword. setText fires the text watcher, so callers that must not
     * trigger auto-complete clear dataReady first, as the show methods do.
     */
    public void setKeyword(String keyword) {
        DebugLog.info("ADSU", "++ setKeyword()");
        this.initialKeyword = keyword;

        DebugLog.debug("ADSU", "++ setKeyword() > keyword / initialKeyword : " + initialKeyword);
        if (TextUtils.isEmpty(keyword)) {
            binding.viewSearchEdit.setText("");
        } else {
            binding.viewSearchEdit.setText(keyword);
        }
    }

    /**
     * A null corner leaves the previous hint and tag in place. Blank contents fall back to
     * search_hint. The tag is read back by handleSearchKeyword2 when the box is submitted empty.
     */
    public void setSearchAdCorner(SearchAdCorner adCorner) {
        DebugLog.info("ADSU", "++ setSearchAdCorner()");
        if (adCorner == null) {
            return;
        }

        String adContent = adCorner.getContents();
        if (TextUtils.isEmpty(adContent.trim())) {
            adContent = getContext().getString(R.string.search_hint);
        }

        binding.viewSearchEdit.setHint(adContent); // 광고 검색어 설정.
        binding.btnAdSearch.setTag(adCorner);   // btnAdSearch 에 광고 정보저장.

        DebugLog.debug("ADSU", "url : " + adCorner.getUrl());
        DebugLog.debug("ADSU", "content : " + adCorner.getContents());
        DebugLog.debug("ADSU", "cnrSn : " + adCorner.getCnrSn());
        DebugLog.debug("ADSU", "adContents : " + adContent);
    }

    public void setSearchListener(KeywordActionListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Returns true only when the layout was visible and is now being hidden. byBack chooses the
     * slide-out animation, and SearchCallback passes false to hide at once.
     */
    protected boolean handleBackPressed(boolean byBack) {
        if (getVisibility() == View.VISIBLE) {
            hideSearch(byBack);
            return true;
        }
        return false;
    }

    public boolean isGnbSearchShowing() {
        DebugLog.debug("++ isShowGnbSearchLayout()");
        if (binding.viewGnbSearch.getVisibility() == View.VISIBLE) {
            DebugLog.debug("-- return true isShowGnbSearchLayout");
            return true;
        }
        DebugLog.debug("-- return false isShowGnbSearchLayout");
        return false;
    }

    /**
     * Shows the reset panel first, then posts SearchRequestTask after 100 ms. The brand shop id
     * comes from a hosting BaseGnbActivity and is empty otherwise. autoComplete travels with the
     * task so the callback knows whether to keep the default sections hidden.
     */
    public void openGnbSearch(String searchWord, boolean autoComplete) {
        DebugLog.error("ADSU","++ Search Type 2-1 : openGnbSearchLayout() keyword = " + searchWord + ", isAutoComplete = " + autoComplete);

        String brandName = "";
        if (context instanceof BaseGnbActivity) {
            brandName = ((BaseGnbActivity) context).getBrandName2();
        }

        showSimpleSearch(brandName, searchWord);

        String brandShopId = (context instanceof BaseGnbActivity) ? ((BaseGnbActivity) context).getBrandShopId() : "";
        new Handler().postDelayed(new SearchRequestTask(this,autoComplete,brandShopId),100);
    }

    @Override
    protected void init() {
        // The binding is inflated unattached and then added to this layout with match-parent size.
        // dataReady starts false, so no auto-complete runs before data arrives.
        binding = SearchLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), params);
        dataReady = false;

        // 전체화면 버튼 초기화
        binding.btnFullScreen.setOnClickListener(this);

        // 돋보기 버튼 / 검색 결과창
        binding.btnSearch.setOnClickListener(this);

        // GNB 닫기
        binding.btnGnbClose.setOnClickListener(this);

        // 검색어 지우기 버튼 초기화
        binding.btnClearKeyword.setOnClickListener(this);

        // 광고 검색어 초기화
        binding.btnAdSearch.setOnClickListener(this);

        // 검색어에 onTextWatcher 등록 및 입력 변경시 자동완성 검색 호출
        binding.viewSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only for non-empty text, e.g. "a" gives VISIBLE and ""
                // gives GONE.
                int length = binding.viewSearchEdit.getText().toString().length();
                int visibility = length > 0 ? View.VISIBLE : View.GONE;
                binding.btnClearKeyword.setVisibility(visibility);
                scheduleAutoComplete();
            }
        });
        binding.viewSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only in GNB mode does gaining focus open the panel. Empty text opens the default
                // sections. Existing text opens in auto-complete mode: dataReady is set again
                // after openGnbSearch cleared it, so scheduleAutoComplete can post a lookup
                // without waiting for the next keystroke.
                if (gnbEnabled && hasFocus) {
                    if (TextUtils.isEmpty(binding.viewSearchEdit.getText().toString())) {
                        openGnbSearch(binding.viewSearchEdit.getText().toString(), false);

                        // 검색 화면 출력함.
                        binding.viewGnbSearch.setVisibility(View.VISIBLE);
                    } else {
                        openGnbSearch(binding.viewSearchEdit.getText().toString(), true);
                        dataReady = true;

                        // 검색 화면 출력함.
                        binding.viewGnbSearch.setVisibility(View.VISIBLE);

                        scheduleAutoComplete();
                    }
                }
            }
        });
        binding.viewSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                DebugLog.info("ADSU", "H/W \ud0a4\ubcf4\ub4dc \uc5d0\uc11c \uac80\uc0c9(\ub3cb\ubcf4\uae30) \ud074\ub9ad");
                // Only the keyboard search action submits text. The listener returns true for
                // every action, so every editor action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = textView.getText().toString();
                    handleSearchKeyword2(keyword);
                }
                return true;
            }
        });
        // The watcher is already registered, but dataReady is still false, so this only updates
        // the clear button.
        binding.viewSearchEdit.setText("");

        // 최근 검색어 전체삭제
        binding.btnSearchClearAll.setOnClickListener(this);

        // 검색창 트렌드뷰 더보기 버튼 클릭
        binding.btnTrendMore.setOnClickListener(this);

        // 자동완성 검색어 초기화
        autoCompleteAdapter = new SearchWordAdapter(new SearchItemListener<Object>() {
            @Override
            public void onItemRemoved(int position) {
            }

            @Override
            public void onClickItem(Object data) {
                if (data instanceof AutoCompleteItem) {
                    searchKeyword(((AutoCompleteItem) data).getRmTagKeyword());
                } else if (data instanceof BrandShopList) {
                    NavigationManager.openPage(context, ((BrandShopList) data).getLinkUrl(), false, false, "");
                }
            }
        });
        binding.listAutoComplete.setLayoutManager(new LinearLayoutManager(context));
        binding.listAutoComplete.setAdapter(autoCompleteAdapter);

        // 최근검색어 삭제 버튼 클릭
        binding.btnRecentDelete.setOnClickListener(this);

        // 최근 검색어 초기화
        cookieAdapter = new RecentKeywordAdapter(new SearchItemListener<CookieItem>() {
            @Override
            public void onItemRemoved(int position) {
                // The bounds check ignores positions past the current list size. The list is
                // changed in place and handed to the adapter again, and the section hides once the
                // last keyword is removed.
                if (recentKeywords != null && position < recentKeywords.size()) {
                    recentKeywords.remove(position);
                    cookieAdapter.setItems(recentKeywords);
                    updateRecentVisibility();
                }
            }

            @Override
            public void onClickItem(CookieItem data) {
                searchKeyword(data.getKeyword());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.listRecentKeyword.setLayoutManager(layoutManager);
        binding.listRecentKeyword.setAdapter(cookieAdapter);

        // 추천 검색어 초기화
        tagAdapter = new CookieKeywordAdapter(new SearchItemListener<CookieItem>() {
            @Override
            public void onItemRemoved(int position) {
            }
            @Override
            public void onClickItem(CookieItem data) {
                searchKeyword(data.getKeyword());
            }
        });
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(context);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.listRecommendKeyword.setLayoutManager(flexLayoutManager);
        binding.listRecommendKeyword.setAdapter(tagAdapter);
        // Hidden until setData supplies recommendations and updateTagVisibility decides.
        binding.viewRecommendKeyword.setVisibility(View.GONE);

        // hotKeyword 초기화
        hotKeywordAdapter = new HotKeywordAdapter(new ItemActionListener<HotKeywordPair>() {
            @Override
            public void onItemRemoved(int position) {
            }

            @Override
            public void onItemClicked(HotKeywordPair keywordPair, boolean clickLeft) {
                HotKeywordItem selectedItem;
                // Each row holds two keywords, and clickLeft selects the left (first) or right
                // (second) one.
                if (clickLeft) {
                    selectedItem = keywordPair.getFirst();
                } else {
                    selectedItem = keywordPair.getSecond();
                }

                searchKeyword(selectedItem.getKeyword());
            }
        });
        LinearLayoutManager keywordLayoutManage = new LinearLayoutManager(context);
        binding.listHotKeyword.setLayoutManager(keywordLayoutManage);
        binding.listHotKeyword.setAdapter(hotKeywordAdapter);

        // 최근 검색어 더보기
        binding.btnRecentMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // btnAdSearch submits the current text through handleSearchKeyword2, so an empty box
        // follows the ad link. Registered buttons without their own case, such as btnFullScreen,
        // btnSearch, btnGnbClose, btnRecentDelete, btnTrendMore and btnRecentMore, reach default
        // and go to gnbListener when one is set. The switch matches by value, so the camera case
        // listed after default still just breaks.
        switch (v.getId()) {
            case R.id.btnAdSearch: {
                String keyword = binding.viewSearchEdit.getText().toString();
                handleSearchKeyword2(keyword);
                break;
            }
            case R.id.btnSearchClearAll: {
                if (recentKeywords != null) {
                    recentKeywords.clear();
                }
                // The adapter is refreshed even when the list was never created.
                cookieAdapter.setItems(recentKeywords);
                updateRecentVisibility();
                break;
            }
            case R.id.btnClearKeyword: {
                binding.viewSearchEdit.setText("");
                break;
            }
            default: {
                if (gnbListener != null) {
                    gnbListener.onClick(v);
                    return;
                }
                break;
            }
            case R.id.viewSearchPopupCamera: {
                break;
            }
        }
    }

    /**
     * Builds up to 5 rows, with item i on the left and item i+5 on the right, so ranks 1–5 and
     * 6–10 read as two columns. For example, 7 items give rows (0,5), (1,6), (2,null), (3,null),
     * (4,null). A null item at i drops its whole row, taking item i+5 with it.
     */
    private void remakeHotKeywordList2() {
        DebugLog.debug("++ remakeHotKeywordList()");

        if (hotKeywordPairs == null) {
            hotKeywordPairs = new ArrayList<HotKeywordPair>();
        } else {
            hotKeywordPairs.clear();
        }

        for (int i = 0; hotKeywords != null && i < hotKeywords.size(); i++) {
            if (i == 5) {
                break;
            }

            HotKeywordPair pair = new HotKeywordPair();
            if (hotKeywords.get(i) != null) {
                pair.setFirst(hotKeywords.get(i));
                hotKeywordPairs.add(pair);
            } else {
                continue;
            }

            if (hotKeywords.size() > i + 5 && hotKeywords.get(i + 5) != null) {
                pair.setSecond(hotKeywords.get(i + 5));
            } else {
                pair.setSecond(null);
            }
        }
    }

    /**
     * Joins keywords newest first with ";;;", e.g. [b, a] becomes "b;;;a". A null or empty list
     * stores an empty string, which clears the saved history.
     */
    private void saveRecentKeywords() {
        String keywords = "";
        if (recentKeywords != null && recentKeywords.size() > 0) {
            for (CookieItem item : recentKeywords) {
                if (!TextUtils.isEmpty(keywords)) {
                    keywords += ";;;";
                }

                keywords += item.getKeyword();
            }
        }
        AppPreferences.sharedManager(context).setLatestKeywords(keywords);
    }

    private void updateHotKeywordVisibility() {
        // The section is shown only when the raw server list has at least one entry.
        boolean enable = !(hotKeywords == null || hotKeywords.size() == 0);
        int visibility = enable ? View.VISIBLE : View.GONE;
        binding.viewHotKeyword.setVisibility(visibility);
    }

    /**
     * A keyword already in the list is moved to the front instead of duplicated, then the list is
     * trimmed to the cap. With cap 4: [a,b,c,d] plus c gives [c,a,b,d]; plus e gives [e,a,b,c,d],
     * then [e,a,b,c]. An empty keyword creates the list if needed but adds nothing.
     */
    private void addRecentKeyword(String keyword) {
        if (recentKeywords == null) {
            recentKeywords = new ArrayList<>();
        }

        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        for (CookieItem item : recentKeywords) {
            if (keyword.equals(item.getKeyword())) {
                // Breaking right after remove stops the for-each before it touches the modified
                // list, which would throw ConcurrentModificationException.
                recentKeywords.remove(item);
                break;
            }
        }

        recentKeywords.add(0, new CookieItem(keyword));
        if (recentKeywords.size() > SEARCH_LATEST_LIST_MAX_COUNT) {
            recentKeywords.remove(SEARCH_LATEST_LIST_MAX_COUNT);
        }
    }

    private void updateRecentVisibility() {
        if (recentKeywords == null || recentKeywords.size() == 0) {
            binding.viewRecentKeyword.setVisibility(View.GONE);
        } else {
            binding.viewRecentKeyword.setVisibility(View.VISIBLE);
        }
    }

    private void updateTagVisibility() {
        // Hidden only when the adapter exists and holds no items. A null adapter counts as
        // visible.
        boolean enable = !(tagAdapter != null && tagAdapter.getItemCount() == 0);
        int visibility = enable ? View.VISIBLE : View.GONE;
        binding.viewRecommendKeyword.setVisibility(visibility);
    }

    private void addAutoCompleteWords(ArrayList<Object> objects, ArrayList<AutoCompleteItem> words) {
        DebugLog.debug("++ addAutoCompleteWordList()");
        if (words == null || words.size() == 0) {
            return;
        }

        for (int i = 0; i < words.size(); i++) {
            objects.add(words.get(i));
        }
    }

    /**
     * Marks the last shop with setEndLine only when there are two or more, e.g. 3 shops marks
     * index 2. A single shop is never marked because i must be non-zero. The server items
     * themselves are changed.
     */
    private void addBrandShops(ArrayList<Object> objects, ArrayList<BrandShopList> brands) {
        DebugLog.debug("++ addBrandShopList()");
        if (brands == null || brands.size() == 0) {
            return;
        }

        for (int i = 0; i < brands.size(); i++) {
            if (i != 0 && brands.size() - 1 == i) {
                brands.get(i).setEndLine(true);
            }
            objects.add(brands.get(i));
        }
    }

    /**
     * Three outcomes. An empty box follows the ad URL stored on btnAdSearch. Whitespace-only input
     * is cleared and nothing is searched. Any other text goes to searchKeyword untrimmed.
     */
    private void handleSearchKeyword2(String keyword) {
        DebugLog.info("ADSU", "++ handleSearchKeyword()");
        DebugLog.error("ADSU", "keyword : " + keyword);
        DebugLog.debug("ADSU", "initialKeyword : " + initialKeyword);

        if (TextUtils.isEmpty(keyword)) {
            DebugLog.error("ADSU", "\ud0a4\uc6cc\ub4dc \uc5c6\uc74c.");
            SearchAdCorner adCorner = (SearchAdCorner) binding.btnAdSearch.getTag();
            if (adCorner == null) return;

            String adUrl = adCorner.getUrl();
            if (!TextUtils.isEmpty(adUrl.trim())) {
                DebugLog.error("ADSU", "adUrl : " + adUrl);
                if (adSearchListener != null) {
                    adSearchListener.onKeywordSelected(adUrl);
                }
                NLoggerManager.event_searchADClick(adCorner.getCnrSn(), adCorner.getContents(), adCorner.getUrl());

                // 최초 검색어 원복
                if (!TextUtils.isEmpty(initialKeyword)) {
                    binding.viewSearchEdit.setText(initialKeyword);
                    // The caret is moved to the end of the restored keyword only when the box has
                    // focus.
                    if (binding.viewSearchEdit.hasFocus()) binding.viewSearchEdit.setSelection(initialKeyword.length());
                }
            } else {
                DebugLog.error("ADSU", "\uad11\uace0 url \uc5c6\uc74c.");
            }
        } else if (TextUtils.isEmpty(keyword.trim())) {
            DebugLog.error("ADSU", "\ud0a4\uc6cc\ub4dc\uac00 \uacf5\ubc31(space)\ub9cc \uc785\ub825.");
            binding.viewSearchEdit.setText("");
        } else {
            DebugLog.error("ADSU", "\ud0a4\uc6cc\ub4dc \uac80\uc0c9 \uc9c4\ud589.");
            searchKeyword(keyword);
        }
    }

    /**
     * Besides removing any pending post, this lazily creates handler and searchRunnable, and
     * scheduleAutoComplete relies on both before postDelayed. The runnable reads the box when it
     * fires, not when posted, and passes that text to searchListener.onKeywordRemoved.
     */
    @SuppressWarnings("deprecation")
    private void cancelPendingSearch() { // 딜레이 타이머 취소
        if (handler == null)
            handler = new Handler();

        if (searchRunnable == null) {
            searchRunnable = new Runnable() {
                @Override
                public void run() {
                    if (searchListener != null) {
                        String keyword = binding.viewSearchEdit.getText().toString();
                        searchListener.onKeywordRemoved(keyword);
                    }
                }
            };
        }

        try {
            handler.removeCallbacks(searchRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the same list object from the ";;;"-joined preference string and skips empty
     * pieces, e.g. "b;;;a" gives [b, a].
     */
    private void loadRecentKeywords() {
        if (recentKeywords == null) {
            recentKeywords = new ArrayList<>();
        }

        recentKeywords.clear();
        String latestKeywords = AppPreferences.sharedManager(context).getLatestKeywords();
        if (!TextUtils.isEmpty(latestKeywords)) {
            String[] keywords = latestKeywords.split(";;;");
            if (keywords.length > 0) {
                for (String word : keywords) {
                    if (!TextUtils.isEmpty(word)) {
                        recentKeywords.add(new CookieItem(word));
                    }
                }
            }
        }
    }

    /**
     * Debounce: every call cancels the previous post, so only text left unchanged for 300 ms
     * reaches searchListener. Empty text restores the default sections with recomputed visibility.
     * Other text hides them and shows the auto-complete area.
     */
    private void scheduleAutoComplete() {
        if (!dataReady) {
            return;
        }
        cancelPendingSearch();

        // refresh search layout
        if (TextUtils.isEmpty(binding.viewSearchEdit.getText().toString())) {
            binding.viewAutoComplete.setVisibility(View.GONE);
            binding.viewSearchDefault.setVisibility(View.VISIBLE);
            updateRecentVisibility();
            updateTagVisibility();
            updateHotKeywordVisibility();
        } else {
            binding.viewAutoComplete.setVisibility(View.VISIBLE);
            binding.viewSearchDefault.setVisibility(View.GONE);
            binding.viewRecentKeyword.setVisibility(View.GONE);
            binding.viewRecommendKeyword.setVisibility(View.GONE);
            binding.viewHotKeyword.setVisibility(View.GONE);
            handler.postDelayed(searchRunnable, 300);
        }
    }

    /**
     * dataReady is cleared before setText so writing the chosen keyword into the box does not
     * schedule another lookup. The keyword is stored as the current URL and added to the recent
     * list before searchListener is told, with false as the second argument.
     */
    private void searchKeyword(String keyword) {
        DebugLog.info("ADSU", "++ onSearchKeyword()");
        DebugLog.debug("ADSU", "keyword = " + keyword);
        dataReady = false;
        binding.viewSearchEdit.setText(keyword);

        MainApplication.sharedManager().setCurrentUrl(keyword);

        // 검색어 History 저장.
        addRecentKeyword(keyword);

        if (searchListener != null) {
            searchListener.onKeywordClicked(keyword, false);
        }
    }

    /**
     * One hot-keyword row: first is the left column, and second is the right column or null.
     */
    public class HotKeywordPair {
        HotKeywordItem first;
        HotKeywordItem second;

        public HotKeywordItem getFirst() {
            return first;
        }

        public HotKeywordItem getSecond() {
            return second;
        }

        public void setFirst(HotKeywordItem value) {
            first = value;
        }

        public void setSecond(HotKeywordItem value) {
            second = value;
        }
    }

    /**
     * Resets to the default view with dataReady cleared, so setKeyword's setText schedules
     * nothing. It reloads recent keywords from preferences and shows the layout. Hot keywords stay
     * hidden until setData.
     */
    public void showSimpleSearch(String brandName, String keyword) {
        dataReady = false;

        binding.btnSearch.setVisibility(View.GONE);	//돋보기 버튼 표시 안함.
        binding.viewAutoComplete.setVisibility(View.GONE);
        binding.viewSearchDefault.setVisibility(View.VISIBLE);
        binding.viewHotKeyword.setVisibility(View.GONE);

        setKeyword(keyword);

        loadRecentKeywords();
        cookieAdapter.setItems(recentKeywords);
        updateRecentVisibility();

        setVisibility(VISIBLE);
    }

    /**
     * Same reset as showSimpleSearch, plus viewGnb visibility, a slide-in animation, focus on the
     * box and the soft keypad.
     */
    public void showAnimatedSearch(String brandName, boolean setGnbVisible, String keyword) {
        dataReady = false;

        if (setGnbVisible) {
            binding.viewGnb.setVisibility(View.VISIBLE);
        } else {
            binding.viewGnb.setVisibility(View.GONE);
        }

        binding.btnSearch.setVisibility(View.GONE); //돋보기 버튼 표시 안함.
        binding.viewAutoComplete.setVisibility(View.GONE);
        binding.viewSearchDefault.setVisibility(View.VISIBLE);
        binding.viewHotKeyword.setVisibility(View.GONE);

        setKeyword(keyword);

        loadRecentKeywords();
        cookieAdapter.setItems(recentKeywords);
        updateRecentVisibility();

        setVisibility(VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slides_in_from_right);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The handler is created at the end of the slide-in only if the layout is still
                // visible and none exists yet.
                if (getVisibility() == View.VISIBLE && handler == null) {
                    handler = new Handler();
                }
            }
        });
        binding.viewSearchContent.startAnimation(anim);

        binding.viewSearchEdit.requestFocus();
        CommonUtils.showSoftKeypad(context, binding.viewSearchEdit);
    }
}
