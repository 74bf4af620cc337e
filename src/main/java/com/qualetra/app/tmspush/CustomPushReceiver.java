/*
 * Turns FCM push broadcasts into stored messages, app broadcasts, notifications and optional
 * popups. onReceive unpacks the JSON "message" extra into separate intent extras.
 * loadImageThenHandle then may download a notification image with Volley before calling
 * handleMessage. handleMessage drops incomplete messages and any message id already in TMSDB,
 * records new ids, rebroadcasts the extras to the app, and, when the stored flags allow, wakes the
 * screen, posts a notification and may show a popup or toast. The image result reaches
 * showNotification only through the instance fields hasPushImage and pushImage, so handleMessage
 * must run after the load settles. Notification ids come from a static counter that skips the
 * group-summary id, and on Android 8.0+ each channel id is created once with the settings in force
 * at that moment.
 */
package com.qualetra.app.tmspush;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.tms.sdk.push.PushPopupActivity;
import com.tms.sdk.push.mqtt.RestartReceiver;
import com.tms.sdk.view.BitmapLruCache;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * Custom push receiver.
 */
public class CustomPushReceiver extends BroadcastReceiver implements ITMSConsts {
    /**
     * Group key passed to setGroup on Android 7.x so notifications and their summary bundle
     * together. It is also the display name of the channel group created in
     * ensureNotificationChannel, and getNotificationGroup exposes it.
     */
    private static final String NOTIFICATION_GROUP = "com.tms.sdk.notification_type";
    /**
     * Fixed id used when grouping is off on Android 7.x and on all versions below 7.0, so each new
     * notification replaces the previous one instead of stacking.
     */
    public static final int NOTIFICATION_ID = 2438256;

    /**
     * Id reserved for the group summary notification. nextNotificationId never hands it out, and
     * updateGroupSummary matches on it to count, post or cancel the summary.
     */
    private static final int NOTIFICATION_GROUP_SUMMARY_ID = 1;
    /**
     * Static, so every receiver instance in the process shares it. It starts at 2 whenever the
     * class is loaded, which means ids restart after the process dies.
     */
    private static int sNotificationId = 2;
    /**
     * Created with the Looper of the thread that constructs the receiver. It is used only to
     * schedule releaseWakeLockTask.
     */
    private final Handler handler = new Handler();
    /**
     * Set only by the image-load callbacks and read by showNotification to choose the picture
     * style over the text style. While it stays false, the text style is used.
     */
    private boolean hasPushImage = false;
    private Bitmap pushImage;
    /**
     * Both are kept as fields so that releaseWakeLockTask, run later on the handler, can reach the
     * lock acquired in handleMessage.
     */
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    private static final String USE = "Y";

    /**
     * 30 * 1000 = 30000 ms. This is how long the screen wake lock may be held before
     * releaseWakeLockTask releases it.
     */
    private static final int DEFAULT_SHOWING_TIME = 30 * 1000;

    /**
     * Compared in canShowPopup against the processState field that is read by reflection from each
     * foreground process.
     */
    private static final int START_TASK_TO_FRONT = 2;

