/*
 * Routes each launch to MainActivity, using AppsFlyer attribution when it arrives and otherwise
 * forwarding the launching intent unchanged. onCreate either starts MainActivity bare for a
 * relaunch from recents, or registers a conversion listener whose callbacks choose the route. A
 * non-blank af_dp becomes a VIEW link, while a blank af_dp, a failure callback or a thrown
 * exception falls back to handleIntent2. Every route starts MainActivity and then finishes this
 * activity, and the listener is removed in onStop and registered again in onRestart.
 */
package com.qualetra.app.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.qualetra.app.MainActivity
import com.qualetra.app.utils.AppLog

class LandingActivityBak: AppCompatActivity() {
    private val tag = "LandingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.i(tag, "========================================")
        AppLog.i(tag, "++ onCreate()")

        // Kotlin evaluates the infix and before !=, so the flags are masked first. A recents
        // relaunch replays the remembered intent, so this case drops its action, data and extras.
        val isIntentFromHistory = intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
        if (isIntentFromHistory) {
            AppLog.e("bigEvent", "LandingActivity - intent from history")
            launchMainActivityAsNew()
            finish()
        }
        else {
            // Routing now waits for a listener callback, and no content view is set while it
            // waits.
            registerAppsFlyer()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntent2 reads getIntent(), so the new intent must be stored first. This path
        // forwards at once without waiting for AppsFlyer.
        setIntent(intent)
        AppLog.i(tag, "========================================")
        AppLog.i(tag, "++ onNewIntent()")
        handleIntent2()
    }

    override fun onRestart() {
        super.onRestart()
        // A finishing activity has already started MainActivity, so no listener is registered that
        // could route a second time.
        if (!isFinishing) {
            registerAppsFlyer()
        }
    }

    override fun onStop() {
        super.onStop()
        // The listener is removed whenever the activity stops and is restored only through
        // onRestart.
        unregisterAppsFlyer()
    }

    /**
     * AppsFlyerLib
     * */
    private fun registerAppsFlyer() {
        AppLog.i(tag, "++ AppsFlyerRegisterConversion()")
        AppsFlyerLib.getInstance().registerConversionListener(this, object: AppsFlyerConversionListener {
            // Conversion data is only logged and never leads to a MainActivity launch.
            override fun onConversionDataSuccess(conversionData: MutableMap<String?, Any?>?) {
                AppLog.i(tag, "++ AppsFlyerLib onConversionDataSuccess()")
            }
            override fun onConversionDataFail(errorMessage: String?) {
                AppLog.i(tag, "++ AppsFlyerLib onConversionDataFail()")
                handleIntent2()
            }
            override fun onAppOpenAttribution(attributionData: MutableMap<String?, String?>?) {
                if (attributionData != null) {
                    attributionData.map { (k, v) ->
                        AppLog.d(tag, ">> onAppOpen_attribute: $k = $v")
                    }
                }

                var af_dp: String? = null

                try {
                    af_dp = attributionData?.get("af_dp")

                    AppLog.d(tag, "af_dp : ${af_dp}")

                    if (af_dp.isNullOrBlank()) {
                        handleIntent2()
                    }
                    else {
                        launchMainActivityWithLink(af_dp)
                        finish()
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    AppLog.e(tag, e.message)
                    handleIntent2()
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                AppLog.d(tag, ">> onAttributionFailure :  $errorMessage")
                handleIntent2()
            }
        });
    }

    private fun unregisterAppsFlyer() {
        AppLog.i(tag, "++ AppsFlyerLib AppsFlyerUnRegisterConversion()")
        AppsFlyerLib.getInstance().unregisterConversionListener()
    }

    private fun launchMainActivity() {
        AppLog.e("bigEvent", "++ landingMainActivity()")

        val intent = Intent(this, MainActivity::class.java)
        intent.setAction(getIntent().action)
        intent.setData(getIntent().data)

        val bundle = getIntent().extras
        if (bundle != null) {
            intent.putExtras(bundle)
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task, clears the
        // activities above it and delivers this intent to its onNewIntent. NEW_TASK lets it start
        // as a task root.
        intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP

        startActivity(intent)

    }

    private fun launchMainActivityWithLink(link: String) {
        AppLog.e("bigEvent", "++ landingMainActivityAppsFlyer()")

        val intent = Intent(this, MainActivity::class.java)
        intent.setAction(Intent.ACTION_VIEW)
        // Uri.parse does not validate, so any non-blank af_dp is used as given, and the original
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

    private fun launchMainActivityAsNew() {
        AppLog.e("bigEvent", "++ landingMainActivityAsNew()")

        // No action, data or extras are carried, so MainActivity starts from its defaults.
        val intent = Intent(this, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP

        startActivity(intent)
    }

    /**
     * Forwards whatever getIntent() holds at call time, which onNewIntent may have replaced, and
     * then finishes this activity.
     */
    fun handleIntent2() {
        AppLog.i(tag, "========================================")
        AppLog.i(tag, "++ handleIntent()")

        AppLog.d(tag, ">> handleIntent() intent.action : ${getIntent().action}")
        AppLog.d(tag, ">> handleIntent() intent.data : ${getIntent().data}")
        AppLog.d(tag, ">> handleIntent() intent.dataString : ${getIntent().dataString}")
        
        AppLog.d(tag, ">> handleIntent() uri.host : ${getIntent().dataString?.let { Uri.parse(it).host }}")

        launchMainActivity()
        finish()
    }
}
