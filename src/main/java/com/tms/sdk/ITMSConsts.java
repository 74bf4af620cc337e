package com.tms.sdk;

/**
* @file : ITMSConsts.java<br>
* @brief : TMS 상수
*/
public interface ITMSConsts {
    /**
     * GCM TOKEN 이 없을때 문자열
     */
    public static final String NO_TOKEN = "noToken";
    /**
     * ADID 가 없을때 문자열
     */
    public static final String NO_ADID = "noADID";
    /**
     * Generic yes/no flag strings stored in preferences and sent to APIs.
     */
    public static final String FLAG_Y = "Y";
    public static final String FLAG_N = "N";

    /**
     * Authentication 만을 위한 Encryption Key
     */
    public static final String AUTH_ENC_KEY = "AUTH_ENC_KEY_PLACEHOLDER";
    /**
     * Default Encryption Key
     */
    public static final String DEFAULT_ENC_KEY = "DEFAULT_ENC_KEY_PLACEHOLDER";

    /**
     * TMSSDK Preference 이름
     */
    public static final String PREF_FILE_NAME = "pref_tms";
    /**
     * Encryption Key Preference Key Value
     */
    public static final String PREF_ENC_KEY = "pref_enc_key";
    /**
     * App User ID를 저장하는 Key Value
     */
    public static final String PREF_APP_USER_ID = "pref_app_user_id";
    /**
     * UUID 를 저장하는 Key Value
     */
    public static final String PREF_UUID = "pref_uuid";
    /**
     * 팝업 설정 값을 저장하는 Preference Key Value
     */
    public static final String PREF_POPUP_SETTING = "pref_popup_setting";
    /**
     * 읽음 정보를 저장하는 Preference Key Value
     */
    public static final String PREF_READ_LIST = "read_list";
    /**
     * 클릭한 메시지 정보를 저장하는 Preference Key Value
     */
    public static final String PREF_CLICK_LIST = "click_list";
    /**
     * 마지막 API 호출 시간을 저장하는 PreferenceKey Value
     */
    public static final String PREF_LAST_API_TIME = "pref_last_api_time";
    /**
     * 웹 링크 URL 을 저장하는 Preference Key Value
     */
    public static final String PREF_WEB_LINK_URL = "pref_web_link_url";
    /**
     * 다운로드 서버 URL 키값
     */
    public static final String PRE_DOWNLOAD_SERVER_URL = "download_server_url";

    /**
     * TMS JS 파일 이름
     */
    public static final String TMS_JS_NAME = "tms-sdk.js";
    /**
     * TMS Property 파일 이름
     */
    public static final String TMS_PROPERY_NAME = "tms.properties";

    /**
     * 디바이스 인증 상태를 저장하는 Preference Key Value
     */
    public static final String PREF_DEVICECERT_STATUS = "pref_devicecert_status";

    /**
     * 인증 진행 중 상태<br>
     * Preference Key Value: PREF_DEVICECERT_STATUS
     */
    public static final String DEVICECERT_PROGRESS = "devicecert_progress";
    /**
     * 인증 대기 상태<br>
     * Preference Key Value: PREF_DEVICECERT_STATUS
     */
    public static final String DEVICECERT_PENDING = "devicecert_pending";
    /**
     * 인증 성공 상태<br>
     * Preference Key Value: PREF_DEVICECERT_STATUS
     */
    public static final String DEVICECERT_COMPLETE = "devicecert_complete";
    /**
     * 인증 실패 상태<br>
     * Preference Key Value: PREF_DEVICECERT_STATUS
     */
    public static final String DEVICECERT_FAIL = "devicecert_fail";

