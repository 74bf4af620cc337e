/*
 * Holds the app's shared constants, grouped into nested classes by concern: activity and
 * permission request codes, default feature-flag values, intent extra keys, web bridge tokens,
 * server result codes, URL paths and map keys. None of it holds state or runs logic beyond the
 * enum constructor. The values are strings and codes that must agree with whatever produces or
 * consumes them. Changing one therefore changes every comparison, URL or lookup built from it.
 */
package com.qualetra.app;

import java.util.regex.Pattern;

public class AppConstants {
    public static final String LOCALE_CODE_KOREAN = "ko";
    public static final String LOCALE_SPLASH_KOREAN = "KOR";
    public static final String NO_FNB_KAKAO = "kakao.com/";

    /**
     * The request codes across this class are all distinct integers, checked group by group. A
     * result or permission handler can therefore switch on them without two meanings colliding.
     * Keep any new code distinct as well.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 2301;
    public static final int REQUEST_GALLERY = 1002;
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_IMAGE_SEARCH = 1010;
    public static final int REQUEST_CAMERA_CROP = 1003;
    public static final int REQUEST_EDIT_IMAGE = 1051;
    public static final int REQUEST_PREVIEW_SELECT_IMAGE = 1052;
    public static final int REQUEST_OPEN_PHOTO_PICKER = 1053;

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static final String GOOGLE_PLAY_STORE_PREFIX = "market://details?id=";

    public static final int REQUEST_CAPTURE_BARCODE = 9999;

    public static final int REQUEST_PERMISSION_SETTING_PUSH_ON = 1000;
    public static final int REQUEST_PERMISSION_CAMERA = 2000;
    public static final int REQUEST_PERMISSION_LOCATION = 3000;
    public static final int REQUEST_PERMISSION_FILE_CHOOSER = 4000;
    public static final int REQUEST_PERMISSION_REVIEW_CAMERA_FILE = 5000;
    @Deprecated public static final int REQUEST_PERMISSION_REVIEW_IMAGE_FILE = 6000;
    public static final int REQUEST_PERMISSION_PUSH_NOTIFICATIONS = 7000;

    public static final int PAYMENT_ACTIVITY_RESULT = 1500;
    public static final int REQUEST_ACTIVITY_RESULT = 1200;
    public static final int COMMUNITY_ACTIVITY_RESULT = 1600;
    public static final int BIG_EVENT_ACTIVITY_RESULT = 1700;
    public static final int AUTH_LOGIN_SCREEN = 1400;
    public static final int BACK_REFRESH_RESULT = 1800;
    public static final int POPUP_WEB_VIEW_SCREEN = 1300;
    public static final int POPUP_OPTION_SELECT = 1201;

    /**
     * Pairs each flag key with a default value. Value is typed Object, so the literals are
     * autoboxed to Boolean or Integer and a reader must cast to the matching type. For example,
     * APP_LIMITED_DATE yields Integer 99, and casting it to Boolean throws ClassCastException.
     */
    public enum FeatureFlags {
        ANDROID_SSF_PUSH_223("android_ssf_push_223", true),
        ANDROID_USE_NEW_BRAND("android_use_new_brand", false),
        APP_FNB_CLICK_VIBRATION("app_fnb_click_vibration", false),
        APP_LIMITED_DATE("app_limited_date", 99),
        APP_WEB_REFRESH_ENABLE("app_web_refresh_enable", false);

        public final String Key;
        public final Object Value;

        FeatureFlags(String key, Object value) {
            this.Key = key;
            this.Value = value;
        }
    }

    /**
     * Intent extra names: the sender and the receiver must use the same constant, or the lookup
     * finds nothing.
     */
    public static class IntentExtraKeys {
        public static final String KEY_PARAM_LINK_URL = "key_param_link_url";
        public static final String KEY_REDIRECT_AUTH = "key_redirect_auth";
        public static final String KEY_REFERRER_URL = "key_referrer_url";
        public static final String KEY_CATEGORY_PARAMETER = "key_category_parameter";
        public static final String KEY_MAIN_URL_WITH_PARAMETER = "key_main_url_with_parameter";
        public static final String KEY_RELOAD_VIEW = "key_reload_view";
        public static final String KEY_RELOAD_PARAMETER = "key_reload_parameter";
        public static final String KEY_RELOAD_SCREEN = "key_reload_screen";
        public static final String KEY_IMAGE_UPLOAD_COUNT = "key_image_upload_count";
        public static final String KEY_PARAM_DATA = "key_param_data";
        /**
         * Unlike its siblings, this is the bare "url" rather than a key_ prefixed name.
         */
        public static final String KEY_PARAM_URL = "url";
        public static final String KEY_PAYMENT_RESULT_URL = "key_payment_result_url";
        public static final String KEY_FULL_SCREEN = "key_full_screen";
        public static final String KEY_IS_PREV_ACTIVITY_FINISH = "key_is_prev_activity_finish";
        public static final String KEY_CHANGE_LANGUAGE = "key_change_language";
        public static final String KEY_IXMERIO_LOGIN = "key_ixmerio_login";
    }

