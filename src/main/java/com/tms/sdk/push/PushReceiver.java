/*
 * Turns incoming FCM push broadcasts into stored message records, rebroadcasts to the host app and
 * user-facing notifications, toasts or popup activities. onReceive copies selected fields out of
 * the JSON "message" extra onto the intent. onPushMessage then either processes it at once or
 * first downloads the "notiImg" picture with Volley. onMessage drops pushes that lack required
 * fields, uses TMSDB to skip msgIds it has already seen, rebroadcasts the data, and may wake the
 * screen, post a notification and show a popup. The instance fields mbPushImage and mPushImage
 * carry the download result from the Volley listener into showNotification. The static counter
 * sNotificationId is shared by every receiver instance in the process.
 */
package com.tms.sdk.push;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tms.sdk.ITMSConsts;
import com.tms.sdk.TMS;
import com.tms.sdk.bean.Msg;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.PhoneState;
import com.tms.sdk.common.util.ProPertiesFileUtil;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;
import com.tms.sdk.push.mqtt.RestartReceiver;
import com.tms.sdk.view.BitmapLruCache;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * Every method on the message path is synchronized on the receiver instance, so the image fields
 * and wake-lock fields are not read and written at the same time by two calls on one instance.
 */
public class PushReceiver extends BroadcastReceiver implements ITMSConsts {

    /**
     * Serves as the group key for grouped notifications on Android N to N_MR1, and as the display
     * name of the channel group created on O and later.
     */
    private final static String NOTIFICATION_GROUP = "com.tms.sdk.notification_type";
    /**
     * Compared with the stored ring_flag and vibe_flag values; only an exact "Y" (or an empty
     * value) switches sound or vibration on.
     */
    private final static String USE = "Y";

    /**
     * Set to true only by the Volley success callback once a non-null bitmap arrives, and to false
     * on a load error. showNotification reads it to choose the big-picture layout over the text
     * layout.
     */
    private boolean mbPushImage = false;
    /**
     * Holds the bitmap from the last successful image download; showNotificationImageStyle hands
     * it to BigPictureStyle.
     */
    private Bitmap mPushImage;

    // 중복되지 않는 notification ID를 얻기 위한 변수
    public static final int NOTIFICATION_ID = 2438256;
    /**
     * Starts at 2 so the first id handed out never equals NOTIFICATION_GROUP_SUMMARY_ID. Being
     * static and not persisted, it starts again at 2 each time the process starts.
     */
    private static int sNotificationId = 2;

    /**
     * Compared against the processState value that isOtherApp reads by reflection, in order to
     * pick the foreground process.
     */
    private static final int START_TASK_TO_FRONT = 2;
    /**
     * Fixed id of the group summary notification; getNewNotificationId skips it, and
     * updateNotificationSummary posts or cancels under it.
     */
    private static final int NOTIFICATION_GROUP_SUMMARY_ID = 1;
    /**
     * 1000 * 30 = 30,000 ms, the delay after which finishRunnable releases the screen wake lock.
     */
    private static final int DEFAULT_SHOWING_TIME = 1000 * 30;

    //SCREEN WAKE UP
    private final Handler mFinishHandler = new Handler();
    /**
     * pm and wl are filled in by onMessage only when screen_wakeup_flag is "Y"; finishRunnable
     * releases wl later.
     */
    private PowerManager pm;
    private PowerManager.WakeLock wl;

