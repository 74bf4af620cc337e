package com.qualetra.app.widgets.fullpopup

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.qualetra.app.R
import com.qualetra.app.databinding.FragmentFullPopupBinding
import com.qualetra.app.network.data.popup.DspPopupList
import com.qualetra.app.network.data.popup.PopupData
import com.qualetra.app.utils.AppInfoManager
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.utils.DebugLog
import java.util.Locale
import android.text.TextUtils

/**
 * 전체 화면 팝업을 표시하는 다이얼로그 프래그먼트 (결과 전달 하는 방식 )
 *
 * 이미지, 레이어(HTML 포함) 타입의 팝업을 모두 처리
 */
class FullScreenPopupFragment : DialogFragment() {

    // 팝업 표시 모드 정의
    enum class DisplayMode {
        FULL,                    // 상태바 숨김 + 네비바 숨김
        FULL_STATUS,             // 상태바 컨텐츠 하단 배치 - root_view에 윈도우 인셋 추가
        FULL_STATUS_OVERLAP,     // 상태바 컨텐츠 상단 겹침
        FULL_STATUS_OVERLAP_IOS, // 상태바 아이폰 전용 정책 - 상단 겹침
        FULL_NAVIGATION,         // 네비게이션바 겹침 - root_view에 윈도우 인셋 추가
        FULL_STATUS_NAVIGATION   // 상태바/네비게이션 겹침 - root_view에 윈도우 인셋 추가
    }

    // 팝업 제어 값들 상수 클래스
    object PopupActions {
        const val POPUP_TODAY_CLOSE_CLICK = "onPopupTodayCloseClick"
        const val POPUP_CLOSE_CLICK = "onPopupCloseClick"
        const val POPUP_CLICK = "onPopupClick"
        const val OPEN_URL = "onOpenUrl"
    }