    /**
     * API 응답 코드
     */
    public static final String CODE_SUCCESS = "000";
    /**
     * Result codes compared against the string returned by API callbacks; only CODE_SUCCESS means
     * success.
     */
    public static final String CODE_NULL_PARAM = "100";
    public static final String CODE_WRONG_SIZE_PARAM = "101";
    public static final String CODE_WRONG_PARAM = "102";
    public static final String CODE_DECRPYT_FAIL = "103";
    public static final String CODE_PARSING_JSON_ERROR = "104";
    public static final String CODE_WRONG_SESSION = "105";
    public static final String CODE_ENCRYPT_ERROR = "106";
    public static final String CODE_API_INVALID = "109";
    public static final String CODE_INNER_ERROR = "200";
    public static final String CODE_EXTRA_ERROR = "201";
    /**
     * 9xx codes cover session, connection, request setup and license states.
     */
    public static final String CODE_SESSION_EXPIRED = "901";
    public static final String CODE_CONNECTION_ERROR = "902";
    public static final String CODE_NOT_RESPONSE = "903";
    public static final String CODE_URL_IS_NULL = "904";
    public static final String CODE_PARAMS_IS_NULL = "905";
    public static final String CODE_LICENSE_PENDING = "906";
    public static final String CODE_LICENSE_EXPIRED = "907";
    public static final String CODE_APP_DENY = "908";
    public static final String CODE_UNKNOWN = "999";

    /**
     * API 및 메시지 JSON 키
     */
    public static final String KEY_API_CODE = "code";
    public static final String KEY_API_MSG = "msg";
    /**
     * Same key "d" as KEY_DATA; the two names refer to one JSON field.
     */
    public static final String KEY_API_DEFAULT = "d";
    public static final String KEY_DATA = "d";
    public static final String KEY_ENC_PARAM = "data";
    public static final String KEY_APP_USER_ID = "id";
    public static final String KEY_MSG = "message";
    /**
     * Message-payload keys are short single letters, unlike the longer notification keys below.
     */
    public static final String KEY_MSG_ID = "i";
    public static final String KEY_MSG_TYPE = "t";
    public static final String KEY_NOTI_TITLE = "notiTitle";
    public static final String KEY_NOTI_MSG = "notiMsg";
    public static final String KEY_NOTI_IMG = "notiImg";
    public static final String KEY_SOUND = "sound";

    /**
     * Main Action Name <br>
     * 실제 MQTT Service가 시작되는 액션
     */
    public static final String ACTION_START = "MQTT.START";
    /**
     * 사용자 팝업 설정 변경 Action Name
     */
    public static final String RECEIVER_CHANGE_POPUP = "receiver_popup_change";
    /**
     * MQTT 강제 시작 Action
     */
    public static final String ACTION_FORCE_START = "MQTT.FORCE_START";
    /**
     * User Activity 에서 Push 메시지를 받을 Receiver Action
     */
    public static final String RECEIVER_PUSH = "com.tms.sdk.push";
    /**
     * TMS 내부적으로 전달 받는 Action<br>
     */
    public static String ACTION_RECEIVE = "com.google.android.fcm.intent.RECEIVE";
    /**
     * MQTT Bundle Extra Name
     */
    public static String ACTION_MQTT_BUNDLE = "MQTT_BUNDLE";

    /**
     * MQTT 재시작 요청 Action명
     */
    public static String ACTION_RESTART = "MQTT.RESTART";
    /**
     * MQTT 재연결 요청 Action명
     */
    public static String ACTION_RECONNECT = "MQTT.RECONNECT";
    /**
     * MQTT 재연결 변경 요청 Action명
     */
    public static String ACTION_CHANGERECONNECT = "MQTT.CHANGERECONNECT";
    /**
     * MQTT 폴링 Action명
     */
    public static String ACTION_POLLING = "MQTT.POLLING";
    /**
     * MQTT Service 종료 요청 Action명
     */
    public static String ACTION_STOP = "MQTT.STOP";
    /**
     * BOOT_COMPLETED
     */
    public static String ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
    /**
     * PACKAGE_RESTARTED
     */
    public static String ACTION_ACTION_PACKAGE_RESTARTED = "android.intent.action.ACTION_PACKAGE_RESTARTED";
    /**
     * USER_PRESENT
     */
    public static String ACTION_USER_PRESENT = "android.intent.action.USER_PRESENT";
    /**
     * POWER_DISCONNECTED
     */
    public static String ACTION_POWER_DISCONNECTED = "android.intent.action.ACTION_POWER_DISCONNECTED";
    /**
     * POWER_CONNECTED
     */
    public static String ACTION_POWER_CONNECTED = "android.intent.action.ACTION_POWER_CONNECTED";

