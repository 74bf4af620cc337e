/*
 * Hosts a WebView page and links it to native features: a JavaScript bridge named
 * androidJavaScript, WebView and Chrome clients, push-agreement syncing, native popups and IxmeRio
 * live previews. The page sends data in by calling bridge methods, which store it in fields and
 * emit on popupRelay. An RxJava zip waits until popupRelay, the intro relay and the popup relay
 * have each emitted, then switches to the UI thread, where ResultRunnable shows either a native
 * popup or a preview. Native code answers the page through loadScript2, which runs
 * evaluateJavascript on the UI thread. Subclasses must assign webView and call initWebView3.
 * onViewCreated subscribes the zip and onDestroyView disposes it.
 */
package com.qualetra.app.base;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Property;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cloud.ixmerio.sdk.IxmeRio;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.rxrelay3.PublishRelay;
import com.qualetra.app.AppInstallTracker;
import com.qualetra.app.BaseActivity;
import com.qualetra.app.MainActivity;
import com.qualetra.app.R;
import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.activity.SimpleAuthViewActivity;
import com.qualetra.app.network.data.popup.DspPopupList;
import com.qualetra.app.network.data.popup.NativePopup;
import com.qualetra.app.network.data.popup.PopupData;
import com.qualetra.app.push.SsfPushApi;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.NLoggerManager;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.utils.WebUrlUtils;
import com.qualetra.app.utils.WebViewEvents;
import com.qualetra.app.webview.util.GlobalSettings;
import com.qualetra.app.webview.util.MWebview;
import com.qualetra.app.widgets.bottompopup.BottomPopupFragment;
import com.qualetra.app.widgets.contentspopup.ContentsPopupFragment;
import com.qualetra.app.widgets.fullpopup.FullScreenPopupFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import com.qualetra.app.event.WebViewEvent;
import com.qualetra.app.relay.EventBusHolder;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State here is written from bridge calls, which run off the main thread, and read later on the UI
 * thread. popup and preview code read the latest values of these fields, not a snapshot.
 */
public class BaseWebFragment extends BaseDialogFragment {

    /**
     * Assigned by subclasses. Most methods here do nothing while it is null.
     */
    protected MWebview webView;
    /**
     * Only changeUrl2 assigns this, so it keeps the last URL requested through the app, not pages
     * reached by in-page navigation. Popup display and click events are logged under this value.
     */
    private String currentUrl = "";
    /**
     * This field and the three below hold the latest preview arguments from the playSSFLivePreview
     * bridge call. showSSFLivePreview2 reads them when the zip fires.
     */
    private String campaignKey = "";
    private String token = "";
    private String sharedUrl = "";
    private String pipWindowSize = "";

    protected int retryCount = 0;
    /**
     * Becomes true at the end of the first onPageFinished, and nothing here resets it. It decides
     * whether setLinkIxmeRioData2 runs its script at once or leaves the keys for onPageFinished.
     */
    private boolean pageLoaded;
    /**
     * Together with linkCampaignKey, this is a pending one-shot request. Both are set to null as
     * soon as the fn_getPlaySSFLive script has been issued.
     */
    private String linkAccessKey;
    private String linkCampaignKey;
    /**
     * Replaced on every showNativeAlert call, even when parsing gives null. The popup methods read
     * whatever is here when the zip fires.
     */
    private NativePopup nativePopup;

    /* Relay 객체 선언 */
    private PublishRelay<String> popupRelay = PublishRelay.create();
    private PublishRelay<String> spareRelay = PublishRelay.create();

    /**
     * The zip subscription created in onViewCreated. It is kept so onDestroyView can stop delivery
     * once the view is gone.
     */
    private Disposable disposable;

    /**
     * web 에서 push 설정이 변경 될 시 SSF 서버에 변경 값을 update 해준다.
     */
    private void togglePushFlag() {
        // Toggles the stored flag instead of setting it to a value from the page, so each bridge
        // call flips the switch once.
        DebugLog.debug("++ changePushFlag()");

        // The new value is the opposite of the stored one. Example: stored false gives enabled
        // true.
        boolean currentFlag = AppPreferences.sharedManager(context).getPushAgree();
        boolean enabled = !currentFlag;

        DebugLog.debug(">> pushFlag= " + enabled);

        // The OS notification permission is checked only when turning push on. Turning it off
        // always goes through.
        if (!currentFlag) {
            boolean isAllow = CommonUtils.isNotificationsPermissionAllow(context);
            DebugLog.debug(">> notification permission isAllow = " + isAllow);

            if (!isAllow) {
                // With permission denied, the page is told the switch stays off and the user is
                // sent to system settings. The early return leaves the stored flag false, so
                // nothing is sent to the server.
                loadScript2("fn_appPushCheck(false);");

                CommonUtils.showAlertDialog(context, "알림을 받기 위해 안드로이드 설정에서 알림을 켜주세요.", (dialog, which) -> {
                    CommonUtils.moveToNotificationSettings((Activity) context);
                });

                return;
            }
        }

        // On success the preference is saved first, and only then is the message shown and the
        // change reported through the logging and push APIs.
        AppPreferences.sharedManager(context).setPushAgree(enabled);
        CommonUtils.showPushAgreeMessage(context, enabled);
        DebugLog.debug("WebView", ">> PushEnabled: " + enabled);

        // [GA] 수신동의
        NLoggerManager.event_pushConfAgree(context);

        // Emma 수신동의
        SsfPushApi.recptnAgr(context);
    }

    /**
     * intro, popup relay 와 webView 의 이벤트를 모두 받은 후 팝업 또는 프리뷰를 노출한다.
     */
    private void resistBottomPopupObserver2() {
        DebugLog.debug("++ resistBottomPopupObserver()");

        // zip pairs the n-th item of each source, so it emits only after all three relays have
        // each produced one more value. The three strings are joined in order, e.g. "A" + ">>
        // showNativeAlert" + "B". handleBottomPopupResult then decides from that text.
        disposable = Observable.zip(EventBusHolder.Companion.introRemakeRelay().hide(), popupRelay.hide(), EventBusHolder.Companion.popupRemakeRelay().hide(), (one, two, three) -> one + two + three).subscribe(this::handleBottomPopupResult);
    }
    /**
     * Declared to throw Throwable so it fits RxJava's Consumer as a method reference. It runs on
     * whichever thread emitted last, often the WebView bridge thread.
     */
    private void handleBottomPopupResult(String data) throws Throwable {
        DebugLog.debug("ixmerio", "resistBottomPopupObserver >> Result : " + data);

        // Show preview, native bottom popup
        ((Activity) context).runOnUiThread(new ResultRunnable(BaseWebFragment.this, data));

        // IntroRemake, PopupRemake 상태 초기화
        EventBusHolder.Companion.introRemakeRelay().accept(">> intro remake accept");
        EventBusHolder.Companion.popupRemakeRelay().accept(">> popup remake accept");
    }