    public static class HybridKeys {
        public static final String BACK_REFRESH_TAG = "appbackrefresh";
        public static final String OPEN_EXTERNAL_BROWSER_TAG = "appblank";
        public static final String HYBRID_PARAM_KEY = "__f__";
        public static final String HYBRID_PARAM_VALUE_S01 = "S01";
        /**
         * Concatenated at compile time into the query pair "__f__=S01". LOGOUT_SUCCESS below is
         * built the same way and gives "logoutYn=Y".
         */
        public static final String HYBRID_PARAM_S01 = HYBRID_PARAM_KEY + "=" + HYBRID_PARAM_VALUE_S01;
        public static final String LOGOUT_SUCCESS_KEY = "logoutYn";
        public static final String LOGOUT_SUCCESS_VALUE = "Y";
        public static final String LOGOUT_SUCCESS = LOGOUT_SUCCESS_KEY + "=" + LOGOUT_SUCCESS_VALUE;
        public static final String USER_AGENT_APP_VERSION = "/app_version";
        public static final int REDIRECT_WAITING_TIME = 1500;
    }

    /**
     * Result codes are held as strings, so compare them with equals(), not ==. A numeric 200 never
     * equals SUCCESS.
     */
    public static class ResultCodes {
        public static final String NEED_LOGIN = "501";
        public static final String SUCCESS = "200";
        public static final String FAILURE = "500";
        public static final String FAILURE_EXCEED = "502";
    }

    public static class UrlPaths {
        public static final String HOME_PAGE_URL = "/main";
        public static final String COMMUNITY_URL = "/community";
        public static final String MY_POINT_URL = "/mypage/myPointList";
        public static final String BIG_EVENT_URL = "/i/";
        public static final String LOGIN_PAGE_URL = "/public/member/login";
        public static final String SEARCH_KEYWORD_URL = "/public/search/search/view";
        /**
         * Holds the same string as SEARCH_KEYWORD_URL, so a path test against either constant
         * matches exactly the same URLs.
         */
        public static final String SEARCH_RESULT = "/public/search/search/view";
        public static final String REGISTER_MEMBER = "/public/member/addMemberStep1";
        public static final String NCLICK_LOGGING_URL = "/api/v1/display/nclicklogging";
        /**
         * Has no leading slash, unlike the rooted paths around it.
         */
        public static final String GOOD_URL = "good";
        public static final String SMART_FILTER_URL = "/categorySmartFilterForAPI";
        public static final String UPDATE_MEMBER = "/secured/mypage/updateMember";
        public static final String MEMBER_SECESSION = "/secured/mypage/memberSecession";
        public static final String TALK_PAGE_URL = "/front/talk/talkWindow.jsp";
        /**
         * These two login entries are absolute https URLs, not paths relative to the app's host
         * like the rest of this class.
         */
        public static final String NAVER_LOGIN_URL = "https://nid.naver.com/nidlogin.login";
        public static final String NAVER_LOGIN_DEVICEADD_URL = "https://nid.naver.com/login/ext/deviceAdd";
        public static final String URL_NAVER_CONNECT_TYPE = "naverConnectType=connect";

        /**
         * Matches a path ending in /public/goods/detail/<id>/view, with group 1 capturing the id
         * segment, which may not contain a slash. For "/public/goods/detail/GD100/view", group(1)
         * is "GD100". The $ anchor means a trailing query such as "/view?x=1" fails. matches()
         * also needs the whole string to fit, so a URL with a host prefix matches only through
         * find().
         */
        public static final Pattern GOOD_PATTERN = Pattern.compile("\\/public\\/goods\\/detail\\/([^/]+)\\/view$");
    }

    public static class PagePaths {
        public static final String SSF_TALK_WEB_URL = "/ssftalk/ssfTalkOpen";

