package cloud.ixmerio.sdk

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonUser
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.extension.isTablet
import cloud.ixmerio.sdk.common.utils.IxmeRioStaticLiveData
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

@Keep
class IxmeRio {

    /**
     * IxmeRio SDK 데이터 입력 영역과 관련된 메서드를 사용하는 클래스
     */
    @Keep
    interface Input {

        /**
         * 라이브 URL에 추가할 쿼리 파라미터를 저장한다.
         * @param key 파라미터 이름
         * @param value 파라미터에 대응되는 값.
         */
        fun addParameter(key: String, value: String?)

        /**
         * 라이브 화면을 종료한다.
         * */
        fun close()

        /**
         * 라이브 화면에 표시한 다이얼로그 프래그먼트를 닫습니다.
         */
        fun closeDialogFragment()

        /**
         * 라이브 시청에 사용되는 액세스 키를 설정합니다.
         * @param accessKey 라이브 시청에 사용되는 액세스 키.
         */
        @Deprecated(message = "Use `IxmeRio.setAccessKey(accessKey: String)` instead.",
            replaceWith = ReplaceWith("IxmeRio.setAccessKey(accessKey: String)"))
        fun configure(accessKey: String)

        /**
         * 라이브 화면을 전체 모드로 복귀한다.
         * PIP 상태가 아니라면 동작하지 않는다.
         */
        @Deprecated(message = "Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead. IxmeRioPlayerData `keepWindowStateOnPlayExecuted` argument")
        fun fullSize()

        /**
         * 라이브 화면에 표시한 다이얼로그 프래그먼트를 숨깁니다.
         */
        fun hideDialogFragment()

        /**
         * 라이브 탐색 팝업 창을 감춥니다.
         */
        fun hidePreviewPopup()

        /**
         * 아무 동작도 하지 않는다.
         * @param app Application
         */
        @Deprecated(message = "Not used.")
        fun init(app: Application)

        /**
         * 라이브 스트리밍을 음소거한다.
         */
        fun mute()

        /**
         * 라이브 화면을 열고, 표시할 데이터를 설정한다.
         *
         * `IxmeRioPlayerData.keepWindowStateOnPlayExecuted`가 `true`이고 같은 캠페인이 PIP 상태로 실행 중이면, 라이브 화면을 다시 열지 않고 유저 정보만 갱신한다.
         */
        fun play(context: Context, data: IxmeRioPlayerData)

        /**
         * # Deprecated
         * Use `IxmeRioCommon.sendCommandMessage(command: String?, payload: Map<String, Any?>)` instead.
         *
         * 라이브 화면에 커맨드 메시지를 전송한다.
         *
         * @param command 커맨드 이름
         * @param payload json 형태의 string 타입 페이로드
         */
        @Deprecated(message = "Use `IxmeRioCommon.sendCommandMessage(command: String?, payload: Map<String, Any?>)` instead.")
        @Throws(JSONException::class)
        fun sendCommandMessage(command: String?, payload: String?)

        /**
         * 라이브 화면에 커맨드 메시지를 전송한다.
         *
         * @param command 커맨드 이름
         * @param payload 페이로드
         */
        fun sendCommandMessage(command: String?, payload: Map<String, Any?>)

        /**
         * 이벤트 로그를 [IxmeRioHandler]에 전달한다.
         *
         * ex)
         * ```kotlin
         *     override fun onEvent(context: Context, data: IxmeRioLog.Data) { ... }
         * ```
         *
         * @param context
         * @param name
         * @param feature
         * @param campaignKey
         * @param extraParams
         */
        fun sendEvent(context: Context, name: String, feature: IxmeRioLog.Feature, campaignKey: String?, extraParams: Map<String, Any?>? = null)

        /**
         * 현재 설정된 캠페인 키로 이벤트 로그를 [IxmeRioHandler]에 전달한다.
         *
         * ex)
         * ```kotlin
         *     override fun onEvent(context: Context, data: IxmeRioLog.Data) { ... }
         * ```
         *
         * @param context
         * @param name
         * @param feature
         * @param extraParams
         */
        fun sendEvent(context: Context, name: String, feature: IxmeRioLog.Feature, extraParams: Map<String, Any?>? = null)

        /**
         * 라이브 전역의 텍스트 폰트를 설정하는 메서드.
         * @param typeface
         */
        fun setChatViewTypeface(typeface: Typeface?)

        /**
         * # Deprecated
         * Use `IxmeRioCommon.setTextTypeface(typeface: Typeface?)` instead.
         */
        @Deprecated(
            message = "Use `IxmeRioCommon.setTextTypeface(typeface: Typeface?)` instead.",
            replaceWith = ReplaceWith("IxmeRioCommon.setTextTypeface(typeface: Typeface?)"),
        )
        fun setChatViewTypeface(normalTypeface: Typeface?, boldTypeface: Typeface?)

        /**
         * 라이브 화면의 로딩 ProgressBar 색상을 설정합니다.
         * [setLoadingAnimation]다른 모드이기때문에, [setLoadingAnimation]와 함께 사용할 수 없습니다.
         * @param colorInt ProgressBar 에서 사용할 색
         */
        fun setLoadingProgressColor(@ColorInt colorInt: Int)

        /**
         * # Deprecated
         * Use `IxmeRio.setLoadingAnimation(@DrawableRes drawableRes: Int)` instead.
         *
         * 라이브 화면의 로딩 ProgressBar 색상을 설정합니다.
         * [setLoadingAnimation]다른 모드이기때문에, [setLoadingAnimation]와 함께 사용할 수 없습니다.
         * @param colorString ProgressBar 에서 사용할 색, null 이거나 비어있으면 무시됩니다.
         */
        @Deprecated(
            message = "Use `IxmeRio.setLoadingAnimation(@DrawableRes drawableRes: Int)` instead.",
        )
        fun setLoadingProgressColor(colorString: String?)

        /**
         * # Deprecated
         * Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.
         *
         * {@link UiMessageType UiMessageType} 에 설정되어 있는 내용을 재정의합니다.
         * @param type {@link UiMessageType UiMessageType} 값
         * @param resId 변경할 String Resource Id
         */
        @Deprecated(
            message = "Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.",
        )
        fun setUiMessage(type: UiMessageType, @StringRes resId: Int)

        /**
         * # Deprecated
         * Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.
         *
         * {@link UiMessageType UiMessageType} 에 설정되어 있는 내용을 재정의합니다.
         * @param type {@link UiMessageType UiMessageType} 값
         * @param message 변경할 메세지
         */
        @Deprecated(
            message = "Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.",
        )
        fun setUiMessage(type: UiMessageType, message: String)

        /**
         * # Deprecated
         * Use `IxmeRio.setUser(user: IxmeRioCommonUser?)` instead.
         *
         * 액세스키에 종속된 라이브 시청시 필요한 유저 정보를 설정한다.
         * @param user 'IxmeRioCommonUser'로 변환되어 설정된다.
         */
        @Deprecated(
            message = "Use `IxmeRio.setUser(user: IxmeRioCommonUser?)` instead.",
        )
        fun setUser(user: IxmeRioUser)

        /**
         * 액세스키에 종속된 라이브 시청시 필요한 유저 정보를 설정한다.
         * null 을 넣으면 인증 정보를 지운다.
         * @param user
         */
        fun setUser(user: IxmeRioCommonUser?)

        /**
         * 라이브 화면에 다이얼로그 프래그먼트를 표시합니다.
         */
        fun showDialogFragment()

        /**
         * 라이브 화면에 다이얼로그 프래그먼트를 표시합니다.
         * @param dialogFragment 라이브 화면에 표시할 DialogFragment
         */
        fun showDialogFragment(dialogFragment: DialogFragment?)

        /**
         * 라이브 탐색 띄우는 메서드.
         * @param activity 팝업 뷰가 올라갈 엑티비티.
         * @param data 라이브 탐색 데이터.
         */
        fun showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)

        /**
         * # Deprecated
         * Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.
         *
         * 라이브 탐색을 위한 팝업 창을 띄웁니다.
         * @param activity 팝업 뷰가 올라갈 엑티비티.
         * @param accessKey 원하는 accessKey 설정.
         * @param campaignKey 원하는 campaignKey
         * @param canTransition 페이지 이동 애니메이션 설정. IxmeRioPlayerActivity로 이동시 애니메이션 처리 설정
         * @param canVibrated 진동 기능설정.
         * @param useCloseButton 닫기 버튼 노출 설정.
         * @param position 팝업의 위치 설정 ENUM
         */
        @Deprecated("Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.")
        fun showPreviewPopup(
            activity: Activity,
            accessKey: String,
            campaignKey: String,
            canTransition: Boolean = true,
            canVibrated: Boolean = true,
            useCloseButton: Boolean = false,
            position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT,
        )

