/*
 * Builds and drives the top navigation bar from server GNB data: a brand area at the left (Lottie
 * animation, image, image with text, or text), a home logo, back and cart buttons with a count
 * badge, and a row of tabs. requestGnb2 fetches the data for a page URL and hands it to
 * reloadGnb2. reloadGnb2 stores the data and sets the enabled flag from it; when enabled, it
 * rebuilds the brand area, tabs and buttons, schedules the initial tab selection and reports to
 * the GnbListener. The enabled flag, the stored Gnb and topMenu are shared by the click, tab, cart
 * and menu handlers, which return early or fall back when these are unset. Tab events come back
 * through the TabLayout listener, which is detached while tabs are rebuilt; clicks put their
 * target URL in the clicked view's tag before forwarding the view to the listener.
 */
package com.qualetra.app.widgets.gnb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.qualetra.app.MainActivity;
import com.qualetra.app.R;
import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.activity.EdgeActivity;
import com.qualetra.app.databinding.GnbTabItemBinding;
import com.qualetra.app.databinding.LayoutCommonGnbBinding;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.interfaces.IResultListener;
import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.Link;
import com.qualetra.app.network.data.intro.CartData;
import com.qualetra.app.network.data.intro.CommonGnb;
import com.qualetra.app.network.data.intro.Gnb;
import com.qualetra.app.network.data.intro.GnbTopMenus;
import com.qualetra.app.network.data.intro.MainTabs;
import com.qualetra.app.network.data.intro.MoreMenu;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.FileUtils;
import com.qualetra.app.utils.NLoggerManager;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.widgets.base.BaseViewLayout;

import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 상단 GNB (CommonGnb) 을 처리하기 위한 Layout
 */