    /**
     * Builds the broadcast PendingIntent used as the notification tap action when no click
     * activity is configured. The action comes from the noti_receiver property, defaulting to
     * "com.pms.sdk.notification". If noti_receiver_class names a loadable class, the intent is
     * explicit; otherwise it is an implicit action-only intent. Using the notification id as the
     * request code keeps each notification's PendingIntent distinct, so FLAG_UPDATE_CURRENT does
     * not overwrite another notification's extras. FLAG_IMMUTABLE is added for target SDK 31 and
     * above, where a mutability flag is required.
     */
    private PendingIntent createReceiverPendingIntent(Context context, Bundle extras, int notificationId) {
        String receiverName = ProPertiesFileUtil.getString(context, "noti_receiver");
        if (receiverName == null) {
            receiverName = "com.pms.sdk.notification";
        }

        Intent innerIntent = null;
        String clazz = ProPertiesFileUtil.getString(context, "noti_receiver_class");
        // noti_receiver_class 가 설정되면 우선적으로 receiver 를 생성
        if (clazz != null) {
            try {
                innerIntent = new Intent(context, Class.forName(clazz)).putExtras(extras);
                innerIntent.setAction(receiverName);
            } catch (ClassNotFoundException e) {
                CLog.e(e.getMessage());
            }
        }

        if (innerIntent == null) {
            CLog.d("innerIntent == null");
            innerIntent = new Intent(receiverName).putExtras(extras);
        }

        return PendingIntent.getBroadcast(context, notificationId, innerIntent, TMSUtil.getTargetVersion(context) >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Creates the channel only when no channel with this id exists, and returns the id unchanged.
     * An existing channel is left untouched, so later changes to the badge, ring, vibe or group
     * flags only affect a channel id not yet created. Unlike the builder code, an empty flag here
     * counts as off, because only "Y" enables a feature.
     */
    private String ensureNotificationChannel(Context context, NotificationManager notificationManager, String channelId) {
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);

        boolean isShowBadge = "Y".equals(ProPertiesFileUtil.getString(context, "noti_o_badge"));
        boolean isPlaySound = "Y".equals(DataKeyUtil.getDBKey(context, "ring_flag"));
        boolean isEnableVibe = "Y".equals(DataKeyUtil.getDBKey(context, "vibe_flag"));
        boolean isGroup = "Y".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"));

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        CLog.d("AppSetting isShowBadge " + ProPertiesFileUtil.getString(context, "noti_o_badge")
                + " isPlaySound " + DataKeyUtil.getDBKey(context, "ring_flag")
                + " isEnableVibe " + DataKeyUtil.getDBKey(context, "vibe_flag")
                + " isGroup " + ProPertiesFileUtil.getString(context, "noti_group_flag")
        );

        int importance = NotificationManager.IMPORTANCE_HIGH;

        if (notificationChannel == null) {
            CLog.d("notification initialized");
            NotificationChannel mChannel = new NotificationChannel(channelId, TMSUtil.getApplicationName(context), importance);
            mChannel.setShowBadge(isShowBadge);
            mChannel.enableVibration(isEnableVibe);
            mChannel.setLightColor(1);
            mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            if (isEnableVibe) {
                // In Android vibration patterns the first value is a delay, so this waits 1000 ms
                // and then vibrates for 1000 ms.
                long[] vibratePattern = new long[]{1000, 1000};
                mChannel.setVibrationPattern(vibratePattern);
            }

            if (isPlaySound) {
                Uri uri = null;
                try {
                    int notiSound = TMSUtil.getNotiSound(context);
                    // A resource id of 0 or less, or an exception, falls back to the default
                    // notification tone.
                    if (notiSound > 0) {
                        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                + context.getPackageName() + "/" + notiSound;
                        uri = Uri.parse(uriPath);
                        CLog.d("notiSound " + notiSound + " uri " + uri.toString());
                    } else {
                        uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    }
                } catch (Exception e) {
                    uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                mChannel.setSound(uri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                CLog.d("setChannelSound ring with initialize notichannel");
            } else {
                // A null sound makes the channel silent, whatever ringer mode the device is in.
                mChannel.setSound(null, null);
                CLog.d("setChannelSound muted with initialize notichannel");
            }

            if (isGroup) {
                // The group id is the same as the channel id, and the group's visible name is
                // NOTIFICATION_GROUP.
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(channelId, NOTIFICATION_GROUP));
                mChannel.setGroup(channelId);
            }

            // The group is set before the channel is registered, so the channel joins it.
            notificationManager.createNotificationChannel(mChannel);
        } else {
            CLog.d("notification is exist");
        }

        return channelId;
    }

    /**
     * 전달된 메세지의 이미지 유무 판별.
     *
     * @param extras 전달된 인텐트의 extras text
     * @return 이미지 푸시 유무 판별 값 (안드로이드 버전에따라 푸시 이미지 유무 판별 다름)
     */
    private boolean isImagePush(Bundle extras) {
        try {
            // Each failed check throws into the catch below, which logs the reason and returns
            // false. A null extras bundle also ends there, through the NullPointerException from
            // getString.
            if (!PhoneState.isNotificationNewStyle()) {
                throw new Exception("wrong os version");
            }

            // check for image message
            String imagePath = extras.getString("notiImg");

            CLog.i("notiImg:" + imagePath);

            if (imagePath == null || "".equals(imagePath)) {
                throw new Exception("no image type");
            }
            if (imagePath.indexOf("http") == -1) {
                throw new Exception("no image type");
            }

            return true;
        } catch (Exception e) {
            CLog.e("isImagePush:" + e.getMessage());
        }

        return false;
    }

    /**
     * 화면 잠금 상태 판별을 위한 함수.
     *
     * @param context 컨텍스트
     * @return 설정한 구분 값에 따라 화면 잠금 상태 판별
     */
    private boolean canShowPopup(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        boolean locked = false;

        // API 28 and above use isKeyguardLocked; older versions use inKeyguardRestrictedInputMode.
        // A locked screen skips the whole check and returns false.
        if (Build.VERSION.SDK_INT >= 28) {
            if (km.isKeyguardLocked()) {
                CLog.d("screen is locked");
                locked = true;
            } else {
                CLog.d("screen is unlocked");
                locked = false;
            }
        } else {
            if (km.inKeyguardRestrictedInputMode()) {
                CLog.d("screen is locked");
                locked = true;
            } else {
                CLog.d("screen is unlocked");
                locked = false;
            }
        }

        if (!locked) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningAppProcessInfo currentInfo = null;

            Field processStateField = null;
            try {
                // processState is read by reflection from RunningAppProcessInfo so foreground
                // processes can be told apart by their state value.
                processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            // Takes the first foreground process whose processState equals START_TASK_TO_FRONT and
            // treats its process name as the app currently on top.
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Integer state = null;
                    try {
                        state = processStateField.getInt(appProcess);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    if (state != null && state == START_TASK_TO_FRONT) {
                        currentInfo = appProcess;
                        break;
                    }
                }
            }
            String currentActivityPackageName = currentInfo.processName;
            CLog.e("TOP Activity : " + currentActivityPackageName);

            // With push_popup_showing_flag "Y", the popup is allowed when the top process name
            // contains "launcher" or "locker" in any case, equals one of the listed package names,
            // or is this app. For example, "com.example.launcher" returns true. Without the flag,
            // the popup is allowed only when this app itself is on top.
            if ("Y".equals(ProPertiesFileUtil.getString(context, "push_popup_showing_flag"))) {
                if (currentActivityPackageName.toLowerCase().indexOf("launcher") != -1
                        // LOCKER
                        || currentActivityPackageName.toLowerCase().indexOf("locker") != -1
                        || currentActivityPackageName.equals("com.google.android.googlequicksearchbox")
                        || currentActivityPackageName.equals("com.cashslide")
                        || currentActivityPackageName.equals("com.kakao.home")
                        || currentActivityPackageName.equals(context.getPackageName())
                ) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return currentActivityPackageName.equals(context.getPackageName());
            }
        }

        return false;
    }

    /**
     * Picks the tap action. With no click activity class configured, it falls back to the
     * broadcast from createReceiverPendingIntent. A configured class that cannot be loaded returns
     * null, and the notification is then built with no content intent. The notification id again
     * serves as the request code.
     */
    private PendingIntent createContentPendingIntent(Context context, Bundle extras, int notificationId) {
        String action = TMSUtil.getNotificationClickActivityAction(context);
        String className = TMSUtil.getNotificationClickActivityClass(context);

        if (TextUtils.isEmpty(className)) {
            return createReceiverPendingIntent(context, extras, notificationId);
        }

        Intent intent = null;
        try {
            Class<?> clazz = Class.forName(className);
            intent = new Intent(context, clazz);
        } catch (ClassNotFoundException e) {
            CLog.i("cannot found (" + className + ")");
        }

        if (intent == null) {
            return null;
        }

        intent.putExtras(extras);
        intent.setAction(action);

        // With the back-stack option, TaskStackBuilder adds the parent activities declared for the
        // target, so pressing Back from it leads to its parent instead of leaving the app.
        if (TMSUtil.getNotificationClickActivityUseBackStack(context)) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(intent);

            return TMSUtil.getTargetVersion(context) >= Build.VERSION_CODES.S ? stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                    stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            if (TMSUtil.getNotificationClickActivityFlagEnable(context)) {
                try {
                    String activityFlag = TMSUtil.getNotificationClickActivityFlag(context);
                    if (activityFlag != null) {
                        // The flag is parsed as a decimal int; for example, "268435456" is
                        // FLAG_ACTIVITY_NEW_TASK (0x10000000). A non-numeric value is caught, and
                        // the intent keeps its default flags.
                        intent.setFlags(Integer.parseInt(TMSUtil.getNotificationClickActivityFlag(context)));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            return TMSUtil.getTargetVersion(context) >= Build.VERSION_CODES.S ?
                    PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                    PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * SDK에서 만들어진 푸시 클래스 이용하여 푸시 메세지 생성, push 표시 유무 판별 후 push 화면 구성한다.
     *
     * @param context 컨텍스트
     * @param intent  푸시 인텐트
     */
    private synchronized void handleMessage(Context context, Intent intent) {
        // The extras flow unchanged to the duplicate check, the rebroadcast, the notification and
        // the popup, and each of these builds its own PushMsg from them.
        Bundle extras = intent.getExtras();

        TMS tms = TMS.getInstance(context);

        PushMsg pushMsg = new PushMsg(extras);

        CLog.i("" + pushMsg);

        // All four fields must be non-empty. Otherwise nothing is stored or shown, and when the
        // MQTT flag is "Y" an MQTT.FORCE_START broadcast is sent to RestartReceiver.
        if (StringUtil.isEmpty(pushMsg.msgId)
                || StringUtil.isEmpty(pushMsg.notiTitle)
                || StringUtil.isEmpty(pushMsg.notiMsg)
                || StringUtil.isEmpty(pushMsg.msgType)) {
            CLog.i("msgId or notiTitle or notiMsg or msgType is null");
            if (TMSUtil.getMQTTFlag(context).equals("Y")) {
                Intent restartIntent = new Intent(context, RestartReceiver.class);
                restartIntent.setAction("MQTT.FORCE_START");
                context.sendBroadcast(restartIntent);
            }
            return;
        }

        TMSDB db = TMSDB.getInstance(context);
        Msg checkMsg = db.selectMsgWhereMsgId(pushMsg.msgId);

        // A message id already stored is only logged. It is not rebroadcast, notified or popped up
        // a second time.
        if (checkMsg != null && checkMsg.msgId.equals(pushMsg.msgId)) {
            CLog.i("already exist msg");
        } else {
            // The id is stored before anything is displayed, with fixed values for the other
            // columns. A second delivery of the same id is therefore recognised even if displaying
            // this one fails.
            Msg msg = new Msg();
            msg.readYn = "N";
            msg.delYn = "N";
            msg.msgGrpCd = "999999";
            msg.expireDate = "0";
            msg.msgId = pushMsg.msgId;
            db.insertMsg(msg);

            String receiverName = null;
            Intent receiverIntent = null;

            // Rebroadcasts the raw extras with action "com.tms.sdk.push". The intent is explicit
            // when push_receiver_class loads, and implicit otherwise. Adding the package name as a
            // category means only filters that declare that category receive the implicit form.
            String clazz = ProPertiesFileUtil.getString(context, "push_receiver_class");
            if (clazz != null) {
                try {
                    receiverIntent = new Intent(context, Class.forName(clazz)).putExtras(extras);
                    receiverIntent.setAction("com.tms.sdk.push");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (receiverIntent == null) {
                receiverName = "com.tms.sdk.push";
                receiverIntent = new Intent(receiverName).putExtras(extras);
            }

            if (receiverIntent != null) {
                receiverIntent.addCategory(context.getPackageName());
                context.sendBroadcast(receiverIntent);
            }


            /**
             * 푸시 받은 메세지에 따라 노티를 표출한다.
             */
            CLog.i("NOTI FLAG : " + DataKeyUtil.getDBKey(context, "noti_flag"));

            // Notifications are shown when noti_flag is "Y" or unset, so a missing key counts as
            // on.
            if ("Y".equals(DataKeyUtil.getDBKey(context, "noti_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "noti_flag"))) {

                if ("Y".equals(ProPertiesFileUtil.getString(context, "screen_wakeup_flag"))) {
                    powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                    // SCREEN_DIM_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on
                    // when acquired. The lock is taken only while the screen is off and is
                    // released 30000 ms later by releaseWakeLockTask. Each such message replaces
                    // the wakeLock field.
                    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myapp:mywakelocktag");
                    boolean isScreenOn = powerManager.isScreenOn();

                    if (!isScreenOn) {
                        wakeLock.acquire();
                        handler.postDelayed(releaseWakeLockTask, DEFAULT_SHOWING_TIME);
                    }
                }

                CLog.i("version code :" + Build.VERSION.SDK_INT);

                showNotification(context, extras);

                CLog.i("ALERT FLAG : " + DataKeyUtil.getDBKey(context, "alert_flag"));
                // The popup follows the notification, under the same "Y or unset" rule, this time
                // for alert_flag.
                if ("Y".equals(DataKeyUtil.getDBKey(context, "alert_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "alert_flag"))) {
                    showPopup(context, extras);
                }
            }
        }
    }

    /**
     * 이미지 핸들 및 로딩.
     *
     * @param context 컨텍스트
     * @param intent  푸시 인텐트
     */
    private synchronized void loadImageThenHandle(final Context context, final Intent intent) {
        // Image pushes fetch the bitmap first and call handleMessage from the Volley callback,
        // and goAsync keeps the broadcast alive until then; every path, including load errors and
        // thrown exceptions, still ends in handleMessage so the message is never dropped for lack
        // of an image.
        if (isImagePush(intent.getExtras())) {
            final PendingResult pendingResult = goAsync();
            try {
                RequestQueue queue = Volley.newRequestQueue(context);
                // Clearing the new queue's cache, together with a fresh BitmapLruCache for each
                // call, means the image is always fetched again rather than reused.
                queue.getCache().clear();
                ImageLoader imageLoader = new ImageLoader(queue, new BitmapLruCache());

                imageLoader.get(intent.getStringExtra("notiImg"), new ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CLog.e("onErrorResponse:" + error.getMessage());
                        hasPushImage = false;
                        handleMessage(context, intent);
                        if (pendingResult != null) pendingResult.finish();
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                        // Volley's ImageLoader may first call onResponse immediately with a null
                        // bitmap when the image is not cached, then call it again once loaded. The
                        // null branches therefore only log, and handleMessage and finish run when
                        // a bitmap arrives.
                        if (response == null) {
                            CLog.e("response is null");
                        } else if (response.getBitmap() == null) {
                            CLog.e("bitmap is null");
                        } else {

                            hasPushImage = true;
                            pushImage = response.getBitmap();

                            int imageWidth = pushImage.getWidth();
                            CLog.i("imageWidth:" + imageWidth);

                            handleMessage(context, intent);
                            if (pendingResult != null) pendingResult.finish();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                handleMessage(context, intent);
                if (pendingResult != null) pendingResult.finish();
            }
        } else {
            // Without an image, everything runs synchronously inside onReceive, so goAsync is not
            // needed.
            handleMessage(context, intent);
        }
    }

    /**
     * 노티 구성 컨트롤.
     *
     * @param context 컨텍스트
     * @param extras  푸시 메세지에 포함된 extras text
     */
    private synchronized void showNotification(Context context,
                                               Bundle extras) {

        CLog.i("showNotification");
        CLog.i("Push Image State ->" + hasPushImage);

        // hasPushImage was set by the image callback just before handleMessage ran. Only a loaded
        // bitmap selects the picture style.
        if (hasPushImage) {
            showImageNotification(context, extras);
        } else {
            showTextNotification(context, extras);
        }

    }


    /**
     * 푸시 이미지를 받은 경우 이미지 노티 구성.
     *
     * @param context 컨텍스트
     * @param extras  푸시 메세지에 포함된 extras text
     */
    private synchronized void showImageNotification(Context context,
                                                    Bundle extras) {
        CLog.i("showNotificationImageStyle");
        PushMsg pushMsg = new PushMsg(extras);

        // The id is taken before building, because it serves both as the PendingIntent request
        // code and as the notification id on the unique-id paths.
        int id = nextNotificationId();
        String contextMessage = pushMsg.notiMsg;

        // A configured big-notification context message replaces the collapsed content text. The
        // ticker and the expanded summary still show notiMsg.
        if (!StringUtil.isEmpty(TMSUtil.getBigNotiContextMsg(context))) {
            contextMessage = TMSUtil.getBigNotiContextMsg(context);
        }

        Notification.Builder builder;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Oreo - 8.0 이후 notification channel
        String notificationChannel = DataKeyUtil.getDBKey(context, "noti_channel_id");

        if (StringUtil.isEmpty(notificationChannel)) {
            notificationChannel = "0";
        }

        // Greater than N_MR1 means Android 8.0 and above, where the channel is ensured and the
        // badge number is 0. Below that, when disp_noti_count_flag is "Y" (its default), the
        // number is the count of new messages from TMSDB.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            notificationChannel = ensureNotificationChannel(context, notificationManager, notificationChannel);
            builder = new Notification.Builder(context, notificationChannel);
            builder.setNumber(0);
        } else {
            builder = new Notification.Builder(context);
            String flag = ProPertiesFileUtil.getString(context, "disp_noti_count_flag", "Y");
            if ("Y".equals(flag)) {
                TMSDB db = TMSDB.getInstance(context);
                int count = db.selectNewMsgCnt();
                builder.setNumber(count);
            }
        }

        builder.setContentIntent(createContentPendingIntent(context, extras, id));

        builder.setAutoCancel(true);
        builder.setContentText(contextMessage);
        builder.setContentTitle(pushMsg.notiTitle);
        builder.setTicker(pushMsg.notiMsg);
        builder.setLights(0xFF00FF00, 1000, 2000);
        // On Android 8.0 and above, lights, priority, sound and vibration set on the builder give
        // way to the channel's own settings.
        builder.setPriority(Notification.PRIORITY_MAX);


        int smallIcon = 0;
        int largeIcon = 0;

        // With single_icon "N", a large icon and an accent color are added. The color string must
        // be a form Color.parseColor accepts, such as "#RRGGBB". Icon ids of 0 or less are treated
        // as absent below.
        if ("N".equals(ProPertiesFileUtil.getString(context, "single_icon"))) {
            smallIcon = TMSUtil.getIconId(context);
            largeIcon = TMSUtil.getLargeIconId(context);
            builder.setColor(Color.parseColor(TMSUtil.getNotiBackColor(context)));
        } else {
            smallIcon = TMSUtil.getIconId(context);
        }

        CLog.i("small icon :" + smallIcon);

        if (smallIcon > 0) {
            builder.setSmallIcon(smallIcon);
        }

        CLog.i("large icon :" + largeIcon);

        if (largeIcon > 0) {
            Resources mResources = context.getResources();
            Bitmap bm = BitmapFactory.decodeResource(mResources, largeIcon);

            builder.setLargeIcon(bm);
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // A sound is set only in normal ringer mode and when ring_flag is "Y" or unset. Vibrate
        // and silent modes leave the notification without a sound.
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:

                if ("Y".equals(DataKeyUtil.getDBKey(context, "ring_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "ring_flag"))) {

                    try {
                        int notiSound = TMSUtil.getNotiSound(context);
                        CLog.d("notiSound : " + notiSound);

                        if (notiSound > 0) {
                            String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                    + context.getPackageName() + "/" + notiSound;

                            builder.setSound(Uri.parse(uriPath));
                        } else {
                            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        }
                    } catch (Exception e) {
                        CLog.e(e.getMessage());
                    }
                } else {
                    CLog.d("ring flag N");
                }

                break;

            case AudioManager.RINGER_MODE_VIBRATE:
                break;

            case AudioManager.RINGER_MODE_SILENT:
                break;
        }

        // Default vibration is used when vibe_flag is "Y" or unset.
        if ("Y".equals(DataKeyUtil.getDBKey(context, "vibe_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "vibe_flag"))) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        if (pushImage == null) {
            CLog.e("mPushImage is null");
        }

        // The expanded view shows the downloaded bitmap, with notiTitle as its title and notiMsg
        // as the summary line.
        builder.setStyle(new Notification.BigPictureStyle(builder)
                .bigPicture(pushImage)
                .setBigContentTitle(pushMsg.notiTitle)
                .setSummaryText(pushMsg.notiMsg));

        // On 8.0 and above, noti_group_flag "N" first cancels all of this app's notifications, so
        // only the newest stays; otherwise each notification keeps its own id. On 7.x with
        // grouping, the notification gets its own id and the group summary is refreshed; without
        // grouping, and on all older versions, the fixed NOTIFICATION_ID replaces the previous
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if ("N".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"))) {
                notificationManager.cancelAll();
            }
            notificationManager.notify(id, builder.build());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if ("Y".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"))) {
                builder.setGroup(NOTIFICATION_GROUP);
                notificationManager.notify(id, builder.build());

                CLog.i("Add a notification");

                updateGroupSummary(context, notificationManager);
            } else {
                notificationManager.notify(
                        NOTIFICATION_ID, builder.build());
            }
        } else {
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * 푸시 이미지가 없는 경우 텍스트 노티 구성.
     *
     * @param context 컨텍스트
     * @param extras  푸시 메세지에 포함된 extras text
     */
    private synchronized void showTextNotification(Context context,
                                                   Bundle extras) {

        CLog.i("showNotificationTextStyle");
        // Follows the same channel, badge, icon, sound, vibration and posting rules as
        // showImageNotification, but uses NotificationCompat. The content text is always notiMsg,
        // and the optional big-text style replaces the picture style.
        PushMsg pushMsg = new PushMsg(extras);

        int id = nextNotificationId();

        NotificationCompat.Builder builder;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Oreo - 8.0 이후 notification channel
        String notificationChannel = DataKeyUtil.getDBKey(context, "noti_channel_id");

        if (StringUtil.isEmpty(notificationChannel)) {
            notificationChannel = "0";
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            notificationChannel = ensureNotificationChannel(context, notificationManager, notificationChannel);
            builder = new NotificationCompat.Builder(context, notificationChannel);
            builder.setNumber(0);
        } else {
            builder = new NotificationCompat.Builder(context);
            String flag = ProPertiesFileUtil.getString(context, "disp_noti_count_flag", "Y");
            if ("Y".equals(flag)) {
                TMSDB db = TMSDB.getInstance(context);
                int count = db.selectNewMsgCnt();
                builder.setNumber(count);
            }
        }

        builder.setContentIntent(createContentPendingIntent(context, extras, id));

        builder.setAutoCancel(true);
        builder.setContentText(pushMsg.notiMsg);
        builder.setContentTitle(pushMsg.notiTitle);
        builder.setTicker(pushMsg.notiMsg);
        builder.setLights(1, 1000, 2000);
        builder.setPriority(Notification.PRIORITY_MAX);

        int smallIcon = 0;
        int largeIcon = 0;

        if ("N".equals(ProPertiesFileUtil.getString(context, "single_icon"))) {
            smallIcon = TMSUtil.getIconId(context);
            largeIcon = TMSUtil.getLargeIconId(context);
            builder.setColor(Color.parseColor(TMSUtil.getNotiBackColor(context)));
        } else {
            smallIcon = TMSUtil.getIconId(context);
        }

        CLog.i("small icon :" + smallIcon);

        if (smallIcon > 0) {
            builder.setSmallIcon(smallIcon);
        }

        CLog.i("large icon :" + largeIcon);

        if (largeIcon > 0) {
            Resources mResources = context.getResources();
            Bitmap bm = BitmapFactory.decodeResource(mResources, largeIcon);

            builder.setLargeIcon(bm);
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:

                if ("Y".equals(DataKeyUtil.getDBKey(context, "ring_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "ring_flag"))) {

                    try {
                        int notiSound = TMSUtil.getNotiSound(context);
                        CLog.d("notiSound : " + notiSound);

                        if (notiSound > 0) {
                            String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                    + context.getPackageName() + "/" + notiSound;

                            builder.setSound(Uri.parse(uriPath));
                        } else {
                            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        }
                    } catch (Exception e) {
                        CLog.e(e.getMessage());
                    }
                } else {
                    CLog.d("ring flag N");
                }

                break;

            case AudioManager.RINGER_MODE_VIBRATE:
                break;

            case AudioManager.RINGER_MODE_SILENT:
                break;
        }

        if ("Y".equals(DataKeyUtil.getDBKey(context, "vibe_flag")) || StringUtil.isEmpty(DataKeyUtil.getDBKey(context, "vibe_flag"))) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        CLog.i("BIG_TEXT MODE : " + ProPertiesFileUtil.getString(context, "big_text_mode"));

        // With big_text_mode "Y", the expanded notification shows the full notiMsg under
        // notiTitle, instead of a single truncated line.
        if ("Y".equals(ProPertiesFileUtil.getString(context, "big_text_mode"))) {
            builder.setStyle(new NotificationCompat.BigTextStyle(builder)
                    .setBigContentTitle(pushMsg.notiTitle)
                    .bigText(pushMsg.notiMsg));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if ("N".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"))) {
                notificationManager.cancelAll();
            }
            notificationManager.notify(id, builder.build());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if ("Y".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"))) {
                builder.setGroup(NOTIFICATION_GROUP);
                notificationManager.notify(id, builder.build());

                CLog.i("Add a notification");

                updateGroupSummary(context, notificationManager);
            } else {
                notificationManager.notify(
                        NOTIFICATION_ID, builder.build());
            }
        } else {
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * 토스트 설정이고 푸시 메세지 타입 T인 경우 토스트 표시,
     * 그 외에는 설정된 팝업 액티비티 표시.
     *
     * @param context 컨텍스트
     * @param extras  푸시 메세지에 포함된 extras text
     */
    private synchronized void showPopup(Context context, Bundle extras) {

        try {
            PushMsg pushMsg = new PushMsg(extras);
            // When getNotiOrPopup is true and msgType is "T", a short toast replaces the popup
            // activity entirely.
            if (TMSUtil.getNotiOrPopup(context) && pushMsg.msgType.equals("T")) {
                Toast.makeText(context, pushMsg.notiMsg, Toast.LENGTH_SHORT).show();
                return;
            }

            String pushPopupActivityName = ProPertiesFileUtil.getString(context, "push_popup_activity");

            // With no popup activity configured, nothing is shown. A configured name that cannot
            // be loaded falls back to the SDK's PushPopupActivity.
            if (StringUtil.isEmpty(pushPopupActivityName)) {
                return;
            }

            Class<?> push_popup_activity;
            try {
                push_popup_activity = Class.forName(pushPopupActivityName);
            } catch (ClassNotFoundException e) {
                CLog.w("User registered push-popup-activity does not exist.");
                push_popup_activity = PushPopupActivity.class;
            }

            CLog.i("pushPopupActivity :" + pushPopupActivityName);

            Intent intent = new Intent(context, push_popup_activity);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context.
            // NO_HISTORY keeps the popup out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);

            intent.putExtras(extras);

            // When getPopupActivity is true, the popup is gated by canShowPopup (screen unlocked
            // and an allowed app on top); otherwise it always starts.
            if (TMSUtil.getPopupActivity(context)) {
                if (canShowPopup(context)) {
                    context.startActivity(intent);
                }
            } else {
                context.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        CLog.i("onReceive() -> " + intent.toString());
        // Only the FCM receive action is handled; any other action is logged and ignored. A
        // missing or invalid "message" extra throws into the catch, so nothing is stored or shown.
        // For example, {"notiTitle":"Hi","notiMsg":"Body","t":"T"} becomes the string extras
        // notiTitle, notiMsg and t. Keys present in the JSON overwrite extras of the same name,
        // including "message" itself.
        if ("com.google.android.fcm.intent.RECEIVE".equals(intent.getAction())) {
            // FCM Push
            try {
                String message = intent.getStringExtra("message");
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("i")) {
                    intent.putExtra("i", jsonObject.getString("i"));
                }
                if (jsonObject.has("notiTitle")) {
                    intent.putExtra("notiTitle", jsonObject.getString("notiTitle"));
                }
                if (jsonObject.has("t")) {
                    intent.putExtra("t", jsonObject.getString("t"));
                }
                if (jsonObject.has("notiMsg")) {
                    intent.putExtra("notiMsg", jsonObject.getString("notiMsg"));
                }
                if (jsonObject.has("message")) {
                    intent.putExtra("message", jsonObject.getString("message"));
                }
                if (jsonObject.has("sound")) {
                    intent.putExtra("sound", jsonObject.getString("sound"));
                }
                if (jsonObject.has("notiImg")) {
                    intent.putExtra("notiImg", jsonObject.getString("notiImg"));
                }
                if (jsonObject.has("d")) {
                    intent.putExtra("d", jsonObject.getString("d"));
                }
                if (jsonObject.has("s")) {
                    intent.putExtra("s", jsonObject.getString("s"));
                }
                loadImageThenHandle(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Post-increment returns the current value and then advances it, so a fresh class yields 2, 3,
     * 4 and so on. The skip of 1 can only trigger after the int wraps past Integer.MAX_VALUE and
     * counts up through the negatives to 1.
     */
    public int nextNotificationId() {
        int currentNotificationId = sNotificationId++;

        if (currentNotificationId == NOTIFICATION_GROUP_SUMMARY_ID) {
            currentNotificationId = sNotificationId++;
        }

        return currentNotificationId;
    }

    /**
     * Counts this app's active notifications, minus the summary if one is showing. For example,
     * active ids {1, 5, 6} give 3 - 1 = 2, so the summary is posted or refreshed; {1, 5} give 1,
     * so the summary is cancelled. A group needs a summary only when at least two children remain.
     */
    protected void updateGroupSummary(Context context, NotificationManager notificationManager) {
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();

        // deduct notification group summary
        int activeNotificationCount = activeNotifications.length;

        for (StatusBarNotification activeNotification : activeNotifications) {
            if (activeNotification.getId() == NOTIFICATION_GROUP_SUMMARY_ID) {
                activeNotificationCount--;
                break;
            }
        }

        if (activeNotificationCount <= 1) {
            notificationManager.cancel(NOTIFICATION_GROUP_SUMMARY_ID);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setGroup(NOTIFICATION_GROUP)
                    .setGroupSummary(true)
                    .setAutoCancel(true);

            int smallIcon = TMSUtil.getIconId(context);
            if (smallIcon > 0) {
                builder.setSmallIcon(smallIcon);
            }

            notificationManager.notify(NOTIFICATION_GROUP_SUMMARY_ID, builder.build());
        }
    }

    public static String getNotificationGroup() {
        return NOTIFICATION_GROUP;
    }

    /**
     * Returns the next id that will be handed out, not the last one used. For example, after ids 2
     * and 3 have been issued it returns 4.
     */
    public static int getNotificationId() {
        return sNotificationId;
    }

    /**
     * Posted 30000 ms after the lock is acquired. The isHeld check matters because releasing a
     * lock that is not held throws.
     */
    private final Runnable releaseWakeLockTask = new Runnable() {
        @Override
        public void run() {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    };
}