        public static final String USE_OPEN_PAGE_TERMS_CONDITIONS = "/public/common/information/termsAndConditions";
        public static final String USE_OPEN_PAGE_PRIVACY_POLICY = "/public/common/information/privacyPolicy";

        public static final String USE_OPEN_PAGE_4 = "/public/member/searchNonMbrOrder";
        /**
         * Ends in '?', so a caller appends the query string directly without adding a separator.
         */
        public static final String USE_OPEN_PAGE_5 = "/public/common/searchStore?";
        public static final String USE_OPEN_PAGE_6 = "/public/common/information/membership/info";

        /**
         * The same "/view" suffix that GOOD_PATTERN requires at the end of a goods detail path.
         */
        public static final String VIEW_URL_POSTFIX = "/view";
    }

    public static class EventNames {
        public static final String APP = "app://";
        public static final String HIDE_FNB = "fnbhide";
        public static final String SHOW_FNB = "fnbshow";
        public static final String GO_BACK = "goback";
        public static final String JOIN_SUCCESS = "memberjoinsuccess";
        public static final String LOGIN_SUCCESS = "loginsuccess";
        public static final String MEMBER_WITHDRAW = "memberwithdraw";
        public static final String APP_UPDATE = "appupdate";
        public static final String ADD_TO_CART = "af_add_to_cart";
        public static final String ADD_TO_WISH = "af_add_to_wishlist";
        public static final String OPEN_TALK = "ssftalkopen";
        public static final String UPDATE_MY_BRAND = "mybrandupdate";
        public static final String UPDATE_WISH_LIST = "wishlistupdate";
        public static final String APPLY_SMART_FILTER = "smartfilterapply";
        public static final String CLOSE_SMART_FILTER = "smartfilterclose";
        /**
         * KEY_EVENT_NAME and PUSH_FLAG are key names rather than event names, though they share
         * this class.
         */
        public static final String KEY_EVENT_NAME = "eventName";
        public static final String PUSH_FLAG = "pushflag";
    }

    /**
     * These names are matched literally, so spelling and case must agree exactly with the called
     * side, including abbreviations such as "updateMyBrnd".
     */
    public static class FunctionNames {
        public static final String FUNC_UPDATE_MY_BRAND = "updateMyBrnd";
        public static final String FUNC_UPDATE_WISH_LIST = "fn_wishListUpdateForWeb";
        public static final String FUNC_CALL_N_CLICK_LOG = "call_n_click_logging";
        public static final String FUNC_OPEN_TALK = "fn_ssfTalkOpen";
        public static final String FUNC_REMOVE_SMART_FILTER = "removeSmartFilter";
    }

    public static class WebKeys {
        /**
         * VALUE_YES and VALUE_NO follow the same single-letter Y/N convention as
         * HybridKeys.LOGOUT_SUCCESS_VALUE and the "...Yn" keys below.
         */
        public static final String VALUE_YES = "Y";
        public static final String VALUE_NO = "N";
        /**
         * Several keys in this class share a value. MAP_KEY_TYPE and MAP_URL_PARAMETER_TYPE are
         * both "type"; MAP_GOOD_NO and UPDATE_GOODS_NUMBER are both "godNo"; UPDATE_GOODS_SET and
         * UPDATE_BRAND_SET are both "setYn". In one map, each pair overwrites a single entry.
         */
        public static final String MAP_KEY_TYPE = "type";
        public static final String MAP_KEY_REV_SN = "revSn";
        public static final String MAP_GOOD_NO = "godNo";
        public static final String MAP_BASE_URL = "BASE_URL";
        public static final String MAP_URL_PATH = "URL_PATH";
        public static final String MAP_SECTION = "section";
        /**
         * "brandShopNo" here and "brndShopNo" in MAP_BRND_SHOP_NO differ in spelling. They are two
         * distinct keys, so the one used must match the other side exactly.
         */
        public static final String MAP_BRAND_SHOP_NO = "brandShopNo";
        public static final String MAP_BRAND_SHOP_ID = "brndShopId";
        public static final String MAP_DSP_CATEGORY_NO = "dspCtgryNo";
        public static final String MAP_ETC_CATEGORY_NO = "etcCtgryNo";
        public static final String MAP_CATEGORY_GIFT_PAGE_YN = "giftPageYn";
        public static final String MAP_CATEGORY_SECT_CD = "ctgrySectCd";
        public static final String MAP_URL_PARAMETER_TYPE = "type";
        public static final String MAP_BRND_SHOP_NO = "brndShopNo";
        /**
         * Includes the trailing '=', so the value is appended directly after it.
         */
        public static final String REDIRECT_URI = "redirecturi=";

