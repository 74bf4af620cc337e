/*
 * Routes each launch of this activity on to MainActivity and then finishes itself, choosing which
 * intent to forward from how it was launched and from AppsFlyer attribution. onCreate either
 * starts a clean MainActivity when the task was reopened from recents, or registers a conversion
 * listener whose callbacks pick between the af_dp deep link and the current intent through
 * handleIntent2. onNewIntent stores the new intent and forwards it directly, while onRestart and
 * onStop pair registration with unregistration. The three forwarding methods share the same
 * single-top, new-task, clear-top flags.
 */
package com.qualetra.app.zTrash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.qualetra.app.MainActivity
import com.qualetra.app.utils.DebugLog

class LandingActivityBak : AppCompatActivity() {

    /**
     * Log tag for most messages here; the routing steps log under "bigEvent" instead.
     */
    private val tag = "LandingActivity"

    /**
     * Forwards the af_dp value from attribution as the data URI of an ACTION_VIEW intent.
     */
    private fun landingMainActivityAppsFlyer(landingUri: String) {

        DebugLog.error("bigEvent", "++ landingMainActivityAppsFlyer()")

        val appsFlyerIntent = Intent(this, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(landingUri)
            // Inside apply, intent resolves to this activity's launching intent, not the new one,
            // so its extras are copied onto the forwarded intent.
            intent.extras?.let {
                putExtras(it)
            }
            // With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task has the activities
            // above it removed and receives the intent through onNewIntent instead of a second
            // copy being created.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or        // normal
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        startActivity(appsFlyerIntent)
    }

    /**
     * Starts MainActivity with no action, data or extras, so reopening from recents does not
     * replay the deep link or push payload that first opened this activity.
     */
    private fun landingMainActivityAsNew() {

        DebugLog.error("bigEvent", "++ landingMainActivityAsNew()")

        val newIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or        // normal
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        startActivity(newIntent)
    }

    /**
     * Forwards the current intent's action, data and extras unchanged; after onNewIntent this is
     * the newer intent, because setIntent replaced it.
     */
    private fun landingMainActivity() {

        DebugLog.error("bigEvent", "++ landingMainActivity()")

        val newIntent = Intent(this, MainActivity::class.java).apply {
            action = intent.action
            data = intent.data
            intent.extras?.let {
                putExtras(it)
            }
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or        // normal
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        startActivity(newIntent)
    }

    private fun registerAppsFlyerConversion() {
        DebugLog.info(tag, "++ AppsFlyerRegisterConversion()")

        // This activity is passed as the listener's context. Each callback except
        // onConversionDataSuccess ends by forwarding to MainActivity and finishing.
        AppsFlyerLib.getInstance().registerConversionListener(this, object : AppsFlyerConversionListener {
            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {

                // map is used only to log every attribution key and value; the resulting list is
                // discarded.
                data?.map {
                    DebugLog.debug(tag, ">> onAppOpen_attribute: ${it.key} = ${it.value}")
                }

                try {
                    val afDp = data?.get("af_dp")
                    DebugLog.debug(tag, "af_dp : $afDp")
                    // A null map, a map without af_dp or a blank value all fall back to forwarding
                    // the original intent.
                    if (afDp.isNullOrBlank()) {
                        handleIntent2()
                    } else {
                        landingMainActivityAppsFlyer(afDp)
                        finish()
                    }
                } catch (e: Exception) {
                    // Any exception while reading or launching still falls back to forwarding the
                    // original intent, so the user is not left on this screen.
                    e.printStackTrace()
                    DebugLog.error(tag, e.message)

                    handleIntent2()
                }
            }

            override fun onAttributionFailure(msg: String?) {
                DebugLog.debug(tag, ">> onAttributionFailure :  $msg")

                // Attribution failure also forwards the original intent, so MainActivity opens
                // without a deep link.
                handleIntent2()
            }

            override fun onConversionDataFail(startTime: String?) {
                DebugLog.info(tag, "++ AppsFlyerLib onConversionDataFail()")

                handleIntent2()
            }

            // Install conversion data plays no part in routing; this callback neither forwards nor
            // finishes.
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                DebugLog.info(tag, "++ AppsFlyerLib onConversionDataSuccess()")
            }
        })
    }

    private fun unregisterAppsFlyerConversion() {
        DebugLog.info(tag, "++ AppsFlyerLib AppsFlyerUnRegisterConversion()")

        AppsFlyerLib.getInstance().unregisterConversionListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugLog.info(tag, "========================================")
        DebugLog.info(tag, "++ onCreate()")

        // A launch from recents carries FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, so the masked value
        // is nonzero; that path skips attribution and opens MainActivity fresh.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            DebugLog.error("bigEvent", "LandingActivity - intent from history")

            landingMainActivityAsNew()
            finish()
        } else {
            registerAppsFlyerConversion()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must run before handleIntent2, which reads intent; otherwise the old launch
        // intent would be forwarded.
        setIntent(intent)

        DebugLog.info(tag, "========================================")
        DebugLog.info(tag, "++ onNewIntent()")

        handleIntent2()
    }

    override fun onRestart() {
        super.onRestart()
        // Registers again when returning from the stopped state, matching the unregister in
        // onStop; the first launch registers in onCreate, since onRestart is not called then.
        registerAppsFlyerConversion()
    }

    override fun onStop() {
        super.onStop()

        unregisterAppsFlyerConversion()
    }

    /**
     * Public so the listener callbacks can call it. It logs the current intent, forwards it to
     * MainActivity and finishes.
     */
    fun handleIntent2() {
        DebugLog.info(tag, "========================================")
        DebugLog.info(tag, "++ handleIntent()")

        DebugLog.debug(tag, ">> handleIntent() intent.action : ${intent.action}")
        DebugLog.debug(tag, ">> handleIntent() intent.data : ${intent.data}")
        DebugLog.debug(tag, ">> handleIntent() intent.dataString : ${intent.dataString}")
        // Logs null for the host when the intent has no data.
        DebugLog.debug(tag, ">> handleIntent() uri.host : ${intent.data?.host}")
        landingMainActivity()

        // Finishing removes this activity from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
