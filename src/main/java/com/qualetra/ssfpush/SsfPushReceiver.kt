/*
 * Handles broadcasts with the FCM receive action and posts a notification for the serialized
 * NotiMsg carried in the "message" extra. If the message's image field is a network URL, Glide
 * loads it as a bitmap, and the notification is posted from the load callback while goAsync keeps
 * the broadcast open. Otherwise the notification is posted at once. showNotification acquires a
 * 30-second partial wake lock, creates channels through PushChannelHelper on Oreo and later, and
 * builds the notification through PushBuilderHelper with the bitmap kept in mPushImage. pushSample
 * is a separate path that rebuilds sample groups and channels and posts nine notifications.
 */
package com.qualetra.ssfpush

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.webkit.URLUtil
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qualetra.ssfpush.model.NotiMsg
import com.qualetra.ssfpush.util.Logger

import kotlin.random.Random

/**
 *
 *  Push Receiver (Broadcast 수신기 클래스)
 *
 **/
class SsfPushReceiver : BroadcastReceiver() {

    private val TAG = "SSFPush"

    /**
     * Used as the notify id only below Oreo, so on those devices each new notification replaces
     * the one before it.
     */
    val NOTIFICATION_ID = 2438256

    /**
     * screenWakeUp returns early whenever this is non-null, so one receiver instance acquires at
     * most one wake lock.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Set only by Glide's onResourceReady and read by showNotification, so it stays null until a
     * load on this instance succeeds.
     */
    private var mPushImage: Bitmap? = null    // PUSH 용 BigPicture

