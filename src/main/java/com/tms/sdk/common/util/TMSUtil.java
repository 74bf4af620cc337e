package com.tms.sdk.common.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.TMS;
import com.tms.sdk.common.security.SA2Dec;
import com.tms.sdk.common.security.SA2Enc;
import com.tms.sdk.push.PushReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members shown are static. Implementing ITMSConsts gives the class direct access to that
 * interface's constants.
 */
public class TMSUtil implements ITMSConsts {
    /**
     * Channels exist only from API 26, so both the device SDK and the app's targetSdkVersion must
     * be above N_MR1 (25). A target version of 0, which getTargetVersion returns when the lookup
     * fails, counts as too low, so no channel is created in that case.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (TMSUtil.getTargetVersion(context) > Build.VERSION_CODES.N_MR1) {
                // The id comes from the noti_channel_id key, or "0" when that key is empty. Other
                // code that posts to the channel must resolve the id the same way to reach it.
                String channelId= getNotificationChannelId(context);
                TMSUtil.createNotificationChannel(context,channelId);
                CLog.i("notificationChannel [" + channelId + "] was created.");
            } else {
                CLog.i("notificationChannel was not created." + " TargetSDK" + " Version is lower than 26.");
            }
        } else {
            CLog.i("notificationChannel was not created." + " Device" + " Version is lower than 26.");
        }
    }

    /**
     * The value is held only in this static field, shared by every caller in the process and never
     * persisted. It is empty after each process start until setAuthToken runs.
     */
    private static String authToken = "";

    /**
     * TargetApi only silences lint and does not guard the call. Callers must already be on API 26
     * or later, as the one-argument overload checks before delegating.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context context, String channelId) {
        boolean isInitializeNotiChannel = false;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an id that was never registered, and that null
        // is the only case in which a channel is built below.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);

        // Badge and group come from the properties file, while sound and vibration come from the
        // key store. Only the exact string "Y" turns a setting on, so null, "" or "y" all count as
        // off.
        final boolean isShowBadge = "Y".equals(ProPertiesFileUtil.getString(context, "noti_o_badge"));
        final boolean isPlaySound = "Y".equals(DataKeyUtil.getDBKey(context, "ring_flag"));
        final boolean isEnableVibe = "Y".equals(DataKeyUtil.getDBKey(context, "vibe_flag"));
        final boolean isGroup = "Y".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"));
        NotificationChannel notiChannelForMuted = null;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        CLog.d("AppSetting " + "isShowBadge " + ProPertiesFileUtil.getString(context, "noti_o_badge") + " isPlaySound " + DataKeyUtil.getDBKey(context, "ring_flag") + " isEnableVibe " + DataKeyUtil.getDBKey(context, "vibe_flag") + " isGroup " + ProPertiesFileUtil.getString(context, "noti_group_flag"));

        // An existing channel is left untouched. Later changes to ring_flag or vibe_flag therefore
        // do not reach a channel already registered under this id.
        if (null == notificationChannel) {
            CLog.d("notification initialized");
            isInitializeNotiChannel = true;
        } else {
            CLog.d("notification is exist");
        }

        if (isInitializeNotiChannel) {
            // The channel name shown to the user is the app label from getApplicationName, or the
            // package name if the label cannot be read.
            notiChannelForMuted = new NotificationChannel(channelId, TMSUtil.getApplicationName(context), NotificationManager.IMPORTANCE_HIGH);
            notiChannelForMuted.setShowBadge(isShowBadge);
            notiChannelForMuted.enableVibration(isEnableVibe);
            notiChannelForMuted.setLightColor(1);
            notiChannelForMuted.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notiChannelForMuted.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // lock screen visibility settings
            if (isEnableVibe) {
                // Android reads this array as alternating off/on durations in milliseconds,
                // starting with a wait. Here the phone waits 1 s and then vibrates for 1 s.
                notiChannelForMuted.setVibrationPattern(new long[]{1000,1000});
            }
            if (isPlaySound) {
                Uri soundUri = null;
                try {
                    // getNotiSound returns 0 when the meta-data is missing, and then the default
                    // notification sound is used, as it is when an exception escapes.
                    // getNotiSound itself catches most failures.
                    int sound_id = getNotiSound(context);
                    if (sound_id > 0) {
                        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound_id);
                        CLog.d("notiSound " + sound_id + " uri " + soundUri.toString());
                    } else {
                        soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    }
                } catch (Exception e) {
                    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }

                // Only the usage is set on the attributes, which marks the sound as notification
                // audio for the system.
                final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                notiChannelForMuted.setSound(soundUri, audioAttributes);
                CLog.d("setChannelSound ring with initialize notichannel");
            } else {
                // Giving the channel a null sound makes it silent, unlike a channel with no
                // setSound call, which would keep the default tone.
                notiChannelForMuted.setSound(null, null);
                CLog.d("setChannelSound muted with initialize notichannel");
            }

            if (isGroup) {
                // The group uses the same id as the channel, with a display name from
                // PushReceiver.getNotificationGroup(). The channel is then put into that group.
                notificationManager.createNotificationChannelGroup(
                        new NotificationChannelGroup(channelId, PushReceiver.getNotificationGroup()));
                notiChannelForMuted.setGroup(channelId);
            }

            // The channel is registered after the group call above, so setGroup is included.
            notificationManager.createNotificationChannel(notiChannelForMuted);
        }
    }

    /**
     * A missing, empty or malformed stored value gives an empty array instead of an exception,
     * because the parse failure is swallowed and the fresh array from the line above is returned.
     */
    public static JSONArray arrayFromPrefs(Context context, String dbKey) {
        Prefs spf = new Prefs(context);
        String value = spf.getString(dbKey);
        JSONArray resArray = new JSONArray();
        try {
            resArray = new JSONArray(value);
        } catch (Exception e) {
            // fall back to an empty array
        }
        return resArray;
    }