    /**
     * 유지 만료 시간 (30분)
     */
    public static long EXPIRE_RETAINED_TIME = 30 * 60 * 1000;

    /**
     * PUSH 알림 여부 Boolean 키
     */
    public static String DB_NOTI_FLAG = "noti_flag";
    /**
     * PUSH 알림 소리 여부 Boolean 키
     */
    public static String DB_RING_FLAG = "ring_flag";
    /**
     * PUSH 알림 진동 여부 Boolean 키
     */
    public static String DB_VIBE_FLAG = "vibe_flag";
    /**
     * 노티 채널 ID 키값
     */
    public static String DB_NOTI_CHANNEL_ID = "noti_channel_id";
    /**
     * 노티/팝업 설정 키값
     */
    public static String DB_NOTIORPOPUP_SETTING = "notiorpopup_setting";

    /**
     * 마케팅 수신 여부 선언
     */
    public static String DB_MKT_FLAG = "mkt_flag";
    /**
     * 개인정보 활용동의 여부 선언
     */
    public static String DB_PRIVATE_FLAG = "private_flag";
    /**
     * 개인정보 활용동의 타입 키값
     */
    public static String DB_PRIVATE_PROTOCOL = "private_protocol";
    /**
     * API 로그 여부 키값
     */
    public static String DB_API_LOG_FLAG = "api_log_flag";
    /**
     * 개인정보 로그 수집 전송 여부 키값
     */
    public static String DB_PRIVATE_LOG_FLAG = "private_log_flag";
    /**
     * 1일 로그 키값
     */
    public static String DB_ONEDAY_LOG = "oneday_log";
    /**
     * 경고창 표시여부
     */
    public static String DB_ALERT_FLAG = "alert_flag";
    /**
     * 로그인된 계정ID
     */
    public static String DB_LOGINED_CUST_ID = "logined_cust_id";
    /**
     * Keys used to record the last day seen, for general and license checks.
     */
    public static String DB_YESTERDAY = "yesterday";
    public static String DB_LICENSE_YESTERDAY = "license_yesterday";
    /**
     * 라이선스 상태 키값
     */
    public static String DB_LICENSE_FLAG = "license_flag";