        /**
         * # Deprecated
         * Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.
         *
         * 라이브 탐색 띄우는 메서드. 데이터에 엑티비티가 없으면 동작하지 않는다.
         * @param data 라이브 탐색 데이터.
         */
        @Deprecated("Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.")
        fun showPreviewPopup(data: IxmeRioPreviewData)

        /**
         * 공유 요청을 공유 리스너에 전달한다.
         *
         * @param intent
         */
        fun showShareDialog(intent: Intent)

        /**
         * 공유 요청을 공유 리스너에 전달한다.
         *
         * @param url
         */
        fun showShareDialog(url: String)

        /**
         * # Deprecated
         * Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.
         *
         * @param context
         * @param campaignKey 라이브 화면에 표시할 라이브를 설정합니다.
         */
        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        fun play(context: Context, campaignKey: String)

        /**
         * # Deprecated
         * Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.
         *
         * @param context
         * @param campaignKey 라이브 화면에 표시할 라이브를 설정합니다.
         * @param isFullMode 같은 캠페인이 PIP 상태로 실행 중이면, 다시 열지 않고 유저 정보만 갱신한다.
         */
        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        fun play(context: Context, campaignKey: String, isFullMode: Boolean)

        /**
         * # Deprecated
         * Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.
         *
         * @param campaignKey 라이브 화면에 표시할 라이브를 설정합니다.
         */
        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        fun play(campaignKey: String)

        fun removeParameter(key: String)

        fun resetUser()

        fun setAccessKey(accessKey: String)

        fun setActionTypeOnHandleNavigation(type: ActionType)

        @Deprecated(message = "Use `IxmeRio.setUtmSource(utmSource: String?)` instead.")
        fun setAdId(adId: String?)

        fun setAppVersion(appVersion: String)

        fun setAuthToken(authToken: String)

        fun setAutoCloseWhenAppDestroyed(isAutoClose: Boolean)

        fun setAutoResumeVideoOnCallEnded(isAutoResumeVideoOnCallEnded: Boolean)

        fun setCampaignKey(campaignKey: String)

        fun setEnabledPictureInPictureMode(isEnabledPictureInPictureMode: Boolean)

        fun setEndpoint(endpoint: String?)

        fun setEnterPipModeOnBackPressed(isEnterPipModeOnBackPressed: Boolean)

        fun setHandler(handler: IxmeRioHandler)

        @Deprecated(message = "Not used.")
        fun setKeepAspectOnTabletPortrait(isKeepAspectOnTabletPortrait: Boolean)

        fun setKeepPlayVideoOnHeadphoneUnplugged(isKeepPlayVideoOnHeadphoneUnplugged: Boolean, isMuteVideoOnHeadphoneUnplugged: Boolean)

        fun setLoadingAnimation(@DrawableRes animation: Int)

        fun setMixWithOthers(isMixWithOthers: Boolean)

        fun setMuteWhenPlayStart(isMuteWhenPlayStart: Boolean)

        fun setNextActionOnHandleNavigation(type: ActionType)

        fun setPIPRatio(pipRatio: IxmeRioPIPRatio)

        fun setPlayerScreenCaptureEnabled(isPlayerScreenCaptureEnabled: Boolean)

        fun setPreviewTransitionAnimation(activity: Activity, view: View?)

        fun setResizeMode(resizeMode: IxmeRioResizeMode)

        fun setShareScheme(shareUrl: String?)

        fun setSoundFocusHandling(focusListener: OnAudioFocusListener?)

        @Deprecated(message = "Use `IxmeRio.setSystemBarColor(IxmeRioPlayerSystemBarColorData().apply { statusBarColor = Color.TRANSPARENT })` instead.")
        fun setStatusBarTransparent(isVisible: Boolean)

        fun setSystemBarColor(data: IxmeRioPlayerSystemBarColorData)

        fun setUsingLocalLanding(usingLocalLanding: Boolean)

        fun setUtmCampaign(utmCampaign: String?)

        fun setUtmContent(utmContent: String?)

        fun setUtmMedium(utmMedium: String?)

        fun setUtmSource(utmSource: String?)

        fun setVisibleStatusBar(isVisibleStatusBar: Boolean)

        fun startPictureInPicture()

        fun stopPictureInPicture()