    /**
     * Appends one element to the JSON array stored as text under dbKey by reading it, parsing it,
     * adding the element and writing it back. Example: stored "[1]" plus "a" becomes "[1,"a"]".
     */
    public static void arrayToPrefs(Context context, String dbKey,
                                    Object dbValue) {
        Prefs spf = new Prefs(context);
        String value = spf.getString(dbKey);
        JSONArray resArray = null;
        try {
            // An empty string starts a new array. Any other text that fails to parse throws here,
            // and nothing is written.
            if ("".equals(value)) {
                resArray = new JSONArray();
            } else {
                resArray = new JSONArray(value);
            }
            resArray.put(dbValue);
            spf.putString(dbKey, resArray.toString());
        } catch (Exception e) {
            // leave the stored value unchanged
        }
    }

    /**
     * Returns the package and class name of the top activity in the most recent task.
     * getRunningTasks(1) returns at most one task, so the loop runs at most once. An empty list
     * leaves both entries null.
     */
    public static String[] findTopActivity(Context context) {
        String[] resValue = new String[2];
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = manager
                .getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo task : taskInfo) {
            resValue[0] = task.topActivity.getPackageName();
            resValue[1] = task.topActivity.getClassName();
        }
        return resValue;
    }

    public static String getADID(Context context) {
        return DataKeyUtil.getDBKey(context, "google_adid");
    }

    /**
     * Reads the asset tms-sdk.js into one string using the platform's default charset. It returns
     * "" if the asset cannot be opened or read.
     */
    public static String getAddScript(Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open("tms-sdk.js");
            // The buffer is sized from available() before the single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppUserId(Context context) {
        return DataKeyUtil.getDBKey(context, "app_user_id");
    }

    /**
     * When app_key_check is "Y", the key comes from the store written by setApplicationKey;
     * otherwise it comes from the properties file. Any exception leaves the result as "".
     */
    public static String getApplicationKey(Context context) {
        String app_key = "";
        try {
            String is_chk = DataKeyUtil.getDBKey(context, "app_key_check");
            if ("Y".equals(is_chk)) {
                app_key = DataKeyUtil.getDBKey(context, "app_key");
            } else {
                app_key = ProPertiesFileUtil.getString(context, "app_key");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app_key;
    }

    /**
     * Looks up this app's own ApplicationInfo to get its user-visible label. Any failure,
     * including a missing package, returns the package name instead.
     */
    public static String getApplicationName(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(
                    context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        } catch (final Throwable e) {
            return context.getPackageName();
        }
        String applicationName = (String) ((applicationInfo != null) ? packageManager
                .getApplicationLabel(applicationInfo) : context.getPackageName());
        return applicationName;
    }

    /**
     * Reads the TMS_NOTI_CONTENT meta-data string. A missing key yields null, not "", while an
     * unknown package yields "".
     */
    public static String getBigNotiContextMsg(Context context) {
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String notiContent = (String) ai.metaData.get("TMS_NOTI_CONTENT");
            return notiContent;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCustId(Context context) {
        return DataKeyUtil.getDBKey(context, "cust_id");
    }

    /**
     * The status is kept in Prefs rather than the DataKeyUtil store, so it pairs only with
     * setDeviceCertStatus.
     */
    public static String getDeviceCertStatus(Context context) {
        Prefs spf = new Prefs(context);
        String value = spf.getString("pref_devicecert_status");
        return value;
    }

    /**
     * Reverses setEncKey by decrypting the stored text with the same key string that SA2Enc used
     * to encode it.
     */
    public static String getEncKey(Context context) {
        String enc_data = DataKeyUtil.getDBKey(context, "enc_key");
        return SA2Dec.decrypt(enc_data, "ENC_KEY_PLACEHOLDER");
    }

    public static String getGCMProjectId(Context context) {
        String sender_id = ProPertiesFileUtil.getString(context,
                "gcm_project_id");
        return sender_id;
    }

    public static String getGCMToken(Context context) {

        String registration_id = null;
        registration_id = DataKeyUtil.getDBKey(context, "registration_id");

        return registration_id;
    }

    /**
     * Returns the TMS_SET_ICON meta-data resource id. A missing key makes the Integer unboxing
     * throw, which is caught, so the method returns 0.
     */
    public static int getIconId(Context context) {
        ApplicationInfo ai;
        int icon = 0;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            icon = (Integer) ai.metaData.get("TMS_SET_ICON");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return icon;
    }

    /**
     * Same lookup as getIconId for TMS_SET_LARGE_ICON, with 0 when the key is absent or cannot be
     * read.
     */
    public static int getLargeIconId(Context context) {

        ApplicationInfo ai;
        int largeIcon = 0;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            largeIcon = (Integer) ai.metaData.get("TMS_SET_LARGE_ICON");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return largeIcon;
    }

    public static String getLicenseFlag(Context context) {

        String license_flag = DataKeyUtil.getDBKey(context, "license_flag");

        return license_flag;
    }

    /**
     * A HashMap keyed by Integer is used on purpose, and the annotation only silences lint's
     * SparseArray suggestion.
     */
    @SuppressLint("UseSparseArrays")
    public static Map<Integer, String> getLinkFromHtml(String html) {
        Map<Integer, String> resMap = new HashMap<Integer, String>();

        // Group 1 captures any run of quote characters, group 2 the URL up to a quote, '>' or
        // whitespace, and \1 requires the same quote run after it. Without DOTALL, a tag or link
        // text that spans a line break is not matched.
        Pattern p = Pattern.compile("<a\\s*href\\s*=\\s*([\"']*)([^\"'>\\s]+)\\1(.*?)>(.*?)</a>");
        Matcher m = p.matcher(html);
        int linkNum = 1;
        // Links are numbered from 1 in document order, and a repeated URL gets its own key.
        // Example: <a href="u">A</a><a href='v'>B</a> gives {1=u, 2=v}.
        while (m.find()) {
            resMap.put(linkNum, m.group(2));
            ++linkNum;
        }

        return resMap;
    }

    public static String replaceLink(String html) {
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile("<a\\s*href\\s*=\\s*([\"']*)([^\"'>\\s]+)\\1(.*?)>(.*?)</a>");
        Matcher m = p.matcher(html);
        int linkNum = 1;
        while (m.find()) {
            // replace() changes every occurrence of the URL inside the matched tag, including one
            // that also appears in the link text. The replacement string is quoted, so a '$' or
            // '\' in the tag text is kept as it is.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0).replace(m.group(2), "click://" + linkNum)));
            ++linkNum;
        }
        // appendTail copies the text after the last match. Without it, everything following the
        // final link would be dropped.
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * A missing or empty property, or any exception, gives "N".
     */
    public static String getMQTTFlag(Context context) {
        try {
            String flag = ProPertiesFileUtil.getString(context, "mqtt_flag");

            if (null == flag || flag.equals("")) {
                flag = "N";
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            return "N";
        }
    }

    /**
     * Same defaulting as getMQTTFlag, but for mqtt_polling_flag.
     */
    public static String getMQTTPollingFlag(Context context) {
        try {
            String flag = ProPertiesFileUtil.getString(context, "mqtt_polling_flag");

            if (null == flag || flag.equals("")) {
                flag = "N";
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            return "N";
        }
    }

    /**
     * The interval is returned as text with a default of "1800". Parsing it and choosing the unit
     * are left to the caller.
     */
    public static String getMQTTPollingInterval(Context context) {
        try {
            String pollingInterval = ProPertiesFileUtil.getString(context, "mqtt_polling_interval");

            if (null == pollingInterval || pollingInterval.equals("")) {
                pollingInterval = "1800";
            }

            return pollingInterval;
        } catch (Exception e) {
            e.printStackTrace();
            return "1800";
        }
    }

    /**
     * Returned as text, with "400" used when the property is missing, empty or unreadable.
     */
    public static String getMQTTServerKeepAlive(Context context) {
        try {
            String keepAlive = ProPertiesFileUtil.getString(context, "mqtt_server_keepalive");

            if (null == keepAlive || keepAlive.equals("")) {
                keepAlive = "400";
            }

            return keepAlive;
        } catch (Exception e) {
            e.printStackTrace();
            return "400";
        }
    }

    /**
     * Two switches pick the source. mqtt_server_check "Y" selects the key store written by
     * setMQTTServerUrl, and anything else selects the properties file. A private protocol of "S"
     * selects SSL, and any other value, including null, selects TCP. Example: check "Y" with
     * protocol "T" reads mqtt_server_tcp_url from the store.
     */
    public static String getMQTTServerUrl(Context context) {
        try {
            String mqtt_server_url = "";
            String protocol = TMSUtil.getPrivateProtocol(context);
            String is_chk = DataKeyUtil.getDBKey(context, "mqtt_server_check");

            if ("Y".equals(is_chk)) {
                if ("S".equals(protocol)) {
                    mqtt_server_url = DataKeyUtil.getDBKey(context, "mqtt_server_ssl_url");
                } else {
                    mqtt_server_url = DataKeyUtil.getDBKey(context, "mqtt_server_tcp_url");
                }
            } else {
                if ("S".equals(protocol)) {
                    mqtt_server_url = ProPertiesFileUtil.getString(context, "mqtt_server_url_ssl");
                } else {
                    mqtt_server_url = ProPertiesFileUtil.getString(context, "mqtt_server_url_tcp");
                }
            }

            // A null from either source is turned into "", so callers only need to test for an
            // empty string.
            if (null == mqtt_server_url || mqtt_server_url.equals("")) {
                mqtt_server_url = "";
            }

            return mqtt_server_url;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the TMS_NOTI_BACK meta-data string. Only NameNotFoundException is caught, in which
     * case "" is returned.
     */
    public static String getNotiBackColor(Context context) {
        ApplicationInfo ai;
        String noti_back = "";
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            noti_back = (String) ai.metaData.get("TMS_NOTI_BACK");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return noti_back;
    }

    /**
     * Only a stored "Y" gives true, and null or any other value gives false.
     */
    public static Boolean getNotiOrPopup(Context context) {

        String value = DataKeyUtil.getDBKey(context, "notiorpopup_setting");

        if ("Y".equals(value)) {
            return true;
        }

        return false;
    }

    /**
     * Reads the TMS_SET_NOTI_SOUND raw resource id. A missing key or a value that is not an
     * Integer throws inside the try, which logs a warning and returns 0.
     */
    public static int getNotiSound(Context context) {
        ApplicationInfo ai;
        int sound = 0;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            sound = (Integer) ai.metaData.get("TMS_SET_NOTI_SOUND");
        } catch (Exception e) {
            CLog.w("User registered noti-sound does not exist." + e.getMessage());
        }

        return sound;
    }

    /**
     * createNotificationChannel builds its channel with this same id, so changing noti_channel_id
     * points later calls at a different channel.
     */
    public static String getNotificationChannelId(Context context) {
        String channel_id = DataKeyUtil.getDBKey(context, "noti_channel_id");
        if (StringUtil.isEmpty(channel_id)) {
            channel_id = "0";
        }
        CLog.d("DB_NOTI_CHANNEL_ID " + channel_id);
        return channel_id;
    }

    /**
     * The action is looked up in order: the store value set by setActivityToMoveWhenClick, then
     * the properties file, then a default built from the package name.
     */
    public static String getNotificationClickActivityAction(Context context) {
        String result = DataKeyUtil.getDBKey(context, "NotificationClickActivityAction");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = ProPertiesFileUtil.getString(context, "push_click_activity_action");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return "com.tms.sdk.notification." + context.getPackageName();
    }

    /**
     * Returns null when neither source has a value. Because setActivityToMoveWhenClick stores ""
     * for a null activity, the properties file value is used in that case.
     */
    public static String getNotificationClickActivityClass(Context context) {
        String result = DataKeyUtil.getDBKey(context, "NotificationClickActivityClass");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = ProPertiesFileUtil.getString(context, "push_click_activity_class");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return null;
    }

    /**
     * Returns the decimal text written by setNotificationClickActivityFlag, and parsing it is left
     * to the caller.
     */
    public static String getNotificationClickActivityFlag(Context context) {
        String result = DataKeyUtil.getDBKey(context, "NotificationClickActivityFlags");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = ProPertiesFileUtil.getString(context, "push_click_activity_flag");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        return null;
    }

    /**
     * Any non-empty store value decides the result on its own. A stored "N" returns false without
     * checking the properties file.
     */
    public static boolean getNotificationClickActivityFlagEnable(Context context) {
        String result = DataKeyUtil.getDBKey(context, "NotificationClickActivityFlagsEnable");
        if (!TextUtils.isEmpty(result)) {
            return "Y".equals(result) ? true : false;
        }

        result = ProPertiesFileUtil.getString(context, "push_click_activity_flag_enable");
        if (!TextUtils.isEmpty(result)) {
            return "Y".equals(result) ? true : false;
        }

        return false;
    }

    /**
     * Same rule as the flag-enable lookup: a non-empty store value wins, and only "Y" means true.
     */
    public static boolean getNotificationClickActivityUseBackStack(Context context) {
        String result = DataKeyUtil.getDBKey(context, "NotificationClickActivityUseBackStack");
        if (!TextUtils.isEmpty(result)) {
            return "Y".equals(result) ? true : false;
        }

        result = ProPertiesFileUtil.getString(context, "push_click_activity_backstack");
        if (!TextUtils.isEmpty(result)) {
            return "Y".equals(result) ? true : false;
        }

        return false;
    }

    public static Boolean getPopupActivity(Context context) {
        String value = DataKeyUtil.getDBKey(context, "ispopup_activity");
        if ("Y".equals(value)) {
            return true;
        }
        return false;
    }

    public static String getPrivateFlag(Context context) {

        String private_flag = DataKeyUtil.getDBKey(context, "private_flag");

        return private_flag;
    }

    public static String getPrivateLogFlag(Context context) {
        String private_log_flag = DataKeyUtil.getDBKey(context, "private_log_flag");
        return private_log_flag;
    }

    /**
     * getMQTTServerUrl compares this value with "S" to choose the SSL URL over the TCP one.
     */
    public static String getPrivateProtocol(Context context) {

        String private_protocol = DataKeyUtil.getDBKey(context, "private_protocol");

        return private_protocol;
    }

    /**
     * Builds a JSON object with the message id and a workday from DateUtil.getNowDate(). It
     * returns null if building the object throws.
     */
    public static JSONObject getReadParam(String msgId) {
        JSONObject resObj = new JSONObject();
        try {

            resObj.put("msgId", msgId);
            resObj.put("workday", DateUtil.getNowDate());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return resObj;
    }

    public static String getSDKLockFlag(Context context) {
        return DataKeyUtil.getDBKey(context, "sdk_lock_flag");
    }

    /**
     * api_server_check "Y" selects the URL written by setServerUrl, otherwise the api_server_url
     * property is used. A null result is turned into "".
     */
    public static String getServerUrl(Context context) {
        try {
            String server_url = "";
            String is_chk = DataKeyUtil.getDBKey(context, "api_server_check");

            if ("Y".equals(is_chk)) {
                server_url = DataKeyUtil.getDBKey(context, "server_url");
            } else {
                server_url = ProPertiesFileUtil.getString(context, "api_server_url");
            }

            if (null == server_url || server_url.equals("")) {
                server_url = "";
            }

            return server_url;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return the app's targetSdkVersion, or 0 if it cannot be read
     */
    public static int getTargetVersion(Context context) {
        int targetVersion = 0;
        try {
            final PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo;
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            targetVersion = appInfo.targetSdkVersion;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning inside finally discards anything thrown in the try, so the method always
            // returns a number and never throws.
            return targetVersion;
        }
    }

    public static String getUUID(Context context) {
        return DataKeyUtil.getDBKey(context, "unique_id");
    }

    /**
     * Class.forName throws ClassNotFoundException when the class is not on the classpath, and that
     * case is reported as false.
     */
    public static boolean hasFirebaseInstanceIdApi() {
        try {
            Class.forName("com.google.firebase.iid.FirebaseInstanceId");
            return true;
        } catch (Exception e) {
            CLog.i("com.google.firebase.iid doesn't exist");
            return false;
        }
    }

    /**
     * True only when the top task's package equals this app's package. A null from an empty task
     * list compares unequal, so the result is false.
     */
    public static boolean isRunnedApp(final Context context) {
        final String[] topActivity = TMSUtil.findTopActivity(context);
        if (context.getPackageName().equals(topActivity[0])) {
            return true;
        }
        return false;
    }

    /**
     * Any exception from the PowerManager lookup gives false. The finally block runs TMS.clear()
     * after every call, whatever the screen state.
     */
    public static boolean isScreenOn(Context context) {
        try {
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn();
        } catch (Exception e) {
            // Return default value
            return false;
        } finally {
            TMS.clear();
        }
    }

    public static void setADID(Context context, String adid) {
        DataKeyUtil.setDBKey(context, "google_adid", adid);
    }

    /**
     * An empty action leaves the previously stored action in place. A null activity stores "", so
     * the class getter falls back to the properties file. The back-stack flag is always written as
     * "Y" or "N", and the intent flags are not touched here.
     */
    public static void setActivityToMoveWhenClick(final Context context, final String action, final Class<?> activity, final boolean addBackStack) {
        if (!TextUtils.isEmpty(action)) {
            DataKeyUtil.setDBKey(context, "NotificationClickActivityAction", action);
        }

        if (activity != null) {
            // getCanonicalName returns null for local and anonymous classes, so only named classes
            // give a usable value here.
            DataKeyUtil.setDBKey(context, "NotificationClickActivityClass", activity.getCanonicalName());
        } else {
            DataKeyUtil.setDBKey(context, "NotificationClickActivityClass", "");
        }

        if (addBackStack) {
            DataKeyUtil.setDBKey(context, "NotificationClickActivityUseBackStack", "Y");
        } else {
            DataKeyUtil.setDBKey(context, "NotificationClickActivityUseBackStack", "N");
        }
    }

    public static void setAppUserId(Context context, String app_user_id) {
        DataKeyUtil.setDBKey(context, "app_user_id", app_user_id);
    }

    /**
     * getApplicationKey returns this stored value only while app_key_check is "Y".
     */
    public static void setApplicationKey(Context context, String app_key) {
        DataKeyUtil.setDBKey(context, "app_key", app_key);
    }

    public static String getAuthToken() {
        return authToken;
    }

    /**
     * The token replaces the in-memory value for every caller in this process.
     */
    public static void setAuthToken(String auth_token) {
        authToken = auth_token;
    }

    public static void setCustId(Context context, String cust_id) {
        DataKeyUtil.setDBKey(context, "cust_id", cust_id);
    }

    public static void setDeviceCertStatus(Context context, String status) {
        Prefs spf = new Prefs(context);
        spf.putString("pref_devicecert_status", status);
    }

    /**
     * The value is encoded with SA2Enc before it is stored, so the store holds only encoded text,
     * and getEncKey decodes it.
     */
    public static void setEncKey(Context context, String enc_data) {
        DataKeyUtil.setDBKey(context, "enc_key", SA2Enc.encode(enc_data,
                "ENC_KEY_PLACEHOLDER"));
    }

    public static void setGCMToken(Context context, String registraion_id) {
        DataKeyUtil.setDBKey(context, "registration_id", registraion_id);
    }

    public static void setLicenseFlag(Context context, String license_flag) {
        DataKeyUtil.setDBKey(context, "license_flag", license_flag);
    }

    // Stores the SSL URL (first) and TCP URL (second) of the MQTT server
    public static void setMQTTServerUrl(Context context, String... url) {
        // At least two arguments are required. With only one, the SSL URL is stored and the next
        // line throws ArrayIndexOutOfBoundsException.
        DataKeyUtil.setDBKey(context, "mqtt_server_ssl_url", url[0]);
        DataKeyUtil.setDBKey(context, "mqtt_server_tcp_url", url[1]);
    }

    public static void setNotificationClickActivityFlag(Context context, int flag) {
        // The flag is stored as decimal text; for example, 268435456 is stored as "268435456".
        DataKeyUtil.setDBKey(context, "NotificationClickActivityFlags", String.format("%d", flag));
    }

    public static void setNotificationClickActivityFlagEnable(Context context, boolean enable) {
        DataKeyUtil.setDBKey(context, "NotificationClickActivityFlagsEnable", enable ? "Y" : "N");
    }

    public static void setNotiOrPopup(Context context, Boolean isNotiOrPopup) {
        // The Boolean is unboxed, so passing null throws NullPointerException before anything is
        // written.
        DataKeyUtil.setDBKey(context, "notiorpopup_setting", isNotiOrPopup ? "Y" : "N");
    }

    public static void setPopupActivity(Context context, Boolean flag) {
        // Same unboxing rule as setNotiOrPopup: a null flag throws NullPointerException.
        DataKeyUtil.setDBKey(context, "ispopup_activity", flag ? "Y" : "N");
    }

    public static void setSDKLockFlag(Context context, String lockFlag) {
        DataKeyUtil.setDBKey(context, "sdk_lock_flag", lockFlag);
    }

    public static void setServerUrl(Context context, String server_url) {
        // getServerUrl returns this stored value only while api_server_check is "Y".
        DataKeyUtil.setDBKey(context, "server_url", server_url);
    }

    public static void setUUID(Context context, String uuid) {
        DataKeyUtil.setDBKey(context, "unique_id", uuid);
    }
}
