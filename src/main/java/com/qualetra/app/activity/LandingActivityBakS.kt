/*
 * Routes each launch to MainActivity by turning every possible source into a LiveData event, with
 * one observer per event that starts MainActivity and finishes. The push-click check runs once the
 * activity starts because pushIntentEvent begins as true, while appsFlyerEvent begins blank and
 * intentEvent false, so their observers ignore the first delivery. AppsFlyer callbacks use
 * postValue to send either the af_dp link to appsFlyerEvent or true to intentEvent, and the
 * observers then act on the main thread. Relaunches from recents skip all of this and start
 * MainActivity bare.
 */
package com.qualetra.app.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.qualetra.app.MainActivity
import com.qualetra.app.utils.AppLog

class LandingActivityBakS: CustomNotificationClickFragmentActivity() {
    private val tag = "LandingActivity"
    /**
     * Starts as true so its observer fires on the first start without any post, and nothing posts
     * to it afterwards.
     */
    private val pushIntentEvent = MutableLiveData(true)
    /**
     * Holds the af_dp link, and the initial empty string reaches the observer but is skipped as
     * blank.
     */
    private val appsFlyerEvent = MutableLiveData("")
    /**
     * Set to true by every AppsFlyer fallback path, and its observer ignores the initial false.
     */
    private val intentEvent = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.i(tag, "========================================")
        AppLog.i(tag, "++ onCreate()")

        val isIntentFromHistory = intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
        if (isIntentFromHistory) {
            AppLog.i(tag, "intent from history")
            AppLog.e(tag, "GO handleIntentAsNew()!!")

            handleIntentAsNew2()
        }
        else {
            // LiveData delivers to an observer only while the lifecycle is at least STARTED and
            // removes it on destroy, so these handlers never run on a destroyed activity.
            pushIntentEvent.observe(this) {
                AppLog.e(tag, "----------------------------------------")
                AppLog.e(tag, "push_Intent value : $it")
                AppLog.e(tag, "GO handlePush()!!")

                handlePush2()
            }

            appsFlyerEvent.observe(this) {
                AppLog.e(tag, "----------------------------------------")
                AppLog.e(tag, "event_AppsFlyer value : $it")

                if (!it.isNullOrBlank()) {
                    AppLog.e(tag, "GO handleAppsFlyer()!!")
                    handleAppsFlyer2(it)
                }
            }

            intentEvent.observe(this) {
                AppLog.e(tag, "----------------------------------------")
                AppLog.e(tag, "event_Intent value : $it")

                if (!it) {
                    return@observe
                }

                AppLog.e(tag, "GO handleIntent()!!")
                handleIntent3()
            }

            registerAppsFlyer()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntent3 reads getIntent(), so the new intent must be stored first. This path
        // forwards at once, bypassing both the push check and AppsFlyer.
        setIntent(intent)
        AppLog.i(tag, "========================================")
        AppLog.i(tag, "++ onNewIntent()")
        handleIntent3()
    }

    override fun onRestart() {
        super.onRestart()
        registerAppsFlyer()
    }

    override fun onStop() {
        super.onStop()
        unregisterAppsFlyer()
    }