    /**
     * Picks the UI for one zip result. The joined text contains "showNativeAlert" only when the
     * popupRelay item came from showNativeAlert, since the other two sources here supply fixed
     * texts without it. An empty result shows nothing.
     */
    class ResultRunnable implements Runnable {
        final BaseWebFragment fragment;
        final String message;

        ResultRunnable(final BaseWebFragment fragment, final String message) {
            this.fragment = fragment;
            this.message = message;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("showNativeAlert")) {
                    fragment.showNativeBottomPopup2();
                } else {
                    fragment.showSSFLivePreview2();
                }
            }
        }
    }

    /**
     * 신버전 컨텐츠 팝업 / 개인화 팝업을 노출한다.
     */
    private void showContentsPopupFragment3() {
        DebugLog.debug("++ showContentsPopupFragment()");

        // nativePopup and its data are known to be non-null here because showNativeBottomPopup2
        // checks them before routing.
        ContentsPopupFragment popup = new ContentsPopupFragment();
        popup.setDspPopupList(nativePopup.getData().getDspPopupList());
        popup.bindBottomPopupListener(new ContentsPopupFragment.BottomPopupListener() {
            @Override
            public void onHideForToday(int currentSlidePosition) {
                DebugLog.debug("++ onPopupTodayCloseClick() index = " + currentSlidePosition);

                /**
                 * 신버전 inner 컨텐츠 팝업 닫기인 경우(fullscreen 제외)
                 */
                if (TextUtils.isEmpty(nativePopup.getData().getPopupTpCd()) || nativePopup.getData().getPopupTpCd().equalsIgnoreCase("contents")) {
                    // Builds the page call that hides the popup for today. Example: type
                    // "contents", serial "P1" and empty cycle give setPopupCloseToday('contents',
                    // 'P1'). A non-empty cycle adds a third quoted argument.
                    String popupTpCd = nativePopup.getData().getPopupTpCd();
                    String popupCode = nativePopup.getData().getDisplayPopupSn();
                    String exposeCycle = nativePopup.getData().getExpsrCyclTpCd();

                    // 팝업 닫기인 경우
                    String script = "setPopupCloseToday('" + popupTpCd + "', '" + popupCode + "'";
                    if (!TextUtils.isEmpty(exposeCycle)) {
                        script = script + ", '" + exposeCycle + "'";
                    }
                    script = script + ")";
                    loadScript2(script);
                }

                // After a hide-for-today, any BaseGnbActivity host replays its bottom-bar
                // animation, whether or not a script was sent.
                if (context instanceof BaseGnbActivity) {
                    ((BaseGnbActivity) context).playFnbDiverAnimation2();
                }
            }

            @Override
            public void onPageChanged(int currentSlidePosition) {
                DebugLog.debug("++ onPopupCloseClick() index = " + currentSlidePosition);
            }

            @Override
            public void onItemSelected(int currentSlidePosition) {
                DebugLog.debug("++ onPopupClick() index = " + currentSlidePosition);

                // Checks only that the list is non-empty. The slide index from the pager is then
                // used directly to pick the item.
                if (nativePopup != null && nativePopup.getData() != null &&
                        nativePopup.getData().getDspPopupList() != null && nativePopup.getData().getDspPopupList().size() != 0) {

                    // The item's own logging script runs in the page before the app-side click
                    // event and the navigation.
                    String actionLogging = nativePopup.getData().getDspPopupList().get(currentSlidePosition).getPopupClickActionLoggingFunc();
                    if (!TextUtils.isEmpty(actionLogging)) {
                        loadScript2(actionLogging);
                    }

                    DspPopupList item = nativePopup.getData().getDspPopupList().get(currentSlidePosition);
                    // This popup always logs its type as "contents", whatever popupTpCd holds.
                    NLoggerManager.event_popupClick(currentUrl, "contents", item.getPopupCode(), "banner");

                    String linkUrl = nativePopup.getData().getDspPopupList().get(currentSlidePosition).getDspPopupImg().getCnncUrl();
                    // A "javascript:" link is evaluated in the current page, and loadScript2
                    // removes the prefix. Any other link, empty included, goes to the host
                    // activity's openUrl.
                    if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("javascript:")) {
                        loadScript2(linkUrl);
                    } else {
                        if (getActivity() != null && getActivity() instanceof BaseGnbActivity) {
                            ((BaseGnbActivity) getActivity()).openUrl(linkUrl);
                        }
                    }
                }
            }

            @Override
            public void onPopupDismissed() {
                DebugLog.debug("++ onPopupDismiss()");
                // Only a MainActivity host replays the animation on dismissal.
                if (context instanceof MainActivity) {
                    ((BaseGnbActivity) context).playFnbDiverAnimation2();
                }
            }
        });

        // When the fragment is not resumed, the popup is built but never added. getTag() of a
        // fragment not yet added is null, so it is added without a tag. commitAllowingStateLoss
        // lets the add go through even after state is saved.
        if (isResumed()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.beginTransaction().add(popup, popup.getTag()).commitAllowingStateLoss();
        }
    }

    /**
     * 전면(FullScreen) 팝업을 노출한다.
     */
    private void showFullScreenPopupFragment2() {
        DebugLog.debug("FULLP", "++ showFullScreenPopupFragment()");

        // Shows nothing unless the fragment is resumed, so a popup that arrives while paused is
        // dropped, not queued.
        if (!isResumed()) {
            return;
        }

        if (nativePopup.getData().getDspPopupList().isEmpty()) {
            return;
        }

        // The whole popup data goes to the full-screen fragment. Its user actions come back as
        // fragment results, not as listener calls.
        DialogFragment fullScreenPopup = FullScreenPopupFragment.newInstance(nativePopup.getData());

        // Results arrive on the parent FragmentManager under this key while this fragment is at
        // least started. Registering again for the same key replaces the earlier listener, so
        // repeated shows do not stack handlers.
        getParentFragmentManager().setFragmentResultListener("full_screen_popup_request_key", this,
                (requestKey, resultBundle) -> handleFullPopupResult(requestKey, resultBundle));

        // A failed show is only logged. Nothing retries it and no animation is played.
        try {
            fullScreenPopup.show(getParentFragmentManager(), "FullScreenPopupFragment");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            DebugLog.error("FULLP", "Popup show() failed: activity not in a valid state!!");
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("FULLP", "Unexpected error showing popup!!");
        }
    }

    /**
     * Dispatches on the action string the full-screen popup put in its result bundle. Arrow cases
     * do not fall through. A null or unknown action does nothing.
     */
    private void handleFullPopupResult(String requestKey, Bundle result) {
        String action = result.getString("bundle_action_key");

        DebugLog.debug("FULLP", ">> setFragmentResultListener() action : " + action);

        if (action == null) {
            return;
        }

        switch (action) {
            case "onPopupTodayCloseClick" -> {
                DebugLog.info("FULLP", ">> FullPopupAction.POPUP_TODAY_CLOSE_CLICK");
                // Unlike the bottom popups, this path takes popup data from the result bundle, not
                // from the nativePopup field.
                PopupData popupData = result.getParcelable("bundle_popup_data_key");
                DebugLog.debug("FULLP", ">> PopupData : " + popupData);
                if (popupData == null) {
                    DebugLog.error("FULLP", ">> PopupData is null!!");
                    return;
                }

                String popupTpCd = popupData.getPopupTpCd();
                String popupCode = popupData.getDisplayPopupSn();
                String exposeCycle = popupData.getExpsrCyclTpCd();

                // 팝업 닫기인 경우
                String script = "setPopupCloseToday('" + popupTpCd + "', '" + popupCode + "'";
                if (!TextUtils.isEmpty(exposeCycle)) {
                    script = script + ", '" + exposeCycle + "'";
                }
                script = script + ")";
                DebugLog.debug("FULLP", ">> script : " + script);
                loadScript2(script);

                FragmentActivity parentActivity = getActivity();
                // The bottom-bar animation replays only when the host is a MainActivity.
                if (parentActivity instanceof MainActivity) {
                    ((MainActivity) parentActivity).playFnbDiverAnimation2();
                }
            }

            // A plain close only replays the animation. No script runs and no event is logged.
            case "onPopupCloseClick" -> {
                DebugLog.info("FULLP", ">> FullPopupAction.POPUP_CLOSE_CLICK");
                FragmentActivity parentActivity = getActivity();
                if (parentActivity instanceof MainActivity) {
                    ((MainActivity) parentActivity).playFnbDiverAnimation2();
                }
            }

            case "onPopupClick" -> {
                DebugLog.info("FULLP", ">> FullPopupAction.POPUP_CLICK");
                PopupData popupData = result.getParcelable("bundle_popup_data_key");
                DebugLog.debug("FULLP", ">> setFragmentResultListener() popupData : " + popupData);

                // Only the first list item is used for clicks and logging here.
                DspPopupList popupItem = null;
                if (popupData != null && !popupData.getDspPopupList().isEmpty()) {
                    popupItem = popupData.getDspPopupList().get(0);
                }

                if (popupItem == null) {
                    DebugLog.error("FULLP", ">> DspPopupList(popupItem) is NULL!");
                    return;
                }

                // action logging
                String actionLogging = popupItem.getPopupClickActionLoggingFunc();
                DebugLog.debug("FULLP", ">> actionLogging : " + actionLogging);
                if (!TextUtils.isEmpty(actionLogging)) {
                    loadScript2(actionLogging);
                }

                DebugLog.debug("FULLP", ">> popupTpCd : " + popupData.getPopupTpCd());
                DebugLog.debug("FULLP", ">> popupCode : " + popupItem.getPopupCode());
                // The event uses the bundle's popup type and the first item's code, with
                // currentUrl as the page.
                NLoggerManager.event_popupClick(currentUrl, popupData.getPopupTpCd(), popupItem.getPopupCode(), "banner");

                String linkUrl = popupItem.getDspPopupImg().getCnncUrl();
                DebugLog.debug("FULLP", ">> linkUrl : " + linkUrl);
                // Here the link comes from the item's image. The onOpenUrl case takes its link
                // from the bundle instead.
                if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("javascript:")) {
                    loadScript2(linkUrl);
                } else {
                    if (getActivity() instanceof BaseGnbActivity) {
                        ((BaseGnbActivity) getActivity()).openUrl(linkUrl);
                    }
                }
            }

            case "onOpenUrl" -> {
                DebugLog.info("FULLP", ">> FullPopupAction.OPEN_URL");
                // The URL to open is sent separately from the popup data. When it is empty, the
                // method returns before any logging.
                String webLinkUrl = result.getString("bundle_web_link_url_key");
                PopupData popupData = result.getParcelable("bundle_popup_data_key");
                DebugLog.debug("FULLP", ">> setFragmentResultListener() webLinkUrl : " + webLinkUrl);
                DebugLog.debug("FULLP", ">> setFragmentResultListener() popupData : " + popupData);

                if (TextUtils.isEmpty(webLinkUrl)) {
                    return;
                }

                DspPopupList popupItem = null;
                if (popupData != null && !popupData.getDspPopupList().isEmpty()) {
                    popupItem = popupData.getDspPopupList().get(0);
                }

                if (popupItem == null) {
                    DebugLog.error("FULLP", ">> DspPopupList(popupItem) is NULL!");
                    return;
                }

                // action logging
                String actionLogging = popupItem.getPopupClickActionLoggingFunc();
                DebugLog.debug("FULLP", ">> actionLogging : " + actionLogging);
                if (!TextUtils.isEmpty(actionLogging)) {
                    loadScript2(actionLogging);
                }

                DebugLog.debug("FULLP", ">> popupTpCd : " + popupData.getPopupTpCd());
                DebugLog.debug("FULLP", ">> popupCode : " + popupItem.getPopupCode());
                // Unlike onPopupClick, this event logs the target link as its page value, not
                // currentUrl.
                NLoggerManager.event_popupClick(webLinkUrl, popupData.getPopupTpCd(), popupItem.getPopupCode(), "banner");

                DebugLog.debug("FULLP", ">> linkUrl : " + webLinkUrl);
                // webLinkUrl is non-empty here, so it needs no further check before the prefix
                // test.
                if (webLinkUrl.startsWith("javascript:")) {
                    loadScript2(webLinkUrl);
                } else {
                    if (getActivity() instanceof BaseGnbActivity) {
                        ((BaseGnbActivity) getActivity()).openUrl(webLinkUrl);
                    }
                }
            }
        }
    }

    /**
     * Popup 컨텐츠 타입에 따라 팝업을 보여준다.
     * 전면 팝업(popupTpCd = "fullscreen")
     * */
    private void showNativeBottomPopup2() {
        // Routes parsed popup data to one of three popup kinds, after first checking the data and
        // the IxmeRio state.
        DebugLog.debug("++ showNativeBottomPopup() ");

        // With no usable data, the bottom-bar animation still plays so the host UI does not wait
        // for a popup that will never come.
        if (nativePopup == null || nativePopup.getData() == null || nativePopup.getData().getDspPopupList() == null ||
                nativePopup.getData().getDspPopupList().size() == 0) {
            if (this.context instanceof MainActivity) {
                ((MainActivity) this.context).playFnbDiverAnimation2();
            }
            return;
        }

        DebugLog.debug("FULLP", ">> IxmeRio.isShowingPreviewPopup() = " + IxmeRio.isShowingPreviewPopup());
        DebugLog.debug("FULLP", ">> IxmeRio.getStatus() = " + IxmeRio.getStatus());

        // IxmeRio 미리보기, Pip 모드 시에는 팝업 노출하지 않음
        if (IxmeRio.isShowingPreviewPopup() || IxmeRio.getStatus() == IxmeRio.Status.PIP) {
            // While an IxmeRio preview or PIP window is showing, no popup is shown, no display
            // event is logged and no animation plays.
            DebugLog.error("FULLP", ">> IxmeRio preview or pip mode > 팝업 노출 안함!!");
            return;
        }

        String popupTpCd = nativePopup.getData().getPopupTpCd();
        DebugLog.debug("FULLP", ">> showNativeBottomPopup() popupTpCd : " + popupTpCd);

        // A display event is logged for every item before routing, even when the chosen fragment
        // is later skipped because the fragment is not resumed.
        for (DspPopupList dspPopupList : nativePopup.getData().getDspPopupList()) {
            // [GA] 팝업 노출
            NLoggerManager.event_popupDisplay(currentUrl, popupTpCd, dspPopupList.getPopupCode());
        }

        // An empty or "N" flag (any case) chooses the old bottom popup. Otherwise popupTpCd
        // decides: exactly "fullscreen" opens the full-screen popup, and anything else opens the
        // contents popup. Example: flag "Y" with type "Fullscreen" opens the contents popup,
        // because equals is case-sensitive.
        if (!TextUtils.isEmpty(nativePopup.getFlag()) && !nativePopup.getFlag().equalsIgnoreCase("N")) {
            // 전면 팝업
            if (!TextUtils.isEmpty(popupTpCd) && popupTpCd.equals("fullscreen")) {
                DebugLog.error("FULLP", ">> 전면 팝업");
                showFullScreenPopupFragment2();
            } else {
                // 신버전 컨텐츠 팝업(타입: contents), 개인화 팝업(타입: empty)
                DebugLog.error("FULLP", ">> 신버전 컨텐츠 팝업 / 개인화 팝업");
                showContentsPopupFragment3();
            }
        } else {
            // 구버전 컨텐츠 팝업
            DebugLog.error("FULLP", ">> 구버전 컨텐츠 팝업");
            showPrevBottomPopupFragment2();
        }
    }

    /**
     * 구버전 컨텐츠 팝업을 노출한다.
     */
    private void showPrevBottomPopupFragment2() {
        DebugLog.debug("++ showPrevBottomPopupFragment()");

        // Old-style popup, used when the flag is empty or "N". Its listener mirrors the contents
        // popup, but the click path does no list check.
        BottomPopupFragment popup = new BottomPopupFragment();
        popup.setDspPopups(nativePopup.getData().getDspPopupList());
        popup.setBottomPopupListener(new BottomPopupFragment.BottomPopupListener() {
            @Override
            public void onTodayClosed(int currentSlidePosition) {
                DebugLog.debug("++ onPopupTodayCloseClick() index = " + currentSlidePosition);

                /**
                 * 신버전 inner 컨텐츠 팝업 닫기인 경우(fullscreen 제외)
                 */
                if (TextUtils.isEmpty(nativePopup.getData().getPopupTpCd()) || nativePopup.getData().getPopupTpCd().equalsIgnoreCase("contents")) {
                    // Same hide-for-today script as in the contents popup: setPopupCloseToday with
                    // type and serial, plus the cycle when it is non-empty.
                    String popupTpCd = nativePopup.getData().getPopupTpCd();
                    String popupCode = nativePopup.getData().getDisplayPopupSn();
                    String exposeCycle = nativePopup.getData().getExpsrCyclTpCd();

                    // 팝업 닫기인 경우
                    String script = "setPopupCloseToday('" + popupTpCd + "', '" + popupCode + "'";
                    if (!TextUtils.isEmpty(exposeCycle)) {
                        script = script + ", '" + exposeCycle + "'";
                    }
                    script = script + ")";
                    loadScript2(script);
                }

                if (context instanceof BaseGnbActivity) {
                    ((BaseGnbActivity) context).playFnbDiverAnimation2();
                }
            }

            @Override
            public void onPopupShown(int currentSlidePosition) {
                DebugLog.debug("++ onPopupCloseClick() index = " + currentSlidePosition);
            }

            @Override
            public void onItemClicked(int currentSlidePosition) {
                DebugLog.debug("++ onPopupClick() index = " + currentSlidePosition);

                // Relies on the list checked by showNativeBottomPopup2 before routing here, and
                // indexes it by the slide position.
                String actionLogging = nativePopup.getData().getDspPopupList().get(currentSlidePosition).getPopupClickActionLoggingFunc();
                if (!TextUtils.isEmpty(actionLogging)) {
                    loadScript2(actionLogging);
                }

                DspPopupList item = nativePopup.getData().getDspPopupList().get(currentSlidePosition);
                // Like the newer popup, clicks are logged with the fixed type "contents".
                NLoggerManager.event_popupClick(currentUrl, "contents", item.getPopupCode(), "banner");

                String linkUrl = nativePopup.getData().getDspPopupList().get(currentSlidePosition).getDspPopupImg().getCnncUrl();
                if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("javascript:")) {
                    loadScript2(linkUrl);
                } else {
                    if (getActivity() != null && getActivity() instanceof BaseGnbActivity) {
                        ((BaseGnbActivity) getActivity()).openUrl(linkUrl);
                    }
                }
            }

            @Override
            public void onPopupDismissed() {
                DebugLog.debug("++ onPopupDismiss()");
                if (context instanceof MainActivity) {
                    ((BaseGnbActivity) context).playFnbDiverAnimation2();
                }
            }
        });
        // The same resumed-only, tagless add as the contents popup.
        if (isResumed()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.beginTransaction().add(popup, popup.getTag()).commitAllowingStateLoss();
        }
    }

    /**
     * webView 에서 받은 IxmeRio 정보로 프리뷰를 노출한다.
     */
    private void showSSFLivePreview2() {
        // Starts the IxmeRio preview from the fields set by playSSFLivePreview, then tells the
        // page the preview is showing.
        DebugLog.debug("ixmerio", "++ showSSFLivePreview()");

        // The Handler is bound to the calling thread's looper. That is the main thread, because
        // ResultRunnable calls this from runOnUiThread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                DebugLog.error("ixmerio", "========================================");
                DebugLog.error("ixmerio", "++ BaseWebFragment >> showSSFLivePreview() ");

                // This local shadows the field. The preview is logged with the WebView's actual
                // URL, not the last URL requested through the app.
                String currentUrl = "";
                if (webView != null && webView.getUrl() != null) {
                    currentUrl = webView.getUrl();
                }
                // [GA] 프리뷰 노출
                NLoggerManager.event_previewDisplay(currentUrl, campaignKey);

                String finalCurrentUrl = currentUrl;
                // Passes the shared access key from BaseActivity and a click callback. The URL
                // given to the callback is captured now, when the preview is displayed.
                CommonUtils.playIxmeRio(context, campaignKey, token, sharedUrl, pipWindowSize, true,
                        BaseActivity.ixmerioAccessKey, true, (v) -> onPreviewClick(finalCurrentUrl, v));

                // loadScript2 runs its script at once here, because runOnUiThread executes
                // directly on the UI thread. So these pauses put 100 ms between the status call
                // and the logging call.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                loadScript2("fn_SSFLivePreviewStatus('" + campaignKey + "')");

                // [GA] action logging
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                loadScript2("action_logging({'tagStep':'previewDisplay','live_ck':'" + campaignKey + "'})");
            }

            // Runs on every preview click. It sends the join call, then the click logging script,
            // then the app-side click event, all with the campaign key stored at display time.
            private void onPreviewClick(final String finalCurrentUrl, View v) {
                DebugLog.debug("ixmerio", "++ onClick() preview Click");


                // [GA] preview 클릭 시마다 preview 클릭 정보를 수집한다.
                CommonUtils.loadScript(webView, "fn_joinSsfLive('" + campaignKey + "', 'PIPIC')");

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                loadScript2("action_logging({'tagStep':'previewClick','live_ck':'" + campaignKey + "'})");

                NLoggerManager.event_previewClick(finalCurrentUrl, campaignKey);
            }
        });
    }


    /**
     * Returns an empty string when no WebView is attached.
     */
    @NonNull
    public String getCurrentWebViewUrl() {
        DebugLog.debug("++ getCurrentWebViewUrl()");
        return webView == null ? "" : webView.getUrl();
    }

    /**
     * Starts the scroll-to-top animation first, then loads the URL right away without waiting for
     * the animation to finish.
     */
    public void reloadUrl2(String url) {
        DebugLog.debug("++ reloadUrl() url = " + url);
        scrollTop2();
        changeUrl2(url);
    }

    /**
     * Ignores a null WebView or an empty URL. Otherwise it records the URL, stops the current load
     * and loads the host-converted URL with request headers.
     */
    public void changeUrl2(String url) {
        DebugLog.debug("++ changeUrl() url : " + url);

        if (webView == null || TextUtils.isEmpty(url))
            return;

        // Recorded before loading, so popup events that follow are logged under this requested
        // URL.
        currentUrl = url;
        webView.stopLoading();

        // The stored intro instance id goes into the request headers of every load made through
        // this method.
        String instanceId = AppPreferences.sharedManager(context).getIntroInstanceId();
        DebugLog.debug("instanceId", "InstanceId : " + instanceId);
        webView.loadUrl(toHostUrl(url), CommonUtils.getWebRequestHeader("", instanceId));
    }


    /**
     * Empty hook that subclasses may override.
     */
    public void onFragmentReady() {
    }

    /**
     * Reloads the current page as it is. currentUrl is not changed.
     */
    public void reloadView3() {
        DebugLog.debug("++ reloadView()");
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Animates the scroll position from its current value to 0 over 200 ms. A MainActivity host
     * shows its GNB bar even when there is no WebView.
     */
    public void scrollTop2() {
        DebugLog.debug("++ scrollTop()");
        if (webView != null) {
            ObjectAnimator anim = ObjectAnimator.ofInt(webView, scrollYProperty, 0);
            anim.setDuration(200);
            anim.start();
        }

        if (context instanceof MainActivity) {
            ((MainActivity) context).setVisibleGnb2(true);
        }
    }

    /**
     * Lets ObjectAnimator drive the WebView's vertical scroll. Calls go through this object and
     * not through a name lookup, so the empty name is never used. set keeps the current horizontal
     * offset.
     */
    private final Property<WebView, Integer> scrollYProperty = new Property<>(Integer.class, "") {
        @Override
        public Integer get(WebView object) {
            return object.getScrollY();
        }

        @Override
        public void set(WebView object, Integer value) {
            object.scrollTo(object.getScrollX(), value);
        }
    };

    /**
     * IxmeRio 링크 정보를 저장하고, 페이지 로드가 끝난 상태라면 바로 재생을 요청한다.
     */
    public void setLinkIxmeRioData2(String accessKey, String campaignKey) {
        // Stores the IxmeRio link keys. Before the first page has finished loading they stay
        // pending, and onPageFinished consumes them.
        DebugLog.debug("++ setLinkIxmeRioData()");
        DebugLog.debug("ixmerio", "===> linkIxmeRioAccessKey : " + accessKey);
        DebugLog.debug("ixmerio", "===> linkIxmeRioCampaignKey : " + campaignKey);
        this.linkAccessKey = accessKey;
        this.linkCampaignKey = campaignKey;

        // Once a page has loaded, the play script runs now and the pending keys are cleared, so
        // onPageFinished will not run it again. Example: keys "K1" and "C1" give
        // fn_getPlaySSFLive('K1','C1').
        if (pageLoaded) {
            loadScript2("fn_getPlaySSFLive('" + accessKey + "','" + campaignKey + "')");
            this.linkAccessKey = null;
            this.linkCampaignKey = null;
        }
    }

    private class JavascriptBridge {
        /**
         * Bound to the looper of the thread that builds the bridge, which is the thread calling
         * initWebView3.
         */
        private final Handler handler = new Handler();

        @JavascriptInterface
        public void appOsPushCheck() {
            DebugLog.debug("++ appOsPushCheck()");

            // The OS permission state is returned to the page through fn_appOsPushCheckCallBack.
            // The stored agreement flag is not consulted.
            boolean permissionAllow = CommonUtils.isNotificationsPermissionAllow(context);
            DebugLog.debug(">> permissionAllow = " + permissionAllow);

            CommonUtils.loadScript(webView, "fn_appOsPushCheckCallBack(" + permissionAllow + ")");
        }

        @JavascriptInterface
        public void deviceid_push() {
            DebugLog.debug("++ deviceid_push()");
            // Sends the device's ANDROID_ID and the stored push agreement to the page in one call,
            // e.g. fn_deviceid_push("id", true).
            String ANDROID_ID = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            boolean pushAgree = AppPreferences.sharedManager(getContext()).getPushAgree();
            loadScript2("fn_deviceid_push(\"" + ANDROID_ID + "\", " + pushAgree + ")");
        }

        @JavascriptInterface
        public void goSettingOsPush() {
            DebugLog.debug("++ goSettingOsPush()");
            // Requires the host context to be a MainActivity because of this cast.
            CommonUtils.moveToNotificationSettings((MainActivity) context);
        }

        @JavascriptInterface
        public void nativeShare(final String title, final String html, final String content, final String imageUrl) {
            DebugLog.debug("++ nativeShare()");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(android.content.Intent.EXTRA_TITLE, title);
            }
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.setType("text/plain");
            // A null chooser title leaves the system default heading.
            Intent shareIntent = Intent.createChooser(intent, null);
            context.startActivity(shareIntent);
            ((Activity) context).overridePendingTransition(R.anim.slides_in_from_down, R.anim.slides_out_to_down);
        }

        /**
         * Sends the current application's push status to the web
         */
        @JavascriptInterface
        public void noticePushCheck() {
            // Reports the app's stored agreement flag, not the OS notification permission that
            // appOsPushCheck reports.
            DebugLog.debug("++ noticePushCheck()");
            boolean pushFlag = AppPreferences.sharedManager(context).getPushAgree();
            DebugLog.debug(">> pushFlag= " + pushFlag);
            CommonUtils.loadScript(webView, "fn_noticePushCallback(" + pushFlag + ")");
        }

        @JavascriptInterface
        public void pushFlag() {
            // Each call flips the stored setting, and it can stop early to ask for OS permission.
            DebugLog.debug("++ pushFlag()");
            togglePushFlag();
        }

        @JavascriptInterface
        public void playSSFLive(final String campaignKey, final String token, final String sharedUrl, final String pipWindowSize) {
            DebugLog.error("FULLP", "========================================");
            DebugLog.error("FULLP", "++ BaseWebFragment >> @JavascriptInterface >> playSSFLive()");
            // The player is started on the handler's thread, not on the bridge thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.debug("ixmerio", "========================================");
                    DebugLog.debug("ixmerio", "(BaseWebFragment) playSSFLive ==========");
                    DebugLog.debug("ixmerio", "(BaseWebFragment) campaignKey : " + campaignKey);
                    DebugLog.debug("ixmerio", "(BaseWebFragment) token : " + token);
                    DebugLog.debug("ixmerio", "(BaseWebFragment) sharedUrl : " + sharedUrl);
                    DebugLog.debug("ixmerio", "(BaseWebFragment) pipWindowSize : " + pipWindowSize);

                    // [GA]
                    NLoggerManager.event_pageview("display/ssftv/live?ck=" + campaignKey);

                    // Compared with the preview call, this passes no access key, a false last flag
                    // and no click callback.
                    CommonUtils.playIxmeRio(context, campaignKey, token, sharedUrl, pipWindowSize
                            , true, null, false);
                }
            });
        }

        @JavascriptInterface
        public void showNativeAlert(String deco) throws UnsupportedEncodingException {
            DebugLog.error("FULLP", "========================================");
            DebugLog.error("FULLP", "++ BaseWebFragment >> @JavascriptInterface >> showNativeAlert()");
            DebugLog.debug("FULLP", "\n\n ++ deco = " + deco);

            Gson gson = new Gson();
            // "<br>" tags become newlines before parsing, so the text fields keep their line
            // breaks.
            String str = deco.replaceAll("<br>", "\n");
            nativePopup = gson.fromJson(str, NativePopup.class);

            DebugLog.debug("RELAY", ">> showNativeAlert");
            // Emits before validation, so the zip fires even for unusable data.
            // showNativeBottomPopup2 then finds the empty data and only plays the animation.
            popupRelay.accept(">> showNativeAlert");

            // This check only logs. The relay has already fired.
            if (nativePopup == null || nativePopup.getData() == null ||
                    nativePopup.getData().getDspPopupList() == null || nativePopup.getData().getDspPopupList().size() == 0) {
                DebugLog.debug("FULLP", "-- return nativePopup data is null or exception");
                return;
            }

            DebugLog.debug(">> ############# nativePopup.getStatus() = " + nativePopup.getStatus());
        }

        @JavascriptInterface
        public void viewLatestTodayGoods(final String json) {
            handler.post(new Runnable() {
                @Override
                @SuppressLint("CheckResult")
                public void run() {
                    DebugLog.info("TGOOD", "========================================");
                    DebugLog.info("TGOOD", "(BaseWebFragment-BaseWebviewJavaScript) viewLatestTodayGoods ==========");
                    DebugLog.info("TGOOD", "(BaseWebFragment-BaseWebviewJavaScript) json : " + json);
                    // Blank input is ignored, so the stored URLs keep their old values.
                    if (TextUtils.isEmpty(json) || json.trim().isEmpty()) {
                        return;
                    }

                    try {
                        Gson gson = new Gson();
                        JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
                        // A missing "data" object or "imgFileUrl" key throws inside this try and
                        // ends in the catch below, before notifyDataListener.
                        JsonObject jsonData = jsonObject.getAsJsonObject("data");
                        String imgFileUrl = jsonData.get("imgFileUrl").getAsString();

                        GlobalSettings globalSettings = GlobalSettings.getInstance();
                        // img_recent_new is cleared on every parsed call, before the new URL is
                        // compared.
                        globalSettings.putUrl("img_recent_new", "");

                        // URLUtil.isNetworkUrl accepts only http and https URLs. Anything else
                        // clears img_recent.
                        if (!TextUtils.isEmpty(imgFileUrl) && URLUtil.isNetworkUrl(imgFileUrl)) {
                            DebugLog.info("TGOOD", "(BaseWebFragment-BaseWebviewJavaScript) imgFileUrl : " + imgFileUrl);
                            String imgRecent = globalSettings.getUrl("img_recent");
                            // Glide preloads the image only when the URL differs from the stored
                            // one, so repeat calls with the same image cost no network request.
                            if (!imgRecent.equals(imgFileUrl)) {
                                globalSettings.putUrl("img_recent", imgFileUrl);

                                Glide.with(context)
                                        .load(imgFileUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .preload();
                            }

                        } else {
                            DebugLog.error("TGOOD", "(BaseWebFragment-BaseWebviewJavaScript) imgFileUrl not found.");
                            globalSettings.putUrl("img_recent", "");
                        }

                        // Reached after either branch, so listeners are notified when the image
                        // URL is cleared as well as when it is set.
                        notifyDataListener();
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.error("TGOOD", "(BaseWebFragment-BaseWebviewJavaScript) exception : " + e.getMessage());
                    }
                }
            });
        }

        @JavascriptInterface
        public void playSSFLivePreview(final String campaignKey, final String token, final String sharedUrl, final String pipWindowSize) {
            DebugLog.error("FULLP", "========================================");
            DebugLog.error("FULLP", "++ BaseWebFragment >> @JavascriptInterface >> playSSFLivePreview()");

            // Qualified with BaseWebFragment.this because the parameters shadow the outer fields.
            BaseWebFragment.this.campaignKey = campaignKey;
            BaseWebFragment.this.token = token;
            BaseWebFragment.this.sharedUrl = sharedUrl;
            BaseWebFragment.this.pipWindowSize = pipWindowSize;

            popupRelay.accept(">> playSSFLivePreview");
        }

        @JavascriptInterface
        public void statusBarColor(String json) {
            DebugLog.debug("++ statusBarColor()");
            try {
                JSONObject jsonObject = new JSONObject(json);
                String themeColor = jsonObject.getString("themeColor");
                String textColor = jsonObject.getString("textColor");
                DebugLog.debug(">> themeColor = " + themeColor);
                DebugLog.debug(">> textColor = " + textColor);
                // Window changes must run on the handler's thread. An activity that is already
                // detached is skipped.
                handler.post(() -> {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    try {
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // parse. The error is recorded and the icon style is left unchanged.
                        activity.getWindow().setStatusBarColor(Color.parseColor(themeColor));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        return;
                    }
                    // Only "#111111" and "#000000" (case-insensitive) get light status-bar icons.
                    // Any other color, e.g. "#FFFFFF", gets dark icons. textColor plays no part in
                    // this choice.
                    if (themeColor.equalsIgnoreCase("#111111") || themeColor.equalsIgnoreCase("#000000")) {
                        DebugLog.debug(">> background color dark theme ");
                        ViewCompat.getWindowInsetsController(activity.getWindow().getDecorView()).setAppearanceLightStatusBars(false);
                    } else {
                        ViewCompat.getWindowInsetsController(activity.getWindow().getDecorView()).setAppearanceLightStatusBars(true);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * wrapper for each web client events
     */
    public class BrowserViewClient extends WebViewClient {

        /**
         * Holds no state of its own. It reads and writes the enclosing fragment's fields.
         */
        public BrowserViewClient() {
            super();
            DebugLog.debug("++ MyWebViewClient()");
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            DebugLog.debug("WebView", "++ onLoadResource() url = " + url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DebugLog.debug("WebView", "++ onPageFinished() url = " + url);


            // On a URL containing the settings path, the page switch is set from the stored
            // agreement flag, and the function's source is written to the console.
            if (url.contains("/public/common/setting")) {
                DebugLog.debug("SETTING_URL", "getPushAgree: " + AppPreferences.sharedManager(view.getContext()).getPushAgree());
                loadScript2("fn_appPushCheck(" + AppPreferences.sharedManager(view.getContext()).getPushAgree() + ");");
                loadScript2("console.log( \"fn_appPushCheck : \n\"+ fn_appPushCheck );");
            }

            // Called on every page finish, not only on the first one.
            SsfPushApi.updateLoginStatusOnPageLoad(context);

            // Consumes keys stored by setLinkIxmeRioData2 before the first load finished. After
            // this script runs, the keys are cleared so it happens once.
            if (!TextUtils.isEmpty(linkAccessKey) && !TextUtils.isEmpty(linkCampaignKey)) {
                DebugLog.debug("ixmerio", "========================================");
                DebugLog.debug("ixmerio", "===> linkIxmerioAccessKey : " + linkAccessKey);
                DebugLog.debug("ixmerio", "===> linkIxmerioCampaignKey : " + linkCampaignKey);
                // 0.5초 기다렸다가 fn_getPlaySSFLive 트리거
                try {
                    // Waits 500 ms after the page finishes before running the play script.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String script = "fn_getPlaySSFLive('" + linkAccessKey + "','" + linkCampaignKey + "')";
                loadScript2(script);
                linkAccessKey = null;
                linkCampaignKey = null;
            }
            // Set after the pending check. A setLinkIxmeRioData2 call before this point leaves its
            // keys for the next onPageFinished.
            pageLoaded = true;

            new AppInstallTracker(view.getContext()).notifyDeviceInfo();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            DebugLog.debug("WebView", "++ onPageStarted() url = " + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, final String description, String failingUrl) {
            DebugLog.debug("++ onReceivedError()  " + description + " URL: " + failingUrl);
            // handle the error ourselves.
            view.clearView();
            view.loadUrl("about:blank");

            showConfirmDialog2(getString(R.string.alert_title), getString(R.string.network_error_msg) + "\n\n" +
                    getString(R.string.application_exit_message), getString(R.string.confirm), getString(R.string.cancel), false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                ((Activity) context).finish();
                            } else {
                                webView.clearHistory();
                            }
                        }
                    });
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The base implementation passes main-frame failures on to the four-argument overload
            // above, so they also show the dialog. Subresource errors are only logged.
            super.onReceivedError(view, request, error);
            DebugLog.debug("++ onReceivedError()");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            DebugLog.debug("WebView", "++ onReceivedSslError() URL: "+error.getUrl() + " msg: " + error.toString());

            // Returns before logging or showing a dialog when the host activity is missing or
            // finishing.
            if ((Activity) getContext() == null || ((Activity) getContext()).isFinishing()) {
                return;
            }

            String appName = context.getString(R.string.app_name);
            String errorMessage = context.getString(R.string.notification_error_ssl_cert_invalid_01) + " "
                    + appName + " " + context.getString(R.string.notification_error_ssl_cert_invalid_02);

            if (webView != null) {
                FirebaseCrashlytics.getInstance().log(webView.getUrl());
            }
            FirebaseCrashlytics.getInstance().log(error.toString());
            FirebaseCrashlytics.getInstance().log(error.getUrl());
            FirebaseCrashlytics.getInstance().recordException(new Throwable("SSL Error"));

            // Both buttons reach the same listener, which cancels the request, so the page never
            // loads past a certificate error.
            showConfirmDialog2("", errorMessage, getString(R.string.confirm), getString(R.string.cancel), false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.debug("WEBURL", "BaseWebFragment ShouldOverrideUrlLoading : " + url);

            // A null URL is consumed and ignored.
            if (url == null) {
                DebugLog.debug("-- return url is null");
                return true;
            }

            if (WebUrlUtils.isContainAppBlankUrl(url)) {
                return true;
            }

            if (url.startsWith("app://")) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).handleWebToApp(url);
                } else {
                    WebViewEvents.postWebViewEvent(WebViewEvent.WebViewEventType.TYPE_SCHEME, url);
                }
                return true;
            }

            // This is a substring match. A path like "/goods/1" also matches "good", and such
            // links skip the popup close and simple-auth checks below.
            if (url.contains("/community") || url.contains("good")) {
                ((BaseGnbActivity) getActivity()).openUrl(url);
            } else {
                // Links that WebUrlUtils treats as external schemes stop here.
                if (WebUrlUtils.isContainExternalScheme(view, url)) {
                    return true;
                }

                FragmentActivity activity = getActivity();
                if (activity instanceof BaseGnbActivity) {
                    BaseGnbActivity gnbActivity = (BaseGnbActivity) activity;

                    // 웹페이지 이동 시 팝업 닫기 호출
                    boolean forcePopupClose = true;
                    // Any open native popup is closed with force before the page changes.
                    gnbActivity.closeAllPopup2(forcePopupClose);

                    String hostUrl = CommonUtils.makeHostUrl(url);
                    // When already inside SimpleAuthViewActivity, the simple-auth redirect is
                    // skipped, so auth pages load normally.
                    if (!(context instanceof SimpleAuthViewActivity)) {
                        String pageUrl = gnbActivity.getPageUrl();
                        if (WebUrlUtils.isSimpleAuthUrl(hostUrl, pageUrl)) {
                            DebugLog.verbose("WEBURL", "BaseWebFragment ShouldOverrideUrlLoading : Simple Login [" + url + "]");
                            // Matching URLs open the simple-auth screen. The host activity's
                            // openUrl is not called for them.
                            NavigationManager.openSimpleAuth(context, hostUrl, pageUrl, false);

                            return true;
                        }
                    }

                    DebugLog.info("WEBURL", "BaseWebFragment ShouldOverrideUrlLoading - Open URL :: " + url);
                    gnbActivity.openUrl(url);
                }
            }

            // The activity now owns the navigation, or the link was dropped when the host is not a
            // BaseGnbActivity.
            return true;
        }

    }

    public class BrowserChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            if (message != null) {
                DebugLog.console(message.message() + " -- From line " + message.lineNumber() + " of " + message.sourceId());
            }

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            DebugLog.debug("++ onProgressChanged()");
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            DebugLog.info("++ onGeolocationPermissionsShowPrompt()", origin);
            if ((Activity) getContext() == null || ((Activity) getContext()).isFinishing()) {
                callback.invoke(origin, false, false);
                return;
            }

            // 사용자가 허용한 경우에만 위치 권한을 부여
            showConfirmDialog2("", origin + " 에서 위치 정보 사용을 요청합니다. 허용하시겠습니까?",
                    getString(R.string.confirm), getString(R.string.cancel), false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Location is granted only on the positive button. The last argument
                            // false means the choice is not remembered, so the page asks again
                            // next time.
                            callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                        }
                    });
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message,
                                 final JsResult result) {
            DebugLog.debug("++ onJsAlert()");

            DebugLog.debug("webview",
                    "webview : WebBrowserClient : onJsAlert : result : " + result);
            DebugLog.debug("MainFragment", message);

            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : ******************");
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : view : " + view);
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : url : " + url);
            DebugLog.debug("webview",
                    "webview : WebBrowserClient : onJsAlert : message : " + message);
            DebugLog.debug("webview",
                    "webview : WebBrowserClient : onJsAlert : JsResult result : " + result);
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : ******************");

            if ((Activity) getContext() == null || ((Activity) getContext()).isFinishing()) {
                return true;
            }

            showJsAlert3(view.getContext(), message, result);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, final String message,
                                   final JsResult result) {
            DebugLog.debug("++ onJsConfirm()");
            if ((Activity) getContext() == null || ((Activity) getContext()).isFinishing()) {
                return true;
            }

            showJsConfirm3(view.getContext(), message, result);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, final String message,
                                  final String defaultValue, final JsPromptResult result) {
            DebugLog.debug("++ onJsPrompt()");

            DebugLog.debug("webview", "webview : WebBrowserClient : onJsPrompt : ******************");
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsPrompt : url : " + url);
            DebugLog.debug("webview",
                    "webview : WebBrowserClient : onJsPrompt : message : " + message);
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsPrompt : defaultValue : " + defaultValue);
            DebugLog.debug("webview",
                    "webview : WebBrowserClient : onJsPrompt : JsPromptResult result : " + result);
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsPrompt : ******************");

            if ((Activity) getContext() == null || ((Activity) getContext()).isFinishing()) {
                return true;
            }

            showJsPrompt3(view.getContext(), message, "", result);
            return true;
        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // A new 10×10 ARGB_8888 bitmap has all pixels transparent, so videos show no visible
            // poster before playback.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
    }

    @SuppressLint("JavascriptInterface")
    protected void initWebView3(WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient) {
        DebugLog.debug("++ initWebView()");
        if (webView == null) {
            DebugLog.debug("-- return webview is null");
            return;
        }

        DebugLog.debug(">> initial homepage");
        CommonUtils.initWebView(context, webView, webViewClient, chromeClient);
        // Each call adds a new JavascriptBridge with its own handler.
        webView.addJavascriptInterface(new JavascriptBridge(), "androidJavaScript");
    }

    public void onActivityDestroy() {
        // Stops and destroys the WebView. The field keeps its reference.
        DebugLog.debug("++ onActivityDestroy()");
        if (webView != null) {
            DebugLog.debug(">> webView != null");
            webView.stopLoading();
            webView.destroy();
        }
    }

    /**
     * Runs a script in the page on the UI thread. The result is ignored, and empty input or a
     * missing WebView is a no-op.
     */
    public void loadScript2(String function) {
        DebugLog.debug("++ loadScript() Fragment, function = " + function);

        if (TextUtils.isEmpty(function) || webView == null) {
            DebugLog.debug("-- return function null or empty");
            return;
        }

        ((Activity) webView.getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String script = function;
                // replace removes every "javascript:" occurrence, not only the prefix. Example:
                // "javascript:a()" becomes "a();" after the semicolon below.
                if (function.startsWith("javascript:")) {
                    script = script.replace("javascript:", "");
                }

                webView.evaluateJavascript(script + ";", null);

            }
        });
    }

    /**
     * Image Search 결과를 webview 의 imageSearchForApp 으로 전달한다.
     *
     * @param: imageKey Image Search Path
     */
    public void resultImageSearch(String imageKey) {
        // Resumes the WebView and its timers first, so the page can run the callback that follows.
        DebugLog.debug("++ resultImageSearch()");
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
            Handler handler = new Handler();

            // After 500 ms the image key is passed to the page's imageSearchForApp, as long as the
            // WebView is still present.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    DebugLog.debug("APP_Intro", ">> imagesearch delay 10000");
                    if (webView != null) {
                        webView.evaluateJavascript("imageSearchForApp('" + imageKey + "')", null);
                    }
                }
            }, 500);
        }
    }

    /**
     * Asks the page whether a live preview is on air. Nothing changes on the native side until the
     * page calls back.
     */
    public void isOnairSSFLivePreview() {
        DebugLog.debug("++ isOnairSSFLivePreview()");

        if (webView != null) {
            DebugLog.error("FULLP", "========================================");
            DebugLog.error("FULLP", "Call >> fn_isOnairSSFLivePreview()");
            CommonUtils.loadScript(webView, "fn_isOnairSSFLivePreview()");
        }
    }

    @Nullable
    public WebView getWebView() {
        // Null until a subclass assigns the WebView.
        return webView;
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops popup results for a view that no longer exists. onViewCreated
        // starts a fresh zip with empty buffers when the view is recreated.
        super.onDestroyView();
        DebugLog.debug("++ onDestroyView()");
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Subscribes once per view creation, so popups and previews only react while this view
        // exists.
        super.onViewCreated(view, savedInstanceState);
        DebugLog.debug("++ onViewCreated()");
        /* Relay 에 따른 이벤트 처리 */
        resistBottomPopupObserver2();
    }
}
