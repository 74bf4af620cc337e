/*
 * Turns a push broadcast whose "message" extra holds a JSON string into a system notification.
 * onReceive copies selected JSON keys onto the intent as extras and passes it to onPushMessage.
 * onPushMessage either downloads the "notiImg" picture with Glide and continues from its callback,
 * or goes straight to onMessage. onMessage checks the required fields, wakes the screen and calls
 * showNotification, which chooses the picture or text layout from mbPushImage. The Glide callback
 * fills mPushImage and mbPushImage, the builders read them, and each notification takes its id
 * from getNewNotificationId and its tap action from makePendingIntent.
 */
package com.qualetra.ssfpush

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.qualetra.ssfpush.model.NotiMsg
import com.qualetra.ssfpush.util.Logger
import com.qualetra.ssfpush.util.PushUtil

import org.json.JSONObject

class SsfPushReceiverBak: BroadcastReceiver() {

    /**
     * The bitmap from the last successful Glide load; no line here sets it back to null, so only
     * mbPushImage decides whether it is used.
     */
    private var mPushImage: Bitmap? = null
    /**
     * Set true by onResourceReady and false by onLoadFailed before onMessage runs;
     * showNotification branches on it.
     */
    private var mbPushImage = false
    private var pm: PowerManager? = null
    /**
     * Set by screenWakeUp to the newest lock, which is the one finishRunnable releases.
     */
    private var wl: PowerManager.WakeLock? = null
    /**
     * The fixed id passed to notify below API 26, so there each new notification replaces the
     * previous one.
     */
    val NOTIFICATION_ID = 2438256
    /**
     * The counter read and advanced by getNewNotificationId; the first id handed out is 2.
     */
    private var sNotificationId = 2
    /**
     * The no-argument Handler uses the looper of the thread that builds this receiver, and it runs
     * finishRunnable after the delay set in screenWakeUp.
     */
    private val mFinishHandler = Handler()
    /**
     * The isHeld check keeps release from running on a lock that was never acquired or was already
     * released, which would throw.
     */
    private val finishRunnable = Runnable {
        if (wl != null) {
            if (wl!!.isHeld) {
                wl!!.release()
            }
        }
    }

    /**
     * Parsed with Color.parseColor as the accent colour in both notification builders.
     */
    private var BACKGROUND_COLOR = "#000000"