    // Runnable 객체를 생성하여 wakeLock 해제 로직을 구현
    private val wakeLockRelease = Runnable {
        // acquire(timeout) already releases the lock after the timeout, and releasing a lock that
        // is not held throws, so the isHeld check covers the case where the timeout ran first.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
        }
    }

    // NotificationManager 객체 조회
    private fun getManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    // 테스트 Push 발송
    private fun pushSample(context: Context) {

        // Channel groups and channels need API 26, so older devices only get a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(context, "This device's OS is less than Oreo", Toast.LENGTH_SHORT).show()
            return
        }

        val mNotificationManager = getManager(context)

        // Groups and channels are deleted and then recreated so each run starts from the
        // definitions below.
        mNotificationManager.deleteNotificationChannelGroup("group1")
        mNotificationManager.deleteNotificationChannelGroup("group2")

        // 알림 그룹 생성
        val groupChannel1 = NotificationChannelGroup("group1", "샘플 그룹 1")
        val groupChannel2 = NotificationChannelGroup("group2", "샘플 그룹 2")

        mNotificationManager.createNotificationChannelGroup(groupChannel1)
        mNotificationManager.createNotificationChannelGroup(groupChannel2)

        mNotificationManager.deleteNotificationChannel("channel1")
        mNotificationManager.deleteNotificationChannel("channel2")
        mNotificationManager.deleteNotificationChannel("channel3")

        // 알림 채널 생성
        val mChannel1 = NotificationChannel("channel1", "샘플 채널 1", NotificationManager.IMPORTANCE_DEFAULT)
        mChannel1.setDescription("샘플 채널 1 Desc")
        mChannel1.setGroup("group1")
        mChannel1.setLightColor(Color.GREEN)
        mChannel1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)

        val mChannel2 = NotificationChannel("channel2", "샘플 채널 2", NotificationManager.IMPORTANCE_DEFAULT)
        mChannel2.setDescription("샘플 채널 2 Desc")
        mChannel2.setGroup("group1")
        mChannel2.setLightColor(Color.GREEN)
        mChannel2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mNotificationManager.createNotificationChannel(mChannel2)


        val mChannel3 = NotificationChannel("channel3", "샘플 채널 3", NotificationManager.IMPORTANCE_DEFAULT)
        mChannel3.setDescription("샘플 채널 3 Desc")
        mChannel3.setGroup("group2")
        mChannel3.setLightColor(Color.GREEN)
        mChannel3.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)

        mNotificationManager.createNotificationChannel(mChannel1)
        mNotificationManager.createNotificationChannel(mChannel2)
        mNotificationManager.createNotificationChannel(mChannel3)

        // Push 발송 - Group 1, Channel 1
        for (i in 0..2) {
            // Each loop posts three notifications. The id is the current millis truncated to Int,
            // and the 2-second sleep keeps those ids apart. The sleeps block the caller for 6 s
            // per loop and 18 s in total.
            var n = NotificationCompat.Builder(context, "channel1")
                .setContentTitle("그룹 1 / 채널 1")
                .setContentText("텍스트")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setAutoCancel(true)
                .build()
            mNotificationManager.notify(System.currentTimeMillis().toInt(), n)

            Thread.sleep(2000)
        }

        // Push 발송 - Group 1, Channel 2
        for (i in 0..2) {
            val n = NotificationCompat.Builder(context, "channel2")
                .setContentTitle("그룹 1 / 채널 2")
                .setContentText("텍스트")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setAutoCancel(true)
                .build()
            mNotificationManager.notify(System.currentTimeMillis().toInt(), n)

            Thread.sleep(2000)
        }

        // Push 발송 - Group 2, Channel 3
        for (i in 0..2) {
            val n = NotificationCompat.Builder(context, "channel3")
                .setContentTitle("그룹 2 / 채널 3")
                .setContentText("텍스트")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setAutoCancel(true)
                .build()
            mNotificationManager.notify(System.currentTimeMillis().toInt(), n)

            Thread.sleep(2000)
        }
    }

    // Screen Wake Lock
    private fun screenWakeUp(context: Context) {

        Logger.i(TAG, "++ screenWakeUp()")

        // wakeLock의 acquire 이후 해제시켜주지 않으면 배터리 및 리소스 이슈가 발생할 수 있으니 일정 시간 후 release()로 해제시켜준다.
        // 변수 wakeLock은 해제 후에도 null로 되돌리지 않음

        // 이미 wakelock 이 생성되어 있으면 return
        if (wakeLock != null ) {
            return
        }

        // 30 * 1000 = 30000 ms, used both as the acquire timeout and as the delay of the posted
        // release.
        val WAKE_LOCK_TIME: Long = 30 * 1000 // 30 sec

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running. It does not turn the screen on.
        wakeLock =
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myapp:mywakelocktag")

        wakeLock!!.acquire(WAKE_LOCK_TIME)

        // Posts the release on the main looper after the same 30 s, in addition to the timeout
        // given to acquire.
        Handler(Looper.getMainLooper()).postDelayed(wakeLockRelease, WAKE_LOCK_TIME)
    }

    /**
     * Locks on this receiver instance, so showNotification and onReceive do not run at the same
     * time for it.
     */
    @Synchronized
    private fun showNotification(context: Context, msg: NotiMsg) {

        Logger.i(TAG, "++ showNotification()")

        /* 단말 깨우기 */
        Logger.e(TAG, "++++++++++ Step 2. 단말 깨우기 ++++++++++")
        screenWakeUp(context)

        /* 반드시 채널을 통한 Noti 실행 */
        Logger.e(TAG, "++++++++++ Step 3. channel 생성 ++++++++++")
        // The DEFAULT channel's id is handed to the builder, and that channel is created below
        // only on API 26+.
        val type = PushChannelHelper.CHANNEL_TYPE.DEFAULT

        // 현재 단말의 버전이 Android API 26 (Oreo) 이상이면 채널 생성
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pushChannelHelper = PushChannelHelper()
            pushChannelHelper.create(context)
        }

        /* Push 랜덤 ID 생성하기 */
        Logger.e(TAG, "++++++++++ Step 4. Notification ID 생성 ++++++++++")
        val random = Random
        // nextInt(Integer.MAX_VALUE) gives 0 to 2147483646, so ids are never negative. Two
        // notifications on Oreo+ replace each other only if the same number is drawn twice.
        val notiId: Int = random.nextInt(Integer.MAX_VALUE)
        Logger.d(TAG, ">> notiId : $notiId")


        /* Notification Builder 생성 */
        Logger.e(TAG, "++++++++++ Step 5. Notification Builder 생성 ++++++++++")
        val pushBuilderHelper = PushBuilderHelper(
            context, msg, type.id, mPushImage, notiId)
        // When the helper returns no builder, nothing is posted, and the wake lock taken above
        // stays held until its 30-second timeout.
        val builder: NotificationCompat.Builder = pushBuilderHelper.Builder() ?: return

        /* Notification 실행 */
        Logger.e(TAG, "++++++++++ Step 6. Notification 실행 ++++++++++")
        // Oreo and later use the random id so notifications stack, while older versions reuse the
        // fixed id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getManager(context).notify(notiId, builder.build())
        } else {
            getManager(context).notify(NOTIFICATION_ID, builder.build())
        }

    }

    @Synchronized
    override fun onReceive(context: Context, intent: Intent) {

        Logger.d("++ onReceive() -> $intent")

        // Intent Action Match Check
        if(intent.action != "com.google.android.fcm.intent.RECEIVE"){
            Logger.e(TAG, ">> No Match Intent Action!!")
            return
        }

        Logger.i(TAG, "++++++++++++++++++++++++++++++++++++++++")

        // Android 13 (Api 33) 이상은 타입을 지정한 getSerializableExtra 사용

        Logger.d(TAG, "(참고) Build.VERSION.SDK_INT ${Build.VERSION.SDK_INT} ")
        try {
            // On API 33+, the typed lookup returns null for a missing or mismatched extra. Below
            // 33, the cast throws instead, and the outer catch ends the broadcast without a
            // notification.
            val notiMsg: NotiMsg? = if(Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("message", NotiMsg::class.java) else intent.getSerializableExtra("message") as NotiMsg

            // Noti Msg Data Check Null
            if(notiMsg == null){
                Logger.e(TAG, ">> Noti Message Null!!")
                return
            }

            /* 이미지 URL 체크 */
            Logger.e(TAG, "++++++++++ Step 1. 이미지 URL 체크 ++++++++++")
            if (!URLUtil.isNetworkUrl(notiMsg.notiImg)) {
                Logger.i(TAG, "Noti Image X (NO Exist)!!")
                showNotification(context, notiMsg)
            } else {
                Logger.i(TAG, "Noti Image O (Exist)!!")

                // Glide delivers the bitmap asynchronously, so showNotification runs from a
                // callback after onReceive has returned; goAsync keeps the broadcast alive until
                // then. If starting the load throws, the notification is shown without an image.
                val pendingResult: PendingResult? = goAsync()
                try {
                    // 콜백에서 사용할 msg를 로컬 변수로 잡음
                    val msg: NotiMsg = notiMsg
                    Glide.with(context)
                        .asBitmap()
                        .load(notiMsg.notiImg)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                Logger.e(TAG, "Glide onLoadFailed: Image could not be loaded!!")
                                // A failed load still posts the notification. mPushImage is not
                                // changed here, so it is null unless an earlier load on this
                                // instance succeeded.
                                showNotification(context, msg)
                                pendingResult?.finish()
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?,
                            ) {
                                Logger.e(TAG, "Glide onResourceReady!!")
                                // Stored on the field before showNotification runs, because
                                // PushBuilderHelper receives the bitmap from mPushImage.
                                mPushImage = resource
                                showNotification(context, msg)
                                // Finishing after showNotification keeps the broadcast alive until
                                // the notification has been posted.
                                pendingResult?.finish()
                            }

                            // Nothing is released here, and mPushImage keeps its reference to the
                            // last bitmap.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e(TAG, e.message)
                    // If starting the load throws, the text-only notification is posted and the
                    // async result is finished here, since no callback will do it.
                    showNotification(context, notiMsg)
                    pendingResult?.finish()
                }
            }
        }
        catch (ex: Exception){
            // Any exception reaching this point is only printed, and no notification is shown.
            ex.printStackTrace()
        }

    }
}