    /**
     * 계정ID
     */
    public static String DB_CUST_ID = "cust_id";
    /**
     * SDK 잠금 여부
     */
    public static String DB_SDK_LOCK_FLAG = "sdk_lock_flag";
    /**
     * 로그인 상태
     */
    public static String DB_LOGINED_STATE = "logined_state";
    /**
     * UUID Value
     */
    public static String DB_UUID = "unique_id";
    /**
     * App User ID
     */
    public static String DB_APP_USER_ID = "app_user_id";
    /**
     * APP KEY
     */
    public static String DB_APP_KEY = "app_key";
    /**
     * Encryption Key
     */
    public static String DB_ENC_KEY = "enc_key";
    /**
     * GCM TOKEN Value
     */
    public static String DB_GCM_TOKEN = "registration_id";
    /**
     * 단말 광고 ID 값
     */
    public static String DB_ADID = "google_adid";
    /**
     * 최대 메시지 ID 값
     */
    public static String DB_MAX_USER_MSG_ID = "max_user_msg_id";
    /**
     * MQTT TCP 접속 URL
     */
    public static String DB_MQTT_SERVER_TCP_URL = "mqtt_server_tcp_url";
    /**
     * MQTT SSL 접속 URL
     */
    public static String DB_MQTT_SERVER_SSL_URL = "mqtt_server_ssl_url";
    /**
     * API 서버 접속 URL
     */
    public static String DB_SERVER_URL = "server_url";
    /**
     * SSL을 통한 API 서버 접속 인증용 키 값
     */
    public static String DB_SSL_SIGN_KEY = "ssl_sign_key";
    /**
     * SSL을 통한 API 서버 접속 인증용 패스워드 값
     */
    public static String DB_SSL_SIGN_PASS = "ssl_sign_pass";
    /**
     * HTML Content 영역 Rich Button Tag 구분명
     */
    public static String XML_RICH_BUTTON_TAG_NAME = "xml_rich_button_tag_name";
    /**
     * HTML Content 영역 Text Button Tag 구분명
     */
    public static String XML_TEXT_BUTTON_TAG_NAME = "xml_text_button_tag_name";
    /**
     * HTML Content 영역 Rich Button 타입
     */
    public static String XML_RICH_BUTTON_TYPE = "xml_rich_button_type";
    /**
     * HTML Content 영역 Text Button 타입
     */
    public static String XML_TEXT_BUTTON_TYPE = "xml_text_button_type";
    /**
     * Key for the default-layout flag of HTML content buttons.
     */
    public static String XML_AND_DEFAULT_FLAG = "xml_and_default_flag";
    /**
     * HTML Content 영역 Rich Button 기준 XML 파일명
     */
    public static String XML_LAYOUT_RICH_RES_ID = "layout_rich_res_id";
    /**
     * HTML Content 영역 Text Button 기준 XML 파일명
     */
    public static String XML_LAYOUT_TEXT_RES_ID = "layout_text_res_id";
    /**
     * 상단 레이아웃 보임 여부 FLAG
     */
    public static String TOP_LAYOUT_FLAG = "top_layout_flag";
    /**
     * SDK POPUP 상단 영역 타이틀 타입 설정
     */
    public static String TOP_TITLE_TYEP = "top_title_type";
    /**
     * SDK POPUP 상단 영역 타이틀 타입 : 텍스트
     */
    public static String TOP_TITLE_TEXT = "text";
    /**
     * SDK POPUP 상단 영역 타이틀 타입 : 이미지
     */
    public static String TOP_TITLE_IMAGE = "image";
    /**
     * SDK POPUP 상단 영역 외곽 Layout리소스 ID
     */
    public static String TOP_TITLE_RES_ID = "top_title_res_id";
    /**
     * SDK POPUP 상단 영역 OBJ
     */
    public static String TOP_TITLE_TEXT_DATA = "top_title_text_data";
    /**
     * SDK POPUP 상단 영역 Background Color값
     */
    public static String TOP_BACKGROUND_COLOR = "top_background_color";
    /**
     * SDK POPUP 상단 영역 Background Layout리소스 ID
     */
    public static String TOP_BACKGROUND_RES_ID = "top_background_res_id";
    /**
     * SDK POPUP 상단 영역 Text색 설정
     */
    public static String TOP_TITLE_TEXT_COLOR = "top_text_color";
    /**
     * SDK POPUP 상단 영역 Text 싸이즈 설정
     */
    public static String TOP_TITLE_SIZE = "top_text_size";
    /**
     * SDK POPUP Content 영역 Background Color값
     */
    public static String CONTENT_BACKGROUND_COLOR = "content_background_color";
    /**
     * SDK POPUP Content 영역 Background Layout리소스 ID
     */
    public static String CONTENT_BACKGROUND_RES_ID = "content_background_res_id";
    /**
     * SDK POPUP Content 영역 Text색 설정
     */
    public static String CONTENT_TEXT_COLOR = "content_text_color";
    /**
     * SDK POPUP Content 영역 Text 싸이즈 설정
     */
    public static String CONTENT_TEXT_SIZE = "content_text_size";
    /**
     * SDK POPUP 전체 배경 Color값
     */
    public static String POPUP_BACKGROUND_COLOR = "popup_background_color";
    /**
     * SDK POPUP 전체 배경 Layout리소스 ID
     */
    public static String POPUP_BACKGROUND_RES_ID = "popup_background_res_id";
    /**
     * SDK POPUP Rich Button(web link) Listener설정
     */
    public static String WEB_LINK_RICH_TOUCHLISTENER = "web_link_rich_touchListener";
    /**
     * SDK POPUP 하단 싱글 Text Button Listner설정
     */
    public static String BOTTOM_BTN_TEXT_CLICKLISTENER = "bottom_btn_text_clickListener";
    /**
     * SDK POPUP 하단 영역 싱글 Text Button 글자 컬러설정 값
     */
    public static String BOTTOM_BTN_TEXT_COLOR = "bottom_btn_text_color";
    /**
     * SDK POPUP 하단 영역 싱글 Text Button 글자 클릭 상태 색상반전여부
     */
    public static String BOTTOM_BTN_TEXT_STATE = "bottom_btn_text_state";
    /**
     * SDK POPUP 하단 영역 싱글 Text Button 글자 싸이즈 설정
     */
    public static String BOTTOM_BTN_TEXT_SIZE = "bottom_btn_text_size";
    /**
     * SDK POPUP 하단 영역 싱글 Text Button 글자설정
     */
    public static String BOTTOM_BTN_TEXT_NAME = "bottom_btn_text_name";
    /**
     * SDK POPUP 하단 멀티 Text Button Listener설정
     */
    public static String BOTTOM_BTN_RICH_CLICKLISTENER = "bottom_btn_rich_clickListener";
    /**
     * SDK POPUP 하단 Rich Button 개수
     */
    public static String BOTTOM_RICH_BTN_COUNT = "bottom_rich_btn_count";
    /**
     * SDK POPUP 하단 Text Button 개수
     */
    public static String BOTTOM_TEXT_BTN_COUNT = "bottom_text_btn_count";
    /**
     * SDK POPUP 하단 Button Layout리소스 ID
     */
    public static String BOTTOM_BTN_RES_ID = "bottom_btn_res_id";
    /**
     * SDK POPUP 하단 Background color값
     */
    public static String BOTTOM_BACKGROUND_COLOR = "bottom_Background_color";
    /**
     * SDK POPUP 하단 Background Layout리소스 ID
     */
    public static String BOTTOM_BACKGROUND_RES_ID = "bottom_Background_res_id";
    /**
     * SDK POPUP 전체영역 Layout리소스 ID
     */
    public static String POPUP_ACTIVITY = "popup_activity";
    /**
     * Count constant with value 16.
     */
    public static int INTERVAL_COUNT_16 = 16;

