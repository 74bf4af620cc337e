/*
 * Base screen for web-content activities. On create it reads the launch intent's extras into a
 * start URL and query-derived fields, registers itself with ActivityStack, and forces a Korean
 * locale; on destroy it unregisters. Pause and resume are forwarded to the optional webView, and
 * resume also triggers a one-shot restart check. It shares helpers for alerts, JavaScript alert,
 * confirm and prompt dialogs, and result dialogs, plus a camera-permission-gated barcode scan that
 * reports back as fn_…(data) scripts through runScript. It also configures the IxmeRio player SDK
 * with a handler that shows login and error dialogs, downloads coupons through ApiManager and
 * tracks player state in static fields.
 */
package com.qualetra.app;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cloud.ixmerio.sdk.IxmeRio;
import cloud.ixmerio.sdk.IxmeRioHandler;
import cloud.ixmerio.sdk.IxmeRioHandlerCallback;
import cloud.ixmerio.sdk.IxmeRioPIPRatio;
import cloud.ixmerio.sdk.common.IxmeRioCommonError;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.qualetra.app.activity.SimpleAuthViewActivity;
import com.qualetra.app.activity.SsfPushNotificationClickFragmentActivity;
import com.qualetra.app.barcode.SearchBarcodeActivity;
import com.qualetra.app.manager.ActivityStack;
import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.manager.FileClearWorker;
import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.ixmerio.LiveCouponData;
import com.qualetra.app.utils.AppInfoManager;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.utils.PermissionUtils;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.WebUrlUtils;
import com.qualetra.app.webview.util.GlobalSettings;
import com.qualetra.app.webview.util.MWebview;
import com.qualetra.app.widgets.dialog.ResultDialogManager;
import com.qualetra.ssfpush.PushChannelHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses inherit the lifecycle bookkeeping, so overrides of onCreate, onResume, onPause and
 * onDestroy must call super to keep ActivityStack, the webView and AppConfig.topContext in sync.
 */
public class BaseActivity extends SsfPushNotificationClickFragmentActivity {


    /**
     * Compile-time false, so logTimeElapsed always returns at its first check, and isCookieCheck
     * inherits the same value.
     */
    public static final Boolean isDebug = false;

    /**
     * Copied from isDebug once at class initialisation, so it is always false while isDebug stays
     * false.
     */
    public static final Boolean isCookieCheck = isDebug;
    /**
     * Reset to false in onCreate, and then set from the "key_redirect_auth" extra only when this
     * instance is a SimpleAuthViewActivity.
     */
    protected boolean isRedirectAuth = false;
    /**
     * Set to this in onCreate and used by dialogs, permission checks and runScript; it is null for
     * any call made before onCreate runs.
     */
    protected Context activityContext;

    // WebView Url 관련
    protected String loadedDetailUrl = ""; // 상세 정보 보기 Url , https
    /**
     * Filled from the "BASE_URL" entry that CommonUtils.getUrlParseMap produces for
     * loadedDetailUrl.
     */
    protected String baseLoadedUrl = ""; // 처음 로딩한 url , https
    /**
     * Only read in this class for logging in handleNavigation; the field starts empty and nothing
     * here assigns it.
     */
    protected String loadedRedirectUrl = ""; // 연관되어 넘어온 redirect된 화면 url , https
    /**
     * Taken from the "key_referrer_url" extra and passed through toHostUrl; set to "" when the
     * intent has no extras.
     */
    protected String referrerUrl = ""; // 리다이렉트 시 HTTP referrer 전달
    /**
     * This field and the following string fields are refilled from the start URL's query
     * parameters on every makeBaseUrlInfo2 call, and are "" when a parameter is absent, because
     * each value goes through nulltoString.
     */
    protected String dspCategoryNo = "";
    protected String brandShopNo = "";
    protected String brandShopId = "";
    protected String extraValueW = "";
    protected String revisionSn = "";
    protected String etcCategoryNo = "";
    protected String categorySectionCode = "";
    protected String isGiftPage = "";
    /**
     * May stay null in subclasses that have no web page, which is why onPause and onResume check
     * it first. runScript hands it to CommonUtils.runJavaScript for any activity that is not a
     * MainActivity.
     */
    protected MWebview webView;
    /**
     * Forced to false in onCreate and not set to true anywhere in this class.
     */
    protected boolean isInitialized;
    /**
     * Together with isReloadParameter, it is overwritten only when the matching extra key is
     * present, so an intent without the key leaves the false set in onCreate.
     */
    protected boolean isCategoryParameter;
    protected boolean isReloadParameter;
    protected boolean isFlagN;
    /**
     * Scan mode forwarded as the "mode" extra to SearchBarcodeActivity. It is set by
     * openScanBarcodeWithInfo and then read later, possibly after the permission round-trip.
     */
    protected int barcodeMode = 0;
    /**
     * Sent to the scanner as "shopId". brandId goes out under the key "brndId", and storeTitle is
     * sent only when it is non-null.
     */
    protected String shopId = "";
    protected String brandId = "";
    protected String storeTitle = ""; // 매장명

    // [Trace Log]
    private final long startTimeMillis = System.currentTimeMillis();
    /**
     * Time of the previous MODE_ELAPSED log; 0 means no log has been written yet.
     */
    private long oldTimeMillis = 0;
    /**
     * Reference time for MODE_TARGET_GAP, moved forward on each target-gap log.
     */
    private long targetTimeMillis = 0;
    /**
     * logTimeElapsed compares mode against MODE_SKIP but switches on the literals 0 to 3, so these
     * four values must keep matching those case labels.
     */
    protected int MODE_START = 0;
    protected int MODE_ELAPSED = 1;
    protected int MODE_TARGET_GAP = 2;
    protected int MODE_SKIP = 3;

