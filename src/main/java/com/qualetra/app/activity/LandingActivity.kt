/*
 * Routes a launch of this entry screen to MainActivity, choosing between a push click, an
 * AppsFlyer link and a plain forward of the launching intent. A launch from the recents history
 * skips all checks and opens MainActivity with a fresh intent. Otherwise handlePush() and the
 * AppsFlyer deep link callback each either forward at once and finish, or report "done" through
 * stateLiveData. The observer ORs those reports into FIN_FLAG and forwards once both bits are set.
 * A three-second timer job forwards anyway if they are not, and onDestroy cancels it so
 * MainActivity is not started twice.
 */
package com.qualetra.app.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.qualetra.app.MainActivity
import com.qualetra.app.utils.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * (MainActivity 보다 먼저 실행됨) <br>
 * - Push Click, AppsFlyer Deep Link, 일반 실행 시 Intent 를 MainActivity 로 전달함 <br>
 */
class LandingActivity : SsfPushNotificationClickFragmentActivity() {
    private val tag: String = "LandingActivity"

    // 랜딩 처리 상태
    enum class LandingState {
        NONE, // None
        PUSH, // Push Click
        APPSFLYER // Deep Link
    }

    /**
     * Starts at NONE, which LiveData hands to the observer on its first delivery; NONE falls into
     * the empty else branch and changes nothing.
     */
    private val stateLiveData = MutableLiveData(LandingState.NONE)

    /**
     * Bit set of finished checks: 0x01 for push and 0x10 for AppsFlyer. ORing a bit again is
     * harmless, so repeated posts of the same state cannot push the value past 0x11.
     */
    private var FIN_FLAG: Int = 0