    @Synchronized
    override fun onReceive(context: Context, intent: Intent) {
        Logger.d("++ onReceive() -> $intent")

        // Only this action is handled; any other intent is logged and then ignored.
        val action = intent.action
        if ("com.google.android.fcm.intent.RECEIVE" == action) {
            try {
                // A malformed JSON value makes the constructor throw, and the catch below absorbs
                // it, so no notification appears.
                val sContent = intent.getStringExtra("message")
                val jsonContent: JSONObject = JSONObject(sContent)
                // Each key that is present is copied as a string extra and overwrites an existing
                // extra of the same name, "message" included; absent keys leave the intent as it
                // was.
                if (jsonContent.has("i")) {
                    intent.putExtra("i", jsonContent.getString("i"))
                }
                if (jsonContent.has("notiTitle")) {
                    intent.putExtra("notiTitle", jsonContent.getString("notiTitle"))
                }
                if (jsonContent.has("t")) {
                    intent.putExtra("t", jsonContent.getString("t"))
                }
                if (jsonContent.has("notiMsg")) {
                    intent.putExtra("notiMsg", jsonContent.getString("notiMsg"))
                }
                if (jsonContent.has("message")) {
                    intent.putExtra("message", jsonContent.getString("message"))
                }
                if (jsonContent.has("sound")) {
                    intent.putExtra("sound", jsonContent.getString("sound"))
                }
                if (jsonContent.has("notiImg")) {
                    intent.putExtra("notiImg", jsonContent.getString("notiImg"))
                }
                if (jsonContent.has("d")) {
                    intent.putExtra("d", jsonContent.getString("d"))
                }
                if (jsonContent.has("s")) {
                    intent.putExtra("s", jsonContent.getString("s"))
                }

                // Receives the same intent, which now carries the flattened fields that NotiMsg
                // reads.
                onPushMessage(context, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The fallback tap action used when no click activity is configured: a broadcast carrying the
     * notification's extras. Because requestCode is the notification id, each notification gets
     * its own PendingIntent and FLAG_UPDATE_CURRENT does not overwrite the extras of earlier ones.
     * bundle!! throws when the extras are null.
     */
    private fun clickListenerPendingIntent(
        context: Context,
        bundle: Bundle?,
        requestCode: Int
    ): PendingIntent? {
        Logger.d("++ clickListenerPendingIntent()")
        Logger.d("innerIntent == null")

        val broadcastIntent = Intent("com.qualetra.ssfpush.notification")
        broadcastIntent.putExtras(bundle!!)
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            broadcastIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @Synchronized
    private fun onPushMessage(context: Context, intent: Intent) {
        Logger.d("++ onPushMessage()")

        // Takes the image path only when isImagePush finds an http-like "notiImg" URL.
        if (isImagePush(intent.extras)) {
            try {
                val imgUrl = intent.getStringExtra("notiImg") ?: return
                val requestBuilder: RequestBuilder<Bitmap> =
                    Glide.with(context).asBitmap().load(imgUrl)
                // Glide delivers the bitmap asynchronously, so onMessage runs from the callback
                // rather than before onPushMessage returns; goAsync keeps the broadcast alive until
                // then. Both the success and failure paths call onMessage, so a broken image still
                // produces a text notification.
                val pendingResult: PendingResult? = goAsync()
                // A CustomTarget built with no arguments asks Glide for the bitmap at its original
                // size.
                requestBuilder.into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        mbPushImage = true
                        mPushImage = bitmap
                        onMessage(context, intent)
                        // finish is called only after onMessage, so the broadcast stays alive
                        // until the notification has been posted.
                        pendingResult?.finish()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        Logger.e("onLoadFailed: Image could not be loaded")
                        mbPushImage = false
                        onMessage(context, intent)
                        pendingResult?.finish()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            } catch (e: Exception) {
                e.printStackTrace()
                onMessage(context, intent)
            }
        } else {
            onMessage(context, intent)
        }
    }

    /**
     * Builds a dim-screen wake lock with ACQUIRE_CAUSES_WAKEUP. It acquires the lock only when the
     * device is not interactive and schedules its release 30000 ms (30 s) later. wl is assigned in
     * both cases, so finishRunnable always sees the latest lock.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    private fun screenWakeUp(context: Context) {
        Logger.d("++ screenWakeUp()")

        pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val lock: PowerManager.WakeLock = pm!!.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:mywakelocktag")
        if (!pm!!.isInteractive) {
            lock.acquire()
            mFinishHandler.postDelayed(finishRunnable, 30000)
        }

        wl = lock
    }

    private fun isImagePush(extras: Bundle?): Boolean {
        return try {
            val imgUrl = extras!!.getString("notiImg")
            Logger.d("notiImg:$imgUrl")
            if (imgUrl == null || "" == imgUrl || imgUrl.indexOf("http") == -1) {
                throw Exception("no image type")
            }
            true
        } catch (err: Exception) {
            Logger.e("isImagePush:" + err.message)
            false
        }
    }

    private fun isExistNotiMsg(msg: NotiMsg): Boolean {
        Logger.d("++ isExistNotiMsg")
        return false
    }

    /**
     * Rebuilds NotiMsg from the extras and returns without notifying unless all four of its
     * checked fields are non-empty.
     */
    @Synchronized
    private fun onMessage(context: Context, intent: Intent) {
        Logger.d("++ onMessage()")

        val extras = intent.extras
        val notiMsg = NotiMsg(extras)
        Logger.i("$notiMsg")

        // have to message
        if (!TextUtils.isEmpty(notiMsg.msgId) && !TextUtils.isEmpty(notiMsg.notiTitle) && !TextUtils.isEmpty(
                notiMsg.notiMsg
            ) && !TextUtils.isEmpty(notiMsg.msgType)
        ) {

            when {
                isExistNotiMsg(notiMsg) -> {
                    // overlap check
                    Logger.d(">> already exist push message")
                }
                else -> {
                    insertNotiMsg(notiMsg)

                    // screen wake-up
                    screenWakeUp(context)
                    Logger.d(">> version code :" + Build.VERSION.SDK_INT)

                    // Passes the raw extras along; each builder builds its own NotiMsg from them
                    // again.
                    showNotification(context, extras)
                }
            }
        }
    }
    /**
     * The layout depends only on mbPushImage, not on the current extras.
     */
    @Synchronized
    private fun showNotification(context: Context, extras: Bundle?) {
        Logger.i("++ showNotification()")
        Logger.i(">> Push Image State -> $mbPushImage")
        when {
            mbPushImage -> {
                showNotificationImageStyle(context, extras)
            }
            else -> {
                showNotificationTextStyle(context, extras)

            }
        }
    }
    @SuppressLint("InlinedApi")
    @Synchronized
    private fun showNotificationTextStyle(context: Context, extras: Bundle?) {
        Logger.i("showNotificationTextStyle")
        val msg = NotiMsg(extras)
        // The id is drawn on every API level because it also serves as the PendingIntent request
        // code, even though notify uses it only from API 26.
        val notificatoinId = getNewNotificationId()
        var builder: NotificationCompat.Builder
        val contentText = msg.notiMsg
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // SDK_INT > 25 means API 26 and up, where a channel is required; channel "0" is created on
        // first use and reused after that.
        if (Build.VERSION.SDK_INT > 25) {
            val strNotiChannel = ("0")
            Logger.d(">> before strNotiChannel = " + strNotiChannel)
            val strChhannel = createNotificationChannel(
                context,
                notificationManager,
                strNotiChannel
            )
            Logger.d(">> after strNotiChannel + $strChhannel")
            builder = NotificationCompat.Builder(context, strChhannel)
            builder.setNumber(0)
        } else {
            builder = NotificationCompat.Builder(context)
        }

        // PendingIntent 생성
        val pending = makePendingIntent(context, extras, notificatoinId)
        builder.setContentIntent(pending)
        // 사용자가 탭을 클릭하면 자동 제거
        builder.setAutoCancel(true)
        builder.setContentText(contentText)
        builder.setContentTitle(msg.notiTitle)
        builder.setTicker(msg.notiMsg)
        // The light stays on for 1000 ms and off for 2000 ms.
        builder.setLights(1, 1000, 2000)
        // The priority matters only below API 26; from 26 the channel's IMPORTANCE_HIGH governs.
        builder.setPriority(NotificationCompat.PRIORITY_MAX)


        // 메시지 아이콘
        val _iconid = PushUtil.getIconId(context)

        builder.setColor(Color.parseColor(BACKGROUND_COLOR))
        Logger.i(">> small icon :$_iconid")
        // A small icon is set only when getIconId returns a positive resource id.
        if (_iconid > 0) {
            builder.setSmallIcon(_iconid)
        }

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The sound is added only in normal ringer mode; from API 26 the channel's sound is used
        // instead of this one.
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) { // 벨소리 모드인경우
            try {
                val defaultRingtoneUri: Uri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                builder.setSound(defaultRingtoneUri)
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }

        // This replaces the default flags with vibration alone.
        builder.setDefaults(Notification.DEFAULT_VIBRATE)


        // 롱텍스트 스타일 지정
        builder.setStyle(
            NotificationCompat.BigTextStyle(builder)
                .setBigContentTitle(msg.notiTitle)
                .bigText(msg.notiMsg)
        )

        // 알림 생성
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 each notification uses its own id and they stack; the two older branches
            // are identical and reuse NOTIFICATION_ID.
            notificationManager.notify(notificatoinId, builder.build())
        } else if (Build.VERSION.SDK_INT >= 24) {
            notificationManager.notify(NOTIFICATION_ID, builder.build())
        } else {
            notificationManager.notify(NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * Reads the counter without advancing it.
     */
    val notificationId: Int
        get() = sNotificationId
    /**
     * Returns the counter, then increments it, and skips 1, the id updateNotificationSummary uses
     * for the group summary. From 2 it returns 2 and leaves 3. If the counter ever holds 1, it
     * returns 2 and leaves 3.
     */
    fun getNewNotificationId(): Int {
        val ret: Int = sNotificationId
        sNotificationId++
        if (ret == 1) {
            sNotificationId++
            return ret + 1
        }
        return ret
    }

    @SuppressLint("NewApi")
    @Synchronized
    private fun showNotificationImageStyle(context: Context, extras: Bundle?) {
        Logger.i("++ showNotificationImageStyle()")
        val msg = NotiMsg(extras)
        // Also used as the PendingIntent request code, as in the text layout.
        val notificatoinId = getNewNotificationId()
        var builder: NotificationCompat.Builder
        val contentText = msg.notiMsg
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT > 25) {
            val strNotiChannel = ("0")
            val strChhannel = createNotificationChannel(
                context,
                notificationManager,
                strNotiChannel
            )
            builder = NotificationCompat.Builder(context, strChhannel)
            builder.setNumber(0)
        } else {
            builder = NotificationCompat.Builder(context)
        }


        // PendingIntent 생성
        val pending = makePendingIntent(context, extras, notificatoinId)
        builder.setContentIntent(pending)
        // 사용자가 탭을 클릭하면 자동 제거
        builder.setAutoCancel(true)
        builder.setContentText(contentText)
        builder.setContentTitle(msg.notiTitle)
        builder.setTicker(msg.notiMsg)
        // Same timing as the text layout: 1000 ms on and 2000 ms off.
        builder.setLights(0xff00ff00.toInt(), 1000, 2000)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)


        // 메시지 아이콘
        val _iconid = PushUtil.getIconId(context)

        builder.setColor(Color.parseColor(BACKGROUND_COLOR))
        Logger.i("small icon :$_iconid")
        if (_iconid > 0) {
            builder.setSmallIcon(_iconid)
        }

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) { // 벨소리 모드인경우
            try {
                val defaultRingtoneUri: Uri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                builder.setSound(defaultRingtoneUri)
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }

        builder.setDefaults(Notification.DEFAULT_VIBRATE)

        // Without a bitmap the notification keeps the default layout, with no large icon or style.
        if (mPushImage == null) {
            Logger.e("mPushImage is null")
        } else {
            // 상단 바(BIG) 아이콘 지정
            builder.setLargeIcon(mPushImage)

            //롱텍스트 스타일 지정
            if ("LM" == msg.pushMessageType) {
                builder.setStyle(NotificationCompat.BigTextStyle())
            } else {
                // Passing null to bigLargeIcon hides the large icon when expanded, so the picture
                // is not shown twice; the cast picks the Bitmap overload.
                builder.setStyle(NotificationCompat.BigPictureStyle().bigLargeIcon(null as Bitmap?)
                    .bigPicture(mPushImage))
            }
        }

        // 알림 생성
        if (Build.VERSION.SDK_INT >= 26) { //API 26 버전
            notificationManager.notify(notificatoinId, builder.build())
        } else if (Build.VERSION.SDK_INT >= 24) {
            notificationManager.notify(NOTIFICATION_ID, builder.build())
        } else {
            notificationManager.notify(NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * Counts active notifications and leaves id 1, the summary itself, out of the count. Three
     * active including the summary give 2, so the summary is reposted; one active message gives 1,
     * so id 1 is cancelled.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected fun updateNotificationSummary(context: Context?, notificationManager: NotificationManager) {
        val activeNotifications = notificationManager.activeNotifications

        var activeCount = activeNotifications.size

        for (notification in activeNotifications) {
            if (notification.id == 1) {
                activeCount -= 1
                break
            }
        }

        if (activeCount > 1) {
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context!!)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setGroup(NOTIFICATION_GROUP_KEY)
                    .setGroupSummary(true)
                    .setAutoCancel(true)
            val _iconid = PushUtil.getIconId(context)
            if (_iconid > 0) builder.setSmallIcon(_iconid)
            notificationManager.notify(1, builder.build())
        } else {
            notificationManager.cancel(1)
        }
    }

    private fun insertNotiMsg(notiMsg: NotiMsg) {
    }

    fun SsfPushReceiver() {
    }

    /**
     * A blank class name from PushUtil selects the broadcast fallback. A class that cannot be
     * found returns null, and the notification then has no tap action. Otherwise the activity is
     * wrapped with its parent stack, so Back goes through the parent activities.
     */
    private fun makePendingIntent(
        context: Context,
        bundle: Bundle?,
        requestCode: Int
    ): PendingIntent? {
        Logger.d("++ makePendingIntent()")
        var pending: PendingIntent? = null
        val cls = PushUtil.getNotificationClickActivity(context)
        if (TextUtils.isEmpty(cls)) {
            pending = clickListenerPendingIntent(context, bundle, requestCode)
        } else {
            var intent: Intent? = null
            try {
                val clsName = Class.forName(cls)
                intent = Intent(context, clsName)
            } catch (e: ClassNotFoundException) {
                Logger.i("cannot found ($cls)")
            }
            if (intent == null) {
                return null
            }
            // bundle!! throws when the extras are null; the fixed action lets the activity
            // recognise a notification tap.
            intent.putExtras(bundle!!)
            val action = "com.qualetra.ssfpush.notification.click"
            intent.action = action
            val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(intent)
            // FLAG_IMMUTABLE is combined with FLAG_UPDATE_CURRENT, and requestCode keeps each
            // notification's PendingIntent separate.
            pending = stackBuilder.getPendingIntent(
                requestCode,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        return pending
    }


    /**
     * Creates the channel only when none exists with that id, so these settings apply only at
     * first creation and an existing channel is never changed. Returns the id it was given.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        context: Context,
        notificationManager: NotificationManager,
        NOTIFICATION_CHANNEL_ID: String
    ): String {
        if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            Logger.d(">> notification initialized")
            val notificationChannel =
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    PushUtil.getApplicationName(context),
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationChannel.setShowBadge(false)
            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = 1
            notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
            notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            // The pattern waits 1000 ms, then vibrates for 1000 ms.
            notificationChannel.vibrationPattern = longArrayOf(1000, 1000)
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build())
            Logger.d(">> setChannelSound ring with initialize notichannel")
            notificationManager.createNotificationChannel(notificationChannel)
        } else {
            Logger.d(">> notification is exist")
        }
        return NOTIFICATION_CHANNEL_ID
    }

    /**
     * Holds the group key that updateNotificationSummary sets on the summary notification.
     */
    companion object {
        val NOTIFICATION_GROUP_KEY = "com.qualetra.ssfpush.notification_group"
        /**
         * Returns the same constant as NOTIFICATION_GROUP_KEY.
         */
        val notificationGroup: String?
            get() = NOTIFICATION_GROUP_KEY
    }
}