        public static final String LNB_TAB_CATEGORY = "CATEGORY";
        public static final String LNB_TAB_BRAND = "BRAND";

        public static final String LNB_ITEM_STRATEGY = "STRTGY_CTGRY";
        public static final String LNB_ITEM_CATEGORY = "LMSD_CTGRY";
        public static final String LNB_ITEM_NPS_GOOD = "NPS_GOD";
        public static final String LNB_ITEM_SHOP_LIST = "BRND_SHOP_LIST";
        public static final String LNB_ITEM_RECOMMEND = "RECOMMEND_BRAND";
        public static final String LNB_ITEM_MY_BRAND = "MY_BRND";
        public static final String LNB_ITEM_ALL_BRAND = "ALL_BRND";
        public static final String LNB_ITEM_BRAND_LOGO = "BRND_LOGO";
        public static final String LNB_ITEM_NEW_MENU = "NEW_MENU";
        public static final String LNB_ITEM_OVERSEA_LIST = "SSF_OVSEA_BRND_LIST";
        public static final String LNB_ITEM_DOMESTIC_LIST = "SSF_DMSTC_BRND_LIST";

        /**
         * Both prefixes end in an underscore, with the identifier part appended after it.
         */
        public static final String LNB_CATEGORY_NUMBER_ALL = "ALL_";
        public static final String LNB_CATEGORY_NUMBER_MAIN = "ctgryMain_";

        /**
         * Ends in an underscore like the category prefixes above. Appending FNB_CATEGORY_MY_PAGE
         * gives "url_fnb_mypage".
         */
        public static final String FNB_URL_PREFIX = "url_fnb_";
        public static final String FNB_CATEGORY_BRAND = "brandshop";
        public static final String FNB_CATEGORY_WISH_LIST = "wishlist";
        public static final String FNB_CATEGORY_MY_PAGE = "mypage";
        public static final String FNB_ITEM_HOME_ON = "home_on";
        public static final String FNB_ITEM_HOME_OFF = "home_off";

        public static final String UPDATE_GOODS_NUMBER = "godNo";
        public static final String UPDATE_GOODS_SET = "setYn";
        public static final String UPDATE_BRAND_ID = "brndId";
        public static final String UPDATE_BRAND_SET = "setYn";
        public static final String UPDATE_GOODS_COUNT = "wishCnt";

        /**
         * Content and express types are short codes compared as case-sensitive strings; "a" does
         * not match GOODS_EXPRESS_TYPE_BIG.
         */
        public static final String GOODS_CONTENT_TYPE_BANNER = "BNR";
        public static final String GOODS_CONTENT_TYPE_GOOD = "GOD";
        public static final String GOODS_EXPRESS_TYPE_DETAIL = "B";
        public static final String GOODS_EXPRESS_TYPE_BIG = "A";

        public static final String FOOTER_INFO_NAME = "NAME";
        public static final String FOOTER_INFO_CONTACT = "CONTACT";
        public static final String FOOTER_INFO_CONTACT_FREE = "CONTACT_FREE";
        public static final String FOOTER_INFO_BIZ_REG_NO = "BIZ_REG_NO";
        public static final String FOOTER_INFO_TEL_BIZ_REG_NO = "TEL_BIZ_REG_NO";
        public static final String FOOTER_INFO_ADDRESS = "ADDRESS";
        public static final String FOOTER_INFO_HOSTING = "HOSTING";

        public static final String LINK_POPUP = "POPUP";
        public static final String LINK_NEW_WINDOW = "NEW_WIN";

        public static final String GNB_SEARCH_KEYWORD = "keyword";

        public static final String NCLICK_LOG_DISPLAY_AB_TEST = "display_ab_test";
        public static final String NCLICK_LOG_CLICK_GOD = "list_click_god";
        public static final String NCLICK_LOG_SMART_FILTER_CLICK = "smart_filter_click";
        public static final String NCLICK_LOG_RECOMMEND_CTGRT = "recommend_ctgry";

        /**
         * A value rather than a key, unlike most entries in this class.
         */
        public static final String RESET_SMART_FILTER = "RESET_FILTER";
    }
}
