/*
 * Wraps Firebase Analytics, the Play install referrer service and the advertising ID behind static
 * calls on a companion object. configure must run first: it builds the single FirebaseManager,
 * whose init fills the shared lateinit analytics, referrer-client and preferences fields that
 * every other static method reads. The app instance ID and the advertising ID are saved to
 * preferences and pushed to a Subject the caller supplies. sendEvent_InstallReferrer connects to
 * the referrer service and, on the first recorded run only, passes the referrer string to
 * sendEvent_splitQuery, which turns its utm_ parameters into a "campaign_details" analytics event.
 */
package com.qualetra.app.utils

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Extending ContextWrapper lets init pass the instance itself wherever a Context is needed, and
 * getGoogleADID reads its baseContext.
 */
class FirebaseManager(context: Context) : ContextWrapper(context) {

    /**
     * These fields belong to the companion and are set only by the instance init, so calling any
     * method below before configure throws UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var firebaseAnalytics: FirebaseAnalytics
        private lateinit var preferenceManager: AppPreferences
        private lateinit var installReferrerClient: InstallReferrerClient

        /**
         * Holds the single instance; it stays null until configure runs, and getGoogleADID
         * dereferences it with !!.
         */
        private var firebaseManager: FirebaseManager? = null

        private fun initialize(context: Context) {
            DebugLog.debug("GA4","++ initialize()")
            DebugLog.debug("GA4",">> isInitialized = ${firebaseManager != null}")

            // Only the first call builds an instance; later calls with another Context are
            // ignored, so the shared fields keep the first Context.
            if (firebaseManager == null) {
                firebaseManager = FirebaseManager(context)
            }
        }

        // ---------------------------------------------------------------------
        // INIT GA4 service
        // ---------------------------------------------------------------------
        @JvmStatic
        fun configure(context: Context) {
            DebugLog.debug("GA4","++ configure()")
            initialize(context)
        }