    /**
     * Static, so the key is shared by every activity instance and survives the activity that set
     * it; initIxmerio writes it.
     */
    public static String ixmerioAccessKey = "";
    /**
     * Static. It is set when the player reports ON_SUCCESS_CAMPAIGN_JOIN and reset to "" when the
     * player lifecycle reaches DESTROYED.
     */
    public static String ixmerioCampaignKey = "";
    /**
     * Static player-alive flag, true from the CREATED lifecycle event until DESTROYED.
     */
    public static boolean isIxmerioRunning = false;
    /**
     * Read from "key_ixmerio_login" only on the SimpleAuthViewActivity screen, where
     * isIxmerioFullScreen is then set to the same value; on all other screens that flag keeps its
     * default true.
     */
    public boolean ixmerioLoginFlag = false;
    public boolean isIxmerioFullScreen = true;
    /**
     * Accessed through the logging setter and getter at the end of the class.
     */
    public boolean isIxmerioLoginReloadScreen = false;
    /**
     * Read from "key_is_prev_activity_finish" only when this is a SimpleAuthViewActivity;
     * otherwise it stays false.
     */
    public boolean isPrevActivityFinish = false;
    /**
     * Holds the latest login-required dialog so that a campaign join or a live status can cancel
     * it. ixmeRioErrorDialog does the same for the error dialog, and both are set back to null
     * after cancelling.
     */
    private AlertDialog ixmeRioLoginDialog;
    private AlertDialog ixmeRioErrorDialog;

    /**
     * Delegates to the ResultDialogManager singleton, passing true as its third argument; the
     * message has already been converted to HTML line breaks by the callers.
     */
    private void showWishDialogMessage(String message) {
        ResultDialogManager.getInstance().show(activityContext, message, true);
    }

    /**
     * An empty or null msg is replaced by the add or remove text chosen by bAppend. Each newline
     * character is then turned into <br/>, so "Added\nView list" reaches the dialog as
     * "Added<br/>View list".
     */
    public void showWishListDialog(boolean bAppend, String msg) {

        if (TextUtils.isEmpty(msg)) {
            if (bAppend) {
                msg = getString(R.string.dialog_append_wish_list);
            } else {
                msg = getString(R.string.dialog_remove_wish_list);
            }
        }

        msg = msg.replaceAll("\\n", "<br/>");
        showWishDialogMessage(msg);
    }

    /**
     * Same flow as showWishListDialog, with the brand add and remove strings as the defaults.
     */
    public void showMyBrandDialog(boolean bAppend, String msg) {

        if (TextUtils.isEmpty(msg)) {
            if (bAppend) {
                msg = getString(R.string.dialog_append_my_brand);
            } else {
                msg = getString(R.string.dialog_remove_my_brand);
            }
        }

        msg = msg.replaceAll("\\n", "<br/>");
        showWishDialogMessage(msg);
    }


    /**
     * GlobalSettings' pending flag is cleared before the restart, so the flag is used once and the
     * next onResume does not restart again. All tracked activities are cleared before
     * NavigationManager relaunches the app.
     */
    private void restartIfRequired() {

        if (!GlobalSettings.getInstance().isPending()) {
            return;
        }
        GlobalSettings.getInstance().setPending(false);
        ActivityStack.getInstance().clearAll();
        NavigationManager.restartApplication(this);
    }

