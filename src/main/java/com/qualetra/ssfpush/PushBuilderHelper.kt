/*
 * Assembles a NotificationCompat.Builder for one push message from its NotiMsg, channel id,
 * optional image and notification id. Builder() creates the base builder, and applyDefaults fills
 * in title, text, icon, auto-cancel and the tap PendingIntent. Either the text style or the image
 * style is then layered on top, depending on whether pushImage is set. The notification id doubles
 * as the PendingIntent request code, so different ids give distinct tap intents, while a repeated
 * id updates the extras of the earlier one.
 */
package com.qualetra.ssfpush

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.qualetra.ssfpush.model.NotiMsg
import com.qualetra.ssfpush.util.Logger
import com.qualetra.ssfpush.util.PushUtil
import java.util.Locale

/**
 * All properties are mutable; each Builder() call reads their current values.
 */
class PushBuilderHelper(
    var context: Context,
    var notiMsg: NotiMsg,
    var channelId: String,
    var pushImage: Bitmap? = null,
    var notiId: Int = 0
) {
    private val TAG = "SSFPush"

    // -----
    // 푸시 기본 빌더 초기화
    // -----
    fun Builder(): NotificationCompat.Builder? {
        Logger.i(TAG, "++ PushBuilderHelper > Builder()")

        // 푸시 기본 빌더 생성
        val pushBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification must name a channel, so the constructor without a
            // channel is used only on older devices.
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context)
        }

        // 푸시 스타일 기본설정 적용
        applyDefaults(pushBuilder)

        // 푸시 스타일별 빌더 적용.
        var builder: NotificationCompat.Builder? = null

        // Defaults are applied before this try, so exceptions there propagate to the caller; only
        // failures in the style step are swallowed, and they make the result null.
        try {
            builder =
                if (pushImage == null) {
                    getTextStyle(pushBuilder) // 텍스트 푸시 스타일
                } else {
                    getImageStyle(pushBuilder) // 이미지(큰화면, 큰사진) 푸시 스타일
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return builder
    }

    // -----
    // 푸시 기본 Style에 해당하는 세팅
    // -----
    private fun applyDefaults(pushBuilder: NotificationCompat.Builder): NotificationCompat.Builder {
        Logger.i(TAG, "++ PushBuilderHelper > Builder.default()")

        var notiTitle = notiMsg!!.notiTitle
        var notiMessage = notiMsg!!.notiMsg
        var notiId = this.notiId

        Logger.d(TAG, ">> Builder.default() notiTitle : $notiTitle")
        Logger.d(TAG, ">> Builder.default() notiMessage : $notiMessage")
        // notiId also serves as the request code of the tap PendingIntent; if makePendingIntent
        // returns null, the notification has no tap action.
        Logger.d(TAG, ">> Builder.default() notiId = requestCode : $notiId")

        //Set the intent that will fire when the user taps the notification
        pushBuilder.setContentIntent(makePendingIntent(context, notiMsg.extras, notiId))
        pushBuilder.setTicker(notiMessage) //푸시 항목이 화면으로 처음 들어올 때 알림영역에 나타나는 텍스트
        pushBuilder.setContentTitle(notiTitle)
        pushBuilder.setContentText(notiMessage)
        pushBuilder.setSmallIcon(PushUtil.getIconId(context))

        // Auto-cancel removes the notification once its content intent is tapped.
        pushBuilder.setAutoCancel(true) //Auto cancel
        pushBuilder.setNumber(0)

        //Only below Android 8.0, set DEFAULT_SOUND | DEFAULT_VIBRATE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android 8.0, sound, vibration and priority are set per notification; from 8.0
            // on, the channel created in PushChannelHelper decides them.
            pushBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            pushBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        }

        return pushBuilder
    }

    // -----
    // 빅픽쳐 style, Large사진 style 별 세팅
    // -----
    private fun getImageStyle(pushBuilder: NotificationCompat.Builder): NotificationCompat.Builder {
        Logger.i(TAG, "++ PushBuilderHelper > Builder.getImageStyle() : 이미지 O")

        // Image pushes hide their timestamp, while text pushes show it.
        pushBuilder.setShowWhen(false)

        //메시지 타입이 "LM"일 경우 대형 메시지 스타일.
        val messageType = notiMsg!!.pushMessageType
        // Matching ignores case through Locale.ROOT, so "lm" and "LM" both select the long-text
        // layout; every other type gets the big-picture layout.
        if ("LM" == messageType.toUpperCase(Locale.ROOT)) {
            Logger.d(TAG, ">> Builder.getImageStyle() : 장문 style")

            // In the long-text layout the image appears only as the large icon beside the text.
            pushBuilder.setLargeIcon(pushImage)

            pushBuilder.setStyle(NotificationCompat.BigTextStyle())

        } else {
            //default
            Logger.d(TAG, ">> Builder.getImageStyle() : 단문 style")

            // The cast selects the Bitmap overload of bigLargeIcon; passing null hides the large
            // icon while the notification is expanded, leaving the picture as the only image.
            pushBuilder.setStyle(NotificationCompat.BigPictureStyle().bigLargeIcon(null as Bitmap?).bigPicture(pushImage))
        }

        // LED blinks 1000 ms on and 2000 ms off.
        pushBuilder.setLights(Color.GREEN, 1000, 2000) //LED

        return pushBuilder
    }

    // -----
    // 기본 텍스트 style 세팅
    // -----
    private fun getTextStyle(pushBuilder: NotificationCompat.Builder): NotificationCompat.Builder {
        Logger.i(TAG, "++ PushBuilderHelper > Builder.getTextStyle() : 이미지 X")

        pushBuilder.setShowWhen(true)
        pushBuilder.setStyle(NotificationCompat.BigTextStyle())
        // Same blink timing as image pushes, with a different colour argument.
        pushBuilder.setLights(1, 1000, 2000) //LED

        return pushBuilder
    }

    // -----
    // 푸시 인텐트
    // -----
    private fun makePendingIntent(context: Context, extras: Bundle?, notiId: Int): PendingIntent? {
        Logger.i(TAG, "++ clickListenerPendingIntent()")

        // 푸시 클릭시 실행할 페이지
        var activityClass = PushUtil.getNotificationClickActivity(context)

        // A null or empty configured class falls back to the fixed LandingActivity name.
        if (activityClass == null || activityClass.isEmpty()) {
            //Default LandingActivity
            activityClass = "com.qualetra.app.activity.LandingActivity"
        }

        Logger.d(TAG, ">> activityClass : $activityClass")

        try {
            // Class.forName throws ClassNotFoundException for an unknown name; it is caught below,
            // and the method then returns null.
            val clickIntent = Intent(context, Class.forName(activityClass))
            // If the message has no extras, !! throws NullPointerException, which is not caught
            // here and escapes Builder() because applyDefaults runs outside its try.
            clickIntent.putExtras(extras!!)
            clickIntent.action = Constants.NOTIFICATION_CLICK_ACTION

            // The target's declared parent activities are placed under it, so Back from the tapped
            // screen goes to them rather than leaving the app.
            val taskStack = TaskStackBuilder.create(context)
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, and FLAG_IMMUTABLE stops the receiving side from changing it.
            taskStack.addNextIntentWithParentStack(clickIntent)

            // requestCode = notiId
            return taskStack.getPendingIntent(notiId, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

}
