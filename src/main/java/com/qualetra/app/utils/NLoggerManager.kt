package com.qualetra.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.CookieManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.AppConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import com.zenrerix.nlogger.logging.LogLevel
import com.zenrerix.nlogger.NLogger
import org.json.JSONException
import org.json.JSONObject

open class NLoggerManager {

    companion object {
        private const val TAG = "NLoggerManager"

        private val serviceId: String
            get() = "YOUR_NLOGGER_SERVICE_ID"

        /**
         * NLogger 관련 쿠키 읽기
         */
        @JvmStatic
        fun showNLoggerCookie() {
            DebugLog.error(TAG, "showNLoggerCookie() : $serviceId")
            DebugLog.info(TAG, "START >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
            for (key in NLogger.getCookieKeys()) {
                // Null or blank keys are skipped before getCookieValue is called, so only real
                // keys are looked up.
                if (key == null || key.isBlank()) {
                    // key is null or blank
                    continue
                }
                val keyValue = NLogger.getCookieValue(key)
                DebugLog.debug(TAG, ">> key : $key, value : $keyValue")
            }
            DebugLog.info(TAG, "END <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<")
        }

        /**
         * NLogger 내에 pcid 확인 및 쿠키 업데이트
         */
        @JvmStatic
        @SuppressLint("CheckResult")
        fun checkPcidAndNLoggerInfoToCookie() {
            DebugLog.error(TAG, "checkPcidAndNLoggerInfoToCookie() : $serviceId")

            var isPcid = false

            for (key in NLogger.getCookieKeys()) {
                if (key == null || key.isBlank()) {
                    // key is null or blank
                    continue
                }

                if (key == "nth_pcid") {
                    // key: nth_pcid
                    val pcid = NLogger.getCookieValue(key)
                    // A later "nth_pcid" key would overwrite this flag, so the last matching key
                    // decides, not the first one.
                    isPcid = (pcid != null && !pcid.isBlank())
                }
            }

            DebugLog.debug(TAG, "isPcid : $isPcid")
            // Cookies are written before the early return, so the WebView gets whatever NLogger
            // holds now even when the pcid is still missing; the delayed path below writes them a
            // second time once the wait is over.
            NLoggerManager.putNLoggerInfoToCookie()

            if (isPcid) {
                // 생성 확인 완료했으므로 끝맺음
                return
            }

            // 2초마다 3번 해당 값을 체크해 보자
            Observable.fromCallable {
                var pcid = ""
                for (i in 0..2) {
                    Thread.sleep(2000L)
                    pcid = NLogger.getDeviceId()

                    // pcid가 아니거나 없으면 비었을 거임
                    if (!pcid.isBlank()) {
                        // 끝맺음
                        break
                    }
                }
                pcid
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PcidConsumer)
        }

        /**
         * NLogger 설정
         */
        @JvmStatic
        fun configure(context: Context) {
            DebugLog.error(TAG, "configure() : $serviceId")

            val nlogger_setting = JSONObject()
            // If a put throws, the keys added so far are kept and configure still runs with that
            // partial JSON.
            try {
                nlogger_setting.put("nth_service_id", serviceId)
                nlogger_setting.put("nth_logging_url_base_http", "https://tag.analytics.example")
                nlogger_setting.put("nth_logging_url_base_https", "https://tag.analytics.example")
                nlogger_setting.put("nth_host", "https://sdk.analytics.example")
                nlogger_setting.put("nth_pcid", "nth_pcid")
                nlogger_setting.put("nth_uid", "nth_uid")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val nloggerSetting = nlogger_setting.toString()
            DebugLog.info(TAG, "nlogger_setting : $nloggerSetting")

            // Logging inside NLogger is turned off before configure, so the library's own log
            // output is silenced from setup onward.
            NLogger.setLogLevel(LogLevel.NONE)
            NLogger.configure(context, nloggerSetting)
        }

        /**
         * NLogger 활성 탭
         *
         * @param pageUrl  페이지 URL
         * @param S_Area   영역
         * @param S_tp     탭
         * @param S_target 타겟 URL
         */
        @JvmStatic
        fun event_activeTab(pageUrl: String, S_Area: String, S_tp: String, S_target: String = "") {
            DebugLog.error(TAG, "event_activeTab() : $serviceId")

            // The page URL, after parseMainPage, is both the event action and S_Page, so both
            // always hold the same value.
            val replaceUrl = pageUrl.parseMainPage()
            val addAttributes = HashMap<String, String>()
            val data = HashMap<String, String>()
            data["tagType"] = "activeTab"
            data["S_Page"] = replaceUrl
            data["S_Area"] = S_Area
            data["S_tp"] = S_tp
            // S_target defaults to "", so removeHost also receives an empty string when no target
            // is passed.
            data["S_target"] = S_target.removeHost()
            DebugLog.info(TAG, data.toString())

            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            NLogger.event(serviceId, replaceUrl, addAttributes, data)
        }

        /**
         * AppLink 등록
         *
         * @param linkUrl 링크 URL
         */
        @JvmStatic
        fun event_appLink(linkUrl: String) {
            // Links without both "partnerGate" and "serviceId" are ignored, so ordinary deep links
            // never touch the inflow data or send an APP_LINK event.
            if (linkUrl.isBlank() || !linkUrl.contains("partnerGate") || !linkUrl.contains(
                    "serviceId"
                )
            ) {
                return
            }

            DebugLog.error(TAG, "event_appLink() : $serviceId")
            DebugLog.error(TAG, "event_appLink() : $linkUrl")

            // 링크에서 url 값 얻어오기
            val action = linkUrl.getNextUrl()
            // This local shadows the companion serviceId: it is the id taken from the link and
            // goes into A_INFLOW_SN and addAttributes.
            val serviceId = linkUrl.getServiceId()
            DebugLog.error(TAG, "event_appLink() action : $action")
            DebugLog.error(TAG, "event_appLink() serviceId : $serviceId")

            val params = HashMap<String, String>()
            params["S_platform"] = "APP"
            params["A_INFLOW_SN"] = serviceId
            DebugLog.info(TAG, params.toString())

            // The inflow data is updated before the event is sent, so the APP_LINK event goes out
            // after the link's serviceId has already been stored.
            NLogger.updateAdInflow(params)

            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            val addAttributes = HashMap<String, String>()
            addAttributes["serviceId"] = serviceId
            val data = HashMap<String, String>()
            data["tagType"] = "APP_LINK"
            // this.serviceId is the companion value, not the link's id, so the event is still sent
            // under the app's own service id.
            NLogger.event(this.serviceId, action, addAttributes, data)
        }

        /**
         * NLogger appstart
         */
        @JvmStatic
        fun event_appstart(context: Context) {
            DebugLog.error(TAG, "event_appstart() : $serviceId")

            val pushAgree = AppPreferences.sharedManager(context).pushAgree
            val pushConfAgree = if (pushAgree) "Y" else "N"

            // 수신동의여부 전송
            DebugLog.info(TAG, "pushConfAgree : $pushConfAgree")
            val param1 = HashMap<String, String>()
            param1["S_pushConfAgree"] = pushConfAgree
            // Besides the consent flag, the app start also marks the platform as "APP" in the
            // inflow data.
            param1["S_platform"] = "APP"
            DebugLog.info(TAG, param1.toString())
            NLogger.updateAdInflow(param1)

            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            val addAttributes = HashMap<String, String>()
            val data = HashMap<String, String>()
            data["tagType"] = "appstart"
            DebugLog.info(TAG, data.toString())
            NLogger.event(serviceId, "appstart", addAttributes, data)
        }

        /**
         * NLogger 이벤트 있는 A 태그 클릭
         *
         * @param pageUrl  페이지 URL
         * @param S_Area   영역
         * @param S_tp     탭
         * @param S_target 타겟 URL
         */
        @JvmStatic
        fun event_atagClick(pageUrl: String, S_Area: String, S_tp: String, S_target: String = "") {
            DebugLog.error(TAG, "event_atagClick() : $serviceId")
            DebugLog.error(TAG, "event_atagClick() : $pageUrl")

            val replaceUrl = pageUrl.parseMainPage()
            val addAttributes = HashMap<String, String>()
            val data = HashMap<String, String>()
            data["tagType"] = "atagClick"
            data["S_Page"] = replaceUrl
            data["S_Area"] = S_Area
            data["S_tp"] = S_tp
            data["S_target"] = S_target.removeHost()
            DebugLog.info(TAG, data.toString())

            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            NLogger.event(serviceId, replaceUrl, addAttributes, data)
        }

        /**
         * NLogger 페이지뷰
         */
        @JvmStatic
        fun event_pageview(url: String) {
            DebugLog.error(TAG, "event_pageview() : $serviceId")
            DebugLog.error(TAG, "event_pageview() : $url")

            // Page views use the URL without its host as the action, unlike the tab and click
            // events, which go through parseMainPage.
            val action = url.removeHost()
            val addAttributes = HashMap<String, String>()
            val data = HashMap<String, String>()
            data["tagType"] = "pageview"

            DebugLog.error(TAG, "action : $action")
            DebugLog.info(TAG, data.toString())

            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            NLogger.event(serviceId, action, addAttributes, data)
        }

        /**
         * NLogger 팝업 클릭
         * @param pageUrl 페이지 URL
         * @param popupType 팝업 형태
         * @param popupCode 팝업 코드
         * @param S_tp 탭
         */
        @JvmStatic
        fun event_popupClick(
            pageUrl: String,
            popupType: String,
            popupCode: String,
            S_tp: String
        ) {
            DebugLog.error(TAG, "event_popupClick() : $serviceId")
            DebugLog.error(TAG, "event_popupClick() : $pageUrl")
            val replaceUrl = pageUrl.parseMainPage()
            val addAttributes = HashMap<String, String>()
            val data = HashMap<String, String>()
            data["tagType"] = "popupClick"
            data["popupType"] = popupType
            data["popupCode"] = popupCode
            data["S_Page"] = replaceUrl
            data["S_tp"] = S_tp
            DebugLog.info(TAG, data.toString())
            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            NLogger.event(serviceId, replaceUrl, addAttributes, data)
        }

        /**
         * NLogger 팝업 노출
         *
         * @param pageUrl 페이지 URL
         * @param popupType 팝업 형태
         * @param popupCode 팝업 코드
         */
        @JvmStatic
        fun event_popupDisplay(pageUrl: String, popupType: String, popupCode: String) {
            DebugLog.error(TAG, "event_popupDisplay() : $serviceId")
            DebugLog.error(TAG, "event_popupDisplay() : $pageUrl")
            val replaceUrl = pageUrl.parseMainPage()
            val addAttributes = HashMap<String, String>()
            val data = HashMap<String, String>()
            data["tagType"] = "popupDisplay"
            data["popupType"] = popupType
            data["popupCode"] = popupCode
            data["S_Page"] = replaceUrl
            DebugLog.info(TAG, data.toString())
            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            NLogger.event(serviceId, replaceUrl, addAttributes, data)
        }

        /**
         * NLogger 라이브 클릭
         *
         * @param url 페이지 URL
         * @param live_ck 라이브 쿠키
         */
        @JvmStatic
        fun event_previewClick(url: String, live_ck: String) {
            DebugLog.error(TAG, "event_previewClick$serviceId")
            val action = url.removeHost()
            val addAttributes = HashMap<String, String>()
            val event = HashMap<String, String>()
            event["tagType"] = "previewClick"
            event["live_ck"] = live_ck

            DebugLog.error(TAG, "action : $action")
            DebugLog.info(TAG, event.toString())
            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            NLogger.event(serviceId, action, addAttributes, event)
        }

        /**
         * NLogger 라이브 노출
         * @param url 페이지 URL
         * @param live_ck 라이브 쿠키
         */
        @JvmStatic
        fun event_previewDisplay(url: String, live_ck: String) {
            DebugLog.error(TAG, "event_previewDisplay$serviceId")
            val action = url.removeHost()
            val addAttributes = HashMap<String, String>()
            val event = HashMap<String, String>()
            event["tagType"] = "previewDisplay"
            event["live_ck"] = live_ck
            DebugLog.error(TAG, "action : $action")
            DebugLog.info(TAG, event.toString())
            NLogger.event(serviceId, action, addAttributes, event)
        }

        /**
         * NLogger 푸시 수신동의
         * @param context
         */
        @JvmStatic
        fun event_pushConfAgree(context: Context) {
            DebugLog.error(TAG, "event_pushConfAgree() : $serviceId")

            val pushAgree = AppPreferences.sharedManager(context).pushAgree
            val pushConfAgree = if (pushAgree) "Y" else "N"

            // 수신동의여부 전송
            DebugLog.info(TAG, "pushConfAgree : $pushConfAgree")
            val param1 = HashMap<String, String>()
            // Unlike event_appstart, this update sends only the consent flag and no S_platform.
            param1["S_pushConfAgree"] = pushConfAgree
            NLogger.updateAdInflow(param1)

            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            val addAttributes = HashMap<String, String>()
            val data = HashMap<String, String>()
            data["tagType"] = "pushConfAgree"
            DebugLog.info(TAG, data.toString())
            NLogger.event(serviceId, "pushConfAgree", addAttributes, data)

            // Cookies are written again after the consent change, so the WebView sees the NLogger
            // values after the update and event.
            putNLoggerInfoToCookie()
        }

        /**
         * NLogger 라디오버튼
         *
         * @param pageUrl  페이지 URL
         * @param S_Area   영역
         * @param S_tp     탭
         * @param S_target 타겟 URL
         */
        @JvmStatic
        fun event_radio(pageUrl: String, S_Area: String, S_tp: String, S_target: String = "") {
            DebugLog.error(TAG, "event_radio() : $serviceId")

            val replaceUrl = pageUrl.parseMainPage()
            val addAttributes = HashMap<String, String>()
            val data = HashMap<String, String>()
            data["tagType"] = "radio"
            data["S_Page"] = replaceUrl
            data["S_Area"] = S_Area
            data["S_tp"] = S_tp
            data["S_target"] = S_target.removeHost()
            DebugLog.info(TAG, data.toString())

            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            NLogger.event(serviceId, replaceUrl, addAttributes, data)
        }

        /**
         * NLogger 검색 광고 클릭
         * @param S_tp 탭
         * @param clickName 클릭 페이지
         * @param landingPage 다음 랜딩페이지
         */
        @JvmStatic
        fun event_searchADClick(
            S_tp: String = "",
            clickName: String = "",
            landingPage: String = ""
        ) {
            DebugLog.error(TAG, "event_searchADClick() : $serviceId")
            val addAttributes = HashMap<String, String>()
            val data = HashMap<String, String>()
            // The tagType and the action are both "searchClick", although the method name says
            // searchAD. Every argument defaults to "", so each key is always present, empty when
            // not given.
            data["tagType"] = "searchClick"
            data["S_tp"] = S_tp
            data["clickName"] = clickName
            data["landingPage"] = landingPage
            DebugLog.info(TAG, data.toString())
            //로깅하는 방법
            //인자1 : serviceId
            //인자2 : action - 현재 발송되는 이벤트 성격에 맞게 입력해주면 됨
            //인자3 : addAttributes => 그룹핑하는 KEY-VALUE 값
            //인자4 : data => 그룹핑하는 KEY-VALUE 값
            NLogger.event(serviceId, "searchClick", addAttributes, data)
        }

        /**
         * NLogger 쿠키 등록
         */
        @JvmStatic
        fun putNLoggerInfoToCookie() {
            DebugLog.error(TAG, "putNLoggerInfoToCookie() : $serviceId")

            val domain = AppConfig.getHostUrl()
            DebugLog.info(TAG, "domain : $domain")

            val instance = CookieManager.getInstance()
            for (key in NLogger.getCookieKeys()) {
                // Unlike the read-only loops, a blank key here is reported to Crashlytics before
                // being skipped, so one bad key shows up in crash reports without stopping the
                // remaining keys from being written.
                if (key == null || key.isBlank()) {
                    // key is null or blank
                    FirebaseCrashlytics.getInstance()
                        .recordException(Throwable("[NLogger] key is null or blank"))
                    continue
                }

                val keyValue = NLogger.getCookieValue(key)
                // Each key becomes its own cookie scoped to AppConfig.hostUrl. The value is
                // inserted as returned, so a null from getCookieValue is written as the text
                // "null".
                val cookieValue = "$key=$keyValue; domain=$domain;"
                DebugLog.info(TAG, "cookie_value : $cookieValue")

                instance.setCookie(domain, cookieValue)
            }
        }

        /**
         * pcid 쿠키 등록
         *
         */
        @JvmStatic
        fun putPcidToCookie() {
            DebugLog.error(TAG, "putPcidToCookie() : $serviceId")

            val pcid = NLogger.getDeviceId()
            DebugLog.info(TAG, "pcid : $pcid")

            val domain = AppConfig.getHostUrl()
            DebugLog.info(TAG, "domain : $domain")

            // Only the device id is written here, under the same "nth_pcid" name the check above
            // looks for, so this cookie and the one putNLoggerInfoToCookie writes for that key
            // land on the same name and domain.
            val cookieValue = "nth_pcid=$pcid; domain=$domain;"
            DebugLog.info(TAG, cookieValue)

            CookieManager.getInstance().setCookie(domain, cookieValue)
        }

        /**
         * NLogger updateAdInflow
         */
        @JvmStatic
        fun updateAdInflow_embr(url: String) {
            DebugLog.error(TAG, "updateAdInflow_embr() : $serviceId")
            DebugLog.error(TAG, "updateAdInflow_embr() : $url")

            // The value type is nullable, so if getEmbrFromCookie returns null, e_mbr is still
            // sent with a null value.
            val param1 = HashMap<String, String?>()
            param1["e_mbr"] = url.getEmbrFromCookie()
            DebugLog.info(TAG, param1.toString())
            NLogger.updateAdInflow(param1)
        }

        // pcid 조회가 끝나면 NLogger 쿠키를 다시 등록한다
        internal object PcidConsumer : Consumer<String> {
            fun onPcid(pcid: String) {
                DebugLog.debug(TAG, "::: $pcid")
                NLoggerManager.putNLoggerInfoToCookie()
            }

            override fun accept(t: String) {
                onPcid(t)
            }
        }
    }
}
