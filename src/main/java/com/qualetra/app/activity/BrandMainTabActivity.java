/*
 * Runs a web screen that can turn into a tab screen: when the GNB status becomes 1 with tabs, the
 * single web view is destroyed and a ViewPager of tab fragments takes its place. After that
 * webView is null, and each page action (scroll to top, reload, opening a URL, running a script,
 * reporting the current URL) checks webView and either hands off to the base web activity or acts
 * on the fragment at selectedTabPosition. Tab selection moves the pager and updates the FNB with
 * that fragment's scroll. Nothing here recreates the web view once destroyed.
 */
package com.qualetra.app.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualetra.app.fragment.ContentsPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.qualetra.app.MainApplication;
import com.qualetra.app.R;
import com.qualetra.app.base.BaseWebFragment;
import com.qualetra.app.fragment.HomeFragment;
import com.qualetra.app.network.data.intro.MainTabs;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.widgets.CustomViewPager;

import de.greenrobot.event.EventBus;

import com.qualetra.app.event.ReloadEvent;

import java.util.ArrayList;

/**
 * Activity that shows either a single web view or a tab pager, switching between them as the GNB
 * status changes.
 */
public class BrandMainTabActivity extends BaseWebviewActivity {
    private final String logTag = "BrandMainTabActivity";

    /**
     * Index of the chosen tab, from 0; getSubFragment4 reads it, so it must be set before asking
     * for a fragment.
     */
    private int selectedTabPosition = 0;
    private CustomViewPager pager;
    private ContentsPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * These three hooks answer false for every input, adding no scheme handling or URL
     * interception of their own.
     */
    @Override
    public boolean shouldHandleScheme(String uriString) {
        return false;
    }

    @Override
    public boolean onCustomUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public boolean  onBeforeUrlLoad(WebView webview, String url) {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand_t_main;
    }

    @Override
    protected void initView2() {
        super.initView2();
        // Building the pager here means pager is non-null from the view setup onward, until a
        // status other than 1 or an empty tab list releases it.
        initViewPager3();
    }

    /**
     * Status 1 with at least one tab destroys the web view and shows the pager; any other status,
     * or an empty tab list, releases the pager.
     */
    @Override
    protected void onGnbStatusChanged(int gnbStatus) {
        DebugLog.info(logTag,"++ makeTabAndContent()");
        DebugLog.debug(logTag, ">> status : " + gnbStatus);
        findViewById(R.id.test_image).setBackgroundResource(R.drawable.aa);
        // Example: status 0 releases the pager and returns even when tabs exist; status 1 with
        // three tabs goes on to the checks below.
        if (gnbStatus != 1) {
            releaseViewPager3();
            return;
        }
        // When the layout or its tab list is missing, the current screen is left as it is.
        if (gnbLayout == null || gnbLayout.getMainTabs() == null) {
            return;
        }

        int tabCount = gnbLayout.getMainTabs().size();
        Toast.makeText(this, "Tab 갯수 : " + tabCount, Toast.LENGTH_SHORT).show();
        if (tabCount == 0) {
            releaseViewPager3();
            return;
        }
        findViewById(R.id.test_image).setBackgroundResource(R.drawable.bb);
        // The web view is destroyed and nulled here, so from now on every webView != null check
        // below routes calls to the selected tab fragment.
        if (webView != null) {
            // stopLoading ends any load in progress; after destroy the view may not be used again,
            // so the field is cleared too.
            webView.stopLoading();
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }
        // 웹 화면 있던 상태에서 Tab 화면 그리기
        if (pager == null) {
            DebugLog.info(logTag, "++ Tab 이 있는 화면으로 화면 전환");
            initViewPager3();
        }
        // pager and pagerAdapter are set and cleared together, so the adapter is present here and
        // takes the tab list.
        setViewPagerItems3(gnbLayout.getMainTabs());
    }

    @Override
    protected void onScrollTop2() {
        DebugLog.info(logTag,"++ moveScrollTop()");
        if (webView != null) {
            super.onScrollTop2();
        }
        else {
            // With no web view, the selected tab's fragment scrolls; if it is missing, only the
            // GNB is shown again.
            BaseWebFragment fragment = getSubFragment4();
            if (fragment != null) {
                fragment.scrollTop2();
            }
            setGnbVisible(true);
        }
    }

