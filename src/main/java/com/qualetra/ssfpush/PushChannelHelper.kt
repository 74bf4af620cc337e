/*
 * Creates and removes the app's notification channels on Android 8.0 and later. The helper is a
 * lazily built singleton reached through getInstance. create walks every CHANNEL_TYPE, but only
 * DEFAULT produces a channel, and that step is skipped when a channel with its id already exists.
 * deleteChannel removes each existing channel whose id matches a CHANNEL_TYPE, and both public
 * methods only log and return on older devices.
 */
package com.qualetra.ssfpush

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.qualetra.ssfpush.util.Logger
import com.qualetra.ssfpush.util.PushUtil
import kotlin.jvm.JvmStatic

@TargetApi(Build.VERSION_CODES.O)
class PushChannelHelper {

    private val TAG = "SSFPush"

    /**
     * Each id is the string channel id given to NotificationManager; the declaration order is the
     * order in which create and deleteChannel visit the types.
     */
    enum class CHANNEL_TYPE(val id: String) {
        DEFAULT("0"),
        NONE("1")
    }

    companion object {
        private var instance: PushChannelHelper? = null

        @JvmStatic
        fun getInstance(): PushChannelHelper =
            instance ?: synchronized(this) {
                instance ?: PushChannelHelper().also { instance = it }
            }
    }

    // -----
    // 푸쉬 채널 생성 (for Android O)
    // -----
    fun create(context: Context) {
        Logger.i(TAG, "++ PushChannelHelper > create()")
        // API level 26 is Android 8.0, the first level with NotificationChannel.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.e(TAG, "Notification Channel was not created. Device Version is lower than 26.")
            return
        }

        // push channel 생성
        createChannel(context)
    }

    // -----
    // 푸쉬 채널 생성로직 (Custom)
    // 정의된 채널 타입에 따라서 추가 세팅.
    // -----
    private fun createChannel(context: Context) {
        // 생성해야할 channel 메뉴얼셋팅
        for (channelType in CHANNEL_TYPE.values()) {
            // Only DEFAULT creates a channel; NONE does nothing.
            when (channelType) {
                CHANNEL_TYPE.DEFAULT -> {
                    defaultChannel(context)
                }
                CHANNEL_TYPE.NONE -> {
                }
                else -> {
                }
            }
        }
    }

    // -----
    // 채널 삭제
    // -----
    fun deleteChannel(context: Context) {
        Logger.i(TAG, "++ PushChannelHelper > deleteChannel()")
        if (Build.VERSION.SDK_INT < 26) {
            Logger.e(TAG, "Device Version is lower than 26!!")
            return
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (channelType in CHANNEL_TYPE.values()) {
            // Only channels that exist are deleted; afterwards create builds DEFAULT again,
            // because its lookup returns null.
            if (notificationManager!!.getNotificationChannel(channelType.id) != null)
                notificationManager.deleteNotificationChannel(channelType.id)
        }
    }

    // -----
    // 채널 생성 (default)
    // -----
    private fun defaultChannel(context: Context, channelType: CHANNEL_TYPE = CHANNEL_TYPE.DEFAULT) {
        Logger.i(TAG, "++ PushChannelHelper > defaultChannel()")

        val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        var channelId = channelType.id

        // Returning early means the settings below apply only when the channel is first created;
        // an existing channel keeps its current settings.
        if (notificationManager!!.getNotificationChannel(channelId) != null) {
            Logger.i(TAG, ">> channel id : $channelId Exist!!")
            return
        } else {
            Logger.i(TAG, ">> channel id : $channelId Create!!")
        }

        // The channel name shown in the system settings is the application name.
        val channelName = PushUtil.getApplicationName(context)
        Logger.d(TAG, ">> channelName : $channelName")

        // IMPORTANCE_HIGH lets notifications on this channel make sound and appear as heads-up.
        val notificationChannel = NotificationChannel(CHANNEL_TYPE.DEFAULT.id, channelName, NotificationManager.IMPORTANCE_HIGH)
        // IS_SHOW_BADGE is false, so notifications on this channel show no launcher badge.
        notificationChannel.setShowBadge(Constants.IS_SHOW_BADGE)
        notificationChannel.enableVibration(true)
        notificationChannel.lightColor = 1
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // The pattern alternates wait and vibrate durations in ms: wait 1000, then vibrate 1000.
        notificationChannel.vibrationPattern = longArrayOf(1000L, 1000L)

        notificationManager!!.createNotificationChannel(notificationChannel)
    }

}