    /**
     * AppsFlyerLib
     */
    private fun registerAppsFlyer() {
        AppLog.i(tag, "++ [AppsFlyerLib] AppsFlyer_RegisterConversion()")
        AppsFlyerLib.getInstance().registerConversionListener(this, object: AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String?, Any?>?) {
                AppLog.i(tag, "++ [AppsFlyerLib] onConversionDataSuccess()")
            }
            override fun onConversionDataFail(errorMessage: String?) {
                AppLog.i(tag, "++ [AppsFlyerLib] onConversionDataFail()")
                // postValue may be called from any thread, and the observer receives only the
                // latest value, so two posts made before it runs deliver just the last one.
                intentEvent.postValue(true)
            }
            override fun onAppOpenAttribution(attributionData: MutableMap<String?, String?>?) {
                attributionData?.map { (k, v) ->
                    AppLog.d(tag, ">> [AppsFlyerLib] onAppOpen_attribute: $k = $v")
                }

                // Null data, a missing af_dp and a blank af_dp all fall back to forwarding the
                // original intent through intentEvent.
                if (attributionData == null) {
                    intentEvent.postValue(true)
                }
                else {
                    val landingUrl = parseLandingUrl(attributionData)
                    AppLog.d(tag, ">> [AppsFlyerLib] landingUrl : $landingUrl")

                    if (landingUrl.isNullOrBlank()) {
                        intentEvent.postValue(true)
                    }
                    else {
                        appsFlyerEvent.postValue(landingUrl)
                    }
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                AppLog.d(tag, ">> [AppsFlyerLib] onAttributionFailure :  $errorMessage")
                intentEvent.postValue(true)
            }
        });
    }

    private fun unregisterAppsFlyer() {
        AppLog.i(tag, "++ [AppsFlyerLib] AppsFlyerUnRegisterConversion()")
        AppsFlyerLib.getInstance().unregisterConversionListener()
    }

    /**
     * Returns af_dp only when it is non-blank and null otherwise, and reads scheme and host only
     * for logging. Example: {af_dp="  "} returns null, so onAppOpenAttribution posts true to
     * intentEvent. Any exception raised while reading also yields null.
     */
    private fun parseLandingUrl(data: MutableMap<String?, String?>): String? {
        AppLog.i(tag, "++ [AppsFlyerLib] AppsFlyer_parseLandingUrl()")

        try {
            val scheme = data["scheme"] as String?
            val host = data["host"] as String?
            val deeplink = data["af_dp"] as String?

            AppLog.d(tag, "scheme : $scheme")
            AppLog.d(tag, "host : $host")
            AppLog.d(tag, "af_dp : $deeplink")

            if (deeplink.isNullOrBlank()) {
                return null
            }
            else {
                return deeplink
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Starts MainActivity with the link and closes this activity, which ends routing here.
     */
    private fun handleAppsFlyer2(appsFlyerUrl: String) {
        AppLog.i(tag, "========================================")
        AppLog.i(tag, "++ handleAppsFlyer()")

        launchMainActivityWithLink(appsFlyerUrl)
        finish()
    }

    private fun handleIntent3() {
        AppLog.i(tag, "========================================")
        AppLog.i(tag, "++ handleIntent()")

        AppLog.d(tag, ">> handleIntent() intent.action : ${getIntent().action}")
        AppLog.d(tag, ">> handleIntent() intent.data : ${getIntent().data}")
        AppLog.d(tag, ">> handleIntent() intent.dataString : ${getIntent().dataString}")

        launchMainActivity()
        finish()
    }

    /**
     * Used for recents relaunches, dropping the remembered intent's action, data and extras.
     */
    private fun handleIntentAsNew2() {
        launchMainActivityAsNew()
        finish()
    }

    /**
     * 푸시 관련
     * */
    private fun handlePush2() {
        AppLog.i(tag, "========================================")
        AppLog.i(tag, "++ handlePush()")

        AppLog.d(tag, ">> handlePush() intent.action : ${getIntent().action}")
        AppLog.d(tag, ">> handlePush() intent.data : ${getIntent().data}")
        AppLog.d(tag, ">> handlePush() intent.dataString : ${getIntent().dataString}")

        val bundle = intent.extras

        if (bundle != null) {
            AppLog.d(tag, ">> handlePush() bundle.getString(\"i\") : ${bundle.getString("i")}")
            AppLog.d(tag, ">> handlePush() bundle.getString(\"notiTitle\") : ${bundle.getString("notiTitle")}")
            AppLog.d(tag, ">> handlePush() bundle.getString(\"notiMsg\") : ${bundle.getString("notiMsg")}")
            AppLog.d(tag, ">> handlePush() bundle.getString(\"notiImg\") : ${bundle.getString("notiImg")}")
            AppLog.d(tag, ">> handlePush() bundle.getString(\"message\") : ${bundle.getString("message")}")
            AppLog.d(tag, ">> handlePush() bundle.getString(\"sound\") : ${bundle.getString("sound")}")
            AppLog.d(tag, ">> handlePush() bundle.getString(\"t\") : ${bundle.getString("t")}")
            AppLog.d(tag, ">> handlePush() bundle.getString(\"d\") : ${bundle.getString("d")}")
        }

        // Only a launch whose action equals this string counts as a push click. A null action
        // compares unequal, so ordinary launches return here and leave routing to AppsFlyer. A
        // click without extras also returns without launching.
        if (!getIntent().action.equals("com.tms.sdk.push.click")) {
            return
        }

        if (bundle == null) {
            return
        }

        launchMainActivityPush()
        finish()
    }

    /**
     * 메인액티비티 Intent
     * */
    private fun launchMainActivity() {
        AppLog.e(tag, "++ landingMainActivity() : 실제로 전달")

        // Copies the launching intent's action, data and extras so MainActivity sees the launch as
        // if it had received it directly.
        val intent = Intent(this, MainActivity::class.java)
        intent.setAction(getIntent().action)
        intent.setData(getIntent().data)

        val bundle = getIntent().extras
        if (bundle != null) {
            intent.putExtras(bundle)
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, clears the activities above
        // it and hands it this intent through onNewIntent. NEW_TASK lets it start as a task root.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        startActivity(intent)
    }

    private fun launchMainActivityWithLink(link: String) {
        AppLog.e(tag, "++ landingMainActivityAppsFlyer() : 실제로 전달")

        val intent = Intent(this, MainActivity::class.java)
        intent.setAction(Intent.ACTION_VIEW)
        // Uri.parse does not validate, so the af_dp string is used as given, and the incoming
        // extras still ride along.
        intent.setData(Uri.parse(link))

        val bundle = getIntent().extras
        if (bundle != null) {
            intent.putExtras(bundle)
        }

        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        startActivity(intent)
    }

    /**
     * 메인액티비티 Intent
     * */
    private fun launchMainActivityAsNew() {
        AppLog.e(tag, "++ landingMainActivityAsNew() : 실제로 전달")

        val intent = Intent(this, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        startActivity(intent)
    }

    private fun launchMainActivityPush() {
        AppLog.e(tag, "++ landingMainActivityPush() : 실제로 전달")

        val intent = Intent(this, MainActivity::class.java)
        // handleAppLink is called before the extras are cleared. When it returns null, the intent
        // carries ACTION_VIEW with no data.
        val link = handleAppLink()
        AppLog.e(tag, ">> link = $link")

        intent.setAction(Intent.ACTION_VIEW)
        if (link != null) {
            intent.setData(Uri.parse(link))
        }
        getIntent().extras?.clear()

        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Unlike the other launchers, this one copies no extras from the push intent onto the new
        // intent.
        startActivity(intent)
    }
}
