/*
 * Registers the device's Firebase push token with a push server and keeps that server's login
 * state in step with the web session in the WebView cookie store. All state lives in four shared
 * companion fields. saveToken fetches the FCM token, posts it, and stores the returned certificate
 * token as a cookie. updateLoginStatusOnPageLoad reads the session cookie and, once a certificate
 * token exists, takes an auth key from a cookie and calls login. logout clears both tokens and, on
 * success, calls saveToken again; recptnAgr reports the stored push consent flag.
 */
package com.qualetra.app.push

import android.content.Context
import android.webkit.CookieManager
import com.google.firebase.messaging.FirebaseMessaging
import com.qualetra.app.AppConfig
import com.qualetra.app.network.RetrofitClient
import com.qualetra.app.utils.AppPreferences
import com.qualetra.ssfpush.model.PushLoginLogoutRequest
import com.qualetra.ssfpush.model.PushLoginLogoutResponse
import com.qualetra.ssfpush.model.RecptnAgrRequest
import com.qualetra.ssfpush.model.RecptnAgrResponse
import com.qualetra.ssfpush.model.SaveTokenRequest
import com.qualetra.ssfpush.model.SaveTokenResponse
import com.qualetra.ssfpush.util.Logger
import com.qualetra.ssfpush.util.PushUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SsfPushApi {
    companion object {
        /**
         * Certificate token from a successful saveToken; it stays empty until then and is reset by
         * logout. updateLoginStatusOnPageLoad only logs in while it is non-empty.
         */
        @JvmStatic
        var certToken = ""
        /**
         * Auth key last passed to login. It is cleared when the session id changes or on logout,
         * so an empty value lets the next page load log in again.
         */
        @JvmStatic
        var authToken = ""
        /**
         * Last session cookie value seen, compared on each page load to detect a login or logout
         * in the web session.
         */
        @JvmStatic
        var sessionId = ""
        /**
         * FCM registration token from the last successful fetch.
         */
        @JvmStatic
        var pushToken = ""


        @JvmStatic
        fun saveToken(context: Context) {
            Logger.d("++ saveToken()")
            // Get new FCM registration token
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Logger.d(">> FCM registration token failed ${task.exception}")
                        return@addOnCompleteListener
                    }
                    Logger.d(">> FCM registration token success")

                    // Get new FCM registration token
                    pushToken = task.result
                    PushUtil.setPushToken(context, pushToken)
                    val request = SaveTokenRequest(
                        targetApp = PushUtil.getTargetApp(context),
                        deviceId = PushUtil.getUUID(context),
                        deviceType = "A",
                        osVer = PushUtil.getOSVersion(),
                        appVer = PushUtil.getAppVersion(context),
                        pushToken = pushToken
                    )

                    RetrofitClient.apiService.saveToken(request).enqueue(object : Callback<SaveTokenResponse> {

                        override fun onResponse(call: Call<SaveTokenResponse>, response: Response<SaveTokenResponse>) {
                            Logger.d("++ onResponse() saveToken")
                            if (response.isSuccessful) {
                                Logger.d( ">> Response: ${response.body()}")
                                // Only a non-null certToken in the body is used. A null body or
                                // missing data leaves the previous certToken unchanged, and login
                                // stays blocked if it was empty.
                                val authKey = response.body()?.data?.certToken
                                if (authKey != null) {
                                    certToken = authKey
                                    // The same apppushaccess cookie is set for two hosts, the
                                    // fixed store host and the configured host, so pages on either
                                    // carry the certificate token.
                                    CookieManager.getInstance().setCookie("https://store.example", "apppushaccess=${certToken}")
                                    CookieManager.getInstance().setCookie(AppConfig.getHostUrl(), "apppushaccess=${certToken}")
                                } else {
                                    Logger.d( ">> saveToken response authToken is null")
                                }
                            } else {
                                Logger.d( ">> Error: ${response.errorBody()?.string()}")
                            }
                        }

                        override fun onFailure(call: Call<SaveTokenResponse>, t: Throwable) {
                            Logger.d("++ onFailure() saveToken : ${t.message}")
                        }
                    })

                }
        }

        @JvmStatic
        fun login(context: Context, authToken: String, recptnAgrYn: String) {
            Logger.d("++ login()")
            // This is stored before the request is sent, so a failed login still leaves authToken
            // non-empty. updateLoginStatusOnPageLoad will not retry until the session id changes.
            this.authToken = authToken

            val request = PushLoginLogoutRequest(
                targetApp = PushUtil.getTargetApp(context),
                deviceId = PushUtil.getUUID(context),
                authToken = authToken,
                recptnAgrYn = recptnAgrYn
            )

            RetrofitClient.apiService.pushLogin(request).enqueue(object : Callback<PushLoginLogoutResponse> {

                override fun onResponse(call: Call<PushLoginLogoutResponse>, response: Response<PushLoginLogoutResponse>) {
                    Logger.d("++ onResponse() push login")
                    if (response.isSuccessful) {
                        Logger.d( ">> Response: ${response.body()}")
                    } else {
                        Logger.d( ">> Error: ${response.errorBody()?.string()}")
                    }
                }

                override fun onFailure(call: Call<PushLoginLogoutResponse>, t: Throwable) {
                    Logger.d("++ onFailure() pushLogin : ${t.message}")
                }
            })

        }

        @JvmStatic
        fun logout(context: Context) {
            Logger.d("++ logout()")

            // The request is built before the fields are cleared, so it still carries the current
            // authToken. After clearing, page loads see no certToken and skip login until
            // saveToken succeeds again.
            val request = PushLoginLogoutRequest(
                targetApp = PushUtil.getTargetApp(context),
                deviceId = PushUtil.getUUID(context),
                authToken = authToken,
                recptnAgrYn = null
            )

            certToken = ""
            authToken = ""
            RetrofitClient.apiService.pushLogout(request).enqueue(object : Callback<PushLoginLogoutResponse> {

                override fun onResponse(call: Call<PushLoginLogoutResponse>, response: Response<PushLoginLogoutResponse>) {
                    Logger.d("++ onResponse() push logout")
                    if (response.isSuccessful) {
                        Logger.d( ">> Response: ${response.body()}")
                        certToken = ""
                        authToken = ""
                        // Re-registering the token requests a new certToken, which re-enables the
                        // login path in updateLoginStatusOnPageLoad. If logout fails, the tokens
                        // stay cleared and no new certToken is requested.
                        saveToken(context)
                    } else {
                        Logger.d( ">> Error: ${response.errorBody()?.string()}")
                    }
                }

                override fun onFailure(call: Call<PushLoginLogoutResponse>, t: Throwable) {
                    Logger.d("++ onFailure() pushLogin : ${t.message}")
                }
            })

        }


        @JvmStatic
        fun recptnAgr(context: Context) {
            Logger.d("++ recptnAgr()")

            // The consent flag is sent as "Y" only when it is true; any other value is sent as
            // "N".
            val agr = AppPreferences.sharedManager(context).pushAgree
            val request = RecptnAgrRequest(
                PushUtil.getTargetApp(context),
                PushUtil.getUUID(context),
                if(agr == true) "Y" else "N"
            )

            RetrofitClient.apiService.recptnAgr(request).enqueue(object : Callback<RecptnAgrResponse> {

                override fun onResponse(call: Call<RecptnAgrResponse>, response: Response<RecptnAgrResponse>) {
                    Logger.d("++ onResponse() recptnAgr")
                    if (response.isSuccessful) {
                        Logger.d( ">> Response: ${response.body()}")
                    } else {
                        Logger.d( ">> Error: ${response.errorBody()?.string()}")
                    }
                }

                override fun onFailure(call: Call<RecptnAgrResponse>, t: Throwable) {
                    Logger.d("++ onFailure() recptnAgr : ${t.message}")
                }
            })

        }


        @JvmStatic
        fun updateLoginStatusOnPageLoad(context: Context) {
            Logger.d("++ updateLoginStatusOnPageLoad()")


            // MBJ SESSION 확인
            val cookies = CookieManager.getInstance().getCookie(AppConfig.getHostHttpUrl())
            var uid = ""
            if (cookies != null) {
                // The cookie string is split on "; ". The first entry starting with the session
                // cookie name wins, and its value is what remains after "name=" is removed. If
                // nothing matches, uid stays empty.
                for (cookie in cookies.split("; ").dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    if (cookie.startsWith(AppConfig.getCookieMBJSESSIONIDName())) {
                        uid = cookie.replace("${AppConfig.getCookieMBJSESSIONIDName()}=", "")
                        break
                    }
                }
            }



            // For example, if sessionId is "abc" and the session cookie is now gone, uid is "".
            // Because the two differ, sessionId becomes "" and authToken is cleared.
            if (sessionId != uid) {
                sessionId = uid
                Logger.d( ">> New UID: $sessionId")

                // 로그아웃이든 로그인이든 무조건 초기화
                authToken = ""
            }

            // SsfApi 로그인 처리 (이 때 certToken 이 있어야 한다)
            if (certToken.isNotEmpty() && authToken.isEmpty()) {
                // This runs only when a certificate token exists and no auth key has been sent for
                // this session. The auth key comes from the apppushauth cookie on the fixed store
                // host, and entries with an empty value are skipped while the loop keeps
                // searching.
                val cookies = CookieManager.getInstance().getCookie("https://store.example")
                if (cookies != null) {
                    for (cookie in cookies.split("; ").dropLastWhile { it.isEmpty() }.toTypedArray()) {
                        if (cookie.startsWith("apppushauth")) {
                            val key = cookie.replace("apppushauth=", "")
                            if (key.isNotEmpty()) {
                                Logger.d( ">> auth_key found")
                                val agr = AppPreferences.sharedManager(context).pushAgree
                                // login sets authToken, so later page loads in the same session
                                // skip this block.
                                login(context, key, if(agr) "Y" else "N")
                                break
                            }
                        }
                    }
                }
            }

        }
    }

}