    // 3초 안에 처리가 끝나지 않으면 handleIntent() 수행
    private val timeOutJob: Job = CoroutineScope(Dispatchers.Default).launch {
        DebugLog.e(tag, ">> Time Out 시작!!")
        try
        {
            val TIME_OUT = 3
            var time = 0
            // Three passes of one second each, with time going 0, 1, 2, give the three-second
            // limit.
            while (time < TIME_OUT) {
                delay(1000)
                DebugLog.e(tag, ">> Time out Count : $time")
                time++
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            DebugLog.e(tag, "Exception : ${e.message}")
            DebugLog.e(tag, ">> Time Out 종료!!")
            return@launch
        }

        DebugLog.e(tag, ">> Time Out 발생!!")

        // handleIntent() starts an activity and calls finish(), so it is switched onto the main
        // thread from the Default dispatcher.
        withContext(Dispatchers.Main) {
            handleIntent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            // 최근 실행 목록(history)에서 실행된 경우
            DebugLog.i(tag, "intent from history")

            // The returned-to intent from history is not replayed, so an old push or link is not
            // handled a second time.
            handleIntentAsNew()
            return
        }

        // Push, AppsFlyer 처리가 모두 끝나면 (0x11) handleIntent() 수행
        stateLiveData.observe(this) {
            DebugLog.e(tag, "----------------------------------------")
            when (it) {
                LandingState.PUSH -> {
                    FIN_FLAG = FIN_FLAG or 0x01
                }
                LandingState.APPSFLYER -> {
                    FIN_FLAG = FIN_FLAG or 0x10
                }
                else -> {}
            }
            DebugLog.d(tag, ">> FIN_FLAG : $FIN_FLAG")

            if (FIN_FLAG == 0x11) {
                // Cancelling the timer first keeps it from calling handleIntent() a second time
                // after this one.
                timeOutJob.cancel()

                // handle Intent
                handleIntent()
            }
        }

        timeOutJob.start()

        handlePush()

        subscribeDeepLink()
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.d(tag, "++ onDestroy()")

        // Also covers the paths that finish early through a push or a link, where the observer
        // never cancels the timer.
        timeOutJob.cancel();
    }

    /**
     * 새 Intent 로 교체한 뒤 handleIntent() 로 MainActivity 에 전달함 <br>
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes handleIntent() forward the new action, data and extras
        // instead of the old ones.
        setIntent(intent)

        DebugLog.i(tag, "++ onNewIntent()")

        handleIntent()
    }

    override fun onStop() {
        super.onStop()
    }

    // appsflyer callback
    private fun registerAppsFlyerConversion() {
        DebugLog.i(tag, "++ [AppsFlyerLib] AppsFlyer_RegisterConversion()")

        AppsFlyerLib.getInstance().registerConversionListener(this, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: Map<String, Any>?) {
                DebugLog.i(tag, "++ [AppsFlyerLib] onConversionDataSuccess()")
            }

            override fun onConversionDataFail(error: String?) {
                DebugLog.e(tag, "++ [AppsFlyerLib] onConversionDataFail() :  $error")

                // A failure still counts as AppsFlyer being finished, so the landing can go ahead
                // without waiting for the timeout.
                stateLiveData.postValue(LandingState.APPSFLYER)
            }

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                data?.forEach {
                    DebugLog.d(tag, ">> [AppsFlyerLib] onAppOpenAttribution : ${it.key} = ${it.value}")
                }

                // af_dp 가 없으면 예외 처리로 APPSFLYER 상태를 전달함
                try {
                    // A missing af_dp value makes linkUrl null, and the !! below throws. The catch
                    // then posts APPSFLYER, so the plain forward is used.
                    val linkUrl = data?.get("af_dp")
                    val uri = Uri.parse(linkUrl)
                    DebugLog.d(tag, ">> [AppsFlyerLib] linkUrl : $linkUrl")

                    handleAppsFlyerLink(linkUrl!!)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()

                    stateLiveData.postValue(LandingState.APPSFLYER)
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                DebugLog.e(tag, ">> [AppsFlyerLib] onAttributionFailure :  $errorMessage")

                stateLiveData.postValue(LandingState.APPSFLYER)
            }
        })
    }

    private fun subscribeDeepLink() {
        DebugLog.i(tag, "++ [AppsFlyerLib] AppsFlyer_SubscribeForDeepLink()")

        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    DebugLog.i(tag, "[AppsFlyerLib] Deep link found.")
                }
                DeepLinkResult.Status.NOT_FOUND -> {
                    DebugLog.i(tag, "[AppsFlyerLib] Deep link not found.")
                }
                else -> {
                    // Dlink is not valid or there was an error
                    DebugLog.i(tag, "[AppsFlyerLib] Deep Link error : ${deepLinkResult}.error")
                }
            }

            if (deepLinkResult.status != DeepLinkResult.Status.FOUND) {
                stateLiveData.postValue(LandingState.APPSFLYER)
                return@subscribeForDeepLink
            }

            // Deep link found！

            val deepLink = deepLinkResult.deepLink

            if (deepLink.isDeferred == true) {
                DebugLog.i(tag, "[AppsFlyerLib] deferred deep link")
            } else {
                DebugLog.i(tag, "[AppsFlyerLib] direct deep link")
            }

            try {
                // A missing af_dp throws inside this try, so the launch falls back to the plain
                // forward once the push bit is also set.
                val linkUrl = deepLink.getStringValue("af_dp")
                val uri = Uri.parse(linkUrl)
                DebugLog.d(tag, ">> [AppsFlyerLib] linkUrl : $linkUrl")

                handleAppsFlyerLink(linkUrl!!)
                return@subscribeForDeepLink
            } catch (e: Exception) {
                e.printStackTrace()

                stateLiveData.postValue(LandingState.APPSFLYER)
            }
        }
    }

    private fun unregisterAppsFlyerConversion() {
        DebugLog.i(tag, "++ [AppsFlyerLib] AppsFlyer_UnRegisterConversion()")

        AppsFlyerLib.getInstance().unregisterConversionListener()
    }

    /**
     * finish() right after the launch removes this screen. onDestroy then cancels the timer, so no
     * second forward follows.
     */
    private fun handleAppsFlyerLink(linkUrl: String) {
        DebugLog.i(tag, "++ handleAppsFlyer()")

        landingMainActivityWithLink(linkUrl)

        finish()
    }

    internal fun handleIntent() {
        DebugLog.i(tag, "++ handleIntent()")

        landingMainActivity()

        finish()
    }

    private fun handleIntentAsNew() {
        DebugLog.i(tag, "++ handleIntentAsNew()")

        landingMainActivityAsNew()

        finish()
    }

    // Push Click 처리
    private fun handlePush() {
        DebugLog.i(tag, "++ handlePush()")

        val bundle = intent.extras
        if (intent.action.equals("com.qualetra.ssfpush.notification.click") && bundle != null) {
            landingMainActivityPush()
            finish()
        } else {
            // Ssf Push 외의 경우 처리
            DebugLog.d(tag, ">> no Push Click! or bundle is null!")
            stateLiveData.value = LandingState.PUSH
        }
    }

    private fun landingMainActivity() {
        DebugLog.e(tag, "++ landingMainActivity() : 실제로 전달")
        Intent(this, MainActivity::class.java).apply {
            action = intent.action
            // These flags are separate single bits, so adding them gives the same value as ORing
            // them.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP

            data = intent.data
            // Copies the launching intent's extras into the new intent, so MainActivity sees the
            // same payload.
            intent.extras?.let(::putExtras)

            startActivity(this)
        }
    }

    private fun landingMainActivityAsNew() {
        DebugLog.e(tag, "++ landingMainActivityAsNew() : 실제로 전달")
        Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP

            startActivity(this)
        }
    }

    private fun landingMainActivityPush() {
        DebugLog.e(tag, "++ landingMainActivityPush() : 실제로 전달")
        Intent(this, MainActivity::class.java).apply {
            // Only a non-null result from getAppLinkMarkRead() becomes the data URI; with null,
            // MainActivity gets ACTION_VIEW and no data.
            val linkUrl = getAppLinkMarkRead()
            DebugLog.d(tag, ">> linkUrl = $linkUrl")
            action = Intent.ACTION_VIEW // link 를 사용할 경우 ACTION_VIEW 를 넣도록함
            if(linkUrl != null) {
                data = Uri.parse(linkUrl)
            }
            // bundle 은 clear 시킨다
            intent.extras?.let (fun (bundle: Bundle) {
                bundle.clear()
            })
            flags= Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP

            startActivity(this)
        }
    }

    private fun landingMainActivityWithLink(linkUrl:String) {
        DebugLog.e(tag, "++ landingMainActivityWithLink() : 실제로 전달")
        Intent(this, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW // link 를 사용할 경우 ACTION_VIEW 를 넣도록함
            data = Uri.parse(linkUrl)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP

            // Extras from the launching intent go along with the link URI.
            intent.extras?.let (::putExtras)

            startActivity(this)
        }
    }


}