    /**
     * 탭이 선택될 때 실행 콜백
     * @param selectedPagePosition  선택된 탭의 포지션 (0부터 시작)
     * @param selectedTab           선택된 탭의 Item
     */
    @Override
    protected void onMainTabSelected(int selectedPagePosition, @Nullable MainTabs selectedTab) {
        DebugLog.info(logTag,"++ onGnbTabSelected()");
        // The pager is moved before selectedTabPosition is updated, and the FNB then takes the
        // scroll position of the newly selected fragment.
        if (pager != null) {
            pager.setCurrentItem(selectedPagePosition);
        }
        selectedTabPosition = selectedPagePosition;

        if (fnbLayout != null) {
            HomeFragment fragment = getSubFragment4();
            // -1 is passed to the FNB when no fragment exists for the selected tab.
            int scrollPosition = -1;
            if (fragment != null) {
                scrollPosition = fragment.getScrollPosition();
            }

            // refreshOnTab runs before onScrollMoved, so the FNB is refreshed before it learns the
            // new position.
            fnbLayout.refreshOnTab();
            fnbLayout.onScrollMoved(scrollPosition, 0);
        }
    }

    @Override
    public String getCurrentPageUrl() {
        DebugLog.info(logTag,"++ getCurrentWebViewUrl()");

        // In tab mode the initial pageUrl is reported, not the URL of any tab fragment.
        String currentWebViewUrl = getPageUrl();
        if (webView != null) {
            currentWebViewUrl = super.getCurrentPageUrl();
        }

        return currentWebViewUrl;
    }

    @Override
    public void onBackPressed() {
        DebugLog.info(logTag,"++ onBackPressed()");
        // consumeBackPress decides first; the activity's normal back handling runs only when it
        // returns false.
        if(consumeBackPress()) return;
        super.onBackPressed();
    }

    /* **************************
     * WEB View 통신 시작
     * ************************** */

    /**
     * 웹뷰 또는 선택된 탭 화면을 새로고침한다.
     * @return 페이지 url
     */
    @Override
    public String reloadView2() {
        DebugLog.info(logTag,"++ reloadView()");

        if (webView != null) {
            super.reloadView2();
        }
        else {
            BaseWebFragment fragment = getSubFragment4();
            if (fragment != null) {
                fragment.reloadView3();
            }
        }
        // pageUrl is returned in both modes, even when a tab fragment reloaded.
        return getPageUrl();
    }

    /**
     * 웹뷰가 없으면 탭 화면의 첫번째 탭으로 다시 로드한다.
     * @param brandUrl 페이지 url
     */
    @Override
    public void openBrandPage(String brandUrl) {
        DebugLog.info(logTag,"++ reloadUrl()");
        DebugLog.debug(logTag, ">> url : " + brandUrl);

        if (webView != null) {
            super.openBrandPage(brandUrl);
        }
        else {
            // brandUrl only reaches the log in this branch; the GNB is shown and reloadTabScreen3
            // goes back to the first tab.
            setGnbVisible(true);
            reloadTabScreen3();
        }
    }

    /**
     * url 경로에 따라 해당 화면을 연다.
     * @param url 열 화면의 url
     */
    @Override
    public void onPaymentResult(String url) {
        DebugLog.info(logTag,"++ changeUrl()");
        DebugLog.debug(logTag, ">> url : " + url);

        if (webView != null) {
            super.onPaymentResult(url);
        }
        else {
            // 이벤트 / 커뮤니티 / 상세 >> 화면 오픈
            if (url.contains("/i/") && Uri.parse(url).getPath().contains("/i/")) {
                NavigationManager.openBigEventScreen(this, url, getPageUrl());
            }
            else if(url.contains("/community") && Uri.parse(url).getPath().contains("/community")) {
                // The referrer is referrerUrl when set, else this page's URL; the big event and
                // generic pages always get getPageUrl.
                NavigationManager.openCommunityScreen(activityContext, url, referrerUrl != null ? referrerUrl : getPageUrl());
            }
            else if (Uri.parse(url).getPath().contains("good") && Uri.parse(url).getLastPathSegment().equalsIgnoreCase("good")) {
                // 상세 화면
                NavigationManager.openDetailScreen(activityContext, url, referrerUrl != null ? referrerUrl : getPageUrl());
            }
            else {
                // Reached when no rule matched; the detail rule needs the last path segment to
                // equal good ignoring case, so a path ending in /goods/12 falls through to here.
                NavigationManager.openPage(this, url, false, isReloadParameter, getPageUrl());
            }
        }
    }

