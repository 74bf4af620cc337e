/*
 * A singleton wrapper over SharedPrefsStore with one typed getter and setter per stored value,
 * each bound to a fixed string key. Getters pass a fallback of "", false, 0 or 0L. Callers share
 * state across screens only through these keys, so a key string must match between the getter and
 * setter of a pair.
 */
package com.qualetra.app.utils;

import android.content.Context;

import com.qualetra.app.webview.util.SharedPrefsStore;

/**
 * The app's preference store (one file, one key per value): intro data, push agreement, device
 * registration, hide dates and the web-view user agent.
 */
public class AppPreferences extends SharedPrefsStore {
    /**
     * The store name handed to SharedPrefsStore; every key below lives under it, so renaming it
     * leaves earlier values under the old name.
     */
    private static final String PREFS_NAME = "AppPreferences";

    private static AppPreferences instance;

    /**
     * Built once, from the application context, so the singleton never holds an Activity; later
     * contexts are ignored.
     */
    public static synchronized AppPreferences sharedManager(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private AppPreferences(Context context) {
        super(PREFS_NAME, context);
    }

    /**
     * The AgreeDevice* keys are separate from DeviceId and DeviceToken; writing one pair leaves
     * the other unchanged.
     */
    public String getAgreeDeviceId() {
        return getString("AgreeDeviceId", "");
    }

    public void setAgreeDeviceId(String value) {
        putString("AgreeDeviceId", value);
    }

    public String getAgreeDeviceToken() {
        return getString("AgreeDeviceToken", "");
    }

    public void setAgreeDeviceToken(String value) {
        putString("AgreeDeviceToken", value);
    }

    public String getAgreeLocationYn() {
        return getString("AgreeLocationYn", "");
    }

    public void setAgreeLocationYn(String value) {
        putString("AgreeLocationYn", value);
    }

    public String getAgreePushYn() {
        return getString("AgreePushYn", "");
    }

    public void setAgreePushYn(String value) {
        putString("AgreePushYn", value);
    }

    /**
     * Kept as text, so any comparison with the current version is string-based in the caller.
     */
    public String getAppVersion() {
        return getString("AppVersion", "");
    }

    public void setAppVersion(String value) {
        putString("AppVersion", value);
    }

    /**
     * Stored as a string, unlike AppHideDate, which is a long; callers must keep each one in its
     * own format.
     */
    public String getBannerHideDate() {
        return getString("BannerHideDate", "");
    }

    public void setBannerHideDate(String value) {
        putString("BannerHideDate", value);
    }

    public String getDeviceId() {
        // The key strings are the stored names, so renaming one makes earlier installs read only
        // the fallback.
        return getString("DeviceId", "");
    }

    public void setDeviceId(String value) {
        putString("DeviceId", value);
    }

    public String getDeviceToken() {
        return getString("DeviceToken", "");
    }

    public String getDiverUrl() {
        return getString("DiverUrl", "");
    }

    public void setDiverUrl(String value) {
        putString("DiverUrl", value);
    }

    public String getIntroAdid() {
        return getString("IntroAdid", "");
    }

    public void setIntroAdid(String value) {
        putString("IntroAdid", value);
    }

    public String getIntroAnalyticsInstanceId() {
        return getString("IntroAnalyticsInstanceId", "");
    }

    public void setIntroAnalyticsInstanceId(String value) {
        putString("IntroAnalyticsInstanceId", value);
    }

    /**
     * The intro JSON values are stored as raw strings; parsing and validation happen wherever they
     * are read.
     */
    public String getIntroBannerJson() {
        return getString("IntroBannerJson", "");
    }

    public void setIntroBannerJson(String value) {
        putString("IntroBannerJson", value);
    }

    public String getIntroFnbJson() {
        return getString("IntroFnbJson", "");
    }

    public void setIntroFnbJson(String value) {
        putString("IntroFnbJson", value);
    }

    public String getIntroFooterJson() {
        return getString("IntroFooterJson", "");
    }

    public void setIntroFooterJson(String value) {
        putString("IntroFooterJson", value);
    }

    public String getIntroInstanceId() {
        return getString("IntroInstanceId", "");
    }

    public void setIntroInstanceId(String value) {
        putString("IntroInstanceId", value);
    }

    public String getIntroIntentCampaignKey() {
        return getString("IntroIntentCampaignKey", "");
    }

    public void setIntroIntentCampaignKey(String value) {
        putString("IntroIntentCampaignKey", value);
    }

    public String getIntroIntentUrl() {
        return getString("IntroIntentUrl", "");
    }

    public void setIntroIntentUrl(String value) {
        putString("IntroIntentUrl", value);
    }

    public String getIntroSplashJson() {
        return getString("IntroSplashJson", "");
    }

    public void setIntroSplashJson(String value) {
        putString("IntroSplashJson", value);
    }

    /**
     * Holds the access key text as given; nothing here checks or transforms it.
     */
    public String getIntroSsfliveAccessKey() {
        return getString("IntroSsfliveAccessKey", "");
    }

    public void setIntroSsfliveAccessKey(String value) {
        putString("IntroSsfliveAccessKey", value);
    }

    /**
     * One string holds all recent keywords; how they are joined is decided by the caller.
     */
    public String getLatestKeywords() {
        return getString("LatestKeywords", "");
    }

    public void setLatestKeywords(String value) {
        putString("LatestKeywords", value);
    }

    public String getUpdatePopupDate() {
        return getString("UpdatePopupDate", "");
    }

    public void setUpdatePopupDate(String value) {
        putString("UpdatePopupDate", value);
    }

    public String getUserAgent() {
        return getString("UserAgent", "");
    }

    public void setUserAgent(String value) {
        putString("UserAgent", value);
    }

    /**
     * Every boolean getter falls back to false, so an absent key reads the same as an explicit
     * false.
     */
    public boolean getAndroidUseNewBrand() {
        return getBoolean("AndroidUseNewBrand", false);
    }

    public void setAndroidUseNewBrand(boolean value) {
        putBoolean("AndroidUseNewBrand", value);
    }

    public boolean getFirebaseInstallFirstExecute() {
        return getBoolean("FirebaseInstallFirstExecute", false);
    }

    public void setFirebaseInstallFirstExecute(boolean value) {
        putBoolean("FirebaseInstallFirstExecute", value);
    }

    public boolean getIntroLnbNativeUseYn() {
        return getBoolean("IntroLnbNativeUseYn", false);
    }

    public void setIntroLnbNativeUseYn(boolean value) {
        putBoolean("IntroLnbNativeUseYn", value);
    }

    public boolean isOpenWebScreen() {
        return getBoolean("OpenWebScreen", false);
    }

    public void setOpenWebScreen(boolean value) {
        putBoolean("OpenWebScreen", value);
    }

    public boolean getPermissionNoti() {
        return getBoolean("PermissionNoti", false);
    }

    public void setPermissionNoti(boolean value) {
        putBoolean("PermissionNoti", value);
    }

    public boolean getPushAgree() {
        return getBoolean("PushAgree", false);
    }

    public void setPushAgree(boolean value) {
        putBoolean("PushAgree", value);
    }

    public boolean getPushAsk() {
        return getBoolean("PushAsk", false);
    }

    public void setPushAsk(boolean value) {
        putBoolean("PushAsk", value);
    }

    public boolean isShowIntroLogo() {
        return getBoolean("ShowIntroLogo", false);
    }

    public void setShowIntroLogo(boolean value) {
        putBoolean("ShowIntroLogo", value);
    }

    /** 최초 상태 : 0 / 실행 : 1 / 실행 안함 : -1 */
    public int getEnableUseApi() {
        // An absent key falls back to 0, so a new install starts in the initial state described
        // above.
        return getInt("EnableUseApi", 0);
    }

    public void setEnableUseApi(int value) {
        putInt("EnableUseApi", value);
    }

    public long getAppHideDate() {
        // The fallback of 0 is what callers see before any hide time has been stored.
        return getLong("AppHideDate", 0L);
    }

    public void setAppHideDate(long value) {
        putLong("AppHideDate", value);
    }
}
