/*
 * Gathers the app and device details used for push registration: app version, a UUID derived from
 * ANDROID_ID, OS release, target app code, manifest meta-data and launcher icon. The push token
 * lives in the private SharedPreferences file SsfPush under the key pushToken; setPushToken writes
 * it and getPushToken reads it. The only mutable state is targetAppName, filled on the first
 * getTargetApp call that sees a nonempty package name and reused afterwards. Notification channels
 * are set up through the one-argument createNotificationChannel, which checks device and target
 * SDK before calling the overload that needs API 26.
 */
package com.qualetra.ssfpush.util

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.annotation.RequiresApi

import java.io.UnsupportedEncodingException
import java.util.UUID

object PushUtil {
    /**
     * Cache for getTargetApp. It stays empty until a package name is seen, so an empty result is
     * recomputed on the next call.
     */
    private var targetAppName = ""

    /**
     * 패키지 정보를 찾을 수 없다면, 기본값으로 반환한다.
     * @param context
     * @return 패키지 정보를 찾을 수 없다면 0.00 반환
     */
    fun getAppVersion(context: Context): String {
        val version: String
        version = try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            packageInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "0.00"
        }
        return version
    }

    /**
     * @param context app context
     * @return UTF-8으로 변환된 uuid
     */
    fun getUUID(context: Context): String {
        var strUUID :String? = null

        Logger.d("++ getUUID()")

        /* 모든 단말에 사용할 수 있는 식별자는 없다.
        * 단말 고유 정보를 취사 선택하여 가져올 수 있다는 것을 명시
        * 1. 옛날 디바이스 식별값이 동일한 것 처리
        * 2. utf8 처리
        * */
        val android_id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        //0. 구형 단말의 공통 식별값
        val oldAndroidId = "9774d56d682e549c"

        try {
            // The shared legacy value counts as no identifier: strUUID stays null and the method
            // returns an empty string.
            if (android_id != oldAndroidId) {
                // 1. 단말 식별값을 UUID로 변환
                val utf8 = "utf8"
                val utf8_id = android_id!!.toByteArray(charset(utf8))
                // nameUUIDFromBytes builds a name-based (version 3, MD5) UUID, so the same
                // ANDROID_ID always yields the same 36-character string.
                strUUID = UUID.nameUUIDFromBytes(utf8_id).toString()
            } else {
                Logger.d(">> old device, android_id = $oldAndroidId");
            }
        } catch (e: UnsupportedEncodingException) {
            Logger.e(e.message ?: "")
            return ""
        }

        if (strUUID == null) {
            return ""
        }
        // A canonical UUID string already has 36 characters, so the padding adds nothing here.
        val fixableDigitUUID = getFixableDigitUUID(strUUID)

        saveUUID(fixableDigitUUID)

        return fixableDigitUUID!!
    }

    /**
     * @param context app context
     * @return 패키지 정보를 찾을 수 없을 경우 null
     */
    fun getGcmProjectId(context: Context): String? {
        var gcm_project_id: String? = null
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA)
            // Bundle.get plus toString lets a meta-data value declared as a number come back as
            // its text.
            val config = appInfo.metaData
            // Missing metadata or a missing key gives a null return.
            gcm_project_id = config?.get("gcm_project_id")?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return gcm_project_id
    }

    /**
     * @return SDK 버전 OS.RELEASE 문자열을 반환한다.
     */
    fun getOSVersion(): String = Build.VERSION.RELEASE

    /**
     * @param context app context
     * @return 패키지 정보를 찾을 수 없을 경우 null 반환
     */
    fun getNotificationClickActivity(context: Context): String? {
        var notificationClickActivity: String? = null
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA)
            val config = appInfo.metaData
            // Same as getGcmProjectId: missing metadata or an absent key gives null.
            notificationClickActivity =
                config?.get("com.qualetra.ssfpush.NotificationActivity")?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return null
        }
        return notificationClickActivity
    }

    /**
     * @param context app context
     * @return 앱 아이콘이 없다면 0 반환
     */
    fun getIconId(context: Context): Int {
        // Resolves the mipmap named ic_launcher in the app's own package by name, not the icon
        // declared in the manifest.
        return context.resources.getIdentifier(
            "ic_launcher",
            "mipmap",
            context.packageName)
    }

    /**
     * @param context app context
     * @return 목적지 앱 정보를 반환한다. ( SSF, 8S, BP, TRY 4가지 경우만 가능하고 없다면 SSF로 처리 )
     */
    fun getTargetApp(context:Context):String{
        Logger.d("++ getTargetApp() targetAppName = $targetAppName")

        if(!TextUtils.isEmpty(targetAppName)) {
            return targetAppName
        }

        val packageName = context.packageName
        Logger.d(">> packageName = $packageName")

        if(!TextUtils.isEmpty(packageName)) {
            // Prefixes match case-insensitively anywhere in the package name, and the first match
            // wins. For example, com.beanpole.app gives BP, and a package with none of them gives
            // SSF.
            if (packageName.contains("com.qualetra", true)) {
                targetAppName = "SSF"
            } else if (packageName.contains("com.eightseconds", true)) {
                targetAppName = "8S"
            } else if (packageName.contains("com.beanpole", true)) {
                targetAppName = "BP"
            } else if (packageName.contains("kr.co.toryburch", true)) {
                targetAppName = "TRY"
            }else {
                targetAppName = "SSF"
            }
        }

        return targetAppName
    }

    private fun saveUUID(strUUID: String?) {
        Logger.d("++ saveUUID() strUUID = $strUUID")
    }

    /**
     * Right-pads with '0' to 36 characters. A 32-character input gains 4 zeros; an input of 36 or
     * more comes back unchanged because the loop count is zero or negative.
     */
    private fun getFixableDigitUUID(strUUID: String): String? {
        var loop = 0
        val builder = StringBuilder()
        val fixable_digit =  36 - strUUID.length
        builder.append(strUUID)
        loop = 0
        while (loop < fixable_digit) {
            builder.append("0")
            loop++
        }

        val fixedStrUUID = builder.toString()
        return fixedStrUUID
    }

    fun getApplicationName(context: Context): String {
        val applicationInfo: ApplicationInfo?
        val packageManager = context.packageManager
        try {
            applicationInfo = packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package cannot be found, the package name is returned instead of the label.
            return context.packageName
        }
        return packageManager.getApplicationLabel(applicationInfo).toString()
    }

    fun getTargetVersion(context: Context) :Int{
        var targetVer = 0
        try {
            val packageName = context.packageName
            val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
            targetVer = applicationInfo.targetSdkVersion
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return targetVer
    }

    fun getPushToken(context: Context): String? {
        val KEY = "pushToken"
        val FILENAME = "SsfPush"

        val sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        // Returns an empty string when no token has been saved; the file name and key must match
        // those in setPushToken.
        return sp.getString(KEY, "")
    }

    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    fun setPushToken(context: Context, token: String?){
        val KEY = "pushToken"
        val FILENAME = "SsfPush"

        Logger.d("++ setPushToken() pushToken = $token")
        val edit = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        val editor = edit.edit()
        // putString with a null token removes the key, so getPushToken then returns the empty
        // default.
        editor.putString(KEY, token)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getPushToken right after already sees the new value.
        editor.apply()
    }

    private fun getNotificationChannelId(context: Context): String {
        var notificationChannelId = "0"
        return notificationChannelId
    }

    fun createNotificationChannel(mContext: Context) {
        // SDK_INT greater than N_MR1 (25) means API 26 or newer, where NotificationChannel exists.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            val target = getTargetVersion(mContext)
            // The app's targetSdkVersion must also be at least 26; a failed lookup gives 0 and
            // lands in the else branch.
            if(target > Build.VERSION_CODES.N_MR1) {
                // getNotificationChannelId returns "0", so the channel created here always has
                // that ID.
                var notificationChannelId = getNotificationChannelId(mContext)
                createNotificationChannel(mContext, notificationChannelId)
                Logger.i("", "notificationChannel [$notificationChannelId] was created.")
            } else {
                Logger.i("", "notificationChannel was not created. TargetSDK Version is lower than 26.")
            }
        }else {
            Logger.i("", "notificationChannel was not created. Device Version is lower than 26.")
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(context: Context, chanelId:String?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An existing channel is left untouched, because Android keeps a channel's importance,
        // sound and vibration fixed once it is created.
        val notificationChannel = notificationManager.getNotificationChannel(chanelId)
        val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager



        // NOTE: 8.0 (26) 이상에서는 채널이 필요
        if(notificationChannel == null) {
            // The channel is named after the app label, which users see in the system notification
            // settings.
            var chanelName = getApplicationName(context)
            Logger.d("notification initialized")
            var notificationImportance = NotificationManager.IMPORTANCE_HIGH

            val channel = NotificationChannel(chanelId, chanelName, notificationImportance).apply {
                setShowBadge(false)
                enableVibration(true)
                lightColor = 1
                importance = NotificationManager.IMPORTANCE_HIGH
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                // Durations alternate wait and vibrate, in milliseconds: wait one second, then
                // vibrate one second.
                vibrationPattern = longArrayOf(1000, 1000)
            }

            val notification_sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val mAudioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()

            // Sets the default notification sound with notification usage. This must happen before
            // createNotificationChannel, since later changes to a registered channel are ignored.
            channel.setSound(notification_sound, mAudioAttributes)
            Logger.d("setChannelSound ring with initialize notichannel")

            notificationManager.createNotificationChannel(channel)
        }else {
            Logger.d("notification is exist")
        }
    }

}
