/*
 * Provides the shared shell for the shopping screens. It finds the GNB header, the native or web
 * LNB drawer, the FNB footer bar, the banner, the search layers and the option selector in the
 * subclass layout, and wires each one to listener objects built in onCreate. Most links those
 * widgets emit go through onOpenPage2, which picks a target screen from the shape of the URL.
 * Pages talk back through handleWebToApp, whose URL host selects an action, while this class
 * reaches the page through the runScript calls that subclasses implement. A back press first
 * closes any open layer in a fixed order, then builds a result intent, and login, logout and join
 * redirects are parsed in onCheckLoginState2, which can defer navigation through responseHandler
 * while the live player runs.
 */
package com.qualetra.app.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cloud.ixmerio.sdk.IxmeRio;
import cloud.ixmerio.sdk.IxmeRioPlayerData;
import cloud.ixmerio.sdk.IxmeRioPlayerSystemBarColorData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qualetra.app.AppConfig;
import com.qualetra.app.AppConstants;
import com.qualetra.app.AppInstallTracker;
import com.qualetra.app.BaseActivity;
import com.qualetra.app.BaseStackActivity;
import com.qualetra.app.MainActivity;
import com.qualetra.app.R;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.interfaces.ILinkClickListener;
import com.qualetra.app.manager.ActivityStack;
import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.fnb.FnbItem;
import com.qualetra.app.network.data.footer.FooterItem;
import com.qualetra.app.network.data.intro.Gnb;
import com.qualetra.app.network.data.intro.MainTabs;
import com.qualetra.app.network.data.intro.MoreMenu;
import com.qualetra.app.network.data.lnb.BrandData;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.network.data.search.AutoCompleteData;
import com.qualetra.app.network.data.search.SearchData;
import com.qualetra.app.network.data.search.SearchTabForApp;
import com.qualetra.app.push.SsfPushApi;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.NLoggerManager;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.utils.WebUrlUtils;
import com.qualetra.app.webview.util.GlobalSettings;
import com.qualetra.app.widgets.PopupCloseLayout;
import com.qualetra.app.widgets.fnb.FnbLayout;
import com.qualetra.app.widgets.fnb.FnbListener;
import com.qualetra.app.widgets.gnb.BannerLayout;
import com.qualetra.app.widgets.gnb.GnbLayout;
import com.qualetra.app.widgets.gnb.GnbListener;
import com.qualetra.app.widgets.gnb.ViewClickListener;
import com.qualetra.app.widgets.lnb.LnbActionAdapter;
import com.qualetra.app.widgets.lnb.LnbLayout;
import com.qualetra.app.widgets.lnbweb.BaseLnbWebLayout;
import com.qualetra.app.widgets.lnbweb.LnbWebLayout;
import com.qualetra.app.widgets.search.KeywordActionListener;
import com.qualetra.app.widgets.search.KeywordSelectListener;
import com.qualetra.app.widgets.search.SearchLayout;
import com.qualetra.app.widgets.selector.OptionSelectorLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply the layout id, page script execution, tab handling and page reload. The widget
 * fields below hold views found in initView2 and stay null when the subclass layout lacks that
 * view.
 */
public abstract class BaseGnbActivity extends BaseStackActivity {
    protected BannerLayout bannerLayout;
    protected LnbLayout lnbLayout;
    protected LnbWebLayout lnbWebLayout;
    public GnbLayout gnbLayout;
    protected RelativeLayout titleLayout;
    protected FnbLayout fnbLayout;
    protected PopupCloseLayout popupCloseLayout;
    public KeywordActionListener searchListener;
    public KeywordSelectListener adSearchListener;
    public ViewClickListener gnbSearchClickListener;
    protected SearchLayout searchLayout;
    protected OptionSelectorLayout optionSelectorLayout;
    protected String pendingUrl;
    protected SearchTabForApp searchTab;
    protected GeolocationPermissions.Callback geolocationCallback;
    protected IClickItemListener<FooterItem> footerClickListener;
    protected static final String TAG = "BaseGnbActivity";
    /**
     * Created only by showGnbSearchLayout2. While it is non-null, search button clicks and
     * autocomplete results go to it instead of searchLayout.
     */
    private SearchLayout gnbSearchLayout;
    private GnbListener gnbListener;
    private LnbActionAdapter lnbListener;
    private FnbListener fnbListener;
    /**
     * Last URL handed to the web LNB, so that changeLnbWebUrl2 can skip reloading the same
     * address.
     */
    private String lastLnbUrl;
    /**
     * Chooses between the native LnbLayout and the web LnbWebLayout for every drawer open, close,
     * refresh and data request. It is loaded from preferences in initView2 and forced to true when
     * an empty LNB URL arrives.
     */
    private boolean lnbNativeUse;
    private Toast exitToast;
    /**
     * Time in ms of the back press that showed the exit toast; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * Result kept by onCheckLoginState2 for the simple-auth screen, so that responseHandler can
     * deliver it after the delayed message.
     */
    private Intent resultIntent;
    /**
     * Set by message 2 and consumed by the next message 0 or 1, which then opens home instead of
     * delivering resultIntent.
     */
    private boolean shouldGoHome = false;