    /**
     * Job ids 4096 and 4097; the second is fixed at one above the first so the two jobs never
     * share an id.
     */
    public static int JOB_SCHEDULER_ID = 1 << 12;

    public static int JOB_SCHEDULER_ID_NETWORK_CHANGED = (1 << 12) + 1;

    /**
     * One second, in milliseconds.
     */
    public static long JOB_SCHEDULER_INTERVAL = 1 * 1000;

    /**
     * Default TextView의 글자 X 사이즈
     */
    public static int TEXT_DEFAULT_SIZE = 15;
    /**
     * Default TextView의 타이틀 글자 X 사이즈
     */
    public static int TITLE_TEXT_DEFAULT_SIZE = 25;
    /**
     * View 타입 : TextView
     */
    public static int TEXTVIEW = 1;
    /**
     * View 타입 : LinearLayout
     */
    public static int LINEARLAYOUT = 2;
    /**
     * View 타입 : WebView
     */
    public static int WEBVIEW = 3;
    /**
     * View 타입 : ProgressBar
     */
    public static int PROGRESSBAR = 4;
    /**
     * View 타입 : ImageView
     */
    public static int IMAGEVIEW = 5;
    /**
     * View 타입 : Button
     */
    public static int BUTTON_VIEW = 6;
    /**
     * View 타입 : ImageButton
     */
    public static int IMAGE_BUTTON = 7;
    /**
     * View 타입 : RelativeLayout
     */
    public static int RELATIVELAYOUT = 8;
    /**
     * License status codes: active, pending and expired.
     */
    public static String LICENSE_ACTIVITY = "A";
    public static String LICENSE_PENDING = "P";
    public static String LICENSE_EXPIRED = "E";
    /**
     * MQTT 프로토콜 타입 : TCP
     */
    public static String PROTOCOL_TCP = "T";
    /**
     * MQTT 프로토콜 타입 : SSL
     */
    public static String PROTOCOL_SSL = "S";
    /**
     * Next 타입
     */
    public static String TYPE_NEXT = "N";
    /**
     * Previous 타입
     */
    public static String TYPE_PREV = "P";