public class GnbLayout extends BaseViewLayout implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    // Callback
    private GnbListener callback;

    // Components
    private BrandMenuPopup popupWindow;

    /**
     * Position of the tab that most recently lost selection. TabLayout reports the unselection
     * before the new selection, so onTabSelected can read here the tab to return to. It stays -1
     * until the first change, and getTabAt(-1) returns null, so nothing is reselected then.
     */
    private int unselectedTabPosition = -1;    // 선택이 풀린(unselected) Tab 위치

    // Data
    private LayoutCommonGnbBinding binding;
    /**
     * Last non-null GNB passed to reloadGnb2; read by the click and tab handlers and by
     * getMainTabs.
     */
    private Gnb gnb;
    /**
     * Set by makeTopMenu, or directly on the search page; while it is null, getBrandName returns
     * "" and showMoreMenu returns without doing anything.
     */
    private GnbTopMenus topMenu; // (GNB) Main Top Navigation Info
    /**
     * Defaults to "" so the search-page contains() check in reloadGnb2 works when reloadGnb2 runs
     * before any requestGnb2.
     */
    private String pageUrl = "";

    // TabLayout
    private TabLayout tabLayout;
    /**
     * Gate for the cart, loading, tab and more-menu methods: true after init, then set from the
     * GNB's use flag, or cleared when no usable GNB arrives.
     */
    private boolean enabled;

    public GnbLayout(Context context) {
        super(context);
    }

    public GnbLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GnbLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * selectedYn 이 설정된 첫번째 Tab을 찾아서 선택한다.
     */
    private void selectInitialTab(ArrayList<MainTabs> mainTabs) {
        DebugLog.debug("++ selectTab()");

        if (mainTabs == null || mainTabs.isEmpty()) {
            return;
        }

        // Index of the first tab flagged as selected. For flags [false, true, true] the loop stops
        // at 1; with no flag set it ends at the list size, which the next check treats as nothing
        // to select.
        int i = 0;
        for (MainTabs tab : mainTabs) {
            boolean selectedYn = tab.isSelectedYn();
            if (selectedYn) {
                break;
            }
            i++;
        }

        if (i == mainTabs.size()) {
            return;
        }

        // Relies on tabLayout being set; with no tabs drawn there is nothing to select.
        TabLayout finalTabLayout = tabLayout;
        if (finalTabLayout.getTabCount() == 0) {
            return;
        }

        int finalI1 = i;
        // The selection is posted 100 ms later on a Handler for the calling thread's looper, after
        // makeTabs has added the tabs and reattached the listener, so the pick reaches
        // onTabSelected and the GnbListener.
        new Handler().postDelayed(() -> selectTabAt(finalTabLayout, finalI1), 100);
    }

    /**
     * Fallback for the brand area: hides the image and animation views and shows countText with
     * the top menu's alternative text, or its name when that is empty. With no top menu the text
     * comes from getBrandName(), which is then an empty string.
     */
    private void showBrandName() {
        binding.alarmIcon.setVisibility(View.GONE);
        binding.loadingAnimation.setVisibility(View.GONE);
        binding.wishIcon.setVisibility(View.GONE);

        binding.countText.setVisibility(View.VISIBLE);

        if (null == topMenu) {
            binding.countText.setText(getBrandName());
            return;
        }

        String text = topMenu.getImgAltrtvCont();
        if (TextUtils.isEmpty(text)) {
            text = topMenu.getName();
        }

        binding.countText.setText(text);
    }

    /**
     * Failure listener for the brand animation set in makeTopMenu; a failed load turns into the
     * text fallback.
     */
    private void onLottieFailure(Throwable t) {
        showBrandName();
    }

    private void selectTabAt(TabLayout tabLayout, int position) {
        try {
            // The delayed post may run after the screen has started closing; this check and the
            // catch keep the late selection from touching a finished activity. The cast assumes
            // the context is an Activity.
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                DebugLog.debug("selectTab isFinishing/isDestroyed return!!");
                return;
            }

            // getTabAt returns null for a position outside 0..count-1, for example when tabs were
            // removed during the delay.
            TabLayout.Tab tab = tabLayout.getTabAt(position);

            if (tab != null) {
                tab.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 백버튼 영역을 동적으로 설정한다.
     */
    private void updateBackButton(Gnb gnb) {
        // The back button is hidden when there is no back-button data and always on MainActivity.
        // This runs after the isLnbBtnUseYn toggle in reloadGnb2, so its result is the final
        // visibility.
        if (gnb.getBackBtn() == null || context instanceof MainActivity) {
            binding.backButton.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.leftArea.getLayoutParams();
            // Without the back button, the left area gets a 15 dp left margin instead.
            params.leftMargin = CommonUtils.getPixelFromDip(context, 15);
            binding.leftArea.setLayoutParams(params);

        } else {
            binding.backButton.setVisibility(View.VISIBLE);
        }
    }

    private void makeTopMenu(GnbTopMenus topMenus) {
        // Stored before the finishing check so getBrandName and showMoreMenu see the new menu even
        // when drawing is skipped. A null menu leaves the brand area and its click listeners as
        // they were.
        topMenu = topMenus;

        if (((Activity) context).isFinishing()) {
            return;
        }

        if (topMenu != null) {
            String text = null;
            String type = topMenu.getType(); // ex. "IMG" ,  "IMG_TXT", "TXT", "ETC"
            String url = topMenu.getImgFileUrl();
            String lottieUrl = topMenu.getLottieFileUrl();

            String outUrl = topMenu.getOutptLinkUrl();

            // An image URL whose extension is .json is played as a Lottie file. Any exception from
            // the extension check is printed, and the URL stays a plain image.
            if (TextUtils.isEmpty(lottieUrl)) {
                try {
                    String extension = FileUtils.getExtension(url);

                    if (extension.equals(".json")) {
                        lottieUrl = url;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Lottie Animation 인 경우
            if (!TextUtils.isEmpty(lottieUrl)) {
                // Lottie takes priority over the type: with an animation URL, the type string is
                // ignored and only loadingAnimation stays visible.
                binding.alarmIcon.setVisibility(View.GONE);
                binding.wishIcon.setVisibility(View.GONE);
                binding.countText.setVisibility(View.GONE);

                binding.loadingAnimation.setVisibility(View.VISIBLE);
                binding.loadingAnimation.setAnimationFromUrl(lottieUrl);
                // If the animation can't load, onLottieFailure swaps in the brand text.
                binding.loadingAnimation.setFailureListener(this::onLottieFailure);
                binding.loadingAnimation.playAnimation();
            }

            // 타입이 있는 경우
            else if (!TextUtils.isEmpty(type)) {
                // Image Only
                if (type.equalsIgnoreCase("IMG")) {
                    // IMG with no URL falls back to the brand text instead of an empty image.
                    if (TextUtils.isEmpty(url)) {
                        showBrandName();
                    } else {
                        binding.wishIcon.setVisibility(View.GONE);
                        binding.loadingAnimation.setVisibility(View.GONE);
                        binding.countText.setVisibility(View.GONE);

                        binding.alarmIcon.setVisibility(View.VISIBLE);

                        // The image goes into alarmIcon; only a load failure changes the area
                        // afterwards, switching it to the brand text.
                        CommonUtils.loadImage(context, url, binding.alarmIcon, new IResultListener() {
                            @Override
                            public void onFailure() {
                                showBrandName();
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                }

                // Image & Text
                else if (type.equalsIgnoreCase("IMG_TXT")) {
                    binding.alarmIcon.setVisibility(View.GONE);
                    binding.loadingAnimation.setVisibility(View.GONE);
                    binding.countText.setVisibility(View.GONE);

                    binding.wishIcon.setVisibility(View.VISIBLE);

                    // IMG_TXT shows wishIcon; with no URL, showBrandName hides it again and shows
                    // the text.
                    if (TextUtils.isEmpty(url)) {
                        showBrandName();
                    } else {
                        // Text is set on countText while it stays hidden. It appears only if the
                        // image load fails, when showBrandName rewrites it with the same
                        // alternative-text-or-name rule.
                        text = topMenu.getImgAltrtvCont();
                        if (TextUtils.isEmpty(text)) {
                            text = topMenu.getName();
                        }

                        binding.countText.setText(text);

                        CommonUtils.loadImage(context, url, binding.wishIcon, new IResultListener() {
                            @Override
                            public void onFailure() {
                                showBrandName();
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                }

                // Text Only
                else if (type.equalsIgnoreCase("TXT")) {
                    binding.alarmIcon.setVisibility(View.GONE);
                    binding.loadingAnimation.setVisibility(View.GONE);
                    binding.wishIcon.setVisibility(View.GONE);
                    binding.countText.setVisibility(View.VISIBLE);

                    // showBrandName reapplies the same visibilities and fills in the text.
                    showBrandName();
                }

                // Etc.
                else if (type.equalsIgnoreCase("ETC")) {
                    // ETC hides every brand view, as do an unknown type and a missing type below.
                    binding.alarmIcon.setVisibility(View.GONE);
                    binding.loadingAnimation.setVisibility(View.GONE);
                    binding.wishIcon.setVisibility(View.GONE);
                    binding.countText.setVisibility(View.GONE);
                }

                // Others
                else {
                    binding.alarmIcon.setVisibility(View.GONE);
                    binding.loadingAnimation.setVisibility(View.GONE);
                    binding.wishIcon.setVisibility(View.GONE);
                    binding.countText.setVisibility(View.GONE);
                }
            }
            // 이도저도 아닌 경우
            else {
                binding.alarmIcon.setVisibility(View.GONE);
                binding.loadingAnimation.setVisibility(View.GONE);
                binding.wishIcon.setVisibility(View.GONE);
                binding.countText.setVisibility(View.GONE);
            }

            // Clicks on the brand area reach onClick only when the menu has a link; otherwise the
            // listeners are cleared so ones set by an earlier GNB stop firing.
            if (TextUtils.isEmpty(outUrl)) {
                binding.leftArea.setOnClickListener(null);
                binding.countText.setOnClickListener(null);
            } else {
                binding.leftArea.setOnClickListener(this);
                binding.countText.setOnClickListener(this);
            }
        }
    }

    private void makeHomeButton(Gnb gnb) {
        DebugLog.debug("++ makeGnbBtn()");

        // The logo is shown, and wired to onClick, only when the home button has a non-empty link.
        if (gnb.getHomeBtn() == null || TextUtils.isEmpty(gnb.getHomeBtn().getOutptLinkUrl())) {
            binding.logoImage.setVisibility(View.GONE);
        } else {
            binding.logoImage.setVisibility(View.VISIBLE);

            // URL이 있으면 클릭 Listener 설정.
            binding.logoImage.setOnClickListener(this);
        }
    }

    /**
     * Only logs; it takes the top menu but draws nothing.
     */
    private void makeTopMenuType(GnbTopMenus gnbTopMenu) {
        DebugLog.debug("++ makeGnbTopMenuType()");
    }

    private void makeTabs(ArrayList<MainTabs> mainTabs) {
        // No tab data hides the tab row and leaves the existing tabs in place.
        if (mainTabs == null || mainTabs.size() == 0) {
            if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
            }
            return;
        }

        // Tab Layout 그리기 --> Tab 번호 재사용 (중요)
        tabLayout.setVisibility(View.VISIBLE);

        // Index of the next TabLayout tab to fill; it ends as the number of tabs filled, and tabs
        // at or past it are removed after the loop. The selection listener is detached during the
        // rebuild so addTab, which selects the first tab added to an empty TabLayout, and the
        // removals don't reach onTabSelected.
        int tabLayoutTab = 0;

        // 선택 Listener 해제.
        tabLayout.removeOnTabSelectedListener(this);

        // ------------------------------------------------------------------------------------------------------
        // 서버로부터 전달된 데이터로 탭내용 설정. (Tab 번호 재사용)
        // ------------------------------------------------------------------------------------------------------
        for (MainTabs tab : mainTabs) {
            String text = tab.getNameBottom();
            DebugLog.debug(">> MainTabs Name = " + text + "(" + tab.getNameTop() + ")");

            // 이미 표시된 탭인 경우.
            View view;
            boolean isAddTab;

            // Tabs already in the TabLayout are reused by position, and only their custom views
            // are refilled; a new tab is inflated only for items beyond the current count.
            if (tabLayoutTab < tabLayout.getTabCount()) {
                TabLayout.Tab layoutTab = tabLayout.getTabAt(tabLayoutTab);

                if (layoutTab != null) {
                    view = layoutTab.getCustomView();
                } else {
                    view = null;
                }

                isAddTab = false;
            }
            // 탭이 없는 경우.
            else {
                view = GnbTabItemBinding.inflate(LayoutInflater.from(this.context)).getRoot();

                isAddTab = true;
            }

            if (view != null) {
                TextView txtGnbTab = view.findViewById(R.id.txtGnbTabItem);
                ImageView imgGnbTab = view.findViewById(R.id.imgGnbTabItem);
                ConstraintLayout frameGnbTab = view.findViewById(R.id.lottieGnbTabFrame);
                LottieAnimationView lottieGnbTab = view.findViewById(R.id.lottieGnbTabItem);
                View viewGnbDot = view.findViewById(R.id.viewGnbDot);

                // The dot shows for a case-insensitive "Y".
                if (tab.getDotYn().equalsIgnoreCase("Y")) {
                    viewGnbDot.setVisibility(View.VISIBLE);
                } else {
                    viewGnbDot.setVisibility(View.GONE);
                }

                String url = tab.getImgFileUrl();
                String lottieUrl = tab.getLottieFileUrl();

                // Same .json rule as the brand area: such an image URL is played as a Lottie
                // animation.
                if (TextUtils.isEmpty(lottieUrl)) {
                    try {
                        String extension = FileUtils.getExtension(url);

                        if (extension.equals(".json")) {
                            lottieUrl = url;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Lottie Animation 인 경우
                if (!TextUtils.isEmpty(lottieUrl)) {
                    txtGnbTab.setVisibility(View.GONE);
                    imgGnbTab.setVisibility(View.GONE);

                    frameGnbTab.setVisibility(VISIBLE);
                    lottieGnbTab.setVisibility(View.VISIBLE);

                    // The dot is anchored to the right of whichever element is shown. addRule with
                    // RIGHT_OF replaces the previous anchor, so a reused tab that changes kind
                    // moves its dot.
                    RelativeLayout.LayoutParams dotParam = (RelativeLayout.LayoutParams) viewGnbDot.getLayoutParams();
                    dotParam.addRule(RelativeLayout.RIGHT_OF, R.id.lottieGnbTabFrame);
                    viewGnbDot.setLayoutParams(dotParam);

                    lottieGnbTab.setAnimationFromUrl(lottieUrl);
                    // If the animation fails, the tab falls back to its bottom name as text.
                    lottieGnbTab.setFailureListener(error -> {
                        txtGnbTab.setText(text);
                        txtGnbTab.setVisibility(View.VISIBLE);

                        imgGnbTab.setVisibility(View.GONE);

                        frameGnbTab.setVisibility(GONE);
                        lottieGnbTab.setVisibility(View.GONE);
                    });
                    lottieGnbTab.playAnimation();
                }

                // Text 인 경우
                else if (TextUtils.isEmpty(url)) {
                    // No Lottie and no image URL gives a text tab showing the bottom name.
                    txtGnbTab.setText(text);
                    txtGnbTab.setIncludeFontPadding(false);
                    txtGnbTab.setVisibility(View.VISIBLE);
                    imgGnbTab.setVisibility(View.GONE);

                    frameGnbTab.setVisibility(GONE);
                    lottieGnbTab.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams dotParam = (RelativeLayout.LayoutParams) viewGnbDot.getLayoutParams();
                    dotParam.addRule(RelativeLayout.RIGHT_OF, R.id.rlTxtGnbTabItem);
                    viewGnbDot.setLayoutParams(dotParam);
                } else {
                    txtGnbTab.setVisibility(View.GONE);
                    imgGnbTab.setVisibility(View.VISIBLE);

                    frameGnbTab.setVisibility(GONE);
                    lottieGnbTab.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams dotParam = (RelativeLayout.LayoutParams) viewGnbDot.getLayoutParams();
                    dotParam.addRule(RelativeLayout.RIGHT_OF, R.id.imgGnbTabItem);
                    viewGnbDot.setLayoutParams(dotParam);

                    // On image failure, the text view takes the image's place.
                    CommonUtils.loadImage(this.context, url, imgGnbTab, new IResultListener() {
                        @Override
                        public void onFailure() {
                            txtGnbTab.setVisibility(View.VISIBLE);
                            imgGnbTab.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }

                // 디폴트로 선택되지 않은 상태로 그리기.
                redrawSelectedTab2(view, false);

                // Padding and layout params apply only to newly inflated tabs; reused views keep
                // theirs. The first tab gets 4 + 7 = 11 dp on the left and 4 dp on the right; the
                // others get 4 dp on both sides.
                if (isAddTab) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    if (tabLayoutTab == 0) {
                        int itemPadding;
                        itemPadding = CommonUtils.getPixelFromDip(getContext(), 4);
                        view.setPadding(itemPadding + CommonUtils.getPixelFromDip(getContext(), 7), 0, itemPadding, 0);
                    } else {
                        int itemPadding;
                        itemPadding = CommonUtils.getPixelFromDip(getContext(), 4);
                        view.setPadding(itemPadding, 0, itemPadding, 0);
                    }

                    view.setLayoutParams(layoutParams);

                    TabLayout.Tab newTab = tabLayout.newTab().setCustomView(view);
                    tabLayout.addTab(newTab);
                }

                // Advances only for a tab whose view was found or inflated.
                tabLayoutTab++;
            }
        }

        // ------------------------------------------------------------------------------------------------------
        //  탭이 더 표시되어 있으면 제거한다.
        // ------------------------------------------------------------------------------------------------------

        while (tabLayoutTab < tabLayout.getTabCount()) {

            // Removing at the same index shifts later tabs down; with 5 tabs and 3 items, index 3
            // is removed twice, leaving 3.
            tabLayout.removeTabAt(tabLayoutTab);
        }

        // 선택 Listener 다시 설정.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Bold when selected, normal otherwise, using badgeText's typeface as the base so only the
     * style changes.
     */
    private void redrawSelectedTab2(View view, boolean selected) {
        DebugLog.debug("++ redrawSelectedTab() isSelected = " + selected);

        if (view == null) {
            return;
        }

        final TextView title = view.findViewById(R.id.txtGnbTabItem);

        if (title != null) {
            title.setTypeface(binding.badgeText.getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL);

            if (selected) {
                title.invalidate();
            }
        }
    }

    /**
     * 장바구니에 들어있는 상품의 갯수를 서버에게 조회한다.
     * 받은 값으로 장바구니 버튼의 Badge를 설정한다.
     */
    public void requestCartCount() {
        // Skipped while the bar is disabled. A null body or data and network failures leave the
        // badge unchanged.
        if (!enabled) {
            return;
        }

        ApiManager.sharedManager().getCartCount2(new Callback<ApiResponse<CartData>>() {
            @Override
            public void onResponse(Call<ApiResponse<CartData>> call, Response<ApiResponse<CartData>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }

                CartData cartData = response.body().getData();
                setCartCount(cartData.getCartCnt());
            }

            @Override
            public void onFailure(Call<ApiResponse<CartData>> call, Throwable t) {
            }
        });
    }

    /**
     * Remembers the listener and page URL, then either disables the bar at once for an empty URL
     * or fetches the GNB. Every failure path ends the same way: disabled, tab area hidden, and
     * onTabReselected(-1) on the listener.
     */
    public void requestGnb2(String pageUrl, GnbListener listener) {
        DebugLog.debug("++ requestGnb() pageUrl = " + pageUrl);
        DebugLog.error("bigEvent", "(중요) requestGnb(...) 호출");
        this.callback = listener;
        this.pageUrl = pageUrl;

        if (TextUtils.isEmpty(pageUrl)) {
            enabled = false;

            hideLoading();

            if (callback != null) {
                callback.onTabReselected(-1);
            }
            return;
        }

        ApiManager.sharedManager().getGnb(pageUrl, new Callback<CommonGnb>() {
            @Override
            public void onFailure(Call<CommonGnb> call, Throwable t) {
                // The response arrives asynchronously. A closed screen is ignored, and the catch
                // keeps any exception from the UI updates inside the callback.
                try {
                    // 화면이 존재하지 않으면 처리하지 않는다.
                    if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                        DebugLog.debug("requestGnb onFailure isFinishing/isDestroyed return!!");
                        return;
                    }

                    enabled = false;
                    hideLoading();

                    if (callback != null) {
                        callback.onTabReselected(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<CommonGnb> call, Response<CommonGnb> response) {
                try {
                    // 화면이 존재하지 않으면 처리하지 않는다.
                    if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                        DebugLog.debug("requestGnb onResponse isFinishing/isDestroyed return!!");
                        return;
                    }

                    CommonGnb commonGnb = response.body();

                    // An empty body is handled like a failed request.
                    if (commonGnb == null) {
                        enabled = false;

                        hideLoading();

                        if (callback != null) {
                            callback.onTabReselected(-1);
                        }
                        return;
                    }

                    // The response's data goes to reloadGnb2 with the current listener, which may
                    // be null; reloadGnb2 handles null data like a failure.
                    reloadGnb2(commonGnb.getData(), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows tabArea only while the bar is enabled; hideLoading hides it again.
     */
    public void showLoading() {
        if (!enabled) {
            return;
        }

        if (binding.tabArea.getVisibility() == View.GONE) {
            binding.tabArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A disabled bar always hides the tab row; an enabled one shows the row only if tabs exist,
     * and otherwise leaves it as it is.
     */
    public void showTabs() {
        if (!enabled) {
            hideTabs();
            return;
        }

        if (tabLayout.getTabCount() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void init() {
        // Inflated without attaching, then added with full width and wrapped height.
        binding = LayoutCommonGnbBinding.inflate(LayoutInflater.from(context), this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        addView(binding.getRoot(), params);

        binding.backButton.setOnClickListener(this);
        binding.cartButton.setOnClickListener(this);

        enabled = true;

        // After addView, the binding root's parent is this layout, so the tab layout is looked up
        // among its views; setTabLayout can replace it.
        tabLayout = ((View) binding.getRoot().getParent()).findViewById(R.id.viewGnbTabLayout);

        hideLoading();
    }

    public String getBrandName() {
        // Empty string when no top menu is set.
        return null == topMenu ? "" : topMenu.getName();
    }

    public Gnb getGnbItem() {
        return gnb;
    }

    @Nullable
    public ArrayList<MainTabs> getMainTabs() {
        return null == gnb ? null : gnb.getAlMainTabs();
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public boolean isActive() {
        return enabled;
    }

    /**
     * Always false.
     */
    public boolean isMoreMenuVisible() {
        return false;
    }

    public void hideLoading() {
        if (binding.tabArea.getVisibility() == View.VISIBLE) {
            binding.tabArea.setVisibility(View.GONE);
        }
    }

    public void hideTabs() {
        tabLayout.setVisibility(View.GONE);
    }

    // OnClick Listener
    @Override
    public void onClick(View view) {
        DebugLog.info("TTEST", "GnbLayout > onClick!!");
        // Each handled id stores its target URL in the clicked view's tag, and every click,
        // handled or not, then passes the view to the listener's onClick. Ids outside the switch
        // reach the listener with whatever tag the view already had.
        Link cart = null;
        String url = null;
        switch (view.getId()) {
            case R.id.gnb_home:
                if (gnb.getHomeBtn() != null && !TextUtils.isEmpty(gnb.getHomeBtn().getOutptLinkUrl())) {
                    view.setTag(gnb.getHomeBtn().getOutptLinkUrl());

                    NLoggerManager.event_atagClick(pageUrl, "GNB", "qualetra", gnb.getHomeBtn().getOutptLinkUrl());
                }
                break;

            case R.id.menu_cart:
                cart = gnb != null ? gnb.getCartBtn() : null;
                // With no cart data the tag is an empty string, and only the click log is sent.
                view.setTag(cart == null ? "" : cart.getOutptLinkUrl());

                if (cart != null) {
                    callback.onTitleChanged(cart.getActionLoggingFunc());
                }

                NLoggerManager.event_atagClick(pageUrl, "GNB", "shoppingBag", cart == null ? "" : cart.getOutptLinkUrl());
                break;

            case R.id.viewGnbBrandLogo:
            case R.id.txtGnbBrandLabel:
                // Brand-area clicks use the top menu's link; with no top menu the tag is null.
                url = null == topMenu ? null : topMenu.getOutptLinkUrl();
                view.setTag(url);

                // Listeners set by an earlier GNB may remain while topMenu is null.
                if (topMenu != null) {
                    callback.onTitleChanged(topMenu.getActionLoggingFunc());
                }

                NLoggerManager.event_atagClick(pageUrl, "GNB", "qualetra", url);
                break;
        }

        if (callback != null) {
            callback.onClick(view);
        }
    }

    /**
     * OnTabSelectedListener
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the current tab only refreshes its bold style; the listener is not called.
        redrawSelectedTab2(tab.getCustomView(), true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        DebugLog.debug("++ onTabSelected()");

        int tabPosition = tab.getPosition();

        MainTabs mainTab = null;
        String url = "";

        if (gnb != null && gnb.getAlMainTabs() != null) {
            ArrayList<MainTabs> mainTabs = gnb.getAlMainTabs();

            // A position beyond the data list leaves mainTab null, so the tab is treated as a
            // normal selection with an empty URL.
            if (tabPosition < mainTabs.size()) {
                mainTab = mainTabs.get(tabPosition);
                url = mainTab.getOutptLinkUrl();
            }
        }

        DebugLog.debug("++ onTabSelected() :: position=" + tabPosition + " , Url=" + url);

        if (mainTab != null) {
            String outputType = mainTab.getOutptTpCd();

            callback.onTitleChanged(mainTab.getActionLoggingFunc());
            NLoggerManager.event_atagClick(pageUrl, "섹션", mainTab.getNameBottom(), mainTab.getOutptLinkUrl());

            // NEW_WIN and POPUP tabs never stay selected: the previous tab is reselected, and the
            // link opens in-app through a BaseGnbActivity host or outside the app. The reselection
            // fires this listener again for the old tab. Example: on tab 0, tapping POPUP tab 2
            // reselects tab 0, which reaches the GnbListener as a normal selection, and opens the
            // URL externally.
            if (outputType.equals("NEW_WIN") || outputType.equals("POPUP")) {
                // 선택을 원위치 시킨다.
                TabLayout.Tab tab2 = tabLayout.getTabAt(unselectedTabPosition);

                if (tab2 != null) {
                    tab2.select();
                }

                if (outputType.equals("NEW_WIN")) {
                    if (context instanceof BaseGnbActivity) {
                        ((BaseGnbActivity) context).openUrl(url);
                    }
                } else {
                    NavigationManager.openWebExternal(context, url);
                }

                // Returning here skips the bold redraw and the GnbListener call for the tab that
                // was tapped.
                return;
            }
        }

        redrawSelectedTab2(tab.getCustomView(), true);

        if (callback != null) {
            callback.onTabSelected(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        redrawSelectedTab2(tab.getCustomView(), false);
        // Read by onTabSelected when a link-type tab must hand the selection back.
        unselectedTabPosition = tab.getPosition();
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setCartCount(int count) {
        if (!enabled) {
            return;
        }

        // Badge: counts 1 to 9 use the one-digit background with a 5 dp right margin; 10 and above
        // use the wider background with 2 dp. For example, 12 shows "12" on vector_cart_count_2. A
        // count of zero or below hides the badge.
        if (count > 0) {
            String text = count + "";

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.titleText.getLayoutParams();

            if (count > 9) {
                binding.titleText.setBackgroundResource(R.drawable.vector_cart_count_2);
                params.rightMargin = CommonUtils.getPixelFromDip(context, 2);
            } else {
                binding.titleText.setBackgroundResource(R.drawable.vector_cart_count_1);
                params.rightMargin = CommonUtils.getPixelFromDip(context, 5);
            }

            binding.titleText.setLayoutParams(params);
            binding.titleText.setText(text);
            binding.titleText.setVisibility(VISIBLE);
        } else {
            binding.titleText.setVisibility(GONE);
        }
    }

    public void setTabLayout(TabLayout tabLayout) {
        // Later tab building, selection and show/hide calls use this layout instead of the one
        // found in init.
        this.tabLayout = tabLayout;
    }

    public void showMoreMenu(final IClickItemListener<MoreMenu> clickListener) {
        // Needs an enabled bar, a top menu and a non-empty more-menu list.
        if (topMenu == null || !enabled) {
            return;
        }

        final ArrayList<MoreMenu> menuList = topMenu.getMoreMenu();

        if (menuList == null || menuList.size() == 0) {
            return;
        }

        String brandName = topMenu.getName();

        // Marks as selected the entry whose name equals the current brand name and clears the flag
        // on all others.
        for (MoreMenu item : menuList) {
            boolean isSelected = brandName.equals(item.getName());
            item.setSelected(isSelected);
        }

        int width = CommonUtils.getScreenWidth(context);

        if (width == 0) width = binding.tabArea.getWidth();

        // The popup width comes from the gnb_popup_window_width dimension.
        width = (int) getResources().getDimension(R.dimen.gnb_popup_window_width);

        // The popup is built once and reused. The item listener is replaced on each call, so it
        // forwards to the latest clickListener.
        if (popupWindow == null) {
            popupWindow = new BrandMenuPopup(context,
                    R.layout.popup_gnb_navigator,
                    width);
        }

        popupWindow.setOnItemClickListener(new IClickItemListener<MoreMenu>() {
            @Override
            public void onClickItem(MoreMenu item) {
                isMoreMenuVisible();

                if (null != clickListener) {
                    clickListener.onClickItem(item);
                }
            }
        });

        popupWindow.updateMenus(menuList);
    }

    /**
     * Gnb 데이터로 화면을 다시 구성한다.
     */
    public void reloadGnb2(Gnb gnb, GnbListener listener) {
        DebugLog.error("bigEvent", "(중요) reloadGnb(...) 호출");
        this.callback = listener;

        // Null data disables the bar in the same way as a failed request.
        if (gnb == null) {
            enabled = false;

            hideLoading();

            if (callback != null) {
                callback.onTabReselected(-1);
            }
            return;
        }

        this.gnb = gnb;

        // A full-bleed GNB asks an EdgeActivity host to extend the top edge; other hosts are left
        // alone.
        if (gnb.isFullBleed()) {
            Context cx = getContext();

            if (cx instanceof EdgeActivity) {
                ((EdgeActivity) cx).applyTopEdgeFullBleed2();
            }
        }

        // The data's use flag decides whether the bar is active. An unused GNB stops here after
        // hiding the tab area and sending onTabReselected(-1).
        enabled = gnb.isUseYn();

        if (!enabled) {
            hideLoading();

            if (callback != null) callback.onTabReselected(-1);
            return;
        }

        // Overridden later by updateBackButton, which sets the back button's final visibility.
        if (gnb.isLnbBtnUseYn()) {
            binding.backButton.setVisibility(View.GONE);
        } else {
            binding.backButton.setVisibility(View.VISIBLE);
        }

        showLoading();

        // 검색 페이지 처리
        if (pageUrl.contains("/public/search/search/view")) {
            // On the search page the search area keeps its space but is invisible, the host shows
            // its own search layout, and the top menu is stored without being drawn, so the brand
            // area keeps its previous content.
            binding.searchArea.setVisibility(View.INVISIBLE);

            if (context instanceof BaseGnbActivity) {
                ((BaseGnbActivity) context).showGnbSearchLayout2(pageUrl);
            }

            topMenu = gnb.getGnbTopMenu();

        } else {
            binding.searchArea.setVisibility(View.VISIBLE);

            makeTopMenu(gnb.getGnbTopMenu());
        }

        // Order matters: tabs must exist before selectInitialTab checks the tab count, and
        // updateBackButton must follow the lnb toggle above.
        makeTabs(gnb.getAlMainTabs());

        makeHomeButton(gnb);

        selectInitialTab(gnb.getAlMainTabs());

        updateBackButton(gnb);

        // After a successful build the listener gets onTabReselected(1), where the failure paths
        // send -1, and then receives the new data through onGnbUpdated.
        if (callback != null) {
            callback.onTabReselected(1);

            callback.onGnbUpdated(gnb);
        }

        makeTopMenuType(gnb.getGnbTopMenu());
    }
}