    /**
     * Runs on the main looper. Message 2 only records that home should open, and messages 0 and 1
     * then act on it. They clear every pending message so that a delayed 1 cannot fire again, open
     * home if it was recorded or otherwise hand resultIntent to handleResultIntent, and reset the
     * record. Example: onCheckLoginState2 sends 2 for a home redirect, and a later 0 or 1 opens
     * home.
     */
    public final Handler responseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            DebugLog.error("ixmerio", "ixmeRioPlaySSFLiveResponseHandler >> msg.what : " + msg.what);
            switch (msg.what) {
                case 0:
                case 1:
                    responseHandler.removeCallbacksAndMessages(null);
                    DebugLog.debug("ixmerio", "shouldGoHome : " + shouldGoHome);
                    if (shouldGoHome) {
                        NavigationManager.openHomePage(activityContext, true);
                    } else {
                        DebugLog.debug("ixmerio", resultIntent == null ? "resultIntent NULL & return" : "resultIntent NOT NULL & closeActivity()");
                        // Without a stored result there is nothing to deliver. The early return
                        // skips the reset below, but on this branch shouldGoHome is already false.
                        if (resultIntent == null) return;
                        handleResultIntent(resultIntent);
                    }
                    shouldGoHome = false;
                    break;
                case 2:
                    shouldGoHome = true;
                    break;
            }
        }
    };

    /**
     * Builds a call to the page's call_n_click_logging function with the type, the current page
     * URL as referrer and the parameters, each one escaped. Nothing runs if either type or param
     * is empty.
     */
    private void sendNClickLog2(String type, String param) {
        DebugLog.debug("++ sendNClickLog()");
        DebugLog.debug("nClickLog", "type >>> " + type + "   referrer >>>  " + loadedDetailUrl + " param >>> " + param);
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(param)) {
            return;
        }
        runScript("call_n_click_logging('" + escapeJsString(type) + "', '" + escapeJsString(loadedDetailUrl) + "', '" + escapeJsString(param) + "')");
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    /**
     * Builds the FNB footer listener, which must exist before initView2 hands it to fnbLayout.
     * Most callbacks call closeAllPopup2(false), which closes the quick-link menu, search and
     * option selector but leaves the drawer as it is.
     */
    private void initFnbListener2() {
        DebugLog.debug(TAG, "++ initFnbListener()");
        fnbListener = new FnbListener() {
            @Override
            public void onUrlChanged(String logging) {
                DebugLog.debug("++ onLoggingFunc() logging = " + logging);
                runScript(logging);
            }

            @Override
            public void onRetry() {
                DebugLog.debug(TAG, "++ onScrollTop()");
                onScrollTop2();
            }

            @Override
            public void onItemSelected(FnbItem fnbItem) {
                closeAllPopup2(false);
                if (fnbItem != null) {
                    sendNClickLog2(fnbItem.getNClickLoggingUrl(), fnbItem.getNClickLoggingParams());
                }
                if (fnbLayout != null) {
                    fnbLayout.showCenterMenu();
                }
            }

            @Override
            public void onItemClick(@NonNull FnbItem fnbItem) {
                DebugLog.debug("++ onItemClick() fnbitem");
                closeAllPopup2(false);
                sendNClickLog2(fnbItem.getNClickLoggingUrl(), fnbItem.getNClickLoggingParams());
                // When the web LNB is in use and the item's popup code is brandshop or ctgryTab,
                // the item's link loads into the LNB drawer and the drawer opens. In every other
                // case the link opens as a page.
                if (!lnbNativeUse && (fnbItem.getPopupCd().equals("brandshop") || fnbItem.getPopupCd().equals("ctgryTab"))) {
                    DebugLog.debug(">> onItemClick() popupCd");
                    changeLnbWebUrl2(fnbItem.getOutptLinkUrl());
                    openDrawerLayout2();
                } else {
                    DebugLog.debug(">> onItemClick() openPage");
                    openUrl(fnbItem.getOutptLinkUrl());
                }
            }

            @Override
            public void onLoadStart() {
                DebugLog.debug(TAG, "++ onHideQuickLink()");
                if (fnbLayout != null) {
                    fnbLayout.toggleCenterMenu(true);
                }
            }

            @Override
            public void onLoadEnd() {
                DebugLog.debug("++ onTalkClick()");
                closeAllPopup2(false);
                openTalkScreen2();
            }

            @Override
            public void onLinkClick(String linkUrl) {
                DebugLog.debug("++ onLinkClick() linkUrl = " + linkUrl);
                closeAllPopup2(false);
                openUrl(linkUrl);
            }
        };
    }

    /**
     * Footer items choose their target by type: 0 opens a non-full-screen web popup with an empty
     * title, 1 opens an in-app page, 2 opens the external browser, and 3 opens the dialer with the
     * link as the number. Any other type does nothing. All layers, the drawer included, close
     * first.
     */
    private void initFooterListener2() {
        DebugLog.debug("++ initFooterListener()");
        footerClickListener = new IClickItemListener<FooterItem>() {
            @Override
            public void onClickItem(FooterItem item) {
                DebugLog.debug("++ onClickItem()");
                if (item == null) {
                    return;
                }
                closeAllPopup2(true);
                switch (item.getType()) {
                    case 0:
                        Bundle newBundle = new Bundle();
                        newBundle.putString("title", "");
                        newBundle.putString("url", item.getLinkUrl());
                        newBundle.putBoolean("key_full_screen", false);
                        NavigationManager.openWebPopup(activityContext, newBundle);
                        break;
                    case 2:
                        NavigationManager.openWebExternal(activityContext, item.getLinkUrl());
                        break;
                    case 3:
                        NavigationManager.openDialScreen(activityContext, item.getLinkUrl());
                        break;
                    case 1:
                        NavigationManager.openWebPage(activityContext, item.getLinkUrl(), isReloadParameter);
                        break;
                }
            }
        };
    }

    /**
     * Builds the GNB listener, the search button listener and both keyword listeners. initView2
     * and showGnbSearchLayout2 read these fields, so this method must run before them.
     */
    private void initGnbListener2() {
        DebugLog.debug("++ initGnbListener()");
        gnbListener = new GnbListener() {
            @Override
            public void onTitleChanged(String logging) {
                DebugLog.debug("++ onLoggingFunc() logging = " + logging);
                runScript(logging);
            }

            @Override
            public void onTabReselected(int position) {
                DebugLog.debug("++ onStatus()");
                onGnbStatusChanged(position);
            }

            @Override
            public void onGnbUpdated(Gnb gnb) {
                DebugLog.debug("++ onSendGnbData()");
            }

            @Override
            public void onClick(View view) {
                DebugLog.debug("++ onClick() gnbActionListener");
                closeAllPopup2(true);
                switch (view.getId()) {
                    case R.id.common_bt_back:
                        onBackPressed();
                        break;
                    // Home falls through to the cart case, so both open the URL stored in the
                    // view's tag. When the tag is null, an empty string is passed instead.
                    case R.id.gnb_home:
                        DebugLog.debug(">> gnb_home");
                    case R.id.menu_cart:
                        String cartUrl = "";
                        if (view.getTag() != null) {
                            Object tagCart = view.getTag();
                            cartUrl = tagCart.toString();
                        }
                        openUrl(cartUrl);
                        break;
                    case R.id.txtGnbBrandLabel:
                    case R.id.viewGnbBrandLogo:
                        String brandUrl = "";
                        if (view.getTag() != null) {
                            Object tagBrand = view.getTag();
                            brandUrl = tagBrand.toString();
                        }
                        // For a brand URL that is not home, a successful switch to the
                        // data-selected tab lets the brand page load in place through
                        // openBrandPage. Otherwise the URL opens as a normal page. Because of
                        // short-circuit evaluation, moveFirstTab runs only when the URL is not
                        // home.
                        if (!WebUrlUtils.isHomePageUrl(brandUrl) && moveFirstTab(true)) {
                            openBrandPage(brandUrl);
                        } else {
                            openUrl(brandUrl);
                        }
                        break;
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DebugLog.debug("++ onTabSelected()");
                closePopupNavigation2();
                int position = tab.getPosition();
                ArrayList<MainTabs> tabs = gnbLayout.getMainTabs();
                // The tab position may lie outside the tab data list, in which case the subclass
                // receives null tab data.
                MainTabs mainTabs = tabs != null && position < tabs.size() ? tabs.get(position) : null;
                onMainTabSelected(position, mainTabs);
            }
        };

        // Handles the search header buttons. isNotCamera is true only for the close button and for
        // the dimmed background.
        gnbSearchClickListener = new ViewClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.debug("ADSU", "++ onClick() searchClickListener");
                int id = view.getId();

                boolean isNotCamera = id == R.id.btnCloseSearch || id == R.id.viewLayoutDimming;
                // When a GNB search layer exists, close and dimming taps hide it if it is showing,
                // or act as back if it is not, and other buttons leave it alone. When there is
                // none, the regular search layer closes for every button except barcode and
                // camera, with animation only for close and dimming.
                if (gnbSearchLayout != null) {
                    if (isNotCamera) {
                        if (gnbSearchLayout.isGnbSearchShowing()) {
                            closeGnbSearchLayout2(false);
                        } else {
                            onBackPressed();
                        }
                    }
                } else {
                    if (id != R.id.btnSearchBarCode && id != R.id.btnSearchCamera) {
                        closeSearchLayout2(isNotCamera);
                    }
                }
                switch (id) {
                    case R.id.btnSearchBarCode: {
                        // Starts a barcode scan in mode 0, with no title and no shop data.
                        openScanBarcodeWithInfo(0, null, "", "");
                        break;
                    }
                    case R.id.btnSearchShowAll: {
                        openUrl(GlobalSettings.getInstance().getUrl("url_search_now"));
                        break;
                    }
                    case R.id.btnSearchCamera: {
                        CommonUtils.openImageSearch(activityContext, AppConstants.REQUEST_IMAGE_SEARCH);
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        // Closes search, URL-encodes the keyword as UTF-8 (a space becomes + and é becomes %C3%A9)
        // and builds the search page URL. If encoding throws, the raw keyword is used.
        searchListener = new KeywordActionListener() {
            @Override
            public void onKeywordClicked(String keyword, boolean isFromSearchTab) {
                DebugLog.debug("++ onSearch() BaseGnbActivity");
                closeSearchLayout2(false);
                try {
                    keyword = URLEncoder.encode(keyword, "UTF-8");
                } catch (Exception ignored) {
                }
                String searchUrl = CommonUtils.makeParameter("/public/search/search/view", "serviceType", "SRC");
                searchUrl = CommonUtils.makeParameter(searchUrl, "keyword", keyword);
                // A pending search tab supplies the brand shop and tab parameters. Without one,
                // the current page's brand shop number and id are used.
                if (searchTab != null) {
                    searchUrl = CommonUtils.makeParameter(searchUrl, "brndShopId", searchTab.getBrndShopId());
                    searchUrl = CommonUtils.makeParameter(searchUrl, "brandShopNo", searchTab.getBrandShopNo());
                    searchUrl = CommonUtils.makeParameter(searchUrl, "tabType", searchTab.getTabType());
                    searchUrl = CommonUtils.makeParameter(searchUrl, "tab", searchTab.getTab());
                } else {
                    searchUrl = CommonUtils.makeParameter(searchUrl, "brandShopNo", brandShopNo);
                    searchUrl = CommonUtils.makeParameter(searchUrl, "brndShopId", brandShopId);
                }
                openUrl(searchUrl);
            }

            @Override
            public void onKeywordRemoved(String keyword) {
                makeAutoCompleteKeyword(keyword);
            }
        };
        adSearchListener = new KeywordSelectListener() {

            @Override
            public void onKeywordSelected(String keyword) {
                DebugLog.debug("++ onAdSearchUrl() BaseGnbActivity");
                DebugLog.error("ADSU", "실행 adUrl : " + keyword);
                closeSearchLayout2(false);
                if (!TextUtils.isEmpty(keyword)) {
                    openUrl(keyword);
                }
            }
        };
    }

    /**
     * Builds the native LNB listener, which initView2 passes to lnbLayout.setup.
     */
    private void initLnbListener2() {
        DebugLog.debug("++ initLnbListener()");
        lnbListener = new LnbActionAdapter() {
            @Override
            public void onTargetClick(String target, String linkUrl) {
                DebugLog.debug("BaseGnbActivity", "++ onLinkClick()");
                // NEW_WIN together with an http or https URL goes to the external browser.
                // Anything else opens in the app.
                if ("NEW_WIN".equals(target) && URLUtil.isNetworkUrl(linkUrl)) {
                    NavigationManager.openWebExternal(activityContext, linkUrl);
                } else {
                    openUrl(linkUrl);
                }
            }

            @Override
            public void onMenuClick(String linkUrl) {
                DebugLog.debug("BaseGnbActivity", "++ onBrandClick()");
                // Follows the same rule as the GNB brand logo: the link loads in place after a
                // successful tab switch, and otherwise opens as a page.
                if (!WebUrlUtils.isHomePageUrl(linkUrl) && moveFirstTab(true)) {
                    openBrandPage(linkUrl);
                } else {
                    openUrl(linkUrl);
                }
            }

            @Override
            public void onAction(String target, String linkUrl) {
                DebugLog.debug("BaseGnbActivity", "++ onCategoryClick()");
                if ("NEW_WIN".equals(target) && URLUtil.isNetworkUrl(linkUrl)) {
                    NavigationManager.openWebExternal(activityContext, linkUrl);
                } else {
                    // Category links open with clear-top set, unlike the other LNB links.
                    onOpenPage2(true, linkUrl, null);
                }
            }

            @Override
            public void onMoveScrollTop() {
            }

            @Override
            public void onClick(View v) {
                DebugLog.debug("++ onClick()");
                switch (v.getId()) {
                    case R.id.main_ib_lnb_close: {
                        // The close button hides the drawer with animation.
                        closeDrawerLayout2(true);
                        break;
                    }
                    case R.id.imgLnbLogo: {
                        closeDrawerLayout2(false);
                        // The logo opens /main on the configured host, passing the current page as
                        // the referrer.
                        String linkUrl = CommonUtils.makeHostUrl("/main");
                        NavigationManager.openPage(activityContext, linkUrl, false, isReloadParameter, loadedDetailUrl);
                        break;
                    }
                    case R.id.imgLnbBrandHeart:
                    case R.id.imgLnbBrandItemLeft:
                    case R.id.imgLnbBrandItemRight:
                    case R.id.imgLnbMyBrandDelete: {
                        // Brand buttons carry their LnbLinks in the view tag. A view without one
                        // is ignored.
                        LnbLinks links = (LnbLinks) v.getTag();
                        if (links == null) {
                            break;
                        }
                        DebugLog.debug(">> requestUpdateMyBrand");
                        // Handles the server result codes. 200 broadcasts the new brand state
                        // through ActivityStack and shows a confirmation dialog, except for the
                        // delete button. 500 opens the redirect URL, after an alert when a message
                        // is present. 501 sets the reload flags and opens the login page. Any
                        // other code, or a null result, does nothing.
                        ApiManager.sharedManager().requestUpdateMyBrand(links, new IClickItemListener<BrandData>() {
                            @Override
                            public void onClickItem(BrandData myBrandData) {
                                DebugLog.debug("++ onClickItem()");
                                if (myBrandData == null) {
                                    DebugLog.debug(TAG, "-- return MyBrand Update Failure");
                                    return;
                                }
                                String resultMessage = myBrandData.getResultMsg();
                                String resultCode = myBrandData.getResultCd();
                                if ("200".equals(resultCode)) {
                                    String brndId = myBrandData.getBrandId();
                                    boolean isMyBrand = myBrandData.isMyBrandYn();
                                    ActivityStack.getInstance().dispatchUpdate(brndId, isMyBrand);
                                    if (v.getId() != R.id.imgLnbMyBrandDelete) {
                                        showMyBrandDialog(isMyBrand, resultMessage);
                                    }
                                } else if ("500".equals(resultCode)) {
                                    String redirectUrl = myBrandData.getRedirectUrl();
                                    if (TextUtils.isEmpty(resultMessage)) {
                                        openUrl(redirectUrl);
                                    } else {
                                        showAlertDialog(getString(R.string.alert_title), resultMessage, getString(R.string.confirm), false, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                openUrl(redirectUrl);
                                            }
                                        });
                                    }
                                } else if ("501".equals(resultCode)) {
                                    isReloadParameter = true;
                                    isFlagN = true;
                                    String redirectUrl = GlobalSettings.getInstance().getUrl("url_login");
                                    openUrl(redirectUrl);
                                }
                            }
                        });
                        break;
                    }
                }
            }
        };
    }

    /**
     * Hides the FNB while the soft keyboard is up and shows it again once the keyboard goes down.
     */
    private void onKeyboardToggle(boolean isVisible) {
        if (isVisible) {
            DebugLog.info("KEYBOARD", "키보드 올라옴 - fnb 가 있으면 hide");
            if (fnbLayout != null) {
                fnbLayout.hideLayout();
            }
        } else {
            DebugLog.info("KEYBOARD", "키보드 내려감 - fnb 가 있으면 show");
            if (fnbLayout != null) {
                fnbLayout.showLayout();
            }
        }
    }

    /**
     * Runs the logging script of the GNB search button and records the click. It then either opens
     * the in-page search layer or navigates to the button's URL, with the current page as
     * referrer.
     */
    private void onSearchViewClick(View v) {
        if (gnbLayout != null && gnbLayout.getGnbItem() != null
                && gnbLayout.getGnbItem().getSearchBtn() != null) {
            runScript(gnbLayout.getGnbItem().getSearchBtn().getActionLoggingFunc());
        }
        NLoggerManager.event_atagClick(loadedDetailUrl, "GNB", "search", "");

        // A GNB without a search button, or without GNB data yet, gives an empty URL here.
        String searchUrl = gnbLayout != null && gnbLayout.getGnbItem() != null
                && gnbLayout.getGnbItem().getSearchBtn() != null
                ? gnbLayout.getGnbItem().getSearchBtn().getOutptLinkUrl() : "";
        DebugLog.error("SRCH", "BaseGnbActivity > initSearchView > 검색 화면 호출");
        DebugLog.info("SRCH", "searchUrl : " + searchUrl);
        // An empty URL, or one that calls searchLayerOpen(), opens the search layer instead of
        // navigating.
        if (TextUtils.isEmpty(searchUrl) || searchUrl.contains("searchLayerOpen()")) {
            openSearchLayoutDefault();
        } else {
            openUrlWithReferrer(searchUrl, loadedDetailUrl);
        }
    }

    /**
     * Requests autocomplete words for the keyword. The regular search layer receives them only
     * while no GNB search layer exists; otherwise the GNB layer gets them. Empty responses and
     * failures are dropped.
     */
    private void makeAutoCompleteKeyword(String keyword) {
        DebugLog.debug("++ makeAutoCompleteKeyword");
        ApiManager.sharedManager().requestAutoComplete(new Callback<ApiResponse<AutoCompleteData>>() {
            @Override
            public void onResponse(Call<ApiResponse<AutoCompleteData>> call, Response<ApiResponse<AutoCompleteData>> response) {
                DebugLog.debug("++ onResponse() response = " + response.toString());
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                if (searchLayout != null && gnbSearchLayout == null) {
                    searchLayout.setAutoCompleteWord(response.body().getData());
                } else if (gnbSearchLayout != null) {
                    DebugLog.debug(">> } else if ( gnbSearchLayout != null) {");
                    gnbSearchLayout.setAutoCompleteWord(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<AutoCompleteData>> call, Throwable t) {
                DebugLog.debug("++ onFailure()");
            }
        }, keyword);
    }

    /**
     * Reloads the web LNB only when its web view already has a URL; before the first load there is
     * nothing to reload.
     */
    private void refreshLnbWebData2() {
        DebugLog.debug("++ refreshLnbWebData()");
        BaseLnbWebLayout webLayout = lnbWebLayout;
        if (webLayout == null) {
            return;
        }
        final String webViewUrl = webLayout.getCurrentWebViewUrl();
        if (TextUtils.isEmpty(webViewUrl)) {
            return;
        }
        lnbWebLayout.reloadWebView();
    }

    /**
     * Points the web LNB at a new URL. An empty URL switches to the native LNB and requests its
     * data instead. A relative path gets the HTTPS host prefixed, then the brand shop number,
     * brand shop id and display category number are added as parameters. Example: a second call
     * with /lnb for the same brand builds the same URL, so the equality check skips the reload.
     */
    private void changeLnbWebUrl2(String changLnbUrl) {
        DebugLog.debug("++ changeLnbWebUrl() changLnbUrl = " + changLnbUrl);
        if (TextUtils.isEmpty(changLnbUrl)) {
            lnbNativeUse = true;
            requestLnbData2();
            return;
        }
        if (lnbWebLayout == null) {
            return;
        }
        if (!changLnbUrl.startsWith("http://") && !changLnbUrl.startsWith("https://")) {
            changLnbUrl = AppConfig.getHostHttpsUrl() + changLnbUrl;
        }
        changLnbUrl = CommonUtils.makeParameter(changLnbUrl, "brndShopNo", brandShopNo);
        changLnbUrl = CommonUtils.makeParameter(changLnbUrl, "brndShopId", brandShopId);
        changLnbUrl = CommonUtils.makeParameter(changLnbUrl, "dspCtgryNo", dspCategoryNo);
        DebugLog.debug(">> ############# changLnbUrl = " + changLnbUrl);
        if (changLnbUrl.equals(lastLnbUrl)) {
            return;
        }
        lastLnbUrl = changLnbUrl;
        lnbWebLayout.loadLnbUrl(changLnbUrl, loadedDetailUrl);
    }

    /**
     * Reports whether the GNB more menu is visible. Callers treat true as a layer that stops
     * further handling, so back is consumed while the menu is showing.
     */
    public boolean closePopupNavigation2() {
        DebugLog.debug("++ closePopupNavigation()");
        return gnbLayout != null && gnbLayout.isMoreMenuVisible();
    }

    /**
     * Forwards page scroll offsets so that the FNB can react to scrolling.
     */
    public void updateFnbPosition(int l, int t) {
        if (fnbLayout != null) {
            fnbLayout.onScrollMoved(l, t);
        }
    }

    /**
     * The subclass reloads the page it shows. changeBaseUrl2 calls this after updateIntentData.
     */
    public abstract void reloadCurrentPage();

    public abstract String getCurrentPageUrl();

    /**
     * Executes JavaScript in the subclass's page; every page call made by this class goes through
     * it.
     */
    public abstract void runScript(String script);

    /**
     * Hook for file upload requests coming from the page. It does nothing unless a subclass
     * overrides it.
     */
    protected void onFileChooser(String inputName) {
    }

    /**
     * Hook that runs after refreshWishList2 has updated the page, with the normalised wish count.
     */
    protected void onWishListChanged(String godNo, String wishCnt, boolean isWishList) {
    }

    /**
     * Receives null tab data when the selected position lies outside the tab list.
     */
    protected abstract void onMainTabSelected(int position, @Nullable MainTabs mainTabs);

    protected abstract void onGnbStatusChanged(int position);

    protected abstract void onScrollTop2();

    protected abstract int getLayoutResId();

    /**
     * Loads a brand URL in the current screen. It is used when a tab switch succeeded or when the
     * link matches the current page.
     */
    public abstract void openBrandPage(String linkUrl);

    /**
     * Receives a non-empty payment result URL from onActivityResult.
     */
    public abstract void onPaymentResult(String paymentResult);

    /**
     * Reloads the current view. This class never uses its return value.
     */
    public abstract String reloadView2();

    /**
     * Closes at most one search layer: the regular one when it is visible, otherwise the GNB one
     * when it is showing. The result tells callers whether a layer was closed, which makes back
     * handling stop here.
     */
    protected boolean closeSearchLayout2(boolean useAnimation) {
        DebugLog.debug("ADSU", "++ closeSearchLayout()");
        if (searchLayout != null && searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.hideSearch(useAnimation);
            return true;
        } else if (gnbLayout != null && gnbSearchLayout != null && gnbSearchLayout.isGnbSearchShowing()) {
            gnbSearchLayout.closeGnbSearch();
            return true;
        }
        return false;
    }

    /**
     * Selects the tab whose data is flagged as selected. The loop stops at the first flagged
     * entry, so with tabs flagged N, Y, N the index is 1. With no flagged entry the index equals
     * the list size, getTabAt returns null and the result is false. Without isForceMove, nothing
     * happens when that tab is already selected. True means a tab select was issued.
     */
    protected boolean moveFirstTab(boolean isForceMove) {
        DebugLog.debug("++ isMoveFirstTab() isForceMove = " + isForceMove);
        if (gnbLayout == null) {
            return false;
        }
        TabLayout tabLayout = gnbLayout.getTabLayout();
        if (tabLayout == null) {
            return false;
        }
        if (tabLayout.getTabCount() == 0) {
            return false;
        }
        ArrayList<MainTabs> tabsList = gnbLayout.getMainTabs();
        if (tabsList == null) {
            return false;
        }
        int selectTabIndex = 0;
        for (MainTabs tab : tabsList) {
            if (tab.isSelectedYn()) {
                break;
            }
            selectTabIndex++;
        }
        DebugLog.debug("++ selectTabIndex = " + selectTabIndex);
        if (tabLayout.getSelectedTabPosition() == selectTabIndex && !isForceMove) {
            return false;
        }
        TabLayout.Tab selectedTab = tabLayout.getTabAt(selectTabIndex);
        if (selectedTab != null) {
            selectedTab.select();
            return true;
        }
        return false;
    }

    public boolean isGnbActive() {
        return gnbLayout != null && gnbLayout.isActive();
    }

    protected void setLnbSwipeEnabled(boolean enabled) {
        lnbLayout.selectTab(enabled);
    }

    /**
     * Always calls onDrawerClosed first, even when no drawer is open. It then hides whichever
     * drawer kind lnbNativeUse selects, if that drawer is open, and returns true only in that
     * case.
     */
    protected boolean closeDrawerLayout2(boolean useAnimation) {
        DebugLog.debug("++ closeDrawerLayout() useAnimation = " + useAnimation);
        onDrawerClosed();
        if (lnbNativeUse) {
            if (lnbLayout != null && lnbLayout.isOpen()) {
                lnbLayout.setSlideVisible(useAnimation);
                return true;
            }
        } else {
            if (lnbWebLayout != null && lnbWebLayout.isOpened()) {
                lnbWebLayout.closeLayout(useAnimation);
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the GNB search layer if it is showing and reports whether it did.
     */
    protected boolean closeGnbSearchLayout2(boolean useAnimation) {
        DebugLog.debug("++ closeGnbSearchLayout()");
        if (gnbLayout != null && gnbSearchLayout != null && gnbSearchLayout.isGnbSearchShowing()) {
            gnbSearchLayout.closeGnbSearch();
            return true;
        }
        return false;
    }

    /**
     * Hides the option selector when it is visible and reports whether it was.
     */
    protected boolean closeOptionSelectorLayout2(boolean useAnimation) {
        DebugLog.debug("++ closeOptionSelectorLayout()");
        if (optionSelectorLayout != null && optionSelectorLayout.getVisibility() == View.VISIBLE) {
            optionSelectorLayout.hide(useAnimation);
            return true;
        }
        return false;
    }

    /**
     * Runs each close step in turn regardless of earlier results, so several layers can close in
     * one call; the return values only drive logging. The drawer closes only when isAll is true.
     * The dialog check only logs and dismisses nothing.
     */
    public void closeAllPopup2(boolean isAll) {
        DebugLog.debug("++ closeAllPopup() isAll = " + isAll);
        if (isAll && closeDrawerLayout2(false)) {
            DebugLog.debug("MallApp", "CloseAllPopup CloseDrawerLayout");
        }
        if (fnbLayout != null && fnbLayout.toggleCenterMenu(false)) {
            DebugLog.debug("MallApp", "CloseAllPopup CloseQuickLink");
        }
        if (closePopupNavigation2()) {
            DebugLog.debug("MallApp", "CloseAllPopup ClosePopupNavigation");
        }
        if (closeSearchLayout2(false)) {
            DebugLog.debug("MallApp", "CloseAllPopup CloseSearchLayout");
        }
        if (closeOptionSelectorLayout2(false)) {
            DebugLog.debug("MallApp", "CloseAllPopup CloseOptionSelectorLayout");
        }
        if (isDialogShowing()) {
            DebugLog.debug("MallApp", "CloseAllPopup CloseDialog");
        }
    }

    /**
     * Exiting needs two presses within 2000 ms. A first press at t=10000 stores the time and shows
     * a toast. A press at t=11500 falls within 12000, so the toast is cancelled, the activity
     * stack is cleared and the app closes. A press at t=12500 instead starts a new window.
     */
    protected void handleDoubleBackExit() {
        if (System.currentTimeMillis() > lastBackPressTime + 2000) {
            lastBackPressTime = System.currentTimeMillis();
            exitToast = Toast.makeText(this, "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
            exitToast.show();
            return;
        }
        if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
            exitToast.cancel();
            ActivityStack.getInstance().clearAll();
            closeApp2();
        }
    }

    /**
     * These four getters map a null field to an empty string, so callers need no null check.
     */
    @NonNull
    public String getDisplayCategoryNo() {
        return dspCategoryNo == null ? "" : dspCategoryNo;
    }

    @NonNull
    public String getBrandShopId() {
        return brandShopId == null ? "" : brandShopId;
    }

    @NonNull
    public String getBrandShopNo() {
        return brandShopNo == null ? "" : brandShopNo;
    }

    @NonNull
    public String getPageUrl() {
        return loadedDetailUrl == null ? "" : loadedDetailUrl;
    }

    /**
     * Pushes a brand's favourite state to the page as Y or N. It then refreshes the native LNB's
     * page and brand list, or reloads the web LNB when this activity is not AppConfig.topContext.
     */
    public void refreshMyBrand2(String brndId, boolean isMyBrand) {
        DebugLog.debug("++ refreshMyBrand()");
        runScript("updateMyBrnd('" + escapeJsString(brndId) + "', '" + (isMyBrand ? "Y" : "N") + "')");
        if (lnbNativeUse) {
            if (lnbLayout != null) {
                lnbLayout.refreshPage(brndId, isMyBrand);
                lnbLayout.requestMyBrand();
            }
        } else {
            if (AppConfig.topContext != this) {
                refreshLnbWebData2();
            }
        }
    }

    /**
     * Ignores calls without a goods number. A null or 0 wish count becomes empty, so the page gets
     * '' instead of '0', while a count of 12 passes through as 12. The subclass hook then runs
     * with the normalised count.
     */
    public void refreshWishList2(String godNo, String wishCnt, boolean isWishList) {
        DebugLog.debug("++ refreshWishList()");
        if (TextUtils.isEmpty(godNo)) {
            DebugLog.debug("Goods info is empty");
            return;
        }
        wishCnt = wishCnt != null && !wishCnt.equals("0") ? wishCnt : "";
        runScript("fn_wishListUpdateForWeb('" + escapeJsString(godNo) + "', '" + (isWishList ? "Y" : "N") + "', '" + escapeJsString(wishCnt) + "')");
        onWishListChanged(godNo, wishCnt, isWishList);
    }

    /**
     * Reads from preferences whether the native LNB is used. initView2 calls this before it finds
     * the drawers.
     */
    public void loadLnbWebNativeYn() {
        DebugLog.debug("++ setLnbWebNativieUseYn()");
        lnbNativeUse = AppPreferences.sharedManager(this).getIntroLnbNativeUseYn();
    }

    /**
     * Returns the GNB brand name only on brand pages, meaning those with a non-empty brand shop
     * id; otherwise it returns an empty string.
     */
    public String getBrandName2() {
        DebugLog.debug("++ getBrandName()");
        if (gnbLayout != null && !TextUtils.isEmpty(brandShopId)) {
            return gnbLayout.getBrandName();
        }
        return "";
    }

    public SearchLayout getGnbSearchLayout() {
        return gnbSearchLayout;
    }

    public void updateCartCount(int cartCount) {
        DebugLog.debug("++ updateCartCount() count = " + cartCount);
        if (gnbLayout != null) {
            gnbLayout.setCartCount(cartCount);
        }
    }

    public void handleWebToApp(String linkUrl) {
        DebugLog.debug("++ webToApp()");
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        String host = null;

        Uri uri = Uri.parse(linkUrl);
        if (uri != null && uri.getHost() != null) {
            host = uri.getHost().toLowerCase();
        }
        DebugLog.info(TAG, "WebToApp URLs :: " + linkUrl);
        DebugLog.info(TAG, "WebToApp HOST :: " + host);
        if (host == null) {
            return;
        }
        // goback forces a switch to the data-selected tab and stops there.
        if (host.equals("goback")) {
            moveFirstTab(true);
            return;
        }
        if (host.contains("mybrandupdate")) {
            String brndId = uri.getQueryParameter("brndId");
            String setYn = uri.getQueryParameter("setYn");
            // Brand updates need both brndId and setYn. A setYn of Y means the brand was added;
            // any other value means it was removed.
            if (!TextUtils.isEmpty(brndId) && !TextUtils.isEmpty(setYn)) {
                updateMyBrand(brndId, setYn);
            }
        }
        if (host.contains("wishlistupdate")) {
            String godNo = uri.getQueryParameter("godNo");
            String wishOrdNo = uri.getQueryParameter("wishCnt");
            String setYn = uri.getQueryParameter("setYn");
            // The wish count may be missing; only the goods number and setYn are required.
            if (!TextUtils.isEmpty(godNo) && !TextUtils.isEmpty(setYn)) {
                updateWishList(godNo, wishOrdNo, setYn);
            }
        }
        if (host.equals("fnbshow")) {
            if (fnbLayout != null) {
                fnbLayout.showLayout();
                // Showing the FNB may also start the one-time Lottie animation on the main screen.
                playFnbDiverAnimation2();
            }
        }
        if (host.equals("fnbhide")) {
            if (fnbLayout != null) {
                fnbLayout.hideLayout();
            }
        }
        if (host.equals("ssftalkopen")) {
            openTalkScreen2();
        }
        if (host.equals("appupdate")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the market details URL for this app's own package. On a device with no handler
            // for market URLs, only the exception is printed.
            intent.setData(Uri.parse(String.format("market://details?id=%s", getPackageName())));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // pushflag toggles push consent. Turning it on while system notifications are blocked
        // instead tells the page via fn_appPushCheck(false), shows an alert that leads to the
        // notification settings, and leaves consent unchanged. Turning it off never needs the
        // permission check.
        if (host.contains("pushflag")) {
            boolean flag = AppPreferences.sharedManager(this).getPushAgree();
            boolean toggleFlag = !flag;
            DebugLog.debug(">> notificpushFlag= " + toggleFlag);
            if (!flag) {
                boolean isAllow = CommonUtils.isNotificationsPermissionAllow(this);
                DebugLog.debug(">> notification permission isAllow = " + isAllow);
                if (!isAllow) {
                    runScript("fn_appPushCheck(false);");
                    CommonUtils.showAlertDialog(this, "알림을 받기 위해 안드로이드 설정에서 알림을 켜주세요.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommonUtils.moveToNotificationSettings(BaseGnbActivity.this);
                        }
                    });
                    return;
                }
            }
            // After the new consent is saved, a message is shown, the change is logged and
            // SsfPushApi.recptnAgr is called.
            AppPreferences.sharedManager(this).setPushAgree(toggleFlag);
            CommonUtils.showPushAgreeMessage(this, toggleFlag);
            if (BaseActivity.isDebug) {
                DebugLog.debug("WebView", "PushEnabled: " + toggleFlag);
            }
            NLoggerManager.event_pushConfAgree(this);
            SsfPushApi.recptnAgr(this);
        }
        if (host.equals("barcode")) {
            DebugLog.error("SRCH", "BaseGnbActivity > webToApp > barcode");
            DebugLog.error("SRCH", "(2602) @JavascriptInterface 로 규격 변경. 확인필요!!");
            openScanBarcode2(0, null);
        } else if (host.equals("imagesearch")) {
            DebugLog.error("SRCH", "BaseGnbActivity > webToApp > imagesearch");
            DebugLog.error("SRCH", "(2602) @JavascriptInterface 로 규격 변경. 확인필요!!");
            CommonUtils.openImageSearch(this, AppConstants.REQUEST_IMAGE_SEARCH);
        } else if (host.equalsIgnoreCase("searchPageOpen")) {
            DebugLog.error("SRCH", "BaseGnbActivity > webToApp > searchPageOpen");
            DebugLog.error("SRCH", "(2602) @JavascriptInterface 로 규격 변경. 확인필요!!");
            String keyword = uri.getQueryParameter("keyword");
            openSearchLayout2(keyword);
        }

        // Each barcode host uses its own mode number: barcode 0, barcode-store 1, barcode-stamp 2
        // and instorebarcode 3.
        if (host.equals("instorebarcode")) {
            openScanBarcode2(3, null);
        }
        if (host.equals("barcode-store")) {
            try {
                // The shop and brand names are URL-decoded again and joined with a space to form
                // the scanner title.
                String shopName = URLDecoder.decode(uri.getQueryParameter("shopName"), "UTF-8");
                String brndNm = URLDecoder.decode(uri.getQueryParameter("brndNm"), "UTF-8");
                openScanBarcode2(1, shopName + " " + brndNm);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (host.equals("barcode-stamp")) {
            try {
                String shopName = URLDecoder.decode(uri.getQueryParameter("shopName"), "UTF-8");
                String brndNm = URLDecoder.decode(uri.getQueryParameter("brndNm"), "UTF-8");
                String shopId = URLDecoder.decode(uri.getQueryParameter("shopId"), "UTF-8");
                String brndId = URLDecoder.decode(uri.getQueryParameter("brndId"), "UTF-8");
                openScanBarcodeWithInfo(2, shopName + " " + brndNm, shopId, brndId);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (host.equals("fileupload")) {
            String inputName = uri.getQueryParameter("inputName");
            DebugLog.debug(TAG, "inputName : " + inputName);
            onFileChooser(inputName);
        }
        // Both file hosts call the same hook with the name of the input field.
        if (host.equals("filechooser_kitkat")) {
            String inputName = uri.getQueryParameter("inputName");
            DebugLog.debug(TAG, "inputName : " + inputName);
            onFileChooser(inputName);
        }
        if (host.contains("deviceid_push")) {
            // Sends ANDROID_ID and the stored push consent to the page's fn_deviceid_push
            // function.
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            boolean push = AppPreferences.sharedManager(this).getPushAgree();
            runScript("fn_deviceid_push(\"" + deviceId + "\", " + push + ")");
        }
        // Both back hosts act like the hardware back key.
        if (host.contains("appbackpressed")) {
            onBackPressed();
        } else if (host.contains("appactivityclose")) {
            onBackPressed();
        }
        // For install-tracker events, the first host fragment that matches, checked in this order,
        // picks exactly one request.
        if (host.contains("getbarcode_ssf_event")) {
            AppInstallTracker installTracker = new AppInstallTracker(activityContext);
            installTracker.requestGetBarcodeSsfEvent();
        } else if (host.contains("getbarcode_beanpole_event")) {
            AppInstallTracker installTracker = new AppInstallTracker(activityContext);
            installTracker.requestGetBarcodeBeanpoleEvent();
        } else if (host.contains("getbarcode_8sec_event")) {
            AppInstallTracker installTracker = new AppInstallTracker(activityContext);
            installTracker.requestGetBarcodeEvent();
        } else if (host.contains("getbarcode_brooks_event")) {
            AppInstallTracker installTracker = new AppInstallTracker(activityContext);
            installTracker.requestGetBarcodeBrooksEvent();
        } else if (host.contains("usebarcode_ssf_event")) {
            AppInstallTracker installTracker = new AppInstallTracker(activityContext);
            installTracker.requestUseBarcodeSsfEvent();
        } else if (host.contains("usebarcode_beanpole_event")) {
            AppInstallTracker installTracker = new AppInstallTracker(activityContext);
            installTracker.requestUseBarcodeBeanpoleEvent();
        } else if (host.contains("usebarcode_8sec_event")) {
            AppInstallTracker installTracker = new AppInstallTracker(activityContext);
            installTracker.requestUseBarcodeEvent();
        } else if (host.contains("usebarcode_brooks_event")) {
            AppInstallTracker installTracker = new AppInstallTracker(activityContext);
            installTracker.requestUseBarcodeBrooksEvent();
        }
    }

    /**
     * Turns setYn into a flag and broadcasts the brand change through ActivityStack instead of
     * updating only this screen.
     */
    protected void updateMyBrand(String brndId, String setYn) {
        boolean myBrand = "Y".equals(setYn);
        ActivityStack.getInstance().dispatchUpdate(brndId, myBrand);
    }

    /**
     * Turns setYn into a flag and broadcasts the wish-list change, with its count, through
     * ActivityStack.
     */
    protected void updateWishList(String godNo, String wishCnt, String setYn) {
        boolean wishList = "Y".equals(setYn);
        ActivityStack.getInstance().dispatchUpdateWithSub(godNo, wishCnt, wishList);
    }

    /**
     * Hides the native popup close bar and restores the GNB tabs and the FNB.
     */
    public void hidePopupClose2() {
        DebugLog.debug("++ hidePopupClose()");
        if (popupCloseLayout != null) {
            popupCloseLayout.hideLayout();
        }
        if (gnbLayout != null) {
            gnbLayout.showTabs();
        }
        if (fnbLayout != null) {
            fnbLayout.showLayout();
        }
    }

    /**
     * Registers onKeyboardToggle with the keyboard listener of the base class.
     */
    public void registerKeyboardListener() {
        setKeyboardListener(this::onKeyboardToggle);
    }

    /**
     * Binds the GNB search icon to onSearchViewClick. The button lambdas below read
     * gnbSearchClickListener at click time, so a listener assigned later is still the one used.
     */
    public void registerSearchViewClick() {
        final ImageView imgSearch = findViewById(R.id.gnb_searchview);
        if (null != imgSearch) {
            imgSearch.setOnClickListener(this::onSearchViewClick);
        }
        // the search header's barcode and camera buttons go to gnbSearchClickListener
        for (int id : new int[] {R.id.btnSearchBarCode, R.id.btnSearchCamera}) {
            final View button = findViewById(id);
            if (null != button) {
                button.setOnClickListener(v -> gnbSearchClickListener.onClick(v));
            }
        }
    }

    /**
     * Finds each optional widget in the subclass layout and sets its start state; a missing view
     * leaves its field null. lnbNativeUse is read first, and the listeners from onCreate's init
     * methods are passed in here, so those methods must already have run.
     */
    protected void initView2() {
        DebugLog.debug("++ initView()");
        loadLnbWebNativeYn();

        lnbLayout = findViewById(R.id.lnbLayout);
        if (lnbLayout != null) {
            // Both drawers start hidden; openDrawerLayout2 shows the one that lnbNativeUse picks.
            lnbLayout.setVisibility(View.GONE);
            lnbLayout.setup(getSupportFragmentManager(), isCategoryParameter, lnbListener);
        }

        lnbWebLayout = findViewById(R.id.lnbWebLayout);
        if (lnbWebLayout != null) {
            lnbWebLayout.setVisibility(View.INVISIBLE);
        }

        bannerLayout = findViewById(R.id.bannerLayout);
        if (bannerLayout != null) {
            bannerLayout.setListener(new ILinkClickListener() {
                @Override
                public void onLinkClick(String linkUrl) {
                    DebugLog.debug("++ onLinkClick()");
                    closeAllPopup2(true);
                    openUrl(linkUrl);
                }
            });
        }
        gnbLayout = findViewById(R.id.gnb_layout);
        if (gnbLayout != null) {
            // The tab strip is a separate view handed to the GNB, and moveFirstTab reads it back
            // from there.
            TabLayout tabLayout = findViewById(R.id.viewGnbTabLayout);
            gnbLayout.setTabLayout(tabLayout);
        }

        titleLayout = findViewById(R.id.common_rl_title);
        optionSelectorLayout = findViewById(R.id.optionSelectorLayout);
        if (optionSelectorLayout != null) {
            optionSelectorLayout.setVisibility(View.GONE);
        }

        searchLayout = findViewById(R.id.searchLayout);
        if (searchLayout != null) {
            searchLayout.setVisibility(View.GONE);
            // The in-layout search shares its listeners with the GNB search layer.
            searchLayout.setClickListener(gnbSearchClickListener);
            searchLayout.setSearchListener(searchListener);
            searchLayout.setAdSearchListener(adSearchListener);
        }

        popupCloseLayout = findViewById(R.id.popupCloseLayout);
        if (popupCloseLayout != null) {
            popupCloseLayout.setVisibility(View.GONE);
            popupCloseLayout.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.debug("++ onClick()");
                    switch (v.getId()) {
                        // The close button hides the native bar and tells the page through
                        // hidePopupClose().
                        case R.id.btnNativePopupClose: {
                            hidePopupClose2();
                            runScript("hidePopupClose()");
                            break;
                        }
                    }
                }
            });
        }

        fnbLayout = findViewById(R.id.fnbLayout);
        if (fnbLayout != null) {
            fnbLayout.setListener(fnbListener);
            fnbLayout.setupLinkAdapters(getSupportFragmentManager());
        }

        DebugLog.error("TGOOD", "----------------------------------------");
        DebugLog.error("TGOOD", fnbLayout == null ? "xml 에 FnbLayout 없다." : "xml 에 FnbLayout 있다.");
        DebugLog.error("TGOOD", "----------------------------------------");
    }

    /**
     * Subclasses return true to keep onCheckLoginState2 from navigating away on a login redirect
     * to home.
     */
    protected boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Tries, in order, to close the drawer, close the FNB quick-link menu, check the more menu,
     * close search, close the option selector, check for a shown dialog, and finally switch to the
     * data-selected tab. The first step that reports work consumes the press. Only when every step
     * returns false does onBackPressed go on to build its result.
     */
    protected boolean consumeBackPress() {
        DebugLog.debug("++ isProcessBackPress()");
        if (closeDrawerLayout2(true)) {
            DebugLog.debug("MallApp", "OnBackPressed CloseDrawerLayout");
            return true;
        }
        if (fnbLayout != null && fnbLayout.toggleCenterMenu(true)) {
            DebugLog.debug("MallApp", "OnBackPressed CloseQuickLink");
            return true;
        }
        if (closePopupNavigation2()) {
            DebugLog.debug("MallApp", "OnBackPressed ClosePopupNavigation");
            return true;
        }
        if (closeSearchLayout2(true)) {
            DebugLog.debug("MallApp", "OnBackPressed CloseSearchLayout");
            return true;
        }
        if (closeOptionSelectorLayout2(true)) {
            DebugLog.debug("MallApp", "OnBackPressed CloseOptionSelectorLayout");
            return true;
        }
        if (isDialogShowing()) {
            DebugLog.debug("MallApp", "OnBackPressed CloseDialog");
            return true;
        }
        if (moveFirstTab(false)) {
            DebugLog.debug("MallApp", "OnBackPressed IsMoveFirstTab");
            return true;
        }
        DebugLog.debug("-- return false, isProcessBackPress ");
        return false;
    }

    /**
     * Treats a link as the current page, as judged by isSameHostPage, in two cases: it matches the
     * current URL, or the current URL is the last redirect target and the link matches the loaded
     * detail URL. Example: after /a redirected to /b, a tap on /a counts as the same page.
     */
    protected boolean isSameUrl2(String linkUrl) {
        DebugLog.debug("ADSU", "++ isSameUrl() linkUrl = " + linkUrl);
        String currentPageUrl = getCurrentPageUrl();
        if (WebUrlUtils.isSameHostPage(linkUrl, currentPageUrl)) {
            DebugLog.debug("ADSU", "-- return true isSameHostPage - Reload");
            return true;
        }
        if (WebUrlUtils.isSameHostPage(currentPageUrl, loadedRedirectUrl)
                && WebUrlUtils.isSameHostPage(linkUrl, loadedDetailUrl)) {
            DebugLog.debug("ADSU", "-- return true, IsSameHostPage URL - Reload");
            return true;
        }
        DebugLog.debug("ADSU", "-- return false, not same url ");
        return false;
    }

    /**
     * Rebuilds the GNB from the given data and wires gnbListener to its controls.
     */
    protected void makeCommonGnb2(Gnb gnb) {
        DebugLog.debug("++ makeCommonGnb()");
        if (gnbLayout != null) {
            gnbLayout.reloadGnb2(gnb, gnbListener);
        }
    }

    /**
     * Reads login-flow app URLs and decides where to go. loginsuccess and memberjoinsuccess take
     * the text after redirecturi= as their target. A URL containing logoutYn=Y is a logout: it
     * clears the recent-goods images and reloads that URL without the flag. memberwithdraw, like
     * any other URL, gives no target. True means navigation was started or deferred.
     */
    protected boolean onCheckLoginState2(String url) {
        DebugLog.debug("++ onCheckLoginState() url = " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        DebugLog.debug("ixmerio", "========================================");
        DebugLog.debug("ixmerio", "onCheckLoginState >> url : " + url);
        String redirectUrl = WebUrlUtils.getHomePageUrl();
        boolean isJoinSuccess = false;
        boolean isLoginSuccess = false;
        boolean isLogoutSucces = false;
        boolean isWithdraw = false;
        if (url.startsWith("app://loginsuccess") || url.startsWith("app://memberjoinsuccess")) {
            isJoinSuccess = url.startsWith("app://memberjoinsuccess");
            isLoginSuccess = url.startsWith("app://loginsuccess");
            String tmpRedirectUrl = "";
            final String key = "redirecturi=";
            int index = url.indexOf(key);
            if (index > 0) {
                index += key.length();
                String tmpUrl = url.substring(index);
                if (tmpUrl.length() > 0) {
                    boolean isRemoveLogoutParameter = tmpUrl.contains("logoutYn=Y");
                    if (isRemoveLogoutParameter) {
                        // The first replacement drops the flag when it follows another parameter.
                        // The second turns ?logoutYn=Y into a bare ?, so /p?logoutYn=Y&a=1 becomes
                        // /p?&a=1.
                        tmpUrl = tmpUrl.replaceAll("&" + "logoutYn=Y", "");
                        tmpUrl = tmpUrl.replaceAll("\\?" + "logoutYn=Y", "?");
                    }
                    tmpUrl = CommonUtils.makeHostUrl(tmpUrl);
                    tmpRedirectUrl = tmpUrl;
                }
            }
            if (url.startsWith("app://loginsuccess")) {
                // A target that starts with ? is only a query, so login keeps the home page as its
                // target.
                if (!TextUtils.isEmpty(tmpRedirectUrl) && !tmpRedirectUrl.startsWith("?")) {
                    redirectUrl = tmpRedirectUrl;
                }
            } else {
                // app://memberjoinsuccess
                if (TextUtils.isEmpty(tmpRedirectUrl)) {
                    // A join without a target empties redirectUrl, so the later check finds no
                    // target and the method returns false with only the reload flags set.
                    isReloadParameter = true;
                    isFlagN = true;
                    redirectUrl = tmpRedirectUrl;
                } else {
                    if (!tmpRedirectUrl.startsWith("?")) {
                        redirectUrl = tmpRedirectUrl;
                    }
                }
            }
            NLoggerManager.updateAdInflow_embr(redirectUrl);
        } else if (url.contains("logoutYn=Y")) {
            DebugLog.error("TGOOD", "----------------------------------------");
            DebugLog.error("TGOOD", "++ onCheckLoginState() >> 로그아웃 >> 최근본상품초기화 ");
            GlobalSettings.getInstance().putUrl("img_recent", "");
            GlobalSettings.getInstance().putUrl("img_recent_new", "");
            isLogoutSucces = true;
            url = url.replaceAll("&" + "logoutYn=Y", "");
            url = url.replaceAll("\\?" + "logoutYn=Y", "?");
            redirectUrl = CommonUtils.makeHostUrl(url);
            NLoggerManager.updateAdInflow_embr("");
            SsfPushApi.logout(activityContext);
        } else if (url.startsWith("app://memberwithdraw")) {
            isWithdraw = true;
            redirectUrl = "";
            NLoggerManager.updateAdInflow_embr("");
            SsfPushApi.logout(activityContext);
        } else {
            redirectUrl = "";
        }
        // Any login, join, logout or withdrawal updates the live player state.
        if (isJoinSuccess || isLoginSuccess || isLogoutSucces || isWithdraw) {
            DebugLog.debug("ixmerio", "onCheckLoginState >> isIxmerioRunning : " + isIxmerioRunning);
            DebugLog.debug("ixmerio", "onCheckLoginState >> ixmerioAccessKey : " + (TextUtils.isEmpty(ixmerioAccessKey) ? "empty" : "****"));
            DebugLog.debug("ixmerio", "onCheckLoginState >> ixmerioCampaignKey : " + ixmerioCampaignKey);
            DebugLog.debug("ixmerio", "onCheckLoginState >> isIxmerioLogin : " + ixmerioLoginFlag);
            DebugLog.debug("ixmerio", "onCheckLoginState >> isJoinSuccess : " + isJoinSuccess);
            DebugLog.debug("ixmerio", "onCheckLoginState >> isLoginSuccess : " + isLoginSuccess);
            DebugLog.debug("ixmerio", "onCheckLoginState >> isLogoutSucces : " + isLogoutSucces);

            if (isJoinSuccess || isLoginSuccess) {
                // A login while the player's login flag is set refreshes the stacked activities.
                // While the player runs, the page is also asked to reload the live stream with the
                // stored keys.
                if (ixmerioLoginFlag && isLoginSuccess) {
                    ActivityStack.getInstance().refreshActivities();
                }
                if (isIxmerioRunning)
                    runScript("fn_getPlaySSFLive('" + ixmerioAccessKey + "','" + ixmerioCampaignKey + "')");
            }
            if (isLogoutSucces || isWithdraw) {
                if (isIxmerioRunning) {
                    DebugLog.error("ixmerio", "========================================");
                    DebugLog.error("ixmerio", "Change >> Guest!!");

                    // On logout or withdrawal the player token is cleared, and playback restarts
                    // as a guest with a transparent status bar, keeping its window state.
                    IxmeRio.setAuthToken("");
                    IxmeRioPlayerSystemBarColorData systemBarColorData = new IxmeRioPlayerSystemBarColorData();
                    systemBarColorData.setStatusBarColor(Color.TRANSPARENT);
                    IxmeRio.setSystemBarColor(systemBarColorData);
                    IxmeRioPlayerData playerData = new IxmeRioPlayerData(ixmerioCampaignKey);
                    playerData.setKeepWindowStateOnPlayExecuted(true);
                    IxmeRio.play(activityContext, playerData);
                }
            }
        }

        DebugLog.debug("ixmerio", "onCheckLoginState >> redirectUrl : " + redirectUrl);
        // 딥링크 있다.
        if (TextUtils.isEmpty(redirectUrl) == false) {
            redirectUrl = CommonUtils.makeHostUrl(redirectUrl);
            // For a home target, a login in a screen that intercepts back clears the target and
            // continues below with an empty URL. Otherwise home opens at once or, for a login or
            // join while the player runs, message 2 tells responseHandler to open home on the next
            // 0 or 1 message.
            if (WebUrlUtils.isHomePageUrl(redirectUrl)) {
                if (isLoginSuccess && shouldInterceptBack()) {
                    DebugLog.debug(">> redirectUrl = \"\";");
                    redirectUrl = "";
                } else {
                    // Precedence groups this as (neither join nor login) or (player not running).
                    if (!isJoinSuccess && !isLoginSuccess || !BaseActivity.isIxmerioRunning)
                        NavigationManager.openHomePage(activityContext, true);
                    else
                        responseHandler.sendEmptyMessage(2);
                    return true;
                }
            }
            isReloadParameter = true;
            isFlagN = true;
            // The simple-auth screen returns its target as an activity result with
            // key_reload_screen. Without the player, the result is delivered at once and, when the
            // previous screen was finished, the target opens. With the player running, delivery
            // waits 3000 ms for message 1. Other screens load the target in place.
            if (activityContext instanceof SimpleAuthViewActivity) {
                DebugLog.debug("ixmerio", "onCheckLoginState >> SimpleAuthViewActivity : true");
                resultIntent = new Intent();
                resultIntent.putExtra("url", redirectUrl);
                resultIntent.putExtra("key_reload_screen", true);
                setResult(Activity.RESULT_OK, resultIntent);
                if (!BaseActivity.isIxmerioRunning) {
                    DebugLog.debug(">> if (!isIxmerioRunning) {");
                    handleResultIntent(resultIntent);
                    if (isPrevActivityFinish) {
                        openUrlWithReferrer(redirectUrl, loadedRedirectUrl);
                    }
                } else {
                    responseHandler.sendEmptyMessageDelayed(1, 3000);
                }
            } else {
                DebugLog.debug("ixmerio", "onCheckLoginState >> SimpleAuthViewActivity : false");
                changeBaseUrl2(redirectUrl);
            }
            return true;
        }
        return false;
    }

    /**
     * The init methods build the listeners before initView2 gives them to the widgets; reversing
     * that order would hand null listeners to the layouts. The status bar is set to white with
     * dark icons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initGnbListener2();
        initLnbListener2();
        initFnbListener2();
        initFooterListener2();
        initView2();
        registerSearchViewClick();
        registerKeyboardListener();
        // When the last path segment of the page is anything other than main, the GNB gets the
        // snap and enter-always scroll flags. A main page, or a URL without a path, keeps the
        // flags from the layout.
        if (!TextUtils.isEmpty(loadedDetailUrl) && gnbLayout != null) {
            Uri uri = Uri.parse(loadedDetailUrl);
            DebugLog.debug(">> ########## uri.getLastPathSegment() = " + uri.getLastPathSegment());
            if (uri.getLastPathSegment() != null && uri.getLastPathSegment().equalsIgnoreCase("main") == false) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) gnbLayout.getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                gnbLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Destroys the web view of the web LNB together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lnbWebLayout != null) {
            lnbWebLayout.destroyWebView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fnbLayout != null) {
            fnbLayout.onPause();
        }
    }

    /**
     * Each return to the screen refreshes the banner, the cart count and the FNB recent goods. If
     * a live-player login asked for it, the view reloads and LNB and FNB data are refetched, then
     * the flag is cleared so that this happens only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerLayout != null) {
            bannerLayout.refresh();
        }
        if (gnbLayout != null) {
            gnbLayout.requestCartCount();
        }
        if (fnbLayout != null) {
            fnbLayout.onResume();
            DebugLog.info("TGOOD", ">> onResume() > fnbLayout.reloadRecentGoods (최근 갱신)");
            fnbLayout.reloadRecentGoods2();
        }
        if (getIxmerioLoginReloadScreen()) {
            reloadView2();
            requestData2(loadedDetailUrl, false, true, true);
            setIxmerioLoginReloadScreen(false);
        }
    }

    /**
     * Only the main screen plays the FNB animation, and once MainActivity's static flag is set,
     * later calls skip it.
     */
    public void playFnbDiverAnimation2() {
        DebugLog.debug("++ playFnbDiverAnimation()");
        if (activityContext instanceof MainActivity) {
            if (fnbLayout != null && !MainActivity.FNB_LOTTIE_ANIMATION_PLAY) {
                MainActivity.FNB_LOTTIE_ANIMATION_PLAY = true;
                fnbLayout.playDiverLottie2();
            }
        }
    }

    /**
     * Launches and finishes from these screens use a slide from the right; these overrides apply
     * that transition after each call.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slides_in_from_right, R.anim.slides_stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slides_in_from_right, R.anim.slides_stay);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slides_stay, R.anim.slides_out_to_right);
    }

    /**
     * Stores the new URL in the screen's intent data and reloads; empty URLs are ignored.
     */
    protected void changeBaseUrl2(String linkUrl) {
        DebugLog.debug("++ changeBaseUrl() linkUrl = " + linkUrl);
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("url", linkUrl);
        updateIntentData(intent);
        reloadCurrentPage();
    }

    /**
     * Each flag independently triggers a refetch for one bar. The GNB and FNB requests use the
     * page URL, while the LNB request uses the current brand and category fields.
     */
    public void requestData2(String pageUrl, boolean isGnb, boolean isLnb, boolean isFnb) {
        DebugLog.debug("++ requestData() pageUrl = " + pageUrl);
        DebugLog.error("bigEvent", "(중요) requestData(...) 호출");
        DebugLog.info("bigEvent", "requestData() : pageUrl : " + pageUrl);
        DebugLog.info("bigEvent", "requestData() : isGnb : " + isGnb);
        DebugLog.info("bigEvent", "requestData() : isLnb : " + isLnb);
        DebugLog.info("bigEvent", "requestData() : isFnb : " + isFnb);
        if (isGnb) {
            requestGnbData2(pageUrl);
        }
        if (isLnb) {
            requestLnbData2();
        }
        if (isFnb) {
            requestFnbData2(pageUrl);
        }
    }

    public void requestFnbData2(String pageUrl) {
        DebugLog.debug("++ requestFnbData() pageUrl = " + pageUrl);
        if (fnbLayout != null) {
            fnbLayout.requestFnb2(pageUrl, true);
        }
    }

    public void requestGnbData2(String pageUrl) {
        DebugLog.debug("++ requestGnbData()");
        if (gnbLayout != null) {
            gnbLayout.requestGnb2(pageUrl, gnbListener);
        }
    }

    /**
     * The native LNB fetches by category, brand shop number and brand shop id, while the web LNB
     * only reloads what it already shows.
     */
    protected void requestLnbData2() {
        DebugLog.debug("BaseGnbActivity", "++ requestLnbData()");
        if (lnbNativeUse) {
            if (lnbLayout != null) {
                lnbLayout.requestLnb2(dspCategoryNo, brandShopNo, brandShopId);
            }
        } else {
            refreshLnbWebData2();
        }
    }

    /**
     * openUrl uses the current page as referrer. openUrlWithReferrer lets the caller name one, and
     * a null passed there also falls back to the current page.
     */
    public void openUrl(String linkUrl) {
        onOpenPage2(false, linkUrl, null);
    }

    public void openUrlWithReferrer(String linkUrl, String referrer) {
        onOpenPage2(false, linkUrl, referrer);
    }

    /**
     * Central navigation for links. It hides the keyboard, clears the GNB search focus and makes
     * the URL absolute. A non-home link that matches the current page closes all layers and
     * reloads in place through openBrandPage. Other links pick a screen by the first rule below
     * that matches, so the order matters: a URL containing both /community and a goods path opens
     * the community screen.
     */
    protected void onOpenPage2(boolean isClearTop, String linkUrl, String referrer) {
        DebugLog.debug("++ onOpenPage() linkUrl = " + linkUrl);
        CommonUtils.hideSoftKeypad(activityContext, getCurrentFocus());

        if (gnbLayout != null && gnbSearchLayout != null) {
            gnbSearchLayout.clearSearchFocus();
        }

        linkUrl = CommonUtils.makeHostUrl(linkUrl);
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        boolean isHomePage = WebUrlUtils.isHomePageUrl(linkUrl);
        if (!isHomePage && isSameUrl2(linkUrl)) {
            closeAllPopup2(true);
            openBrandPage(linkUrl);
            return;
        }
        Uri uri = Uri.parse(linkUrl);
        String path = uri.getPath();
        if (path == null) {
            path = "";
        }
        if (referrer == null) {
            referrer = loadedDetailUrl;
        }
        if (linkUrl.contains("/community")) {
            NavigationManager.openCommunityScreen(activityContext, linkUrl, referrer);
        } else if (linkUrl.contains("/i/") && path.contains("/i/")) {
            NavigationManager.openBigEventScreen(activityContext, linkUrl, referrer);
        } else if (linkUrl.contains("good") && "good".equalsIgnoreCase(uri.getLastPathSegment())) {
            NavigationManager.openDetailScreen(activityContext, linkUrl, referrer);
        } else if (AppConstants.UrlPaths.GOOD_PATTERN.matcher(path).matches()) {
            NavigationManager.openDetailScreen(activityContext, linkUrl, referrer);
        } else if (WebUrlUtils.isSimpleAuthUrl(linkUrl, loadedDetailUrl)) {
            DebugLog.verbose("WEBURL", ">> BaseGNB OnOpenPage : Simple Login [" + linkUrl + "]");
            NavigationManager.openSimpleAuth(activityContext, linkUrl, referrer, false);
        } else {
            NavigationManager.openPage(activityContext, linkUrl, isClearTop, isReloadParameter, referrer);
        }
    }

    /**
     * Calls onDrawerOpened, then slides in the drawer kind that lnbNativeUse selects; a missing
     * web drawer only logs.
     */
    protected void openDrawerLayout2() {
        DebugLog.debug("++ openDrawerLayout()");
        onDrawerOpened();
        if (lnbNativeUse) {
            if (lnbLayout != null) {
                lnbLayout.slideIn();
            }
        } else {
            if (lnbWebLayout != null) {
                DebugLog.debug(">> if (lnbWebLayout != null) {");
                lnbWebLayout.openLayout();
            } else {
                DebugLog.debug(">> null");
            }
        }
    }

    /**
     * Shows the GNB more menu. A selected, non-home item loads in place after a successful tab
     * switch; any other item opens as a page.
     */
    public void initMoreMenu() {
        if (gnbLayout != null) {
            gnbLayout.showMoreMenu(new IClickItemListener<MoreMenu>() {
                @Override
                public void onClickItem(MoreMenu item) {
                    if (item == null) {
                        return;
                    }
                    String linkUrl = item.getOutptLinkUrl();
                    if (!WebUrlUtils.isHomePageUrl(linkUrl) && item.isSelected() && moveFirstTab(true)) {
                        openBrandPage(linkUrl);
                    } else {
                        openUrl(linkUrl);
                    }
                }
            });
        }
    }

    public void openSearchLayoutDefault() {
        openSearchLayout2("");
    }

    /**
     * Opens the in-layout search with the keyword, and with the brand name on brand pages. 100 ms
     * later it fetches search data for the current brand. Empty data, a failure, or a layer that
     * was closed in the meantime closes search; otherwise the data fills the layer.
     */
    protected void openSearchLayout2(String keyword) {
        DebugLog.error("ADSU", "++ Search Type 1 : openSearchLayout() keyword = " + keyword);
        String brandName = gnbLayout != null && !TextUtils.isEmpty(brandShopId) ? gnbLayout.getBrandName() : "";
        if (searchLayout != null) {
            boolean isBannerShowing = bannerLayout != null && bannerLayout.getVisibility() == View.VISIBLE;
            searchLayout.showAnimatedSearch(brandName, isBannerShowing, keyword);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.debug("ADSU", ">> BaseGnbActivity > Search Type 1 : openSearchLayout > requestProductSearch()");
                ApiManager.sharedManager().getSearch2(new Callback<ApiResponse<SearchData>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<SearchData>> call, Response<ApiResponse<SearchData>> response) {
                        DebugLog.debug("ADSU", "++ BaseGnbActivity > requestProductSearch() > onResponse()");
                        if (response.body() == null || response.body().getData() == null) {
                            closeSearchLayout2(false);
                        } else if (searchLayout != null && searchLayout.getVisibility() == View.VISIBLE) {
                            SearchData searchData = response.body().getData();
                            searchLayout.setData(searchData);
                        } else {
                            DebugLog.debug("++ onResponse() IGNORE");
                            closeSearchLayout2(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<SearchData>> call, Throwable t) {
                        DebugLog.debug("++ onFailure()");
                        closeSearchLayout2(false);
                    }
                }, brandShopId);
            }
        }, 100);
    }

    /**
     * Builds a fresh GNB search layer for the URL's keyword and inserts it as the second child of
     * the root layout, replacing a previous search layer at that index. 100 ms later only the ad
     * corner of the fetched search data is applied, and only while the layer is visible. The
     * listeners are read from activityContext cast to this class.
     */
    public void showGnbSearchLayout2(String searchUrl) {
        DebugLog.error("ADSU", "++ Search Type 2 : showGnbSearchLayout() pageUrl= " + searchUrl);
        DebugLog.debug("ADSU", "brndShopId : " + brandShopId);
        Uri uri = Uri.parse(searchUrl);
        String keyword = uri.getQueryParameter("keyword");
        gnbSearchLayout = new SearchLayout(activityContext);
        gnbSearchLayout.setEnableGnb(true);
        gnbSearchLayout.setClickListener(((BaseGnbActivity) activityContext).gnbSearchClickListener);
        gnbSearchLayout.setSearchListener(((BaseGnbActivity) activityContext).searchListener);
        gnbSearchLayout.setAdSearchListener(((BaseGnbActivity) activityContext).adSearchListener);
        gnbSearchLayout.setKeyword(keyword);
        RelativeLayout layout = findViewById(R.id.root);
        if (layout.getChildAt(1) instanceof SearchLayout) {
            layout.removeViewAt(1);
        }
        layout.addView(gnbSearchLayout, 1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.debug("ADSU", ">> BaseGnbActivity > Search Type 2 : showGnbSearchLayout > requestProductSearch()");
                ApiManager.sharedManager().getSearch2(new Callback<ApiResponse<SearchData>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<SearchData>> call, Response<ApiResponse<SearchData>> response) {
                        DebugLog.debug("ADSU", "++ SearchLayout > requestProductSearch() > onResponse()");
                        if (response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        if (gnbSearchLayout != null && gnbSearchLayout.getVisibility() == View.VISIBLE) {
                            SearchData searchData = response.body().getData();
                            gnbSearchLayout.setSearchAdCorner(searchData.getSearchAdCorner());
                        } else {
                            DebugLog.debug("++ onResponse() IGNORE");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<SearchData>> call, Throwable t) {
                        DebugLog.debug("++ onFailure()");
                    }
                }, brandShopId);
            }
        }, 100);
    }

    /**
     * Asks the page to open the talk screen, passing the current URL.
     */
    protected void openTalkScreen2() {
        DebugLog.debug("++ openTalkScreen()");
        runScript("fn_ssfTalkOpen('" + escapeJsString(loadedDetailUrl) + "')");
    }

    /**
     * Option selector results are ignored entirely. Community, login and big-event results with
     * RESULT_OK act on their extras: key_redirect_auth finishes this screen as cancelled,
     * key_reload_view reloads the view, and key_reload_screen goes home or reloads, depending on
     * the screen type and the returned URL. Unknown request codes go to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug("++ onActivityResult() requestCode = " + requestCode);
        if (requestCode == AppConstants.POPUP_OPTION_SELECT) {
            return;
        }
        switch (requestCode) {
            case AppConstants.COMMUNITY_ACTIVITY_RESULT:
            case AppConstants.AUTH_LOGIN_SCREEN:
            case AppConstants.BIG_EVENT_ACTIVITY_RESULT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    boolean isRedirectAuth = data.getBooleanExtra("key_redirect_auth", false);
                    if (isRedirectAuth) {
                        finishWithCancel2();
                        return;
                    }
                    boolean isReloadView = data.getBooleanExtra("key_reload_view", false);
                    boolean isReloadScreen = data.getBooleanExtra("key_reload_screen", false);
                    if (isReloadView) {
                        reloadView2();
                    } else if (isReloadScreen) {
                        String redirectUrl = data.getStringExtra("url");
                        DebugLog.debug(">> KEY_PARAM_URL redirectUrl = " + redirectUrl);
                        redirectUrl = CommonUtils.makeHostUrl(redirectUrl);
                        // A home target opens home and skips the reload flags.
                        if (WebUrlUtils.isHomePageUrl(redirectUrl)) {
                            NavigationManager.openHomePage(activityContext, true);
                            break;
                        }
                        isReloadParameter = true;
                        isFlagN = true;
                        // The main screen reloads its view and refetches LNB and FNB data.
                        // Category lists, and any screen given an empty target, reload the current
                        // page. Otherwise the target becomes the new base URL.
                        if (this instanceof MainActivity) {
                            reloadView2();
                            requestData2(loadedDetailUrl, false, true, true);
                        } else if (this instanceof CategoryListActivity) {
                            reloadCurrentPage();
                        } else if (TextUtils.isEmpty(redirectUrl)) {
                            reloadCurrentPage();
                        } else {
                            changeBaseUrl2(redirectUrl);
                        }
                    }
                }
                break;
            case AppConstants.REQUEST_ACTIVITY_RESULT:
            case AppConstants.POPUP_WEB_VIEW_SCREEN: {
                // Without a reload request, the my-page and TV pages still refresh their UI
                // through fn_refreshAppUi().
                if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("key_reload_screen", false)) {
                    isReloadParameter = true;
                    isFlagN = true;
                    if (this instanceof MainActivity) {
                        reloadView2();
                        requestData2(loadedDetailUrl, false, true, true);
                    } else {
                        reloadCurrentPage();
                    }
                } else if (loadedDetailUrl.contains("secured/mypage/myPage") || loadedDetailUrl.contains("display/ssftv/ssfTV")) {
                    runScript("fn_refreshAppUi()");
                }
                break;
            }
            // For payments, RESULT_OK with a result URL hands it to onPaymentResult. RESULT_OK
            // without a URL, or any other result code, reloads the view. RESULT_OK with null data
            // does nothing.
            case AppConstants.PAYMENT_ACTIVITY_RESULT: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String paymentResultUrl = data.getStringExtra("key_payment_result_url");
                        if (TextUtils.isEmpty(paymentResultUrl)) {
                            reloadView2();
                        } else {
                            onPaymentResult(paymentResultUrl);
                        }
                    }
                } else {
                    reloadView2();
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * When no layer consumes the press, the result intent carries key_reload_screen if isFlagN is
     * set, which takes precedence, or key_redirect_auth if the redirect flag is set, and is null
     * when neither is set. handleResultIntent receives it in every case.
     */
    @Override
    public void onBackPressed() {
        DebugLog.debug("++ onBackPressed()");
        if (consumeBackPress()) {
            return;
        }
        Intent resultIntent = null;
        if (isFlagN) {
            resultIntent = new Intent();
            resultIntent.putExtra("key_reload_screen", true);
            setResult(Activity.RESULT_OK, resultIntent);
        } else if (isRedirectAuth) {
            resultIntent = new Intent();
            resultIntent.putExtra("key_redirect_auth", true);
        }
        handleResultIntent(resultIntent);
    }
}