        /**
         * 라이브 스트리밍을 음소거 해제한다.
         */
        fun unmute()
    }

    /**
     * IxmeRio SDK 데이터 출력 영역과 관련된 메서드를 사용하는 클래스
     */
    @Keep
    interface Output {
        /**
         * handleNavigation 시 수행할 [ActionType]를 반환합니다. - [setActionTypeOnHandleNavigation] 로 변경 가능
         * @return [ActionType]
         */
        fun getActionTypeOnHandleNavigation(): ActionType

        /**
         * SDK에 설정된 애플리케이션 버전을 반환합니다.
         * @return 설정한 버전 정보가 `null`일 수 있습니다.
         */
        fun getAppVersion(): String?

        /**
         * 설정된 라이브 시청용 JWT 값을 반환합니다.
         * @return 설정한 라이브 시청용 JWT 값가 `null`일 수 있습니다.
         */
        fun getAuthToken(): String?

        /**
         * [getActionTypeOnHandleNavigation]와 같은 값을 반환합니다.
         * @return [ActionType]
         */
        fun getNextActionOnHandleNavigation(): ActionType

        /**
         * 라이브 화면의 PIP(Picture In Picture) 모드로 표시될 때 화면 비율을 반환한다.
         * @return [IxmeRioPIPRatio]
         */
        fun getPIPRatio(): IxmeRioPIPRatio

        /**
         * 라이브 화면 호출 시, 설정한 [FragmentManager]를 반환합니다.
         * @return [FragmentManager] 가 `null`일 수 있습니다.
         */
        fun getPlayerFragmentManager(): FragmentManager?

        /**
         * 라이브 화면의 상태값이 들어있는 [LiveData]를 반환합니다.
         * @return [IxmeRioPlayerStatus]
         */
        fun getPlayerStatusLiveData(): LiveData<IxmeRioPlayerStatus>

        /**
         * 라이브 화면의 SDK 버전을 반환합니다.
         * @return 라이브 화면의 SDK 버전
         */
        fun getSDKVersion(): String

        /**
         * 라이브 화면의 현재 상태를 가져옵니다.
         * @return 라이브 뷰의 상태 [Status]
         */
        fun getStatus(): Status

        /**
         * {@link UiMessageType UiMessageType} 에 설정되어 있는 내용을 반환합니다.
         * @param type {@link UiMessageType UiMessageType} 값
         * @return 설정되어 있는 문자열, 설정한 문자열이 없다면 null 을 반환합니다.
         */
        @Deprecated(
            message = "Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.",
        )
        fun getUiMessage(type: UiMessageType): String?

        /**
         * 라이브 화면을 인텐트로 열때 사용하는 메서드
         * 라이브 화면을 기본 페이지 연동 이외의 다른 방식으로 표시하고 싶은 경우 사용하는 메서드.
         * @param data
         */
        fun intentPlay(context: Context, data: IxmeRioPlayerData) : Intent

        /**
         * 앱이 종료될때, 사용중인 라이브의 종료 유무 설정을 가져옵니다.
         * 기본 값은 true 입니다.
         * @return 설정한 값에 따라 true, false 로 나뉜다.
         */
        fun isAutoCloseWhenAppDestroyed(): Boolean

        /**
         * 라이브 시청 중 알수 없는 이유로 인해 자동으로 일시 정지 후, 복구시 자동으로 원래 상태로 복귀할지에 대한 설정값 도출한다.
         * @return 설정한 값에 따라 true, false 로 나뉜다.
         */
        fun isAutoResumeVideoOnCallEnded(): Boolean

        /**
         * [IxmeRio] 에서 PIP(Picture In Picture) 모드 설정 유무를 반환합니다.
         * @return 설정한 PIP(Picture In Picture) 모드 설정 유무, true 설정, false 해제.
         */
        fun isEnabledPictureInPictureMode(): Boolean

        /**
         * 뒤로 가기 버튼 클릭 시 PIP 모드로 전환할지에 대한 설정값을 반환합니다.
         * @return 설정한 값에 따라 true, false 로 나뉜다.
         */
        fun isEnterPipModeOnBackPressed(): Boolean

        /**
         * # Deprecated
         * 사용되지 않는 설정값을 반환한다.
         *
         * @return 설정한 값에 따라 true, false 로 나뉜다.
         */
        @Deprecated("Not used.")
        fun isKeepAspectOnTabletPortrait(): Boolean

        /**
         * 라이브 스트리밍 시청중 이어폰이 분리 되었을때 재생중인 영상 유지 설정 유무.
         * @return 설정한 값에 따라 true, false 로 나뉜다.
         */
        fun isKeepPlayVideoOnHeadphoneUnplugged(): Boolean

        /**
         * 현재 재생되고 있는 라이브에 오디오 포커스에 다른앱이 받을지 혹은 현재 라이브(false)로할지에 대한 값이다.
         * @return true 일 경우 다른 음성 소리와 동시에 재생된다.
         */
        fun isMixWithOthers(): Boolean

        /**
         * 라이브 스트리밍 시청중 이어폰이 분리 되었을때 음소거 설정 유무.
         * @return 설정한 값에 따라 true, false 로 나뉜다.
         */
        fun isMuteVideoOnHeadphoneUnplugged(): Boolean

        /**
         * 라이브 재생시 음소거 재생 설정 유무
         * @return 설정한 값에 따라 true, false 로 나뉜다.
         */
        fun isMuteWhenPlayStart(): Boolean

        /**
         * 라이브에 화면 녹화 기능을 막을지 허용할지 판별하는 값이다.
         * @return 설정한 값에 따라 true, false 로 나뉜다.
         */
        fun isPlayerScreenCaptureEnabled(): Boolean

        /**
         * 해당 context의 [IxmeRioPlayerActivity]가 [ActivityManager.getAppTasks]에 있는지 판별하여 결과를 반환합니다.
         * @param context IxmeRioPlayerActivity가 돌고있는지 체크를 하는 context
         * @return Activity가 돌고 있다면 true 아니라면 false
         */
        fun isRunningPlayer(context: Context?) : Boolean

        /**
         * 탐색 중인지를 판단하는 메서드.
         * @return PreviewPopup의 showing 값
         */
        fun isShowingPreviewPopup(): Boolean

        /**
         * [play] 성공한 상태인지 여부를 반환합니다.
         * @return [play]를 성공적으로 호출하였다면 true, 아니라면 false
         */
        fun isSuccessCampaignJoin(): Boolean

        /**
         * 라이브 화면 상단에 시스템 상태 표시줄을 표시할지 결정합니다.
         * @return 설정한 값에 따라 true, false 로 나뉜다.
         */
        fun isVisibleStatusBar(): Boolean

    }

    @Keep
    enum class CouponPopupResultAlertType {
        ALERT,
        TOAST
    }

    @Keep
    enum class CouponPopupStatus {
        SHOW, HIDE, KEEP
    }

    /**
     * {@link IxmeRioHandler IxmeRioHandler} 에서 {@link IxmeRioPlayerActivity IxmeRioPlayerActivity} 의 변경을 요구할 때 사용하는 값
     */
    @Keep
    enum class ActionType {
        /**
         * 현재 Status 에 대해서 PIP 모드로 변경 요청
         */
        PIP,

        /**
         * 현재 Status 를 유지
         */
        KEEP,

        /**
         * 라이브 화면 종료
         */
        CLOSE
    }

    /**
     * 라이브 화면에서 UI 관련된 custom 메세지를 설정하는 타입
     * {@link Input#setUiMessage IxmeRio.setUiMessage}`(type, `{@link StringRes resId}`)` 메서드를 통해서 변경할 수 있다.
     */
    @Deprecated(
        message = "Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.",
    )
    @Keep
    enum class UiMessageType {

        /**
         * PIP 기능을 지원하지 않을 경우 alert message
         */
        NOT_SUPPORT_PIP
    }

    /**
     * 라이브 화면의 생명주기 상태
     */
    @Keep
    enum class PlayerLifecycle {
        CREATED,

        CLOSING,

        DESTROYED
    }

    /**
     * {@link IxmeRio IxmeRio} 에서 현재 라이브 화면의 상태를 의미하는 enum class
     */
    @Keep
    enum class Status {
        None,

        PIP,

        Full,

        InAppPIP,
    }

    companion object INSTANCE : Input, Output {

        /**
         * Log Tag
         */
        const val TAG = "IxmeRio"
        const val ERROR_HANDLER_WAS_NOT_SET = "IxmeRio handler not set."
        private const val ERROR_NOT_INITIALIZED = "IxmeRio is not initialized."

        internal var onAudioFocusListener: OnAudioFocusListener? = null
            private set

        @Deprecated(message = "Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        private var notSupportPipMessage: String? = null

        /**
         * 라이브가 설정되어있는 상태, 혹은 백그라운드에서 실행중인지 판별할 수 있는 정보를 가지고있음.
         */
        private var status: Status = Status.None
        /**
         * Set by the player when a join succeeds. play() uses it to decide whether an already
         * running player can be reused.
         */
        private var isSuccessCampaignJoin: Boolean = false
        @ColorInt
        internal var progressColor: Int = 0
        internal var animationImageDrawable: Int = 0
        internal var transitionBitmap: Bitmap? = null
        internal var activityOptionsCompatForPreviewTransitionAnimation: ActivityOptionsCompat? = null
        /**
         * Starts as not in PIP with no lifecycle. release() publishes this same idle value again.
         */
        private val _playerStatusLiveData: MutableLiveData<IxmeRioPlayerStatus> = MutableLiveData(IxmeRioPlayerStatus(false, null))
        internal var playerFragmentManager: FragmentManager? = null
        /**
         * The shared query map persists across plays and is the single source for the landing URL.
         * Its entries change only through the setters, the URI builder and clearParameters.
         */
        internal var queryParameters: MutableMap<String, String?> = HashMap()
        private const val APP_VERSION = "appVersion"
        private var isKeepPlayVideoOnHeadphoneUnplugged = false
        private var isMuteVideoOnHeadphoneUnplugged = false
        private var isMuteWhenPlayStart: Boolean = false
        internal var handler: IxmeRioHandler? = null
        internal val closeLiveData = IxmeRioStaticLiveData<Boolean>()
        internal val sendCommandMessageLiveData = IxmeRioStaticLiveData<IxmeRioPlayerSendCommandMessage>()
        internal val setPIPModeLiveData = IxmeRioStaticLiveData<Boolean>()
        internal val setFullModeLiveData = IxmeRioStaticLiveData<Boolean>()
        internal val changeUserLiveData = IxmeRioStaticLiveData<IxmeRioPlayerChangeUser>()
        private var onShareListener : OnShareListener? = null
        private var onCustomDialogDismissListener: DialogInterface.OnDismissListener? = null
        private var customerDialogFragment: DialogFragment? = null
        internal var resizeMode = IxmeRioResizeMode.CENTER_CROP
        private var _shareSchemeUrl: String? = null
        private var pipRatio = IxmeRioPIPRatio.RATIO_9X16
        private var actionTypeOnHandleNavigation: ActionType = ActionType.PIP

        private var onAudioMuteListener: OnAudioMuteListener? = null

        /**
         * 라이브 스트리밍 시청시 상태바 노출 유무 설정.
         * default - false
         */
        private var isVisibleStatusBar: Boolean = false

        private var isKeepAspectOnTabletPortrait = true

        private var isMixAudio : Boolean = true

        /**
         * 라이브 시청 중 알수 없는 이유로 인해 자동으로 일시 정지 후, 복구시 자동으로 원래 상태로 복귀할지에 대한 설정값
         * default - true
         */
        private var isAutoResumeVideoOnCallEnded: Boolean = true

        internal var systemBarColorData: IxmeRioPlayerSystemBarColorData = IxmeRioPlayerSystemBarColorData()

        /**
         * 앱이 종료될때, 사용중인 라이브의 종료 유무 설정
         * default - true
         */
        private var isAutoCloseWhenAppDestroyed = true

        private var usingLocalLanding: Boolean = true

        /**
         * 라이브에 화면 녹화 기능을 막을지 허용할지 판별하는 값
         */
        private var isPlayerScreenCaptureEnabled: Boolean = ("product" != "partner")

        private var isEnabledPictureInPictureMode: Boolean = true
        private var isEnterPipModeOnBackPressed: Boolean = false

        private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
        private var endpoint: String? = null

        @JvmStatic
        override fun getPlayerStatusLiveData(): LiveData<IxmeRioPlayerStatus> {
            return _playerStatusLiveData
        }

        /**
         * Without a handler, the status LiveData is not updated either, so observers of
         * getPlayerStatusLiveData miss this change too.
         */
        internal fun changedPlayerStatus(isPipMode: Boolean, playerLifecycle: PlayerLifecycle) {
            if(handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            _playerStatusLiveData.value = IxmeRioPlayerStatus(isPipMode, playerLifecycle)
            handler?.onChangedPlayerStatus(isPipMode, playerLifecycle)
            logInternal("IxmeRioLogType.CALLBACK", "onChangedPlayerStatus >> isPipMode=$isPipMode, playerLifecycle=${playerLifecycle.name}")
        }

        @JvmStatic
        override fun showDialogFragment() {
            if(IxmeRio.customerDialogFragment == null) {
                return
            }

            try {
                // This only shows or hides the existing Dialog window. The fragment stays attached
                // in both cases.
                IxmeRio.customerDialogFragment?.dialog?.show()
            }
            catch (e: Exception) {
                errorIxmeRioLog(e)
            }
        }

        @JvmStatic
        override fun hideDialogFragment() {
            if(IxmeRio.customerDialogFragment == null) {
                return
            }

            try {
                IxmeRio.customerDialogFragment?.dialog?.hide()
            }
            catch (e: Exception) {
                errorIxmeRioLog(e)
            }
        }

        @JvmStatic
        override fun closeDialogFragment() {
            if(IxmeRio.customerDialogFragment == null) {
                return
            }

            try {
                // The reference is cleared only when dismissal does not throw. After a failure,
                // the fragment stays tracked.
                IxmeRio.customerDialogFragment?.dismissAllowingStateLoss()
                IxmeRio.customerDialogFragment = null
            }
            catch (e: Exception) {
                errorIxmeRioLog(e)
            }
        }

        /**
         * Any previously shown custom dialog fragment is dismissed before the new one is added, so
         * at most one is tracked at a time.
         */
        @JvmStatic
        override fun showDialogFragment(dialogFragment: DialogFragment?) {

            if(dialogFragment == null) {
                return
            }

            // Dialogs can be shown only while a player fragment manager is set and not destroyed.
            // Otherwise the call is ignored.
            val fragmentManager = playerFragmentManager ?: return
            if(fragmentManager.isDestroyed) {
                return
            }

            try {
                closeDialogFragment()
                IxmeRio.customerDialogFragment = dialogFragment
                // The commit is scheduled rather than run at once, so the fragment's dialog may
                // still be null on the next line. In that case no dismiss listener is attached.
                fragmentManager.beginTransaction()
                    .add(dialogFragment, TAG)
                    .commitAllowingStateLoss()
                dialogFragment.dialog?.setOnDismissListener(onCustomDialogDismissListener)
            }
            catch (e: Exception) {
                // fragment 추가 실패시 무시
            }

        }

        @JvmStatic
        override fun addParameter(key: String, value: String?) {
            queryParameters[key] = value
        }

        @JvmStatic
        override fun removeParameter(key: String) {
            queryParameters.remove(key)
        }

        /* *****************************************************************************************
         * 라이브 화면과 관련된 Method 영역
         * ***************************************************************************************** */
        @JvmStatic
        override fun play(context: Context, data: IxmeRioPlayerData) {
            play(context, data, IxmeRioCommon.makeIxmerioSeesionId())
        }

        @JvmStatic
        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        override fun play(context: Context, campaignKey: String) {
            queryParameters["ck"] = campaignKey
            startLivePlayerActivity(context, IxmeRioCommon.makeIxmerioSeesionId())
        }

        @JvmStatic
        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        override fun play(context: Context, campaignKey: String, isFullMode: Boolean) {
            if(getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            val queryCk = queryParameters["ck"]
            // A null stored campaign key never counts as the same campaign.
            val isSameCk = queryCk?.equals(campaignKey) ?: false
            // The user is refreshed in place only for the same campaign, with a successful join, a
            // running player, full mode requested and the player in system PIP. Every other case
            // starts a new session and launches again.
            if(isSuccessCampaignJoin && isRunningPlayer(getContext()) && isSameCk && isFullMode && status == Status.PIP) {
                // LiveData.setValue must run on the main thread, so the update is posted to the
                // main looper. This lets callers invoke it from any thread.
                Handler(Looper.getMainLooper()).post {
                    changeUserLiveData.value =
                        IxmeRioPlayerChangeUser(buildIxmeRioUri().toString())
                }
            }
            else {
                // A new session id is stored as "eSlSid", and play(context, campaignKey) then
                // creates a second id for the activity launch.
                queryParameters["eSlSid"] = IxmeRioCommon.makeIxmerioSeesionId()
                play(context, campaignKey)
            }
        }

        @JvmStatic
        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead.")
        override fun play(campaignKey: String) {
            queryParameters["ck"] = campaignKey
            startLivePlayerActivity(getContext(), IxmeRioCommon.makeIxmerioSeesionId())
        }

        @JvmStatic
        @Deprecated("Use `IxmeRio.play(context: Context, data: IxmeRioPlayerData)` instead. IxmeRioPlayerData `keepWindowStateOnPlayExecuted` argument")
        override fun fullSize() {
            if(status == Status.PIP) {
                startLivePlayerActivity(
                        getContext(),
                        IxmeRioCommon.makeIxmerioSeesionId()
                )
            }
        }

        @JvmStatic
        override fun close() {
            if(getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            // Closing is signalled through LiveData observed by the player. When no player is
            // observing, the signal is only stored.
            Handler(Looper.getMainLooper()).post {
                closeLiveData.value = true
            }
        }

        @JvmStatic
        @Deprecated("Not used.")
        override fun init(app: Application) {
        }

        @JvmStatic
        @Deprecated(message = "Use `IxmeRio.setAccessKey(accessKey: String)` instead.",
            replaceWith = ReplaceWith("IxmeRio.setAccessKey(accessKey: String)"))
        override fun configure(accessKey: String) {
            setAccessKey(accessKey)
        }

        @JvmStatic
        @Deprecated(message = "Use `IxmeRioCommon.sendCommandMessage(command: String?, payload: Map<String, Any?>)` instead.")
        @Throws(JSONException::class)
        override fun sendCommandMessage(command: String?, payload: String?) {
            // A null payload becomes "". org.json rejects an empty string with a JSONException,
            // which propagates to the caller, as does malformed JSON.
            val payloadMap = toMap(JSONObject(payload ?: ""))
            sendCommandMessage(command, payloadMap ?: emptyMap())
        }

        @JvmStatic
        override fun sendCommandMessage(command: String?, payload: Map<String, Any?>) {
            if(getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            Handler(Looper.getMainLooper()).post {
                sendCommandMessageLiveData.value = IxmeRioPlayerSendCommandMessage(command, payload)
            }

        }

        @JvmStatic
        override fun sendEvent(context: Context, name: String, feature: IxmeRioLog.Feature, campaignKey: String?, extraParams: Map<String, Any?>?) {
            // One event is delivered three ways: as an "EVENT_LOG" command with a JSON body,
            // through log, and through onEvent. A handler that implements more than one of them
            // sees it more than once.
            val eventLogData = IxmeRioLog.Data(name, feature.text, campaignKey, extraParams)
            handler?.onReceivedCommand(
                context,
                "EVENT_LOG",
                eventLogData.toJSONObject())

            handler?.log(eventLogData)
            handler?.onEvent(context, eventLogData)
        }

        @JvmStatic
        override fun sendEvent(context: Context, name: String, feature: IxmeRioLog.Feature, extraParams: Map<String, Any?>?) {
            // Uses the campaign key currently stored in the query parameters. This may be null
            // before any play or setCampaignKey call.
            sendEvent(context, name, feature, getCampaignKey(), extraParams)
        }

        @JvmStatic
        override fun setChatViewTypeface(typeface: Typeface?) {
            IxmeRioCommon.setTextTypeface(typeface = typeface)
        }

        @JvmStatic
        @Deprecated(message = "Use `IxmeRioCommon.setTextTypeface(typeface: Typeface?)` instead.",
            replaceWith = ReplaceWith("IxmeRioCommon.setTextTypeface(typeface: Typeface?)"))
        override fun setChatViewTypeface(normalTypeface: Typeface?, boldTypeface: Typeface?) {
            // Only one typeface is kept. The normal one wins, and the bold one is used only when
            // the normal one is null.
            if(normalTypeface != null) {
                IxmeRioCommon.setTextTypeface(typeface = normalTypeface)
            } else {
                IxmeRioCommon.setTextTypeface(typeface = boldTypeface)
            }

        }

        @JvmStatic
        @Deprecated(message = "Use `IxmeRio.setLoadingProgressColor(@ColorInt colorInt: Int)` instead.")
        override fun setLoadingProgressColor(colorString: String?) {
            // Null or empty strings are ignored. Strings that Color.parseColor cannot parse (it
            // throws IllegalArgumentException) are also dropped, leaving the current loading style
            // unchanged.
            if(colorString.isNullOrEmpty().not()) {
                try {
                    setLoadingProgressColor(Color.parseColor(colorString))
                } catch (error: Exception) {
                    // 잘못된 색상 문자열은 무시한다.
                }
            }
        }

        @JvmStatic
        override fun setLoadingProgressColor(@ColorInt colorInt: Int) {
            // Progress colour and loading animation are exclusive modes. Setting one resets the
            // other to 0, which is how the unset mode is represented.
            progressColor = colorInt
            animationImageDrawable = 0
        }

        @JvmStatic
        @Deprecated(message = "Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        override fun setUiMessage(type: UiMessageType, @StringRes resId: Int) {
            if(getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            when(type) {
                // The message is resolved from resources at the time of this call. It is not
                // re-resolved later, for example after a locale change.
                UiMessageType.NOT_SUPPORT_PIP -> notSupportPipMessage = getContext()?.getString(resId)
            }
        }

        @JvmStatic
        @Deprecated(message = "Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        override fun setUiMessage(type: UiMessageType, message: String) {
            when(type) {
                UiMessageType.NOT_SUPPORT_PIP -> notSupportPipMessage = message
            }
        }

        @JvmStatic
        @Deprecated(
            message = "Use `IxmeRio.setUser(user: IxmeRioCommonUser?)` instead.",
            replaceWith = ReplaceWith("IxmeRio.setUser(user: IxmeRioCommonUser?)"),
        )
        override fun setUser(user: IxmeRioUser) {
            setUser(user.toCommonUser())
        }

        @JvmStatic
        override fun setUser(user: IxmeRioCommonUser?) {
            // A null user clears the stored auth. A non-null user is stored globally, and also
            // under the current access key when one is set.
            if (user == null) {
                IxmeRioCommon.clearAuth()
            } else {
                IxmeRioCommon.setUser(user)
                IxmeRioCommon.getAccessKey()?.let {
                    IxmeRioCommon.setUser(it, user)
                }
            }
        }



        /**
         * Preview 연동
         */

        @JvmStatic
        @Deprecated("Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.")
        override fun showPreviewPopup(
            activity: Activity,
            accessKey: String,
            campaignKey: String,
            canTransition: Boolean,
            canVibrated: Boolean,
            useCloseButton: Boolean,
            position: IxmeRioPreviewPositionConfig
        ) {
            // While the player activity is on top of a task, preview popups are not shown.
            if(isRunningPlayer(activity)) {
                return
            }
            val previewData = IxmeRioPreviewData(
                activity,
                accessKey,
                campaignKey
            )

            previewData.apply {
                this.canTransition = canTransition
                this.canVibrated = canVibrated
                this.useCloseButton = useCloseButton
                this.position = position
            }
            IxmeRioPreview.showPopup(
                activity,
                previewData
            )
        }

        @JvmStatic
        @Deprecated("Use `IxmeRio.showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)` instead.")
        override fun showPreviewPopup(data: IxmeRioPreviewData) {
            // Does nothing when the preview data holds no activity.
            val activity = data.getActivity() ?: return
            IxmeRioPreview.showPopup(activity, data)

        }

        @JvmStatic
        override fun showPreviewPopup(activity: Activity, data: IxmeRioPreviewData) {
            if(isRunningPlayer(activity)) {
                return
            }
            // Popups are not attached to an activity that is already finishing.
            if(activity.isFinishing) {
                return
            }
            IxmeRioPreview.showPopup(activity, data)
        }


        @JvmStatic
        override fun hidePreviewPopup() {
            IxmeRioPreview.hidePopup()
        }

        @JvmStatic
        override fun isShowingPreviewPopup(): Boolean {
            return IxmeRioBasePreview.isShowing()
        }
        /**
         * End Preview 연동
         */


        @JvmStatic
        override fun setAuthToken(authToken: String) {
            // The token is stored both in IxmeRioCommon and as "tk". buildIxmeRioUri later
            // overwrites "tk" from IxmeRioCommon's auth.
            IxmeRioCommon.setAuthToken(authToken)
            queryParameters["tk"] = authToken
        }


        @JvmStatic
        override fun setAccessKey(accessKey: String) {
            // The access key is stored both in IxmeRioCommon and as "ak". buildIxmeRioUri
            // refreshes "ak" from IxmeRioCommon whenever one is set there.
            IxmeRioCommon.setAccessKey(accessKey)
            queryParameters["ak"] = accessKey

        }

        @JvmStatic
        override fun setCampaignKey(campaignKey: String) {
            queryParameters["ck"] = campaignKey
        }

        @JvmStatic
        @Deprecated(message = "Use `IxmeRio.setUtmSource(utmSource: String?)` instead.")
        override fun setAdId(adId: String?) {
            // Null removes the parameter, so the built URL carries no "adId" key at all.
            when(adId) {
                null -> queryParameters.remove("adId")
                else -> queryParameters["adId"] = adId
            }
        }

        @JvmStatic
        override fun setAppVersion(appVersion: String) {
            queryParameters[APP_VERSION] = appVersion
        }

        @JvmStatic
        override fun setUsingLocalLanding(usingLocalLanding: Boolean) {
            IxmeRio.usingLocalLanding = usingLocalLanding
        }

        @JvmStatic
        override fun setUtmSource(utmSource: String?) {
            IxmeRioCommon.setUtmSource(
                utmSource = utmSource
            )

            // Null removes the key instead of storing null, so no empty "utm_source" is sent. The
            // other UTM setters follow the same rule.
            when(utmSource) {
                null -> queryParameters.remove("utm_source")
                else -> queryParameters["utm_source"] = utmSource
            }
        }

        @JvmStatic
        override fun setUtmMedium(utmMedium: String?) {
            IxmeRioCommon.setUtmMedium(
                utmMedium = utmMedium
            )

            when(utmMedium) {
                null -> queryParameters.remove("utm_medium")
                else -> queryParameters["utm_medium"] = utmMedium
            }
        }

        @JvmStatic
        override fun setUtmCampaign(utmCampaign: String?) {
            IxmeRioCommon.setUtmCampaign(
                utmCampaign = utmCampaign
            )

            when(utmCampaign) {
                null -> queryParameters.remove("utm_campaign")
                else -> queryParameters["utm_campaign"] = utmCampaign
            }
        }

        @JvmStatic
        override fun setUtmContent(utmContent: String?) {
            IxmeRioCommon.setUtmContent(
                utmContent = utmContent
            )

            when(utmContent) {
                null -> queryParameters.remove("utm_content")
                else -> queryParameters["utm_content"] = utmContent
            }
        }

        @JvmStatic
        override fun setShareScheme(shareUrl: String?) {
            // Unlike the UTM setters, null is stored as a value here rather than removing the key.
            queryParameters["shareUrl"] = shareUrl
            _shareSchemeUrl = shareUrl
        }


        @JvmStatic
        override fun resetUser() {
            setUser(null as IxmeRioCommonUser?)
        }

        @JvmStatic
        override fun setEndpoint(endpoint: String?) {
            IxmeRio.endpoint = endpoint
        }

        @JvmStatic
        override fun setSoundFocusHandling(focusListener: OnAudioFocusListener?) {
            // Registering a focus listener also turns off audio mixing. Calling
            // setMixWithOthers(true) afterwards turns mixing back on.
            isMixAudio = false
            onAudioFocusListener = focusListener
        }


        @JvmStatic
        override fun getNextActionOnHandleNavigation(): ActionType {
            return IxmeRio.actionTypeOnHandleNavigation
        }

        @JvmStatic
        override fun getAppVersion(): String? {
            return queryParameters[APP_VERSION]
        }

        @JvmStatic
        override fun getPIPRatio(): IxmeRioPIPRatio {
            return pipRatio
        }

        @JvmStatic
        @Deprecated(message = "Use `IxmeRioHandler.onError(context: Context, code: String, message: String)` instead.")
        override fun getUiMessage(type: UiMessageType): String? = when(type) {
            UiMessageType.NOT_SUPPORT_PIP -> notSupportPipMessage
        }

        @JvmStatic
        @Deprecated(
            message = "Use `IxmeRio.setSystemBarColor(IxmeRioPlayerSystemBarColorData().apply { statusBarColor = Color.TRANSPARENT })` instead.",
            replaceWith = ReplaceWith("IxmeRio.setSystemBarColor(IxmeRioPlayerSystemBarColorData().apply { statusBarColor = Color.TRANSPARENT })")
        )
        override fun setStatusBarTransparent(isVisible: Boolean) {
            // The argument is ignored. Any call replaces all system bar colour settings with a
            // transparent status bar and default values for the rest.
            val systemBarColorData = IxmeRioPlayerSystemBarColorData().apply {
                statusBarColor = Color.TRANSPARENT
            }
            setSystemBarColor(systemBarColorData)
        }

        internal fun isTransparentStatusBar(): Boolean {
            // The status bar counts as transparent only when its colour is exactly
            // Color.TRANSPARENT.
            return systemBarColorData.statusBarColor == Color.TRANSPARENT
        }

        internal fun isTransparentNavigationBar(): Boolean {
            return systemBarColorData.navigationBarColor == Color.TRANSPARENT
        }

        internal fun isTaskBarIsOpened(): Boolean {
            return systemBarColorData.isTaskBarOpened
        }

        @JvmStatic
        override fun setAutoCloseWhenAppDestroyed(isAutoClose: Boolean) {
            IxmeRio.isAutoCloseWhenAppDestroyed = isAutoClose
        }

        internal fun clearParameters() {
            queryParameters.clear()
        }

        /**
         * Restores the playback options to their defaults and disposes IxmeRioCommon state.
         * Status bar, PIP enablement, screen capture, resize mode, endpoint and query parameters
         * are not touched here.
         */
        internal fun resetOptions() {
            actionTypeOnHandleNavigation = ActionType.PIP
            /**
             * pip 비율 설정
             */
            pipRatio = IxmeRioPIPRatio.RATIO_9X16
            isKeepPlayVideoOnHeadphoneUnplugged = false
            isMuteVideoOnHeadphoneUnplugged = false
            isAutoResumeVideoOnCallEnded = true
            isEnterPipModeOnBackPressed = false
            isAutoCloseWhenAppDestroyed = true
            isMuteWhenPlayStart = false
            isMixAudio = true
            IxmeRioCommon.dispose()
            progressColor = 0
            animationImageDrawable = 0
        }

        /**
         * Drops the fragment manager and publishes an idle status (not in PIP, no lifecycle), so
         * observers see the player as gone.
         */
        internal fun release() {
            playerFragmentManager = null
            _playerStatusLiveData.value = IxmeRioPlayerStatus(false, null)
        }

        @JvmStatic
        override fun setHandler(handler: IxmeRioHandler) {
            IxmeRio.handler = handler
        }

        @JvmStatic
        override fun setVisibleStatusBar(isVisibleStatusBar: Boolean) {
            IxmeRio.isVisibleStatusBar = isVisibleStatusBar
        }

        @JvmStatic
        override fun isEnabledPictureInPictureMode(): Boolean {
            return isEnabledPictureInPictureMode
        }

        @JvmStatic
        override fun setEnabledPictureInPictureMode(isEnabledPictureInPictureMode: Boolean) {
            IxmeRio.isEnabledPictureInPictureMode = isEnabledPictureInPictureMode
        }

        @JvmStatic
        override fun getActionTypeOnHandleNavigation(): ActionType {
            return IxmeRio.actionTypeOnHandleNavigation
        }

        @JvmStatic
        override fun setActionTypeOnHandleNavigation(type: ActionType) {
            IxmeRio.actionTypeOnHandleNavigation = type
        }

        @JvmStatic
        override fun setNextActionOnHandleNavigation(type: ActionType) {
            IxmeRio.actionTypeOnHandleNavigation = type
        }

        @JvmStatic
        override fun setLoadingAnimation(@DrawableRes animation: Int) {
            // Setting an animation clears the progress colour. The two modes are never both
            // non-zero after one of these setters.
            animationImageDrawable = animation
            progressColor = 0
        }

        @JvmStatic
        override fun setMixWithOthers(isMixWithOthers: Boolean) {
            isMixAudio = isMixWithOthers
        }

        @JvmStatic
        override fun isMixWithOthers(): Boolean {
            return isMixAudio
        }

        @JvmStatic
        override fun setAutoResumeVideoOnCallEnded(isAutoResumeVideoOnCallEnded: Boolean) {
            IxmeRio.isAutoResumeVideoOnCallEnded = isAutoResumeVideoOnCallEnded
        }

        @JvmStatic
        override fun isAutoResumeVideoOnCallEnded(): Boolean {
            return isAutoResumeVideoOnCallEnded
        }

        @JvmStatic
        @Deprecated("Not used.")
        override fun setKeepAspectOnTabletPortrait(isKeepAspectOnTabletPortrait: Boolean) {
            IxmeRio.isKeepAspectOnTabletPortrait = isKeepAspectOnTabletPortrait
        }

        @JvmStatic
        @Deprecated("Not used.")
        override fun isKeepAspectOnTabletPortrait(): Boolean {
            return isKeepAspectOnTabletPortrait
        }

        @JvmStatic
        override fun setSystemBarColor(data: IxmeRioPlayerSystemBarColorData) {
            IxmeRio.systemBarColorData = data
        }

        @JvmStatic
        override fun isVisibleStatusBar(): Boolean {
            return isVisibleStatusBar
        }

        @JvmStatic
        override fun getPlayerFragmentManager(): FragmentManager? {
            return playerFragmentManager
        }

        @JvmStatic
        override fun setPlayerScreenCaptureEnabled(isPlayerScreenCaptureEnabled: Boolean) {
            IxmeRio.isPlayerScreenCaptureEnabled = isPlayerScreenCaptureEnabled
        }

        @JvmStatic
        override fun isPlayerScreenCaptureEnabled(): Boolean {
            return isPlayerScreenCaptureEnabled
        }

        @JvmStatic
        override fun getStatus(): Status {
            return status
        }

        @JvmStatic
        override fun isSuccessCampaignJoin(): Boolean {
            return isSuccessCampaignJoin
        }

        internal fun setSuccessCampaignJoin(isSuccessCampaignJoin: Boolean) {
            IxmeRio.isSuccessCampaignJoin = isSuccessCampaignJoin
        }

        /**
         * Sets "ck", the referrer and a session id, then builds the player Intent without starting
         * it. The caller decides how to launch it.
         */
        @JvmStatic
        override fun intentPlay(context: Context, data: IxmeRioPlayerData): Intent{
            queryParameters["ck"] = data.campaignKey
            if(data.referrer != null) {
                // Same 1024-character referrer cap as play(). It is applied before videoViewIntent
                // builds the URI, which then consumes and removes it.
                queryParameters["referrer"] = data.referrer?.take(1024)
            }
            queryParameters["eSlSid"] = IxmeRioCommon.makeIxmerioSeesionId()
            return videoViewIntent(context, IxmeRioCommon.makeIxmerioSeesionId())
        }

        @JvmStatic
        override fun getAuthToken(): String? {
            return queryParameters["tk"]
        }

        @JvmStatic
        override fun setKeepPlayVideoOnHeadphoneUnplugged(isKeepPlayVideoOnHeadphoneUnplugged: Boolean, isMuteVideoOnHeadphoneUnplugged: Boolean) {
            IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged = isKeepPlayVideoOnHeadphoneUnplugged
            IxmeRio.isMuteVideoOnHeadphoneUnplugged = isMuteVideoOnHeadphoneUnplugged
        }

        @JvmStatic
        override fun isKeepPlayVideoOnHeadphoneUnplugged(): Boolean {
            return isKeepPlayVideoOnHeadphoneUnplugged
        }

        @JvmStatic
        override fun isMuteVideoOnHeadphoneUnplugged(): Boolean {
            return isMuteVideoOnHeadphoneUnplugged
        }

        @JvmStatic
        override fun setEnterPipModeOnBackPressed(isEnterPipModeOnBackPressed: Boolean) {
            IxmeRio.isEnterPipModeOnBackPressed = isEnterPipModeOnBackPressed
        }

        @JvmStatic
        override fun setMuteWhenPlayStart(isMuteWhenPlayStart: Boolean) {
            IxmeRio.isMuteWhenPlayStart = isMuteWhenPlayStart
        }

        @JvmStatic
        override fun isEnterPipModeOnBackPressed(): Boolean {
            return isEnterPipModeOnBackPressed
        }


        @JvmStatic
        override fun isMuteWhenPlayStart(): Boolean {
            return isMuteWhenPlayStart
        }

        /**
         * Prepares a shared-element transition from the preview to the player. It is skipped below
         * Android Q, for a null or non-preview view, for a landscape-shaped preview, and on
         * tablets.
         */
        @JvmStatic
        override fun setPreviewTransitionAnimation(activity: Activity, view: View?) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
            if (view == null) return
            val ixmeRioPreview: IxmeRioPreview
            if(view is IxmeRioPreview) {
                ixmeRioPreview = view
            } else {
                // The preview is found either as the view itself or as its child with id preview.
                // Otherwise nothing is set.
                ixmeRioPreview = view.findViewById<View>(R.id.preview) as? IxmeRioPreview ?: return
            }
            // Wider-than-tall previews skip the transition. For example, 320x180 is skipped and
            // 180x320 is animated.
            if (ixmeRioPreview.transitionView.width > ixmeRioPreview.transitionView.height) return
            if(activity.isTablet()) {
                return
            }
            activityOptionsCompatForPreviewTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    ixmeRioPreview.transitionView,
                    ixmeRioPreview.transitionView.transitionName)

            try {
                // Failing to capture the current frame keeps the transition options but leaves
                // transitionBitmap as it was.
                transitionBitmap = ixmeRioPreview.currentBitmap
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        override fun isRunningPlayer(context: Context?) : Boolean {
            // A null context reports no running player.
            return context?.isRunningActivity(IxmeRioPlayerActivity::class.java.name)?:false
        }

        @JvmStatic
        override fun getSDKVersion(): String {
            return "1.7.1.1"
        }

        @JvmStatic
        override fun showShareDialog(intent: Intent) {
            // Sharing needs a share listener. Without one, the request is only logged, and not
            // even that when no context is stored.
            if(onShareListener == null) {
                getContext()?.let {
                    Log.e(it.getString(R.string.ixmerio_common_log_tag), getContext()?.getString(R.string.ixmerio_common_null_log, "Not init") ?: return)
                }
                return
            }

            onShareListener?.onShare(intent)

        }

        @JvmStatic
        override fun showShareDialog(url: String) {
            if(onShareListener == null) {
                getContext()?.let {
                    Log.e(it.getString(R.string.ixmerio_common_log_tag), getContext()?.getString(R.string.ixmerio_common_null_log, "Not init") ?: return)
                }
                return
            }

            onShareListener?.onShare(url)

        }

        @JvmStatic
        override fun startPictureInPicture() {
            // PIP start and stop requests are posted as LiveData signals for the player, and are
            // dropped before initialisation.
            if(getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            Handler(Looper.getMainLooper()).post {
                setPIPModeLiveData.value = true
            }
        }

        @JvmStatic
        override fun stopPictureInPicture() {
            if(getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            Handler(Looper.getMainLooper()).post {
                setFullModeLiveData.value = true
            }
        }

        @JvmStatic
        override fun isAutoCloseWhenAppDestroyed(): Boolean {
            return isAutoCloseWhenAppDestroyed
        }

        @JvmStatic
        override fun setPIPRatio(pipRatio: IxmeRioPIPRatio) {
            IxmeRio.pipRatio = pipRatio
        }

        @JvmStatic
        override fun setResizeMode(resizeMode: IxmeRioResizeMode) {
            IxmeRio.resizeMode = resizeMode
        }

        internal fun setOnCustomDialogDismissListener(listener: DialogInterface.OnDismissListener?) {
            IxmeRio.onCustomDialogDismissListener = listener
        }

        @JvmStatic
        override fun unmute() {
            // Mute and unmute reach the player only through its registered listener. Without one,
            // the call has no effect.
            if(onAudioMuteListener != null) {
                onAudioMuteListener?.onUnmute()
            }
        }

        @JvmStatic
        override fun mute() {
            if(onAudioMuteListener != null) {
                onAudioMuteListener?.onMute()
            }
        }

        internal fun setOnAudioMuteListener(listener: OnAudioMuteListener?) {
            IxmeRio.onAudioMuteListener = listener
        }

        internal fun setOnShareListener(listener: OnShareListener?) {
            IxmeRio.onShareListener = listener
        }

        internal fun setStatus(status: Status) {
            IxmeRio.status = status
        }

        /**
         * Registers the lifecycle callback at most once. A second call while one is registered
         * does nothing.
         */
        internal fun registerActivityListener() {
            if(activityLifecycleCallbacks != null) {
                return
            }
            activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityPaused(activity: Activity) {

                }

                override fun onActivityStarted(activity: Activity) {

                }

                // When a player activity is destroyed and no other app activity remains, the live
                // session is closed, if auto-close is enabled.
                override fun onActivityDestroyed(activity: Activity) {
                    if(activity is IxmeRioPlayerActivity) {
                        if(isAutoCloseWhenAppDestroyed && isAlive(activity).not()) {
                            close()
                        }
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

                }

                override fun onActivityStopped(activity: Activity) {

                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

                }

                override fun onActivityResumed(activity: Activity) {

                }
            }

            (getContext() as? Application)?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        }

        /**
         * Unregisters with whatever callback is currently held, then clears it so
         * registerActivityListener can register again.
         */
        internal fun unregisterActivityListener() {
            (getContext() as? Application)?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
            activityLifecycleCallbacks = null
        }

        /**
         * Every "not initialized" check relies on this context held by IxmeRioCommon being set.
         */
        private fun getContext(): Context? {
            return IxmeRioCommon.atomicContext.get()
        }

        private fun getCampaignKey(): String? {
            return queryParameters["ck"]
        }

        /**
         * 라이브 화면만 단독으로 떠있는 태스크를 제외하고, 남아있는 Activity가 있는지 확인한다.
         */
        private fun isAlive(context: Context?): Boolean {
            // Without an ActivityManager, the app is reported as not alive.
            val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            var isAlive = false
            try {
                var activityCount = 0
                activityManager.appTasks.forEach { task ->
                    val taskInfo = task.taskInfo ?: return@forEach
                    // Only a single-activity task whose top is the player is skipped. A task with
                    // the player on top of other activities still counts in full.
                    if (taskInfo.numActivities == 1 && taskInfo.topActivity != null) {
                        if (taskInfo.topActivity?.className == IxmeRioPlayerActivity::class.java.name) {
                            return@forEach
                        }
                    }
                    activityCount += taskInfo.numActivities
                }
                if (activityCount > 0) {
                    isAlive = true
                }
            } catch (e: Exception) {
                // 태스크 조회 실패시 false 로 처리
            }
            return isAlive
        }

        /**
         * Only the top activity of each app task is compared. An activity of this class sitting
         * below another one in its task is not reported as running.
         */
        private fun Context.isRunningActivity(className: String): Boolean {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            try {
                activityManager.appTasks.forEach { task ->
                    if (task.taskInfo != null && task.taskInfo.topActivity != null) {
                        if (task.taskInfo.topActivity?.className == className) {
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                // 태스크 조회 실패시 false 로 처리
            }
            return false
        }

        /**
         * Only the top level is converted. Nested objects and arrays stay as JSONObject and
         * JSONArray values, and JSON null stays as JSONObject.NULL.
         */
        @Throws(JSONException::class)
        private fun toMap(jsonObject: JSONObject?): Map<String, Any>? {
            if (jsonObject == null) {
                return null
            }
            val map = HashMap<String, Any>()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject.get(key)
                map[key] = value
            }
            return map
        }

        internal fun setFromForAnalytics(from: IxmeRioAnalytics.From) {
            // The enum name is lowercased with the default locale, so SDK_DIRECT is sent as
            // "sdk_direct".
            queryParameters["_from"] = from.name.lowercase(Locale.getDefault())
        }

        /**
         * Only these two keys are per-launch. Every other query parameter persists across plays
         * until clearParameters.
         */
        private fun volatilizeParameters() {
            queryParameters.remove("_from")
            queryParameters.remove("referrer")
        }


        /**
         * 같은 캠페인이 이미 실행 중인지에 따라 라이브 화면을 새로 열거나 유저 정보만 갱신한다.
         */
        internal fun play(context: Context, data: IxmeRioPlayerData, ixmerioSessionId: String) {
            if(getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }
            val queryCk = queryParameters["ck"]
            // Keep-window mode only counts when the caller asked for it, the player is already
            // in in-app PIP and the stored campaign key matches, so a different campaign is opened.
            val isKeepWindowMode = data.keepWindowStateOnPlayExecuted && status == Status.InAppPIP && queryCk?.equals(data.campaignKey) == true

            val isSameCk = queryCk?.equals(data.campaignKey)?:false

            if(data.referrer != null) {
                // Referrers are cut to their first 1024 characters. A 1500-character referrer, for
                // example, is sent as its first 1024 characters.
                queryParameters["referrer"] = data.referrer?.take(1024)
            }

            // Case 1 launches a fresh player with the requested campaign. Case 2 reuses the
            // running one: it refreshes user data when allowed, otherwise it relaunches with the
            // stored key.
            var whenCase = 0;

            if(isKeepWindowMode) {
                whenCase = 2
            } else if(isSuccessCampaignJoin && isRunningPlayer(getContext()) && isSameCk) {
                whenCase = 2
            } else {
                whenCase = 1
            }

            when(whenCase) {
                1 -> { // Campaign Is Not Same OR Activity Finished
                    launchPlayer(data.campaignKey, ixmerioSessionId, context)
                }
                2 -> {
                    // When this is reached through keep-window mode, status is InAppPIP, so the
                    // refresh branch always runs. Through the same-campaign path, the refresh
                    // happens only while in PIP or in-app PIP; a full-screen player falls through
                    // and is relaunched.
                    if(data.keepWindowStateOnPlayExecuted) {
                        when(status) {
                            Status.PIP -> {
                                refreshUserData()
                                return
                            }
                            Status.InAppPIP -> {
                                refreshUserData()
                                return
                            }
                            else -> {
                            }
                        }
                    }
                    // This path is reached only when the stored "ck" equals the requested key, so
                    // relaunching with the stored key opens the same campaign as the request.
                    launchPlayer(getCampaignKey(), ixmerioSessionId, context)
                }
            }
        }


        /**
         * Stores the campaign key and session id as "ck" and "eSlSid" before launching, because
         * the URL is built from these stored parameters.
         */
        private fun launchPlayer(campaignKey: String?, ixmerioSessionId: String, context: Context) {
            queryParameters["ck"] = campaignKey
            queryParameters["eSlSid"] = ixmerioSessionId
            startLivePlayerActivity(context, ixmerioSessionId)

        }

        internal fun onError(context: Context, error: IxmeRioCommonError) {
            if(handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            // Both onError overloads are called for the same error. A null message is passed to
            // the string variant as "".
            handler?.onError(context, error.code.toString(),  error.message?:"")

            handler?.onError(
                context,
                error
            )
            logInternal("IxmeRioLogType.CALLBACK", "onError >> $error")
        }

        internal fun navigation(context: Context, url: String) {
            if(handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            handler?.handleNavigation(context, url)
            logInternal("IxmeRioLogType.CALLBACK", "handleNavigation >> url=$url")
        }

        internal fun customAction(context: Context, id: String, type: String, payload: JSONObject, callback: IxmeRioHandlerCallback) {
            if(handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            // Both custom action overloads receive the same call, one with the JSON object and one
            // with its string form, and share the same callback.
            handler?.handleCustomAction(
                context,
                id,
                type,
                payload,
                callback
            )

            handler?.handleCustomAction(
                context, id, type, payload.toString(), callback
            )
            logInternal("IxmeRioLogType.CALLBACK", "handleCustomAction >> id=$id, type=$type, payload=$payload")
        }

        internal fun downloadCoupon(context: Context, couponId: String, callback: IxmeRioHandlerCallback) {
            if(handler == null) {
                Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET)
                return
            }
            handler?.handleDownloadCoupon(context, couponId, callback)
            logInternal("IxmeRioLogType.CALLBACK", "handleDownloadCoupon >> couponId=$couponId")
        }

        internal fun logInternal(type: Any, message: String) {
            debugIxmeRioLog("IxmeRio Log internal type : $type message : $message")
        }

        /**
         * Installs an empty handler when none is set. Without it, the handler-null guards in
         * callbacks such as changedPlayerStatus would return early and drop status updates.
         */
        private fun startLivePlayerActivity(context:Context?, ixmerioSessionId: String) {
            if(getContext() == null) {
                Log.d(TAG, ERROR_NOT_INITIALIZED)
                return
            }

            if(handler == null) {
                handler = object : IxmeRioHandler() {
                    override fun handleNavigation(context: Context, url: String) {}
                }
            }
            // Transition options are used for one launch only and cleared afterwards, so a later
            // play opens without the preview animation.
            if(activityOptionsCompatForPreviewTransitionAnimation == null) {
                context?.startActivity(videoViewIntent(context, ixmerioSessionId))
            } else {
                context?.startActivity(videoViewIntent(context, ixmerioSessionId), activityOptionsCompatForPreviewTransitionAnimation?.toBundle())
                activityOptionsCompatForPreviewTransitionAnimation = null
            }
        }

        /**
         * Builds the landing URI from the shared queryParameters map, and writes into that map as
         * it goes. Values merged here (access key, user fields, token, ad id, UTM, app version,
         * "_from") stay in the map for later builds. Only "_from" and "referrer" are removed
         * afterwards.
         */
        private fun buildIxmeRioUri(): Uri {

            // A non-empty custom endpoint replaces the default landing page. Null and "" both fall
            // back to the default.
            val landingUrl = if(endpoint.isNullOrEmpty()) "https://www.player-landing.example/v1/sdk.html" else endpoint!!
            IxmeRioCommon.getAccessKey()?.let {
                queryParameters["ak"] = it
            }

            // Only non-null user fields are copied, each converted with toString(). With no user
            // set, every known user key is removed, so fields from a previous user do not leak
            // into the URL.
            IxmeRioCommon.getUser()?.let { user ->
                queryParameters.putAll(user.toMap().filterValues { it != null }.mapValues { it.value!!.toString() })
            } ?: run {
                IxmeRioCommonUser.toKey().forEach {
                    queryParameters.remove(it)
                }
            }

            // "tk" always ends up present. It takes the current auth JWT when there is one and
            // uses "" when there is none, overwriting any token stored by setAuthToken.
            queryParameters["tk"] = IxmeRioCommon.getAuth()?.userJWT?.takeIf{ it.isNotEmpty() } ?: IxmeRioCommon.getAuth()?.userJWT ?: ""

            // The same advertising identifier is sent under two parameter names, "adIdentifier"
            // and "gaId".
            IxmeRioCommon.getAdIdentifier()?.let { adIdentifier ->
                queryParameters["adIdentifier"] = adIdentifier
                queryParameters["gaId"] = adIdentifier
            }
            IxmeRioCommon.getAnonId()?.let { anonId ->
                queryParameters["anonId"] = anonId
            }
            IxmeRioCommon.getCeId()?.let { ceId ->
                queryParameters["ceId"] = ceId
            }
            // UTM values held by IxmeRioCommon win over values put in the map directly. A null
            // common value leaves the map entry unchanged.
            IxmeRioCommon.getUtmSource()?.let { utmSource ->
                queryParameters["utm_source"] = utmSource
            }
            IxmeRioCommon.getUtmMedium()?.let { utmMedium ->
                queryParameters["utm_medium"] = utmMedium
            }
            IxmeRioCommon.getUtmCampaign()?.let { utmCampaign ->
                queryParameters["utm_campaign"] = utmCampaign
            }
            IxmeRioCommon.getUtmContent()?.let { utmContent ->
                queryParameters["utm_content"] = utmContent
            }
            // The app version is filled from the package's versionName only when none was set with
            // setAppVersion. A lookup failure is logged and the parameter is left out.
            if(queryParameters[APP_VERSION].isNullOrEmpty()) {
                try {
                    if(getContext() != null) {
                        getContext()?.packageName?.let { packageName ->
                            getContext()?.packageManager?.let { packageManager ->
                                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                                queryParameters[APP_VERSION] = packageInfo.versionName
                            }
                        }
                    } else {
                        Log.d(TAG, ERROR_NOT_INITIALIZED)
                    }
                } catch (e: Exception) {
                    errorIxmeRioLog(e)
                }
            }
            // Marks the source as SDK_DIRECT (sent as "sdk_direct") unless a caller already set
            // "_from" for this launch.
            if(queryParameters.containsKey("_from").not()) {
                setFromForAnalytics(IxmeRioAnalytics.From.SDK_DIRECT)
            }
            val uriBuilder = Uri.parse(landingUrl).buildUpon().apply {
                queryParameters.forEach { (key, value) ->
                    appendQueryParameter(key, value)
                }
                // The SDK version is appended after the map entries, with the same value
                // getSDKVersion returns.
                appendQueryParameter("version", "1.7.1.1")
            }
            // "_from" and "referrer" describe a single launch. They are removed after being copied
            // into the builder, so the next URL build does not reuse them.
            volatilizeParameters()
            val uri = uriBuilder.build()
            return uri
        }

        /**
         * referrer를 설정하고, 'ak'와 'ck'로 라이브 시청시 사용하는 Landing Url을 만든다.
         * @return Landing Url을 반환한다.
         */
        internal fun makeLandingUrl(accessKey: String, campaignKey: String, referrer: String?): String {
            if(referrer != null) {
                // Same cap as the play paths: the referrer is cut to its first 1024 characters
                // before it goes into the map.
                val maxEngagementParamLength = 1024
                queryParameters["referrer"] = referrer.take(maxEngagementParamLength)
            }
            return makeLandingUrl(accessKey, campaignKey)
        }
        /**
         * Overwrites the shared "ak" and "ck". Later plays that reuse the stored campaign key will
         * see this key.
         */
        private fun makeLandingUrl(accessKey: String, campaignKey: String): String {
            queryParameters["ak"] = accessKey
            queryParameters["ck"] = campaignKey
            return buildIxmeRioUri().toString()
        }
        /**
         * 라이브 화면 Activity를 여는 Intent를 만든다.
         */
        private fun videoViewIntent(context: Context, ixmerioSessionId: String): Intent {
            // Building the URI consumes the per-launch "_from" and "referrer" values, so each
            // Intent built here carries them once.
            return IxmeRioPlayerActivity.intent(context, buildIxmeRioUri().toString(), ixmerioSessionId)
        }

        private fun refreshUserData() {
            // The URI is built on the main thread when the posted task runs, so it reflects the
            // parameters at that time, not at the time of the call.
            Handler(Looper.getMainLooper()).post {
                changeUserLiveData.value = IxmeRioPlayerChangeUser(buildIxmeRioUri().toString())
            }
        }

        internal fun getShareSchemeUrl(): String? {
            return IxmeRio._shareSchemeUrl
        }

    }


}