    /**
     * Counts whole days since the saved hide time and relaunches from the launcher entry when the
     * count reaches GlobalSettings' timeout. For example, a save 3 days and 5 hours ago gives
     * 282,000,000 ms / 86,400,000 = 3 with integer division; with a timeout of 3, the check 3 < 3
     * fails and the app relaunches. Any exception, including one from a null launch intent, is
     * caught and printed.
     */
    private void checkLimitedDate() {
        DebugLog.debug("----------------------------------------");
        DebugLog.debug("++ limitedDateCheck()");

        try {

            // 날짜 비교용
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

            AppPreferences pref = AppPreferences.sharedManager(activityContext);
            long savedTimeMillis = pref.getAppHideDate(); // 저장된 날짜
            DebugLog.debug("> savedTimeMillis : " + savedTimeMillis);
            DebugLog.debug("> savedDate : " + fmt.format(savedTimeMillis));

            // 저장된 날짜가 없으면 처리하지 않기
            if (savedTimeMillis == 0) {
                return;
            }

            long nowTimeMillis = System.currentTimeMillis(); // 현재 시간
            DebugLog.debug("> nowTimeMillis : " + nowTimeMillis);
            DebugLog.debug("> nowDate : " + fmt.format(nowTimeMillis));

            // One day in milliseconds, 86,400,000, which still fits in int arithmetic before it is
            // widened to long.
            long interval = (1000 * 60 * 60 * 24);
            long diff = (nowTimeMillis - savedTimeMillis);
            long days = diff / interval;
            DebugLog.debug("> 경과일 : " + days);

            // Compared against the whole-day count below; a timeout of 0 means any saved date
            // triggers the relaunch.
            long limitedDate = GlobalSettings.getInstance().getTimeout(); // 이 일수 이상 경과 시 앱 재 진입
            DebugLog.debug("> limitedDate : " + limitedDate);

            if (days < limitedDate) {
                return;
            }

            // 초기화면으로 이동
            pref.setAppHideDate(nowTimeMillis);

            ActivityStack.getInstance().clearAll();
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // CLEAR_TOP together with NEW_TASK brings up the launcher activity as the root of a
            // fresh stack after ActivityStack has cleared the tracked screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the current time as the reference that checkLimitedDate measures elapsed days from.
     */
    private void saveLimitedDate() {

        DebugLog.debug("----------------------------------------");
        DebugLog.debug("++ limitedDateSave()");

        // 현재 시간 저장
        long currentTimeMillis = System.currentTimeMillis();
        DebugLog.debug("currentTimeMillis : " + currentTimeMillis);
        AppPreferences.sharedManager(activityContext).setAppHideDate(currentTimeMillis);
    }

    /**
     * The dialog is not cancelable, so the confirm button is the only way out; finish decides
     * whether pressing it also closes this activity.
     */
    protected void showApiErrorDialog(final boolean finish) {

        showAlertDialog(BaseActivity.this.getString(R.string.alert_title), BaseActivity.this.getString(R.string.api_error_msg), BaseActivity.this.getString(R.string.confirm), false, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finish) {
                    finish();
                }
            }
        });
    }

    /**
     * Tagged messages are rendered through toHtml and flattened back to plain text. Both cancel
     * and confirm resolve the JsResult, so the page's pending alert call always gets an answer.
     */
    protected void showJsAlert2(Context context, String message, final JsResult result) {
        DebugLog.debug("++ showJsAlert()");
        DebugLog.debug("message : " + message);

        if (CommonUtils.hasHTMLTags(message)) {
            message = CommonUtils.toHtml(message).toString();
            DebugLog.debug("change message : " + message);
        }

        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("").
                setMessage(message).
                setCancelable(true).
                setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Not cancelable, so the page's confirm call is resolved only by OK (confirm) or Cancel
     * (cancel), never by back or an outside touch.
     */
    protected void showJsConfirm2(Context context, String message, final JsResult result) {
        DebugLog.debug("++ showJsConfirm()");
        DebugLog.debug("message : " + message);

        if (CommonUtils.hasHTMLTags(message)) {
            message = CommonUtils.toHtml(message).toString();
            DebugLog.debug("change message : " + message);
        }

        AlertDialog alertDialog = new android.app.AlertDialog.Builder(context).setTitle("").
                setMessage(message).
                setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                }).setCancelable(false).create();

        alertDialog.show();
    }

    /**
     * The input field is pre-filled when defaultValue is non-null. Confirm returns the typed text
     * through result.confirm(value), while the cancel button or back both call result.cancel().
     */
    protected void showJsPrompt2(Context context, String message, String defaultValue, final JsPromptResult result) {
        DebugLog.debug("++ showJsPrompt()");
        DebugLog.debug("message : " + message);

        if (CommonUtils.hasHTMLTags(message)) {
            message = CommonUtils.toHtml(message).toString();
            DebugLog.debug("change message : " + message);
        }

        final EditText text = new EditText(context);
        if (defaultValue != null) {
            text.setText(defaultValue);
        }

        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("").
                setMessage(message).
                setCancelable(true).
                setView(text).
                setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String value = text.getText().toString();
                        result.confirm(value);
                    }
                }).setNegativeButton(R.string.cancel, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                }).create();

        alertDialog.show();
    }

    /**
     * Returns without showing anything when the activity is finishing, so no dialog window is
     * attached to a closing activity.
     */
    protected void showItemsDialog(String title, String[] items, DialogInterface.OnClickListener listener) {

        if (isFinishing()) {
            return;
        }

        new AlertDialog.Builder(this).setTitle(title).setItems(items, listener).create().show();
    }

    /**
     * Same finishing guard as showItemsDialog; onCancelListener runs on back or an outside touch,
     * not when an item is picked.
     */
    protected void showItemsDialogWithCancel(String title, String[] items, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener onCancelListener) {

        if (isFinishing()) {
            return;
        }

        new AlertDialog.Builder(this).setTitle(title).setItems(items, listener).setOnCancelListener(onCancelListener).create().show();
    }

    /**
     * Parses the installed version name as a float and prompts only when it is lower than ver. For
     * example, "1.5" against 1.6 shows the prompt. The dialog can be dismissed only when the
     * update is not enforced.
     */
    protected void showUpdateAlert(final boolean isVersionEnforce, float ver) {
        Context context = BaseActivity.this;

        AppInfoManager manager = AppInfoManager.sharedManager(context);

        float fVer = Float.parseFloat(manager.getVersionName());
        String message;

        DebugLog.info("BaseActivity", "updateAlert : " + fVer);

        if (fVer < ver) {
            message = getString(R.string.update_message);

            showConfirmDialogWithCallback(getString(R.string.alert_title), message, getString(R.string.update), getString(R.string.cancel), !isVersionEnforce, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Update always opens the store page and then closes the app; a missing store
                    // handler is caught, and the app still closes afterwards.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(String.format("market://details?id=%s", AppInfoManager.sharedManager(activityContext).getPackageInfo().packageName)));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        closeApp2();
                    } else {

                        // Declining closes the app only for an enforced update; otherwise the
                        // dialog simply goes away.
                        if (isVersionEnforce) {
                            closeApp2();
                        }
                    }
                }
            });
        }
    }

    /**
     * 바코드 스캔 화면 실행
     */
    protected void startBarcodeActivity() {

        DebugLog.debug("++ startActivityBarcode()");

        Intent intent = new Intent(this, SearchBarcodeActivity.class);
        intent.putExtra("mode", barcodeMode);
        intent.putExtra("shopId", shopId);
        intent.putExtra("brndId", brandId);
        if (storeTitle != null) intent.putExtra("storeTitle", storeTitle);
        startActivityForResult(intent, AppConstants.REQUEST_CAPTURE_BARCODE);
    }

    /**
     * Empty hook that subclasses override to handle a result intent.
     */
    protected void handleResultIntent(Intent intent) {
    }

    // 바코드 스캔 처리
    public void useBarcodeEvent(String data) {

        DebugLog.info("++ useBarcodeEvent", "" + data);

        StringBuilder sb = new StringBuilder();

        sb.append("fn_useBarcodeEvent(");
        sb.append(data);
        sb.append(")");

        runScript(sb.toString());
    }
    /**
     * Same raw script building as useBarcodeEvent, targeting fn_useBarcodeBeanpoleEvent.
     */
    public void useBarcodeBeanpoleEvent(String data) {//빈이용

        DebugLog.info("++ useBarcodeEvent", "" + data);

        StringBuilder sb = new StringBuilder();

        sb.append("fn_useBarcodeBeanpoleEvent(");
        sb.append(data);
        sb.append(")");

        runScript(sb.toString());
    }
    /**
     * Same raw script building, targeting fn_useBarcodeBrooksEvent.
     */
    public void useBarcodeBrooksEvent(String data) {
        DebugLog.info("++ useBarcodeEvent_brooks", "" + data);

        StringBuilder sb = new StringBuilder();

        sb.append("fn_useBarcodeBrooksEvent(");
        sb.append(data);
        sb.append(")");

        runScript(sb.toString());
    }
    /**
     * Same raw script building, targeting fn_useBarcodeSsfEvent.
     */
    public void useBarcodeSsfEvent(String data) {//ssf이용

        DebugLog.info("++ useBarcodeEvent", "" + data);

        StringBuilder sb = new StringBuilder();

        sb.append("fn_useBarcodeSsfEvent(");
        sb.append(data);
        sb.append(")");

        runScript(sb.toString());
    }

    /**
     * 닫기 처리 앱종료
     */
    protected void closeApp2() {

        DebugLog.debug("++ closeApp()");

        WorkManager workManager = WorkManager.getInstance(this);
        workManager.cancelAllWorkByTag("FileClear");

        OneTimeWorkRequest fileClearRequest = new OneTimeWorkRequest.Builder(FileClearWorker.class).addTag("FileClear").build();
        WorkManager.getInstance(this).enqueue(fileClearRequest);

        // 앱 완전 종료
        ActivityCompat.finishAffinity(this);
    }

    /**
     * Returns whatever ResultDialogManager.dismiss() reports, so checking whether the dialog is
     * showing also dismisses it.
     */
    protected boolean isDialogShowing() {
        return ResultDialogManager.getInstance().dismiss();
    }

    /**
     * The result code is set before finish() so the calling activity receives RESULT_CANCELED.
     */
    protected void finishWithCancel2() {

        DebugLog.debug("++ finishWithCancel()");

        setResult(RESULT_CANCELED);
        DebugLog.debug("StackManager", "finishWithCancel ::: " + loadedDetailUrl);
        finish();
    }

    /**
     * A null data still produces RESULT_OK, just without an attached intent.
     */
    protected void finishWithResult(Intent data) {

        DebugLog.debug("++ finishWithResult()");

        if (data != null) {
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_OK);
        }

        DebugLog.debug("StackManager", ">> finishWithResult ::: " + loadedDetailUrl);
        finish();
    }

    /**
     * Builds fn_getBarcodeEvent(s) with s inserted unquoted, so s must already be a valid script
     * argument.
     */
    public void getBarcodeEvent(String s) {//바코드값 이용할 사이트로 보내주는 함수

        DebugLog.info("++ getBarcodeEvent", "" + s);

        StringBuilder sb = new StringBuilder();

        sb.append("fn_getBarcodeEvent(");
        sb.append(s);
        sb.append(")");

        runScript(sb.toString());
    }
    /**
     * Same unquoted insertion as getBarcodeEvent, calling fn_getBarcodeBeanpoleEvent.
     */
    public void getBarcodeBeanpoleEvent(String s) {//바코드값 이용할 사이트로 보내주는 함수

        DebugLog.info("++ getBarcodeEvent", "" + s);

        StringBuilder sb = new StringBuilder();

        sb.append("fn_getBarcodeBeanpoleEvent(");
        sb.append(s);
        sb.append(")");

        runScript(sb.toString());
    }

    /**
     * Same unquoted insertion as getBarcodeEvent, calling fn_getBarcodeBrooksEvent.
     */
    public void getBarcodeBrooksEvent(String s) {
        DebugLog.info("++ getBarcodeEvent brooks", "" + s);

        StringBuilder sb = new StringBuilder();

        sb.append("fn_getBarcodeBrooksEvent(");
        sb.append(s);
        sb.append(")");

        runScript(sb.toString());
    }

    /**
     * Same unquoted insertion as getBarcodeEvent, calling fn_getBarcodeSsfEvent.
     */
    public void getBarcodeSsfEvent(String s) {//바코드값 이용할 사이트로 보내주는 함수

        DebugLog.info("++ getBarcodeEvent", "" + s);

        StringBuilder sb = new StringBuilder();

        sb.append("fn_getBarcodeSsfEvent(");
        sb.append(s);
        sb.append(")");

        runScript(sb.toString());
    }

    /**
     * 네트워크 에러 처리
     */
    protected void showNetworkErrorDialog() {

        showAlertDialog(getString(R.string.alert_title), getString(R.string.main_network_error_msg), getString(R.string.confirm), false, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    // Toast 메시지 표시
    protected void showToast(final String msg) {

        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).
                show();

            }

    /**
     * Alert Dialog 처리.
     */
    protected void showAlert(String message) {
        showAlertDialog(getString(R.string.alert_title), message, getString(R.string.confirm), true, null);
    }

    /**
     * The show argument is the cancelable flag, not a visibility switch. The single button is
     * added as the negative button, and the message is rendered as HTML. Nothing is shown once the
     * activity is finishing.
     */
    public void showAlertDialog(final String title, final String message, final String button, final boolean show, final DialogInterface.OnClickListener listener) {

        if (isFinishing()) {
            return;
        }

        new AlertDialog.Builder(this).setTitle(title).setMessage(CommonUtils.toHtml(message)).setCancelable(show).setNegativeButton(button, listener).create().show();
    }

    /**
     * Always non-cancelable, so the listener is guaranteed to receive one of the two button
     * results.
     */
    protected void showConfirmDialog(String title, String message, String ok, String cancel, DialogInterface.OnClickListener listener) {
        showConfirmDialogWithCallback(title, message, ok, cancel, false, listener);
    }

    /**
     * Wraps the listener so it sees BUTTON_POSITIVE or BUTTON_NEGATIVE explicitly. A null listener
     * leaves both buttons as plain dismissals, and a cancel by back or an outside touch never
     * reaches the listener.
     */
    protected void showConfirmDialogWithCallback(String title, String message, String ok, String cancel, boolean cancelable, DialogInterface.OnClickListener listener) {

        if (isFinishing()) {
            return;
        }

        new AlertDialog.Builder(this).setTitle(title).setMessage(CommonUtils.toHtml(message)).setCancelable(cancelable).setPositiveButton(ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        }).setNegativeButton(cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        }).create().show();
    }

    /**
     * Derives the start URL and its query fields from the intent extras. A missing or unreadable
     * "url" falls back to the home page, an upgradable http URL becomes https, and a non-network
     * URL is resolved through toHostUrl. Only the login screen reads the auth and IxmeRio flags.
     * It is synchronized so that two calls on this instance cannot interleave their field writes.
     */
    protected synchronized void makeBaseUrlInfo2(Intent intent) {
        Bundle b = null;

        try {
            if (intent != null) {
                b = intent.getExtras();
            }
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (b == null) {
            loadedDetailUrl = "";
        } else {
            // url 파라미터 처리
            try {
                loadedDetailUrl = b.getString("url", "");
            } catch (Exception e) {
                e.printStackTrace();
                loadedDetailUrl = "";
            }

            // Whether http may be rewritten is decided by WebUrlUtils.isEnableChangeHttps; hosts
            // it rejects keep their http scheme.
            if (WebUrlUtils.isEnableChangeHttps(loadedDetailUrl)) {
                DebugLog.warn("WEBURL", "------- HTTP Url : " + loadedDetailUrl);
                loadedDetailUrl = loadedDetailUrl.replaceAll("http://", "https://");
            }
        }

        // 만약 처리되지 않을 경우 대비
        if (TextUtils.isEmpty(loadedDetailUrl)) {
            loadedDetailUrl = WebUrlUtils.getHomePageUrl();
        } else {
            // URLUtil.isNetworkUrl accepts only http and https, so relative paths such as
            // "/shop/list" are handed to toHostUrl.
            if (!URLUtil.isNetworkUrl(loadedDetailUrl)) {
                loadedDetailUrl = toHostUrl(loadedDetailUrl);
            }
        }

        // The map holds "BASE_URL" plus each query parameter name; nulltoString turns missing keys
        // into "" so the fields are never null.
        Map<String, String> map = CommonUtils.getUrlParseMap(loadedDetailUrl);
        baseLoadedUrl = CommonUtils.nulltoString(map.get("BASE_URL"));
        dspCategoryNo = CommonUtils.nulltoString(map.get("dspCtgryNo"));
        brandShopNo = CommonUtils.nulltoString(map.get("brandShopNo"));

        // brandShopNo 가 없으면 brndShopNo 사용
        if (TextUtils.isEmpty(brandShopNo)) {
            brandShopNo = CommonUtils.nulltoString(map.get("brndShopNo"));
        }

        brandShopId = CommonUtils.nulltoString(map.get("brndShopId"));
        revisionSn = CommonUtils.nulltoString(map.get("revSn"));
        etcCategoryNo = CommonUtils.nulltoString(map.get("etcCtgryNo"));
        categorySectionCode = CommonUtils.nulltoString(map.get("ctgrySectCd"));
        isGiftPage = CommonUtils.nulltoString(map.get("giftPageYn"));

        // Without extras the referrer is cleared, and the category and reload flags keep the false
        // values that onCreate set.
        if (b == null) {
            referrerUrl = "";
        } else {
            referrerUrl = toHostUrl(b.getString("key_referrer_url", ""));

            // Only the login screen honours the redirect and IxmeRio extras; on other screens
            // these fields keep their current values.
            if (this instanceof SimpleAuthViewActivity) { // 로그인 화면인 경우
                isRedirectAuth = b.getBoolean("key_redirect_auth", false);

                ixmerioLoginFlag = b.getBoolean("key_ixmerio_login", false);
                isIxmerioFullScreen = ixmerioLoginFlag;
                isPrevActivityFinish = b.getBoolean("key_is_prev_activity_finish", false);
                DebugLog.debug("ixmerio", "makeBaseUrlInfo() > isIxmerioFullScreen : " + isIxmerioFullScreen);

            }

            // containsKey keeps an absent key from resetting the flag; a present key overrides it.
            if (b.containsKey("key_category_parameter")) {
                isCategoryParameter = b.getBoolean("key_category_parameter", false);
            }

            if (b.containsKey("key_reload_parameter")) {
                isReloadParameter = b.getBoolean("key_reload_parameter", false);
            }
        }

        DebugLog.debug(">> makeBaseUrlInfo loadedDetailUrl = " + loadedDetailUrl);
    }

    /**
     * Single point where relative URLs become host URLs, so subclasses can override it for
     * makeBaseUrlInfo2 and the referrer.
     */
    protected String toHostUrl(final String url) {
        return CommonUtils.makeHostUrl(url);
    }

    /**
     * Changes both the process-wide default Locale, which affects later Locale.getDefault() users
     * such as the date format in checkLimitedDate, and the base context's resource configuration.
     */
    protected void setLocale(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Always applies "ko", whatever the device language, and returns the code it applied.
     */
    protected String setDefaultLocale() {
        String language = "ko";
        setLocale(language);
        return language;
    }

    /**
     * The flags are reset before makeBaseUrlInfo2 so that intent extras can still switch them on.
     * The activity is pushed to ActivityStack last, so the stack entry carries the final resolved
     * URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.debug("++ onCreate()");
        activityContext = this;
        // AppConfig.topContext is also refreshed in onResume, so it follows whichever BaseActivity
        // came to the front most recently.
        AppConfig.topContext = this;

        isInitialized = false;
        isRedirectAuth = false;
        isCategoryParameter = false;
        isReloadParameter = false;
        isFlagN = false;
        makeBaseUrlInfo2(getIntent());
        setDefaultLocale();

        ActivityStack.getInstance().pushActivity(this, loadedDetailUrl);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        DebugLog.debug("++ onDestroy()");
        // Must pair with the pushActivity in onCreate; otherwise ActivityStack keeps a reference
        // to a destroyed activity.
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        DebugLog.debug("++ onPause()");

        super.onPause();

        // Pauses the page's timers and media along with the activity; onResume resumes them in the
        // same way.
        if (webView != null) {
            // WebView
            webView.onPause();
        }
    }

    /**
     * Handles only the camera request code. A grant starts the scanner with the fields that
     * openScanBarcodeWithInfo stored. A denial where the system will no longer show a rationale,
     * and the grants did not verify, is treated as permanent and leads to the settings alert. Any
     * other denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == AppConstants.REQUEST_PERMISSION_CAMERA) {

            if (!PermissionUtils.hasPermissions(activityContext, "android.permission.CAMERA")) {

                if (!PermissionUtils.shouldShowRequestPermissionRationale(activityContext, new String[] {"android.permission.CAMERA"}) && !PermissionUtils.verifyPermissions(grantResults)) {
                    String message = getResources().getString(R.string.alert_permission_camera);
                    PermissionUtils.showPermissionSettingAlert(activityContext, getString(R.string.alert_title), message);
                }
            } else {
                startBarcodeActivity();
            }
        }
    }

    // pause 처리의 반대
    @Override
    protected void onResume() {
        super.onResume();

        DebugLog.debug("++ onResume()");

        AppConfig.topContext = this;

        if (webView != null) {

            // WebView
            webView.onResume();
        }

        restartIfRequired();
    }

    /**
     * 바코드 스캔처리 시작
     */
    protected void openScanBarcode2(final int barcodeMode, String storeTitle) {
        openScanBarcodeWithInfo(barcodeMode, storeTitle, "", "");
    }

    /**
     * The scan settings are stored before the permission check, so a scan started later from
     * onRequestPermissionsResult still uses them.
     */
    protected void openScanBarcodeWithInfo(final int barcodeMode, String storeTitle, String shopId, String brandId) {

        DebugLog.debug("++ openScanBarcode() ");

        this.barcodeMode = barcodeMode;
        this.shopId = shopId;
        this.brandId = brandId;
        this.storeTitle = storeTitle;

        if (!PermissionUtils.hasPermissions(activityContext, "android.permission.CAMERA")) {
            ActivityCompat.requestPermissions(this, new String[] {"android.permission.CAMERA"}, AppConstants.REQUEST_PERMISSION_CAMERA);
            DebugLog.debug("-- return openScanBarcode() ");
            return;
        }

        startBarcodeActivity();
    }

    // Run Script
    public void runScript(String strScript) {
        if (activityContext instanceof MainActivity) {
            ((MainActivity) activityContext).runScript(strScript);
        } else {
            // 웹뷰 처리 안된 예외 처리
            CommonUtils.runJavaScript(activityContext, webView, strScript);
        }
    }

    // 디버그 빌드에서만 경과 시간 로그 출력
    protected void logTimeElapsed(int mode, String logMsg) {

        if (!isDebug) {
            return;
        }

        if (mode == MODE_SKIP) {
            return;
        }

        long currentTimeMills = System.currentTimeMillis();

        if (oldTimeMillis == 0) oldTimeMillis = currentTimeMills;
        if (targetTimeMillis == 0) oldTimeMillis = targetTimeMillis;

        long interval = 0;
        String msg = "";

        switch (mode) {
            case 0:
                msg = "TimeLog :: ELAPSED :: startTime : " + System.currentTimeMillis();
                DebugLog.debug("TimeLog", msg);
                break;

            case 1:
                /*
                 Show time elapsed since Activity start
                 */
                interval = (currentTimeMills - startTimeMillis); // 경과 시간(ms)
                msg = String.format("TimeLog :: ELAPSED :: ### [ %d초 %d ms ] ### / sec / gapTime = nowTime-startTime : %d = %d - %d", interval / 1000, interval % 1000, interval, currentTimeMills, startTimeMillis);
                DebugLog.debug("TimeLog", msg);

                /*
                 Show time elapsed since last log report
                 */
                interval = (currentTimeMills - oldTimeMillis); // 경과 시간(ms)
                msg = String.format("TimeLog :: GAP :: *** [ %d초 %d ms ] *** / sec / gapTime = nowTime-oldTime : %d = %d - %d", interval / 1000, interval % 1000, interval, currentTimeMills, oldTimeMillis);
                DebugLog.debug("TimeLog", msg);

                // update oldTime
                oldTimeMillis = currentTimeMills;
                break;

            case 2:
                /*
                 Show time elapsed since target
                 */
                interval = (currentTimeMills - targetTimeMillis); // 경과 시간(ms)
                long sec = interval / 1000;
                long mSec = interval % 1000;

                msg = String.format("TimeLog :: Target_GAP :: ==> [ %d초 %d ms ] <== / sec / gapTime = nowTime-targetTime : %d = %d - %d", sec, mSec, interval, currentTimeMills, targetTimeMillis);
                DebugLog.debug("TimeLog", msg);

                // The extra summary line is written only for logMsg "end" with 2 to 29 whole
                // seconds elapsed, since sec is integer-divided.
                if (!TextUtils.isEmpty(logMsg) && logMsg.equals("end") && sec > 1 && sec < 30) { // 너무 작거나 큰 값은 처리하지 않는다.
                    msg = String.format("[GAP] before gap 후 [ %d초 %d ms ] 경과", sec, mSec);
                    DebugLog.debug("TimeLog", msg);
                }

                // update targetTime
                targetTimeMillis = currentTimeMills;
                break;

            case 3:
                // Show time elapsed since all End
                interval = (currentTimeMills - startTimeMillis); // 경과 시간(ms)
                sec = interval / 1000;
                mSec = interval % 1000;

                msg = String.format("APP 로딩 후 [ %d초 %d ms ] 경과", sec, mSec);
                Toast.makeText(activityContext, msg, Toast.LENGTH_LONG).show();
                break;
        }
    }

    // 샵라이브 시작
    public void initIxmerio(String ssfLiveAccessKey) {
        DebugLog.debug("ixmerio", "****************************************");
        DebugLog.debug("ixmerio", "++ initIxmerio() >> ssfLiveAccessKey : " + ssfLiveAccessKey);

        BaseActivity.ixmerioAccessKey = ssfLiveAccessKey; // 전역변수 설정

        IxmeRio.setHandler(ixmeRioHandler);
        IxmeRio.setAccessKey(ssfLiveAccessKey);
        IxmeRio.setPIPRatio(IxmeRioPIPRatio.RATIO_9X16);
        IxmeRio.setLoadingProgressColor(getColor(R.color.ixmerio_loading_progress_color));
        IxmeRio.setKeepPlayVideoOnHeadphoneUnplugged(true, true);
        IxmeRio.setNextActionOnHandleNavigation(IxmeRio.ActionType.KEEP);
        IxmeRio.setEnterPipModeOnBackPressed(true);
    }

    /**
     * Handler for player callbacks. It reads and writes this activity's dialog fields and the
     * static player state, and it opens screens with activityContext rather than the player's own
     * context.
     */
    IxmeRioHandler ixmeRioHandler = new IxmeRioHandler() {
        @Override
        public void onError(@NonNull Context context, @NonNull IxmeRioCommonError ixmeRioCommonError) {

            DebugLog.debug("ixmerio", "++ onError() >> code : " + ixmeRioCommonError.getCode() + ", message : " + ixmeRioCommonError.getMessage());

            int code = ixmeRioCommonError.getCode();
            String errorMsg = getString(R.string.ixmerio_error_msg);

            // Error code -411 gets the duplicate-session text, -999999 gets the undefined-error
            // text, and every other code gets the generic error text.
            if (code == -411) {
                errorMsg = getString(R.string.ixmerio_error_msg_duplicate_session);
            } else if(code == -999999) { // 클라에서 임의로 내부에서 설정한 에러메시지
                errorMsg = getString(R.string.ixmerio_error_msg_undefined);
            }

            // Shown on the player's context and kept in ixmeRioErrorDialog so that a campaign join
            // or a live status can cancel it; confirming closes the player.
            ixmeRioErrorDialog = new AlertDialog.Builder(context).setMessage(errorMsg).setCancelable(false).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    IxmeRio.close();
                }
            }).create();
            ixmeRioErrorDialog.show();
        }

        @Override
        public void onReceivedCommand(@NonNull Context context, @NonNull String command, @NonNull JSONObject data) {
            DebugLog.debug("ixmerio", "++ onReceivedCommand() >> command:" + command + ", data : " + data.toString());
            switch (command) {
                // Product detail and cart commands are received but deliberately do nothing.
                case "CLICK_PRODUCT_DETAIL":
                    break;
                case "CLICK_PRODUCT_CART":
                    break;
                case "ON_SUCCESS_CAMPAIGN_JOIN":
                    // If data has no campaignKey, getString throws before the dialogs are
                    // cancelled, so both the stored key and any open dialogs stay as they were.
                    try {
                        ixmerioCampaignKey = data.getString("campaignKey");
                        DebugLog.debug("ixmerio", "onReceivedCommand >> campaignKey : " + ixmerioCampaignKey);
                        if (ixmeRioLoginDialog != null) {
                            DebugLog.info("ixmerio", "onReceivedCommand >> ixmeRioLoginDialog : close");
                            ixmeRioLoginDialog.cancel();
                            ixmeRioLoginDialog = null;
                        }
                        if (ixmeRioErrorDialog != null) {
                            DebugLog.info("ixmerio", "onReceivedCommand >> ixmeRioErrorDialog : close");
                            ixmeRioErrorDialog.cancel();
                            ixmeRioErrorDialog = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "LOGIN_REQUIRED":
                    // The reference is kept so that a later campaign join or live status can close
                    // this prompt. Confirming posts the login navigation through a Handler so it
                    // runs after the dialog's click handling has finished, and Cancel only
                    // dismisses.
                    ixmeRioLoginDialog = new AlertDialog.Builder(context).setMessage(getString(R.string.ixmerio_login_popup_msg)).setCancelable(false).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    NavigationManager.openSimpleAuth_Ixmerio(activityContext, GlobalSettings.getInstance().getUrl("url_login"), "", false);
                                }
                            });
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();

                    ixmeRioLoginDialog.show();
                    break;
            }
        }

        // Only logs; the callback is never invoked for custom actions.
        @Override
        public void handleCustomAction(@NonNull Context context, @NonNull String id, @NonNull String type, @NonNull JSONObject extraInfo, @NonNull IxmeRioHandlerCallback ixmeRioHandlerCallback) {
            DebugLog.debug("ixmerio", "++ handleCustomAction() >> id : " + id + ", type : " + type);

        }

        // Requests the coupon through ApiManager. A null body or data returns without calling the
        // callback, and a network failure is only logged. NOT_LOGIN opens a login prompt. SUCCESS
        // and IDBY_ISSU_QTY_EXCESS both report success, and any other code reports failure with
        // the server's message; all reported results are shown as an alert popup.
        @Override
        public void handleDownloadCoupon(@NonNull Context context, @NonNull String couponId, @NonNull IxmeRioHandlerCallback ixmeRioHandlerCallback) {
            DebugLog.debug("ixmerio", "++ handleDownloadCoupon() >> couponId : " + couponId);

            ApiManager.sharedManager().getLiveCoupon2(couponId, new Callback<ApiResponse<LiveCouponData>>() {
                @Override
                public void onResponse(Call<ApiResponse<LiveCouponData>> call, Response<ApiResponse<LiveCouponData>> response) {
                    DebugLog.debug("++ onResponse()");

                    if (response.body() == null) {
                        DebugLog.info("ixmerio", "response body is null");
                        return;
                    }
                    LiveCouponData liveCouponData = response.body().getData();
                    if (liveCouponData == null) {
                        DebugLog.info("ixmerio", "data is null");
                        return;
                    }

                    DebugLog.debug("ixmerio", ">> handleDownloadCoupon >> resultCd : " + liveCouponData.getResultCd());
                    DebugLog.debug("ixmerio", ">> handleDownloadCoupon >> resultMsg : " + liveCouponData.getResultMsg());

                    String resultCd = liveCouponData.getResultCd();
                    String resultMsg = liveCouponData.getResultMsg();
                    if (resultCd.equals("NOT_LOGIN")) {

                        // Same login prompt and deferred navigation as the LOGIN_REQUIRED command,
                        // stored in the same field so that a later status change can cancel it.
                        ixmeRioLoginDialog = new AlertDialog.Builder(context)
                                .setMessage("로그인이 필요한 메뉴입니다.\n로그인 하시겠습니까?")
                                .setCancelable(false).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                        Handler handler = new Handler();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                NavigationManager.openSimpleAuth_Ixmerio(activityContext, GlobalSettings.getInstance().getUrl("url_login"), "", false);
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create();

                        ixmeRioLoginDialog.show();
                    } else if (resultCd.equals("SUCCESS") || resultCd.equals("IDBY_ISSU_QTY_EXCESS")) {

                        ixmeRioHandlerCallback.couponResult(true, resultMsg, IxmeRio.CouponPopupStatus.SHOW, IxmeRio.CouponPopupResultAlertType.ALERT);

                    } else {

                        ixmeRioHandlerCallback.couponResult(false, resultMsg, IxmeRio.CouponPopupStatus.SHOW, IxmeRio.CouponPopupResultAlertType.ALERT);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<LiveCouponData>> call, Throwable t) {
                    DebugLog.info("ixmerio", "++ onFailure()");
                }
            });
        }

        // Only CREATED and DESTROYED update the static running state, and DESTROYED also clears
        // the campaign key. Any live status cancels leftover login and error dialogs, since
        // playback has evidently resumed.
        @Override
        public void onChangedPlayerStatus(boolean isLive, @NonNull IxmeRio.PlayerLifecycle lifecycle) {
            switch (lifecycle) {
                case CREATED:
                    isIxmerioRunning = true;
                    break;
                case DESTROYED:
                    isIxmerioRunning = false;
                    ixmerioCampaignKey = "";
                    break;
            }

            if (isLive) {

                if (ixmeRioLoginDialog != null) {
                    DebugLog.info("ixmerio", "onChangedPlayerStatus >> ixmeRioLoginDialog : close");
                    ixmeRioLoginDialog.cancel();
                    ixmeRioLoginDialog = null;
                }

                if (ixmeRioErrorDialog != null) {
                    DebugLog.info("ixmerio", "onChangedPlayerStatus >> ixmeRioErrorDialog : close");
                    ixmeRioErrorDialog.cancel();
                    ixmeRioErrorDialog = null;
                }
            }
        }

        // An empty url is ignored. A path whose last segment is "good" (in any case) or that fully
        // matches GOOD_PATTERN opens the detail screen, and everything else opens as a normal
        // page. For example, "/x/good" opens the detail screen, while "/goods/list" contains
        // "good" but ends in "list", so it falls through to the pattern check.
        @Override
        public void handleNavigation(@NonNull Context context, @NonNull String url) {
            DebugLog.debug("ixmerio", "++ handleNavigation >> url : " + url);
            DebugLog.debug("ixmerio", "++ handleNavigation >> loadedDetailUrl : " + loadedDetailUrl);
            DebugLog.debug("ixmerio", "++ handleNavigation >> baseLoadedUrl : " + baseLoadedUrl);
            DebugLog.debug("ixmerio", "++ handleNavigation >> loadedRedirectUrl : " + loadedRedirectUrl);

            if (!TextUtils.isEmpty(url)) {

                Uri uri = Uri.parse(url);

                String path = uri.getPath();

                if (path == null) {
                    path = "";
                }

                if (path.contains("good") && "good".equalsIgnoreCase(uri.getLastPathSegment())) {
                    NavigationManager.openDetailScreen(activityContext, url, "");
                } else if (AppConstants.UrlPaths.GOOD_PATTERN.matcher(path).matches()) {
                    NavigationManager.openDetailScreen(activityContext, url, "");
                } else {
                    NavigationManager.openPage(activityContext, url, false, false, "");
                }
            }
        }
    };

    /**
     * Does nothing when notifications are already granted or were denied before, which is when the
     * system offers a rationale. Otherwise it asks for the permission and creates the push channel
     * in the same branch. Any exception is printed and recorded to Crashlytics.
     */
    public void requestNotificationsPermission() {

        DebugLog.debug("++ getNotificationsPermission()");
        try {
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                DebugLog.debug(">> PERMISSION_GRANTED");
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                DebugLog.debug(">> prev denied");
            } else {
                requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, AppConstants.REQUEST_PERMISSION_PUSH_NOTIFICATIONS);
                DebugLog.debug(">> requestPermissions");

                DebugLog.info("SSFPush", ">> BaseActivity > PushChannelHelper.create");
                PushChannelHelper.getInstance().create(activityContext);
            }
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    public void setIxmerioLoginReloadScreen(boolean isIxmerioLoginReloadScreen) {
        // Logs the value held before the assignment, not the new argument.
        DebugLog.debug("ixmerio", "++ setIxmerioLoginReloadScreen >> isIxmerioLoginReloadScreen : " + this.isIxmerioLoginReloadScreen);
        this.isIxmerioLoginReloadScreen = isIxmerioLoginReloadScreen;
    }
    /**
     * Returns the value set through setIxmerioLoginReloadScreen, which defaults to false, and logs
     * it on each read.
     */
    public boolean getIxmerioLoginReloadScreen() {

        DebugLog.debug("ixmerio", "++ getIxmerioLoginReloadScreen >> isIxmerioLoginReloadScreen : " + isIxmerioLoginReloadScreen);
        return isIxmerioLoginReloadScreen;
    }
}