    /**
     * Builds the broadcast PendingIntent used as the tap action when no click activity is
     * configured. The action comes from the "noti_receiver" property and defaults to
     * "com.pms.sdk.notification". The target is the class named by "noti_receiver_class" when it
     * can be loaded; otherwise the intent is implicit and limited to this package. RequestId is
     * the notification id, so each notification gets its own PendingIntent. Android matches
     * PendingIntents by request code and intent, not by extras, so with FLAG_UPDATE_CURRENT a
     * shared code would overwrite the extras of earlier notifications.
     */
    private PendingIntent clickListenerPendingIntent(Context context, Bundle pushData, int RequestId) {

        String action = ProPertiesFileUtil.getString(context, "noti_receiver");
        if (action == null) {
            action = "com.pms.sdk.notification";
        }

        String className = ProPertiesFileUtil.getString(context, "noti_receiver_class");
        Intent innerIntent = null;
        if (className != null) {
            try {
                // A class name that cannot be loaded is only logged; innerIntent stays null and
                // the implicit intent below is used.
                Class innerClass = Class.forName(className);
                innerIntent = new Intent(context, innerClass).putExtras(pushData);
                innerIntent.setAction(action);

            } catch (ClassNotFoundException e) {
                CLog.e(e.getMessage());
            }
        }

        if (innerIntent == null) {
            CLog.d("innerIntent == null");
            innerIntent = new Intent(action).putExtras(pushData);
            // setPackage keeps the implicit broadcast inside this application, so receivers in
            // other apps cannot match it.
            innerIntent.setPackage(context.getPackageName());
        }

        // Apps targeting Android 12 (S) or later must state PendingIntent mutability, so
        // FLAG_IMMUTABLE is added only for those target versions.
        if (TMSUtil.getTargetVersion(context) >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(
                    context,
                    RequestId,
                    innerIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getBroadcast(
                    context,
                    RequestId,
                    innerIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Returns channelFlag unchanged as the channel id and creates the channel only if no channel
     * with that id exists yet. Badge, sound, vibration and group settings are therefore applied
     * once, at creation. Later changes to ring_flag or vibe_flag have no effect here unless
     * noti_channel_id is changed to a new id.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private String createNotiChannel(Context context, NotificationManager notificationManager, String channelFlag) {

        // The id of the channel
        String channelId = channelFlag;

        // The user-visible name of the channel.
        String channelName = TMSUtil.getApplicationName(context);

        // getNotificationChannel returns null when the id has not been registered, which selects
        // the creation branch below.
        NotificationChannel mChannel = notificationManager.getNotificationChannel(channelId);

        String channelBadge = ProPertiesFileUtil.getString(context, "noti_o_badge");
        String channelRing = DataKeyUtil.getDBKey(context, "ring_flag");
        String channelVibration = DataKeyUtil.getDBKey(context, "vibe_flag");
        String channelGroup = ProPertiesFileUtil.getString(context, "noti_group_flag");

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Here only an exact "Y" enables each option; null or empty counts as off. The builder
        // methods, by contrast, treat an empty ring_flag or vibe_flag as on.
        boolean isShowBadge = ("Y".equals(channelBadge));				//default: N
        boolean isPlaySound = ("Y".equals(channelRing));				//default: N
        boolean isEnableVibe = ("Y".equals(channelVibration));         	//default: N
        boolean isGroup = ("Y".equals(channelGroup));					//default: N

        CLog.d("AppSetting isShowBadge " + ProPertiesFileUtil.getString(context, "noti_o_badge")
                + " isPlaySound "    + DataKeyUtil.getDBKey(context, "ring_flag")
                + " isEnableVibe "   + DataKeyUtil.getDBKey(context, "vibe_flag")
                + " isGroup "        + ProPertiesFileUtil.getString(context, "noti_group_flag"));

        if (mChannel == null) {
            CLog.d("notification initialized");
            int importance = NotificationManager.IMPORTANCE_HIGH;
            mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setShowBadge(isShowBadge);
            mChannel.enableVibration(isEnableVibe);
            mChannel.setLightColor(1);
            mChannel.setImportance(importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            if (isEnableVibe) {
                // In an Android vibration pattern the first value is the delay before vibrating
                // and the second the time on: wait 1 s, then vibrate for 1 s.
                mChannel.setVibrationPattern(new long[]{1000, 1000});
            }
            if (isPlaySound) {
                Uri uriSound = null;
                try {
                    int soundId = TMSUtil.getNotiSound(context);
                    if (soundId > 0) {
                        // Turns a raw resource id into an android.resource URI for this package,
                        // the form the channel needs for a custom sound.
                        uriSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
                        CLog.d( "notiSound " + soundId + " uri " + uriSound.toString() );
                    } else {
                        uriSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    }
                } catch (Exception e) {
                    // The default notification sound is used when getNotiSound throws or gives a
                    // sound id of 0 or less.
                    uriSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }

                AudioAttributes audioAttrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                mChannel.setSound(uriSound, audioAttrs);

                CLog.d("setChannelSound ring with initialize notichannel");
            } else {
                // Passing null for both sound and attributes makes the channel silent. Once the
                // channel exists, this stays so until the channel id changes.
                mChannel.setSound(null, null);

                CLog.d("setChannelSound muted with initialize notichannel");
            }

            // The group is created and set before the channel is registered, so the channel
            // joins it.
            if (isGroup) {
                // The group uses the same id as the channel and NOTIFICATION_GROUP as its name. It
                // must exist before setGroup, or registering a channel that refers to it fails.
                NotificationChannelGroup group = new NotificationChannelGroup(channelId, NOTIFICATION_GROUP);
                notificationManager.createNotificationChannelGroup(group);
                mChannel.setGroup(channelId);
            }

            notificationManager.createNotificationChannel(mChannel);
        } else {
            CLog.d("notification is exist");
        }
        return channelId;
    }

    private boolean isImagePush(Bundle bundle) {
        try {
            if (PhoneState.isNotificationNewStyle() == false) {
                throw new Exception("wrong os version");
            }

            String notiImgUrl = bundle.getString("notiImg");
            CLog.i("notiImg:" + notiImgUrl);
            if (notiImgUrl == null || "".equals(notiImgUrl) || notiImgUrl.indexOf("http") == -1) {
                throw new Exception("no image type");
            }
        }
        catch (Exception e) {
            CLog.e("isImagePush:" + e.getMessage());
            return false;
        }
        return true;

    }

    /**
     * Returns false at once while the keyguard is locked. Otherwise it finds the foreground
     * process whose reflected processState equals START_TASK_TO_FRONT and checks its name. With
     * push_popup_showing_flag "Y", the result is true when that name contains "launcher" or
     * "locker", equals one of a fixed set of package names, or is this app. With any other flag
     * value, the result is true only when the top process is this app.
     */
    @SuppressLint("DefaultLocale")
    private boolean isOtherApp(Context context) {
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isScreenLock = true;
        // API 28 and later use isKeyguardLocked; older versions use inKeyguardRestrictedInputMode
        // to learn the same lock state.
        if (Build.VERSION.SDK_INT >= 28) {
            if (myKM.isKeyguardLocked()) {
                CLog.d("screen is locked");
                isScreenLock = true;
            } else {
                CLog.d("screen is unlocked");
                isScreenLock = false;
            }
        } else {
            if (myKM.inKeyguardRestrictedInputMode()) {
                CLog.d("screen is locked");
                isScreenLock = true;
            } else {
                CLog.d("screen is unlocked");
                isScreenLock = false;
            }
        }

        if (!isScreenLock) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            Field processStateField = null;
            try {
                // processState is read through reflection; the loop below calls getInt on this
                // Field for each foreground process.
                processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            ActivityManager.RunningAppProcessInfo currentProcess = null;

            // Processes below foreground importance are skipped, and the first foreground one
            // whose state equals START_TASK_TO_FRONT is taken as the top process.
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    continue;
                }
                Integer state = null;
                try {
                    state = processStateField.getInt(process);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (state != null && state == START_TASK_TO_FRONT) {
                    currentProcess = process;
                    break;
                }
            }

            String topPackageName = currentProcess.processName;
            CLog.e( "TOP Activity : " + topPackageName );

            // Substring checks use the lower-cased name so they match any case, while the exact
            // comparisons use the name as reported.
            String topActivity = topPackageName.toLowerCase();
            if ("Y".equals(ProPertiesFileUtil.getString(context, "push_popup_showing_flag"))) {
                return
                        topActivity.indexOf("launcher") != -1 ||
                                topActivity.indexOf("locker") != -1 ||
                                topPackageName.equals("com.google.android.googlequicksearchbox") ||
                                topPackageName.equals("com.cashslide") ||
                                topPackageName.equals("com.kakao.home") ||
                                topPackageName.equals(context.getPackageName());
            }else{
                // The ternary returns the same value as
                // topPackageName.equals(context.getPackageName()).
                return !topPackageName.equals(context.getPackageName()) ? false : true;
            }
        }
        return false;
    }

    /**
     * Builds the tap action for a notification. With no click activity class configured, it hands
     * over to clickListenerPendingIntent. If the configured class cannot be loaded, it returns
     * null and the builders post the notification without a content intent. Otherwise the push
     * extras and the configured action go onto an explicit activity intent.
     */
    private PendingIntent makePendingIntent(Context context, Bundle pushData, int RequestId) {

        String clickActivityAction = TMSUtil.getNotificationClickActivityAction(context);
        String clickActivityClassName = TMSUtil.getNotificationClickActivityClass(context);
        if (TextUtils.isEmpty(clickActivityClassName)) {
            return clickListenerPendingIntent(context, pushData, RequestId);
        }

        Intent innerIntent = null;
        try {
            Class innerClass = Class.forName(clickActivityClassName);
            innerIntent = new Intent(context, innerClass);
        } catch (ClassNotFoundException e) {
            CLog.i("cannot found (" + clickActivityClassName + ")");
        }

        if (innerIntent != null) {
            innerIntent.putExtras(pushData);
            innerIntent.setAction(clickActivityAction);

            // When the back-stack option is on, the activity opens on top of its declared parent
            // activities. This return comes before the flag step below, so configured launch flags
            // are not applied on this path.
            if (TMSUtil.getNotificationClickActivityUseBackStack(context)) {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntentWithParentStack(innerIntent);
                if (TMSUtil.getTargetVersion(context) >= Build.VERSION_CODES.S) {
                    return stackBuilder.getPendingIntent(
                            RequestId,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                } else {
                    return stackBuilder.getPendingIntent(
                            RequestId,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
                }
            }

            if (TMSUtil.getNotificationClickActivityFlagEnable(context)) {
                try {
                    if (TMSUtil.getNotificationClickActivityFlag(context) != null) {
                        // The configured flag string is parsed as a decimal int and replaces every
                        // flag on the intent. For example, "268435456" gives
                        // Intent.FLAG_ACTIVITY_NEW_TASK. A non-numeric string throws
                        // NumberFormatException, which is caught, so the intent keeps no flags.
                        innerIntent.setFlags(Integer.parseInt(TMSUtil.getNotificationClickActivityFlag(context)));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (TMSUtil.getTargetVersion(context) >= Build.VERSION_CODES.S) {
                return PendingIntent.getActivity(
                        context,
                        RequestId,
                        innerIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                return PendingIntent.getActivity(
                        context,
                        RequestId,
                        innerIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            }
        }

        return null;
    }

    /**
     * Handles one push after the image step has decided the layout. The order matters: the msgId
     * is recorded before anything is shown, so a repeat of the same push stops at the duplicate
     * check. The host app gets the rebroadcast even when notifications are turned off.
     */
    private synchronized void onMessage(Context context, Intent intent) {
        Bundle pushData = intent.getExtras();

        TMS pms = TMS.getInstance(context);

        PushMsg pushMsg = new PushMsg(pushData);
        CLog.i( pushMsg + "" );
        /** To avoid duplicated message delivery  */
        if (StringUtil.isEmpty(pushMsg.msgId) || StringUtil.isEmpty(pushMsg.notiTitle) || StringUtil.isEmpty(pushMsg.notiMsg) || StringUtil.isEmpty(pushMsg.msgType)) {
            CLog.i("msgId or notiTitle or notiMsg or msgType is null");
            // A push missing any of the four required fields is never stored or shown. When the
            // MQTT flag is "Y", an explicit broadcast with action "MQTT.FORCE_START" goes to
            // RestartReceiver instead.
            String isMQTTFlag = TMSUtil.getMQTTFlag(context);
            if (isMQTTFlag.equals("Y")) {
                Intent restartIntent = new Intent(context, RestartReceiver.class);
                restartIntent.setAction("MQTT.FORCE_START");
                context.sendBroadcast(restartIntent);
            }
        } else {
            TMSDB.getInstance(context);
            // flag becomes true only when a stored record exists and its msgId equals the incoming
            // one, which marks the push as a duplicate.
            Msg msg = TMSDB.getInstance(context).selectMsgWhereMsgId(pushMsg.msgId);
            boolean flag = false;
            if (msg != null) {
                if (msg.msgId.equals(pushMsg.msgId)) {
                    flag = true;
                }
            }
            if (!flag) {
                /** Save message to db */
                Msg _msg = new Msg();
                _msg.readYn = "N";	/** set readYn 'N' */
                _msg.delYn = "N";		/** set delYn 'N' */
                _msg.msgGrpCd = "999999";	/** set msgGrpCd '999999' */
                _msg.expireDate = "0";				/** set expireDate '0' */
                // Only the id is taken from the push. The record exists so a later push with the
                // same msgId is recognised and skipped.
                _msg.msgId = pushMsg.msgId;
                TMSDB.getInstance(context).insertMsg(_msg);
            } else {
                CLog.i("already exist msg");
                // Returning here means a duplicate produces no rebroadcast, notification, wake-up
                // or popup.
                return;
            }

            /**
             * If you want to receive message data
             * set the receiver and action named "com.tms.sdk.push"
             */
            Intent rIntent = null;
            // When "push_receiver_class" names a loadable class, the data goes to it explicitly
            // with action "com.tms.sdk.push". Otherwise the implicit form below is used.
            String receiverClassName = ProPertiesFileUtil.getString(context, "push_receiver_class");
            if (receiverClassName != null) {
                try {
                    Class receiverClass = Class.forName(receiverClassName);
                    rIntent = new Intent(context, receiverClass).putExtras(pushData);
                    rIntent.setAction("com.tms.sdk.push");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (rIntent == null) {
                /**
                 * Send implicit Intent, limited to this application's package.
                 * If you send explicit Intent, you need the package name.
                 */
                rIntent = new Intent("com.tms.sdk.push").putExtras(pushData);
                rIntent.setPackage(context.getPackageName());
            }

            if (rIntent != null) {
                // An intent filter matches only if it lists every category of the intent, so host
                // receivers must declare this app's package name as a category to get the
                // broadcast.
                rIntent.addCategory(context.getPackageName());
                context.sendBroadcast(rIntent);
            }

            CLog.i("NOTI FLAG : " + DataKeyUtil.getDBKey(context, "noti_flag"));
            // noti_flag counts as on when it is "Y" or empty. Any other value, such as "N", skips
            // the wake-up, the notification and the popup, although the message has already been
            // stored and rebroadcast.
            if ("Y".equals(DataKeyUtil.getDBKey(context, "noti_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "noti_flag"))) {

                // push screen on
                if ("Y".equals(ProPertiesFileUtil.getString(context, "screen_wakeup_flag"))) {
                    // The wake lock is created only when screen_wakeup_flag is "Y". It is acquired
                    // only while the screen is off, and is released by finishRunnable after
                    // DEFAULT_SHOWING_TIME rather than by a timeout on acquire.
                    pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    wl = pm
                            .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                                    "myapp:mywakelocktag");

                    if (!pm.isScreenOn()) {
                        // If TRUE... then Screen is OFF
                        // If FALSE... then Screen is ON
                        // Below function makes Screen ON
                        wl.acquire();
                        mFinishHandler.postDelayed(finishRunnable,
                                DEFAULT_SHOWING_TIME);
                    }
                }

                // Create and show Notification
                CLog.i("version code :" +Build.VERSION.SDK_INT);
                // The notification is posted before the popup, so it exists even when showPopup
                // returns early or throws.
                showNotification(context, pushData);

                /** does show popup? */
                CLog.i("ALERT FLAG : " + DataKeyUtil.getDBKey(context, "alert_flag"));
                // alert_flag follows the same rule as noti_flag: "Y" or empty shows the popup, and
                // any other value suppresses it.
                if ("Y".equals(DataKeyUtil.getDBKey(context, "alert_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "alert_flag"))) {
                    showPopup(context, pushData);
                }
            }
        }
    }

    private synchronized void onPushMessage(final Context context, final Intent intent) {
        // For image pushes, onMessage runs only from inside the Volley listener, so the message is
        // processed asynchronously, and goAsync keeps the broadcast alive until then. On a load
        // error, or when any exception is thrown, processing falls back to text style by calling
        // onMessage directly.
        if (isImagePush(intent.getExtras()) == true) {
            // goAsync must be called while onReceive is still on the stack. The PendingResult it
            // returns is finished in each branch that ends processing, so the broadcast is not
            // closed before the image arrives.
            final PendingResult pendingResult = goAsync();
            try
            {

                // A fresh request queue is made for each image push, and its cache is cleared so
                // the picture is fetched again rather than served from an earlier download.
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                requestQueue.getCache().clear();

                ImageLoader imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
                imageLoader.get(intent.getStringExtra("notiImg"), new ImageLoader.ImageListener() {
                    public void onErrorResponse(VolleyError error) {
                        CLog.e("onErrorResponse:" + error.getMessage());
                        mbPushImage = false;
                        // mbPushImage is reset before onMessage so showNotification falls back to
                        // the text layout.
                        onMessage(context, intent);
                        if (pendingResult != null) pendingResult.finish();
                    }

                    public void onResponse(ImageLoader.ImageContainer responseImgCon, boolean arg1) {

                        // Volley's ImageLoader can call onResponse at once with a null bitmap when
                        // the image is not yet cached. Returning without finishing pendingResult
                        // waits for the later callback that carries the bitmap.
                        if (responseImgCon == null) {
                            CLog.e("response is null");
                            return;
                        } else if (responseImgCon.getBitmap() == null) {
                            CLog.e("bitmap is null");
                            return;
                        } else {
                            // The flag and bitmap are set before onMessage, because
                            // showNotification reads both to build the big-picture layout.
                            mbPushImage = true;
                            mPushImage = responseImgCon.getBitmap();
                            CLog.i("imageWidth:" + mPushImage.getWidth());
                            onMessage(context, intent);
                            if (pendingResult != null) pendingResult.finish();
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
                onMessage(context, intent);
                if (pendingResult != null) pendingResult.finish();
            }
        }
        else
        {
            onMessage(context, intent);
        }
    }

    /**
     * Only the FCM receive action is handled; any other action is logged and ignored. The
     * "message" extra is parsed as JSON, and each listed key present in it is copied onto the
     * intent as a string extra, replacing any extra with the same name. A present "message" key
     * replaces the raw JSON text. A missing or malformed "message" throws inside the try, so the
     * push is dropped after the stack trace is printed.
     */
    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        CLog.i("onReceive() -> " + intent.toString());

        String action = intent.getAction();

        if ("com.google.android.fcm.intent.RECEIVE".equals(action)) {
            try {
                String msg = intent.getStringExtra("message");
                JSONObject json = new JSONObject(msg);

                if (json.has("i")) {
                    intent.putExtra("i", json.getString("i"));
                }
                if (json.has("notiTitle")) {
                    intent.putExtra("notiTitle", json.getString("notiTitle"));
                }
                if (json.has("t")) {
                    intent.putExtra("t", json.getString("t"));
                }
                if (json.has("notiMsg")) {
                    intent.putExtra("notiMsg", json.getString("notiMsg"));
                }
                if (json.has("message")) {
                    intent.putExtra("message", json.getString("message"));
                }
                if (json.has("sound")) {
                    intent.putExtra("sound", json.getString("sound"));
                }
                if (json.has("notiImg")) {
                    intent.putExtra("notiImg", json.getString("notiImg"));
                }
                if (json.has("d")) {
                    intent.putExtra("d", json.getString("d"));
                }

                // The enriched intent goes on to onPushMessage, which reads these extras through
                // getExtras and the PushMsg bean.
                onPushMessage(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Picks the layout from mbPushImage, which is true only after a successful image download on
     * this receiver instance.
     */
    private synchronized void showNotification(Context context, Bundle pushData) {
        CLog.i("showNotification");
        CLog.i("Push Image State ->"+ mbPushImage);
        if(mbPushImage) {
            showNotificationImageStyle(context, pushData);
        } else {
            showNotificationTextStyle(context, pushData);
        }
    }

    /**
     * Builds and posts a text notification under a fresh id, which also serves as the
     * PendingIntent request code. On API 26 and later the channel named by noti_channel_id
     * (default "0") is created if needed and the badge number is 0. Earlier versions show the
     * unread count from TMSDB when disp_noti_count_flag is "Y", its default.
     */
    @SuppressLint("InlinedApi")
    private synchronized void showNotificationTextStyle(Context context, Bundle pushData) {
        CLog.i("showNotificationTextStyle");
        PushMsg pushMsg = new PushMsg(pushData);

        final int id = getNewNotificationId();
        PendingIntent contentIntent = makePendingIntent(context, pushData, id);

        String notiContext = pushMsg.notiMsg;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelFlag = DataKeyUtil.getDBKey(context, "noti_channel_id");
        if (StringUtil.isEmpty(channelFlag)) {
            channelFlag = "0";
        }

        NotificationCompat.Builder mBuilder = null;
        if (Build.VERSION.SDK_INT > 25) {
            String channelId = createNotiChannel(context, manager, channelFlag);

            mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setNumber(0);
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            if ("Y".equals(ProPertiesFileUtil.getString(context, "disp_noti_count_flag", "Y"))) {
                mBuilder.setNumber(TMSDB.getInstance(context).selectNewMsgCnt());
            }
        }

        if (contentIntent != null) {
            mBuilder.setContentIntent(contentIntent);
        }
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(notiContext);      // Notification internal text message
        mBuilder.setContentTitle(pushMsg.notiTitle); // Notification title
        mBuilder.setTicker(pushMsg.notiMsg); // Notification status string
        mBuilder.setLights(1, 1000, 2000);
        mBuilder.setPriority(Notification.PRIORITY_MAX);

        int iconId = -1;
        int largeIconId = 0;
        // Only the value "N" for single_icon adds the large icon and the accent colour. The colour
        // string from getNotiBackColor must be in a form Color.parseColor accepts, such as
        // "#RRGGBB". Any other value, including a missing one, sets the small icon alone.
        if ("N".equals(ProPertiesFileUtil.getString(context, "single_icon"))) {
            iconId = TMSUtil.getIconId(context);
            largeIconId = TMSUtil.getLargeIconId(context);
            mBuilder.setColor(Color.parseColor(TMSUtil.getNotiBackColor(context)));
        } else {
            iconId = TMSUtil.getIconId(context);
        }

        CLog.i("small icon :" + iconId);
        // A resource id of 0 or less is not set, so the small icon is only set when a valid id was
        // found.
        if (iconId > 0) {
            mBuilder.setSmallIcon(iconId);
        }

        CLog.i("large icon :" + largeIconId);
        if (largeIconId > 0) {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconId);
            mBuilder.setLargeIcon(largeIcon);
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Sound is added only in normal ringer mode, so silent and vibrate modes stay quiet. On
        // API 26 and later the channel's own sound setting also applies.
        if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if ((USE.equals(DataKeyUtil.getDBKey(context, "ring_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "ring_flag")))) {
                try {
                    int soundId = TMSUtil.getNotiSound(context);

                    CLog.d("notiSound : " + soundId);
                    if (soundId > 0) {
                        mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId));
                    } else {
                        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    }
                } catch (Exception e) {
                    CLog.e(e.getMessage());
                }
            } else {
                CLog.d("ring flag N");
            }
        }

        // Vibration does not check the ringer mode: "Y" or an empty vibe_flag asks for the default
        // vibration pattern.
        if ((USE.equals(DataKeyUtil.getDBKey(context, "vibe_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "vibe_flag")))) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        CLog.i("BIG_TEXT MODE : " + ProPertiesFileUtil.getString(context, "big_text_mode"));
        // With big_text_mode "Y", the expanded view shows the full title and message, which the
        // one-line content text may cut short.
        if ("Y".equals(ProPertiesFileUtil.getString(context, "big_text_mode")) ) {
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle(mBuilder);
            bigStyle.setBigContentTitle(pushMsg.notiTitle);
            bigStyle.bigText(pushMsg.notiMsg);
            mBuilder.setStyle(bigStyle);
        }

        // On O and later, noti_group_flag "N" cancels all of this app's notifications first, so
        // only the newest remains; "Y" or a missing value keeps each under its own id. On N to
        // N_MR1, "Y" groups notifications and refreshes the summary. Any other value, and every
        // version below N, reuses NOTIFICATION_ID so each push replaces the last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if ("N".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"))) {
                manager.cancelAll();
            }
            manager.notify(id, mBuilder.build());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if ("Y".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"))) {
                mBuilder.setGroup(NOTIFICATION_GROUP);
                manager.notify(id, mBuilder.build());
                CLog.i("Add a notification");
                updateNotificationSummary(context, manager);
            } else {
                manager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        } else {
            manager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    /**
     * Mirrors showNotificationTextStyle but uses the platform Notification.Builder with
     * BigPictureStyle. It takes the content text from getBigNotiContextMsg when that is not empty
     * and falls back to notiMsg, and uses green for the light colour.
     */
    @SuppressLint("NewApi")
    private synchronized void showNotificationImageStyle(Context context, Bundle pushData) {
        CLog.i("showNotificationImageStyle");
        PushMsg pushMsg = new PushMsg(pushData);

        final int id = getNewNotificationId();
        PendingIntent contentIntent = makePendingIntent(context, pushData, id);

        String notiContext = "";
        if (StringUtil.isEmpty(TMSUtil.getBigNotiContextMsg(context))) {
            notiContext = pushMsg.notiMsg;
        } else {
            notiContext = TMSUtil.getBigNotiContextMsg(context);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelFlag = DataKeyUtil.getDBKey(context, "noti_channel_id");
        if (StringUtil.isEmpty(channelFlag)) {
            channelFlag = "0";
        }

        Notification.Builder mBuilder = null;
        if (Build.VERSION.SDK_INT > 25) {
            String channelId = createNotiChannel(context, manager, channelFlag);

            // The two-argument Notification.Builder constructor exists only from API 26, which the
            // check above guarantees.
            mBuilder = new Notification.Builder(context, channelId);
            mBuilder.setNumber(0);
        } else {
            mBuilder = new Notification.Builder(context);
            if ("Y".equals(ProPertiesFileUtil.getString(context, "disp_noti_count_flag", "Y"))) {
                mBuilder.setNumber(TMSDB.getInstance(context).selectNewMsgCnt());
            }
        }

        if (contentIntent != null) {
            mBuilder.setContentIntent(contentIntent);
        }
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(notiContext);      // Notification internal text message
        mBuilder.setContentTitle(pushMsg.notiTitle); // Notification title
        mBuilder.setTicker(pushMsg.notiMsg); // Notification status string
        mBuilder.setLights(Color.GREEN, 1000, 2000);
        mBuilder.setPriority(Notification.PRIORITY_MAX);

        int iconId = -1;
        int largeIconId = 0;
        if ("N".equals(ProPertiesFileUtil.getString(context, "single_icon"))) {
            iconId = TMSUtil.getIconId(context);
            largeIconId = TMSUtil.getLargeIconId(context);
            mBuilder.setColor(Color.parseColor(TMSUtil.getNotiBackColor(context)));
        } else {
            iconId = TMSUtil.getIconId(context);
        }

        CLog.i("small icon :" + iconId);
        if (iconId > 0) {
            mBuilder.setSmallIcon(iconId);
        }

        CLog.i("large icon :" + largeIconId);
        if (largeIconId > 0) {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconId);
            mBuilder.setLargeIcon(largeIcon);
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if ((USE.equals(DataKeyUtil.getDBKey(context, "ring_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "ring_flag")))) {
                try {
                    int soundId = TMSUtil.getNotiSound(context);

                    CLog.d("notiSound : " + soundId);
                    if (soundId > 0) {
                        mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId));
                    } else {
                        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    }
                } catch (Exception e) {
                    CLog.e(e.getMessage());
                }
            } else {
                CLog.d("ring flag N");
            }
        }

        if ((USE.equals(DataKeyUtil.getDBKey(context, "vibe_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "vibe_flag")))) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        // A missing bitmap is only logged; the big-picture style is still built and the
        // notification is still posted.
        if (mPushImage == null) {
            CLog.e("mPushImage is null");
        }

        Notification.BigPictureStyle bigPictureStyl = new Notification.BigPictureStyle(mBuilder)
                .bigPicture(mPushImage)
                .setBigContentTitle(pushMsg.notiTitle)
                .setSummaryText(pushMsg.notiMsg);

        mBuilder.setStyle(bigPictureStyl);

        // Same posting rules as the text layout: cancel-all on O when noti_group_flag is "N",
        // grouping with a summary on N to N_MR1, and the fixed id everywhere else.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if ("N".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"))) {
                manager.cancelAll();
            }
            manager.notify(id, mBuilder.build());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if ("Y".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"))) {
                mBuilder.setGroup(NOTIFICATION_GROUP);
                manager.notify(id, mBuilder.build());
                CLog.i("Add a notification");
                updateNotificationSummary(context, manager);
            } else {
                manager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        } else {
            manager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    /**
     * Shows a Toast instead of an activity when getNotiOrPopup is true and msgType is "T".
     * Otherwise it starts the activity named by "push_popup_activity", and does nothing when that
     * property is empty. Any exception is caught and printed, so a popup failure never reaches
     * onMessage.
     */
    private synchronized void showPopup(Context context, Bundle pushData) {
        try {
            PushMsg pushMsg = new PushMsg(pushData);
            // msgType cannot be empty here, because onMessage returns earlier for pushes without
            // it.
            if (TMSUtil.getNotiOrPopup(context) && pushMsg.msgType.equals("T")) {
                Toast.makeText(
                        context,
                        pushMsg.notiMsg,
                        Toast.LENGTH_SHORT).show();
            } else {
                String pushPopupActivity = ProPertiesFileUtil.getString(context, "push_popup_activity");
                if (StringUtil.isEmpty(pushPopupActivity)) {
                    return;
                }

                /** Open Activity */
                Class<?> openActivity = null;
                try {
                    openActivity = Class.forName(pushPopupActivity);

                } catch (ClassNotFoundException e) {
                    CLog.w("User registered push-popup-activity does not exist.");
                    // An unloadable configured class falls back to the SDK's PushPopupActivity
                    // instead of skipping the popup.
                    openActivity = PushPopupActivity.class;
                }
                CLog.i("pushPopupActivity :" +pushPopupActivity);

                Intent pushPopupIntent = new Intent(context, openActivity);
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context.
                // NO_HISTORY keeps the popup off the back stack once the user leaves it.
                pushPopupIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                );
                pushPopupIntent.putExtras(pushData);

                // When getPopupActivity is true, the popup appears only if isOtherApp returns
                // true; otherwise it is always started.
                if (TMSUtil.getPopupActivity(context)) {
                    boolean isOtherApp = isOtherApp(context);
                    if (isOtherApp) {
                        context.startActivity(pushPopupIntent);
                    }
                } else {
                    context.startActivity(pushPopupIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the next id to be handed out, not the one most recently used.
     */
    public static int getNotificationId() {
        return sNotificationId;
    }

    /**
     * Post-increment hands out the current value and advances the counter: at 2 it returns 2 and
     * leaves 3. Because the counter starts at 2, the skip of NOTIFICATION_GROUP_SUMMARY_ID only
     * applies after the int wraps past Integer.MAX_VALUE through negative values back to 1.
     */
    public int getNewNotificationId() {
        int notificationId = sNotificationId++;

        if (notificationId == NOTIFICATION_GROUP_SUMMARY_ID) {
            notificationId = sNotificationId++;
        }

        return notificationId;
    }

    // PUSH SCREEN WAKE UP
    private final Runnable finishRunnable = new Runnable() {

        // The null check covers receivers where no wake lock was created. isHeld guards the
        // release so it is not called on a lock that is not held.
        public void run() {
            if (wl != null) {
                if (wl.isHeld()) {
                    wl.release();
                }

            }
        }

    };

    /**
     * Counts this app's active notifications, leaving out the summary if present. It posts the
     * summary when more than one remains and cancels it otherwise. For example, active ids 1, 2
     * and 3 give 3 - 1 = 2, so the summary is re-posted; id 2 alone gives 1, so it is removed.
     * getActiveNotifications requires API 23.
     */
    @TargetApi(23)
    protected void updateNotificationSummary(Context context, NotificationManager notificationManager) {
        final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        // The count covers every active notification of the app, not just those in
        // NOTIFICATION_GROUP.
        int count = activeNotifications.length;
        for (StatusBarNotification notification : activeNotifications) {
            if (notification.getId() == NOTIFICATION_GROUP_SUMMARY_ID) {
                count--;
                break;
            }
        }

        if (count > 1) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setGroup(NOTIFICATION_GROUP)
                    .setGroupSummary(true)
                    .setAutoCancel(true);

            int iconId = TMSUtil.getIconId(context);
            if (iconId > 0) {
                mBuilder.setSmallIcon(iconId);
            }

            // Posting under the fixed summary id replaces any earlier summary instead of adding
            // another one.
            notificationManager.notify(NOTIFICATION_GROUP_SUMMARY_ID, mBuilder.build());
        } else {
            notificationManager.cancel(NOTIFICATION_GROUP_SUMMARY_ID);
        }
    }

    /**
     * Exposes the group key so other code can post or match notifications in the same group.
     */
    public static String getNotificationGroup() {
        return NOTIFICATION_GROUP;
    }

}