        // ---------------------------------------------------------------------
        // GET AnalyticsInstanceID
        // ---------------------------------------------------------------------
        @JvmStatic
        fun getAnalyticsInstanceId(subject: Subject<String>) {
            DebugLog.debug("GA4","++ getAnalyticsInstanceId()")
            val firebase = firebaseAnalytics

            // The instance ID arrives asynchronously, so the result reaches the caller only
            // through the subject, on the listener's thread.
            firebase.getAppInstanceId()
                .addOnCompleteListener(OnCompleteListener { task ->
                    DebugLog.debug("GA4","++ addOnCompleteListener()")

                    try {
                        // isSuccessful is checked first, so task.result is not read on a failed
                        // task; a null or blank ID falls through to the empty-string emit.
                        if (task.isSuccessful && !task.result.isNullOrBlank()) {
                            DebugLog.debug("GA4",">> Analytics InstanceId ID = ${task.result}")
                            preferenceManager.setIntroAnalyticsInstanceId(task.result as String)
                            subject.onNext(task.result as String)
                            return@OnCompleteListener
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reached on failure, on a blank ID or after an exception, so the subscriber
                    // receives an empty string rather than waiting forever.
                    subject.onNext("")
                })
        }

        // ---------------------------------------------------------------------
        // GET Google Ads ID
        // ---------------------------------------------------------------------
        @JvmStatic
        fun getGoogleADID(subject: Subject<String>) {
            DebugLog.debug("GA4","++ getGoogleADID()")

            // The advertising ID lookup blocks and must not run on the main thread, so it runs on
            // the IO dispatcher. runCatching swallows every failure, including a null
            // firebaseManager, so on failure or a null ID the subject gets no value at all, unlike
            // getAnalyticsInstanceId.
            CoroutineScope(Dispatchers.IO).launch {
                kotlin.runCatching {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(firebaseManager!!.baseContext)
                    val adId = adInfo.id
                    Log.d("GA4", ">> adId : $adId")

                    adId?.let {
                        preferenceManager.setIntroAdid(it)
                        subject.onNext(it)
                    }
                }
            }
        }

        // ---------------------------------------------------------------------
        // FirebaseAnalytics 첫 실행
        // ---------------------------------------------------------------------
        private fun checkAppFirstExecute(): Boolean {
            DebugLog.debug("GA4","++ checkAppFirstExecute()")
            DebugLog.debug("GA4",">> firebaseInstallFirstExecute = ${preferenceManager.getFirebaseInstallFirstExecute()}")

            // Returns true only while the stored flag is still false, and sets the flag at the
            // same time, so a later call returns false even if the referrer read that follows
            // fails.
            val firebaseInstallExecute = preferenceManager.getFirebaseInstallFirstExecute()
            if (!firebaseInstallExecute) {
                preferenceManager.setFirebaseInstallFirstExecute(true)
            }
            return !firebaseInstallExecute
        }

        // ---------------------------------------------------------------------
        // 만일 설치된 App 이 PlayStore 에서 Referral 의 redirect 로 들어 왔다면, Referral 데이터를 읽어 처리
        // ---------------------------------------------------------------------
        @Throws(RemoteException::class)
        private fun getReferralUser() {
            DebugLog.debug("GA4","++ getReferralUser()")

            // Reads the referrer string from the connected service; a RemoteException here is not
            // caught locally and propagates to the listener in sendEvent_InstallReferrer.
            val referrerData = installReferrerClient.installReferrer.installReferrer
            DebugLog.debug("GA4",">> referrerData = $referrerData")

            try {
                val uri = Uri.parse(referrerData)
                sendEvent_splitQuery(uri, "install")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                DebugLog.error("GA4",e.message)
            }
        }

        // ---------------------------------------------------------------------
        // Send Install Referrer Event
        // ---------------------------------------------------------------------
        @JvmStatic
        fun sendEvent_InstallReferrer() {
            DebugLog.debug("GA4","++ sendEvent_InstallReferrer()")

            // The connection is asynchronous; all work happens in the listener once setup
            // finishes.
            installReferrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerServiceDisconnected() {
                    DebugLog.debug("GA4","++ onInstallReferrerServiceDisconnected()")
                }

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    DebugLog.debug("GA4","++ onInstallReferrerSetupFinished()")
                    DebugLog.debug("GA4",">> onInstallReferrerSetupFinished responseCode = $responseCode")

                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            DebugLog.debug("GA4",">> InstallReferrerResponse.OK")
                            // Firebase Install Execute 체크하여 최초 이면 캠페인 처리
                            try {
                                // The first-run check happens only after an OK response, so when
                                // the service is unavailable the flag stays unset and a later
                                // launch can try again.
                                val firstExecute = checkAppFirstExecute()
                                if (firstExecute) {
                                    getReferralUser()
                                }
                                installReferrerClient.endConnection()

                            } catch (e: RemoteException) {
                                e.printStackTrace()
                                DebugLog.error("GA4",e.message)
                            }
                        }
                        else -> {
                            // Any non-OK code, such as an unsupported or unavailable service, just
                            // closes the connection without sending an event.
                            DebugLog.error("GA4",">> No InstallReferrerResponse.OK")
                            installReferrerClient.endConnection()
                        }
                    }
                }
            })
        }

        // ---------------------------------------------------------------------
        // Send Campaign Event
        // ---------------------------------------------------------------------
        @JvmStatic
        fun sendEvent_splitQuery(uri: Uri, data: String) {
            DebugLog.debug("GA4","++ splitQuery()")
            DebugLog.debug("GA4",">> Data Type = $data")

            val referrer = uri.toString()
            val bundle = Bundle()
            // A Play referrer usually has no scheme, for example
            // "utm_source=google&utm_medium=cpc", so the whole string is treated as the query; a
            // full URL containing "://" contributes only its query part.
            val query = if (uri.toString().contains("://")) {
                uri.query
            } else {
                referrer
            }

            if (query != null) {
                val params = query.split("&")
                for (param in params) {
                    try {
                        val idx = param.indexOf("=")
                        // Matching uses contains on the whole parameter, so a value containing a
                        // utm_ name also matches, and only the first matching branch is applied.
                        // Example: "utm_source=google%20ads" gives idx 10, substring
                        // "google%20ads", stored as source = "google ads". With no "=", idx is -1
                        // and the whole parameter is decoded.
                        if (param.contains("utm_source")) {
                            bundle.putString("source", URLDecoder.decode(param.substring(idx + 1), "UTF-8"))
                        } else if (param.contains("utm_medium")) {
                            bundle.putString("medium", URLDecoder.decode(param.substring(idx + 1), "UTF-8"))
                        } else if (param.contains("utm_term")) {
                            bundle.putString("term", URLDecoder.decode(param.substring(idx + 1), "UTF-8"))
                        } else if (param.contains("utm_content")) {
                            bundle.putString("content", URLDecoder.decode(param.substring(idx + 1), "UTF-8"))
                        } else if (param.contains("utm_campaign")) {
                            bundle.putString("campaign", URLDecoder.decode(param.substring(idx + 1), "UTF-8"))
                        }
                    } catch (e: Exception) {
                        // A malformed escape such as a lone "%" makes URLDecoder throw; only that
                        // parameter is skipped and the rest are still read.
                        DebugLog.error("GA4",">> $param : ${e.message}")
                    }
                }
            }

            DebugLog.debug("GA4",">> bundle = $bundle")
            DebugLog.debug("GA4",">> bundle size = ${bundle.size()}")

            // With no recognised utm_ parameter nothing is logged to Firebase; the data argument
            // is used only for debug output.
            if (bundle.size() == 0) return

            // send GA
            DebugLog.debug("GA4",">> No Debug qualetra")

            // Event keys are source, medium, term, content and campaign; a repeated parameter
            // overwrites the earlier value.
            firebaseAnalytics.logEvent("campaign_details", bundle)
        }
    }

    init {
        // Runs once, from initialize, and fills the companion's shared fields using this wrapper
        // as the Context.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        installReferrerClient = InstallReferrerClient.newBuilder(this).build()
        preferenceManager = AppPreferences.sharedManager(this)
    }
}