    companion object {
        private const val ARG_DSP_POPUP_DATA = "arg_dsp_popup_data"
        const val REQUEST_KEY = "full_screen_popup_request_key"
        const val BUNDLE_ACTION_KEY = "bundle_action_key"
        const val BUNDLE_WEB_LINK_URL_KEY = "bundle_web_link_url_key"
        const val BUNDLE_POPUP_DATA_KEY = "bundle_popup_data_key"

        @JvmStatic
        fun newInstance(
            dspPopupData: PopupData?
        ): FullScreenPopupFragment {
            return FullScreenPopupFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DSP_POPUP_DATA, dspPopupData)
                }
            }
        }

    }

    private val tag: String = "FULLP"

    private var _binding: FragmentFullPopupBinding? = null
    private val binding get() = _binding!!

    private var popupData: PopupData? = null

    // WebView 상태 저장을 위한 변수
    private var webViewState: Bundle? = null

    // 현재 팝업 표시 모드 (FULL_STATUS 고정)
    private val displayMode: DisplayMode = DisplayMode.FULL_STATUS

    /**
     * The theme comes from displayMode, which is fixed to FULL_STATUS, so in practice
     * AppFullScreenStatusDialogTheme is always used.
     */
    override fun getTheme(): Int {
        // DisplayMode에 따른 동적 테마 적용
        return when (displayMode) {
            DisplayMode.FULL -> R.style.AppFullScreenDialogTheme                        // 상태바, 네비바 모두 투명
            DisplayMode.FULL_STATUS -> R.style.AppFullScreenStatusDialogTheme           // 상태바 공간 확보
            DisplayMode.FULL_STATUS_OVERLAP -> R.style.AppFullScreenTranslucentStatusDialogTheme  // 상태바 겹침
            DisplayMode.FULL_STATUS_OVERLAP_IOS -> R.style.AppFullScreenTransparentStatusDialogTheme  // 상태바 아이폰 전용 겹침
            DisplayMode.FULL_NAVIGATION -> R.style.AppFullScreenDialogTheme // FIXME 확인 이때는 어떻게?
            DisplayMode.FULL_STATUS_NAVIGATION -> R.style.AppFullScreenStatusDialogTheme // 상태바 공간 확보 FIXME 확인 이때는 어떻게?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFullPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.info(tag, "++ onViewCreated()")

        // 전달받은 팝업 데이터
        val data: PopupData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_DSP_POPUP_DATA, PopupData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_DSP_POPUP_DATA)
        }
        popupData = data

        // Without data there is nothing to draw, so the dialog closes at once and no fragment
        // result is sent.
        if (data == null) {
            DebugLog.error(tag, "popupData is null!!")
            dismiss()
            return
        }

        // Only the first entry of dspPopupList is shown; any further entries are ignored. An empty
        // list closes the dialog the same way as missing data.
        val dspPopupList = data.dspPopupList.firstOrNull()
        if (dspPopupList == null) {
            DebugLog.error(tag, "dspPopupList is null or empty!!")
            dismiss()
            return
        }

        // HTML 파일 URL 유무에 따라 이미지 또는 WebView 표시
        if (TextUtils.isEmpty(dspPopupList.htmlFileUrl)) {
            showImage(dspPopupList) { action ->
                dismissWithResult(action)
            }
        } else {
            showWebView(dspPopupList) { action, webLinkUrl ->
                dismissWithResult(action, webLinkUrl)
            }
        }

        binding.bottomTodayCloseText.setOnClickListener {
            DebugLog.info(tag, "'오늘 하루 보지 않기' 버튼 클릭")
            dismissWithResult(PopupActions.POPUP_TODAY_CLOSE_CLICK)
        }

        binding.bottomCloseText.setOnClickListener {
            DebugLog.info(tag, "'닫기' 버튼 클릭")
            dismissWithResult(PopupActions.POPUP_CLOSE_CLICK)
        }
    }

    override fun onDestroyView() {
        // destroy() runs only when the WebView was shown, which is the HTML path; on the image
        // path the WebView was never configured or loaded. This must run before _binding is
        // cleared, since binding throws once it is null.
        if (binding.webView.isVisible) {
            binding.webView.destroy() // 명시적 호출 필요
        }
        // Clearing the binding releases the view hierarchy; after this point any binding access
        // throws, so no callback may touch it later.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Saving state here lets onResume restore the page; flushing cookies writes pending cookie
        // changes to disk in case the process is killed while paused.
        if (binding.webView.isVisible) {
            // WebView 상태 저장 및 일시 정지 로직
            webViewState = Bundle()
            binding.webView.saveState(webViewState!!) // WebView 상태 저장
            binding.webView.onPause()
            // CookieManager 동기화 - 쿠키 변경사항을 즉시 디스크에 플러시
            CookieManager.getInstance().flush()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (binding.webView.isVisible) {
            // WebView 재개 및 상태 복원 로직
            binding.webView.onResume()
            // Restores whatever was saved in onPause or restored in onViewStateRestored; when
            // there is nothing saved, the page loaded in onViewCreated stays as it is.
            webViewState?.let {
                binding.webView.restoreState(it)
            }
        }
    }

    /**
     * A WebView state Bundle is written under "webViewState" so that onViewStateRestored can read
     * it back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (binding.webView.isVisible) {
            if (webViewState == null) {
                webViewState = Bundle()
            }
            binding.webView.saveState(webViewState!!) // WebView 상태 저장
            outState.putBundle("webViewState", webViewState) // 번들 데이터 저장
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated and before onResume, so the restored state is ready when
        // onResume calls restoreState.
        webViewState = savedInstanceState?.getBundle("webViewState")
    }

    override fun onStart() {
        super.onStart()
        // The layout is applied in onStart because the dialog window exists only from then on;
        // MATCH_PARENT makes the dialog fill the screen.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            // Hidden bars can still be shown briefly by swiping, and they hide again on their own
            // afterwards.
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            // DisplayMode에 따른 시스템 바 처리
            when (displayMode) {
                DisplayMode.FULL -> {
                    // 상태바, 네비게이션바 모두 숨김
                    windowInsetsController.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                }
                DisplayMode.FULL_STATUS -> {
                    // 네비게이션바만 숨김, 상태바는 표시
                    windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                    // 상태바 아이콘 색상 설정 (밝은 배경에 어두운 아이콘)
                    val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
                    windowInsetsControllerCompat.isAppearanceLightStatusBars = true

                    // API 35 이상에서 윈도우 인셋 처리 (Edge-to-Edge 환경)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        // On API 35 and above, content is drawn edge-to-edge, so padding equal to
                        // the top inset keeps it below the status bar. The insets are returned
                        // unconsumed so child views still receive them.
                        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
                            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                            // 상태바가 차지하는 높이만큼 컨텐츠 하단으로 배치
                            view.setPadding(0, systemBarsInsets.top, 0, 0)
                            windowInsets
                        }
                    }
                }
                DisplayMode.FULL_STATUS_OVERLAP -> {
                    // 네비게이션바만 숨김, 상태바는 겹침 (컨텐츠가 상태바 하단까지 연장)
                    windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                }
                DisplayMode.FULL_STATUS_OVERLAP_IOS -> {
                    // 네비게이션바만 숨김, 상태바는 겹침 (컨텐츠가 상태바 하단까지 연장)
                    windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                }
                DisplayMode.FULL_NAVIGATION -> {
                    // 상태바는 기본 유지, 네비게이션바 겹침
                    // API 35 이상에서 윈도우 인셋 처리 (Edge-to-Edge 환경)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
                            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                            // 네비게이션바가 차지하는 높이만큼 하단 여백 확보
                            view.setPadding(0, 0, 0, systemBarsInsets.bottom)
                            windowInsets
                        }
                    }
                }
                DisplayMode.FULL_STATUS_NAVIGATION -> {
                    // 상태바 아이콘 색상 설정 (밝은 배경에 어두운 아이콘)
                    val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
                    windowInsetsControllerCompat.isAppearanceLightStatusBars = true

                    // API 35 이상에서 윈도우 인셋 처리 (Edge-to-Edge 환경)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
                            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                            // 상태바와 네비게이션바가 차지하는 높이만큼 상하 여백 확보
                            view.setPadding(
                                0,
                                systemBarsInsets.top,
                                0,
                                systemBarsInsets.bottom
                            )
                            windowInsets
                        }
                    }
                }
            }
        }
    }

    /**
     * 콜백 대신 FragmentResult API를 사용하여 클릭 이벤트를 처리합니다.
     */
    private fun dismissWithResult(action: String, webLinkUrl: String? = null, popupData: PopupData? = this.popupData) {
        DebugLog.info(tag, "++ dismissWithResult()")
        // The URL and popup data are added only when not null; receivers must expect these keys to
        // be absent.
        val result = Bundle().apply {
            putString(BUNDLE_ACTION_KEY, action)
            if (webLinkUrl != null) {
                putString(BUNDLE_WEB_LINK_URL_KEY, webLinkUrl)
            }
            if (popupData != null) {
                putParcelable(BUNDLE_POPUP_DATA_KEY, popupData)
            }
        }
        // Listeners registered with REQUEST_KEY on the parent FragmentManager receive the action,
        // the optional link URL and the popup data. The result is set before dismiss() so it is
        // not lost.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
        dismiss()
    }

    /**
     * 이미지 데이터를 화면에 표시합니다.
     */
    private fun showImage(dspPopupList: DspPopupList, onAction: (String) -> Unit) {
        DebugLog.info(tag, "++ showImage()")

        // UI 전환: 이미지 뷰는 보이게, 웹뷰는 숨기게
        binding.layoutImageType.visibility = View.VISIBLE
        binding.layoutWebViewType.visibility = View.GONE

        // 이미지 관련 데이터
        val imgFullUrl = dspPopupList.dspPopupImg.imgFullUrl          // 이미지 url
        val imgTtlCont = dspPopupList.dspPopupImg.imgTtlCont          // 타이틀 내용
        val imgAddnTtlCont = dspPopupList.dspPopupImg.imgAddnTtlCont  // 부 타이틀 내용
        val cnncUrl = dspPopupList.dspPopupImg.cnncUrl                // 연결 url
        val bcrnColorVal = dspPopupList.dspPopupImg.bcrnColorVal      // 배경 색상값
        val textColorVal = dspPopupList.dspPopupImg.textColorVal      // 텍스트 색상값

        DebugLog.info(tag, "----------------------------------------")
        DebugLog.debug(tag, "imgFullUrl (이미지 url) : $imgFullUrl")
        DebugLog.debug(tag, "imgTtlCont (타이틀 내용) : $imgTtlCont")
        DebugLog.debug(tag, "imgAddnTtlCont (부 타이틀 내용) : $imgAddnTtlCont")
        DebugLog.debug(tag, "cnncUrl (연결 url) : $cnncUrl")
        DebugLog.debug(tag, "bcrnColorVal (배경 색상값) : $bcrnColorVal")
        DebugLog.debug(tag, "textColorVal (텍스트 색상값) : $textColorVal")
        DebugLog.info(tag, "----------------------------------------")

        // 이미지 설정
        if (imgFullUrl.isNotEmpty()) {
            Glide.with(this).load(imgFullUrl).centerCrop().into(binding.fullImage)
        } else {
            // 이미지 URL이 없으면 배경색만 적용
            binding.fullImage.setBackgroundColor(parseColor(bcrnColorVal));
        }

        // The text colour is parsed once and used for both titles; missing or invalid values fall
        // back to white.
        val textColor = parseColor(textColorVal)

        // 타이틀 설정
        if (imgTtlCont.isNotEmpty()) {
            binding.layoutTxtGroup.visibility = View.VISIBLE
            binding.titleText.text = imgTtlCont
            binding.titleText.setTextColor(textColor)
        } else {
            // Each title hides only its own view. llcTitleContainer is made visible when at least
            // one title is present, and otherwise keeps its layout default.
            binding.titleText.visibility = View.GONE
        }

        // 부 타이틀 설정
        if (imgAddnTtlCont.isNotEmpty()) {
            binding.layoutTxtGroup.visibility = View.VISIBLE
            binding.subTitleText.text = imgAddnTtlCont
            binding.subTitleText.setTextColor(textColor)
        } else {
            binding.subTitleText.visibility = View.GONE
        }

        // 이미지 클릭 이벤트 설정
        binding.fullImage.setOnClickListener {
            onAction(PopupActions.POPUP_CLICK)
        }
    }

    /**
     * HTML 레이어 데이터를 WebView에 표시합니다.
     */
    private fun showWebView(dspPopupList: DspPopupList, onAction: (String, String?) -> Unit) {
        DebugLog.info(tag, "++ showWebView()")

        // UI 전환: 웹뷰만 보이게
        binding.layoutImageType.visibility = View.GONE
        binding.layoutWebViewType.visibility = View.VISIBLE

        binding.webView.apply {
            // 쿠키 설정
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Third-party cookies are allowed for this WebView only. flush() saves the cookie
            // setting before the page loads.
            cookieManager.setAcceptThirdPartyCookies(this, true)
            cookieManager.flush()

            // 로컬 웹뷰 클라이언트 설정 (모듈 내에서 직접 처리)
            webViewClient = object : android.webkit.WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: android.webkit.WebResourceRequest?): Boolean {
                    val url = request?.url?.toString()

                    url?.let {
                        DebugLog.debug(this@FullScreenPopupFragment.tag, ">> shouldOverrideUrlLoading(new) : $it")

                        // 앱 내부 이벤트인 경우 처리 완료
                        if (CommonUtils.isInAppEvent(context, it)) {
                            // Returning true cancels the WebView navigation; the event is treated
                            // as handled and no OPEN_URL result is sent.
                            return true
                        }

                        // app:// 스킴인 경우 내부 동작이거나 특수 케이스
                        if (it.startsWith("app://")) {
                            return true
                        }

                        // 그 외 URL은 콜백으로 위임
                        onAction(PopupActions.OPEN_URL, it)
                    }

                    return false
                }
            }

            // WebChromeClient 설정
            webChromeClient = PopupWebChromeClient()

            // WebView 설정
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                allowContentAccess = true
                javaScriptCanOpenWindowsAutomatically = true
                cacheMode = WebSettings.LOAD_DEFAULT
                setSupportMultipleWindows(true)
                mediaPlaybackRequiresUserGesture = false
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // Mixed Content 차단 방지
            }

            // UserAgent 설정
            val userAgent = settings.userAgentString

            // 앱 버전 정보 추가
            if (!userAgent.contains("/app_version")) {
                val builder: StringBuilder = StringBuilder()
                val appVersion = AppInfoManager.sharedManager(context).versionName
                // For versionName "1.2.3" this adds "/app_version_1.2.3/" after the user_agent
                // string resource.
                val appVersionStr = "/app_version_$appVersion/"
                builder.append(userAgent)
                builder.append(context.getString(R.string.user_agent))
                builder.append(appVersionStr)

                // 네이티브 에이전트 문자열이 있으면 추가
                val nativeAgentString = CommonUtils.getNativeAgentString(context)
                // The fixed "__f__=S01/" marker is added only when a native agent string exists;
                // the string itself is not added.
                if (nativeAgentString != null && nativeAgentString.isNotEmpty()) {
                    // 고정된 값
                    builder.append("__f__=S01/")
                }

                settings.userAgentString = builder.toString()
            }

            // HTML 파일 로드
            loadUrl(dspPopupList.htmlFileUrl)
        }
    }

    fun parseColor(colorString: String?, default: Int = Color.WHITE): Int {
        DebugLog.debug(tag, ">> 확장 함수 parseColor in : $colorString")

        if (colorString.isNullOrEmpty()) {
            return default
        }

        var hex: String = colorString

        // #RGB 형식인 경우 (예: #FFF) - #rrggbb로 변환
        if (hex.length == 4 && hex.startsWith("#")) {
            val rgb = hex.removePrefix("#").lowercase(Locale.ROOT)
            val doubled = buildString {
                for (ch in rgb) {
                    append(ch)
                    append(ch)
                }
            }
            hex = "#$doubled"
        }
        DebugLog.debug(tag, ">> 확장 함수 parseColor change : $hex")

        // Malformed input such as "red1" or "#12" makes Color.parseColor throw
        // IllegalArgumentException; it is caught here so a bad server value falls back to the
        // default instead of crashing the popup.
        return try {
            Color.parseColor(hex)
        } catch(e: Exception) {
            default
        }
    }

    /**
     * 비디오 기본 포스터 이미지를 제공하는 WebChromeClient
     */
    class PopupWebChromeClient : WebChromeClient() {
        override fun getDefaultVideoPoster(): android.graphics.Bitmap? {
            // 기본 포스터 이미지를 생성해서 반환
            return android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)
        }
    }
}