    @Override
    public void runScript(String function) {
        DebugLog.info(logTag,"++ loadScript()");
        DebugLog.debug(logTag, ">> function : " + function);

        // Null or empty scripts are dropped before reaching either the web view or a fragment.
        if (TextUtils.isEmpty(function)) return;

        if (webView != null) {
            super.runScript(function);
        }
        else {
            BaseWebFragment fragment = getSubFragment4();
            if (fragment != null) {
                fragment.loadScript2(function);
            }
        }
    }

    /**
     * 선택된 탭의 프래그먼트를 반환한다.
     * @return 탭 프래그먼트, 없으면 null
     */
    private HomeFragment getSubFragment4() {
        DebugLog.info(logTag,"++ getSubFragment()");
        DebugLog.debug(logTag, ">> getSubFragment() selectedTabPosition = " + selectedTabPosition);
        HomeFragment fragment = null;
        // A negative position, or one at or past getCount, gives null, e.g. position 3 with 3
        // tabs.
        if (pagerAdapter != null && selectedTabPosition >= 0) {
            DebugLog.debug(logTag, ">> mPagerAdapter.getCount() = " + pagerAdapter.getCount());
            if (selectedTabPosition < pagerAdapter.getCount()) {
                // An item that is not a HomeFragment also gives null.
                Fragment item = pagerAdapter.getFragment(selectedTabPosition);
                if (item instanceof HomeFragment) {
                    DebugLog.debug(logTag, "-- return fragment");
                    fragment = (HomeFragment) item;
                }
            }

            if (fragment == null) {
                DebugLog.info(logTag, "-- return null, getSubFragment");
            }
        }
        return fragment;
    }

    /* **************************
     * WEB View 통신 끝
     * ************************** */

    /* **************************
     * TAB View 통신 시작
     * ************************** */

    private void setViewPagerItems3(ArrayList<MainTabs> tabItems) {
        DebugLog.info(logTag,"++ setViewPagerItems()");
        if (pagerAdapter != null) {
            // With no adapter the tab list is dropped.
            pagerAdapter.setTabs(tabItems);
        }
    }

    /**
     * Expects gnbLayout to be non-null, because its TabLayout is read without a check. Paging by
     * swipe is disabled, so tabs change only through tab selection.
     */
    private void initViewPager3() {
        DebugLog.info(logTag,"++ initViewPager()");

        pager = findViewById(R.id.pager_content);
        pager.setVisibility(View.VISIBLE);
        pager.setPagingEnabled(false);

        pagerAdapter = new ContentsPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        // ViewPager Listener 설정
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(gnbLayout.getTabLayout());
        pager.addOnPageChangeListener(pageChangeListener);
        // 탭 화면 첫탭 선택
        selectedTabPosition = 0;
    }

    /**
     * Only the references are dropped; the adapter and listener stay attached to the view, which
     * is just hidden.
     */
    private void releaseViewPager3() {
        DebugLog.info(logTag,"++ releaseViewPager()");
        if (pager != null) {
            // The view stays in the layout as GONE; a later initViewPager3 finds the same view by
            // id and gives it a new adapter.
            pager.setVisibility(View.GONE);
            pager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        if (pageChangeListener != null) {
            pageChangeListener = null;
        }
    }

    /**
     * Moves to the first tab, posts a ReloadEvent with reload set on the default EventBus, then
     * shows the FNB and closes all popups.
     */
    private void reloadTabScreen3() {
        DebugLog.info(logTag,"++ reloadTabScreen()");

        // Java evaluates the argument before the call, so the move to the first tab happens
        // whatever the log does with the text.
        DebugLog.debug(logTag,"Go Home Tab - " + moveFirstTab(true));

        ReloadEvent reloadEvent = new ReloadEvent();
        reloadEvent.setReload(true);
        // Posting on the default EventBus reaches every subscriber registered for ReloadEvent, not
        // only this screen's fragments.
        EventBus.getDefault().post(reloadEvent);

        if (fnbLayout != null) {
            // The FNB is requested for this page only while the app environment is not yet initialized.
            if (!MainApplication.getAppEnvironment().isInitialized()) {
                fnbLayout.requestFnb2(getPageUrl(), true);
            }
            DebugLog.debug(">> fnbLayout.show();");
            fnbLayout.showLayout();
        }

        // Popups are closed last, after the FNB is shown.
        closeAllPopup2(true);
    }

    /* **************************
     * TAB View 통신 끝
     * ************************** */
}