    /**
     * Preference keys holding check state for API server, MQTT server and app key.
     */
    public static String DB_API_SERVER_CHECK = "api_server_check";
    public static String DB_MQTT_SERVER_CHECK = "mqtt_server_check";
    public static String DB_APP_KEY_CHECK = "app_key_check";
    /**
     * 로그 수집 API Call
     */
    public static String API_COLLECT_LOG = "collectLog.m";
    /**
     * 고객 인증 API Call
     */
    public static String API_LOGIN = "login.m";
    /**
     * 고객 로그 아웃 API Call
     */
    public static String API_LOGOUT = "logout.m";
    /**
     * 단말 인증 API Call
     */
    public static String API_DEVICE_CERT = "deviceCert.m";
    /**
     * SignKey요청 API Call
     */
    public static String API_GET_SIGNKEY = "getSignKey.m";
    /**
     * 단말 설정 저장 API Call
     */
    public static String API_SET_CONFIG = "setConfig.m";
    /**
     * 새 메시지 조회 API Call
     */
    public static String API_NEW_MSG = "newMsg.m";
    /**
     * 메시지 읽음 처리 API Call
     */
    public static String API_READ_MSG = "readMsg.m";
    /**
     * 메시지 Click 처리 API Call
     */
    public static String API_CLICK_MSG = "clickMsg.m";
    /**
     * TMS SDK VERSION
     */
    public static String TMS_VERSION = "3.0.7";
    /**
     * TMS LIB UPDATE DATE
     */
    public static String TMS_VERSION_UPDATE_DATE = "202301270939";
    /**
     * API 서버 접속 URL 프로퍼티 키값
     */
    public static String PRO_API_SERVER_URL = "api_server_url";
    /**
     * APP KEY
     */
    public static String PRO_APP_KEY = "app_key";
    /**
     * Google FCM Project ID
     */
    public static String PRO_GCM_PROJECT_ID = "gcm_project_id";
    /**
     * 푸시 팝업 표시 여부 키값
     */
    public static String PRO_PUSH_POPUP_SHOWINT_FLAG = "push_popup_showing_flag";
    /**
     * 노티 그룹화 여부 키값
     */
    public static String PRO_NOTI_GROUP_FLAG = "noti_group_flag";
    /**
     * 노티 개수 표시 여부 키값
     */
    public static String PRO_DISP_NOTI_COUNT_FLAG = "disp_noti_count_flag";
    /**
     * 노티 Receiver 키값
     */
    public static String PRO_NOTI_RECEIVER = "noti_receiver";
    /**
     * 노티 Receiver Class 명
     */
    public static String PRO_NOTI_RECEIVER_CLASS = "noti_receiver_class";
    /**
     * 푸시 Receiver Class 명
     */
    public static String PRO_PUSH_RECEIVER_CLASS = "push_receiver_class";
    /**
     * PUSH Popup 화면 보여주는 시간
     */
    public static String PRO_PUSH_POPUP_SHOWING_TIME = "push_popup_showing_time";
    /**
     * PUSH Popup Activity
     */
    public static String PRO_PUSH_POPUP_ACTIVITY = "push_popup_activity";
    /**
     * Single Icon 설정 키값
     */
    public static String PRO_SINGLE_ICON = "single_icon";
    /**
     * Big Text 모드 설정
     */
    public static String PRO_BIG_TEXT_MODE = "big_text_mode";
    /**
     * Oreo 배지 표시 설정
     */
    public static String PRO_NOTI_O_BADGE = "noti_o_badge";
    /**
     * 디버깅용 설정
     */
    public static String PRO_DEBUG_FALG = "debug_flag";
    /**
     * 디버깅용 설정
     */
    public static String PRO_DEBUG_LOG_FLAG = "debug_log_falg";
    /**
     * 디버깅용 로그 설정
     */
    public static String PRO_DEBUG_TAG = "debug_tag";
    /**
     * 클릭 액티비티 FLAG 활용 설정
     */
    public static String PRO_NOTIFICATION_CLICK_ACTIVITY_FLAGS_ENABLE = "push_click_activity_flag_enable";
    /**
     * 클릭 액티비티 FLAG 설정
     */
    public static String PRO_NOTIFICATION_CLICK_ACTIVITY_FLAGS = "push_click_activity_flag";
    /**
     * 클릭 액티비티 BackStack 활용 설정
     */
    public static String PRO_NOTIFICATION_CLICK_ACTIVITY_USE_BACKSTACK = "push_click_activity_backstack";
    /**
     * 클릭 액티비티 Action 정의
     */
    public static String PRO_NOTIFICATION_CLICK_ACTIVITY_ACTION = "push_click_activity_action";
    /**
     * 클릭 액티비티 Class 정의
     */
    public static String PRO_NOTIFICATION_CLICK_ACTIVITY_CLASS = "push_click_activity_class";
    /**
     * 푸시 알림 클릭 액티비티 Class 키값
     */
    public static String DB_NOTIFICATION_CLICK_ACTIVITY_CLASS = "NotificationClickActivityClass";
    /**
     * 푸시 알림 클릭 액티비티 Action 키값
     */
    public static String DB_NOTIFICATION_CLICK_ACTIVITY_ACTION = "NotificationClickActivityAction";
    /**
     * 푸시 알림 클릭 액티비티 FLAG 키값
     */
    public static String DB_NOTIFICATION_CLICK_ACTIVITY_FLAGS = "NotificationClickActivityFlags";
    /**
     * 푸시 알림 클릭 액티비티 BackStack 활용 키값
     */
    public static String DB_NOTIFICATION_CLICK_ACTIVITY_USE_BACKSTACK = "NotificationClickActivityUseBackStack";
    /**
     * 푸시 알림 클릭 액티비티 FLAG 활용 키값
     */
    public static String DB_NOTIFICATION_CLICK_ACTIVITY_FLAGS_ENABLE = "NotificationClickActivityFlagsEnable";
    /**
     * MQTT 폴링 간격 키값
     */
    public static String PRO_MQTT_POLLING_INTERVAL = "mqtt_polling_interval";
    /**
     * 폴링 시도 유무 키값
     */
    public static String PRO_MQTT_POLLING_FLAG = "mqtt_polling_flag";
    /**
     * MQTT 사용 여부 키값
     */
    public static String PRO_MQTT_FLAG = "mqtt_flag";
    /**
     * MQTT 주소 키값
     */
    public static String PRO_MQTT_SERVER_URL_TCP = "mqtt_server_url_tcp";
    /**
     * MQTT 주소 키값
     */
    public static String PRO_MQTT_SERVER_URL_SSL = "mqtt_server_url_ssl";
    /**
     * MQTT Keepalive 설정 시간 키값
     */
    public static String PRO_MQTT_SERVER_KEEPALIVE = "mqtt_server_keepalive";
    /**
     * MQTT 장애 복구 Wakeup 단위 시간
     */
    public static String PRO_MQTT_WAKEUP_TIME = "mqtt_wakeup_time";
    /**
     * 화면 Wakeup 여부 키값
     */
    public static String PRO_SCREEN_WAKEUP_FLAG = "screen_wakeup_flag";
    /**
     * 팝업 Activity 여부 키값
     */
    public static String DB_ISPOPUP_ACTIVITY = "ispopup_activity";
}
