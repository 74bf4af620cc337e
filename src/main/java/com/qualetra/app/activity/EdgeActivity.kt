/*
 * Keeps track of whether the soft keyboard is shown, and lets subclasses react through two
 * optional listeners. Each setContentView overload installs one strategy for the API level: a
 * global-layout listener that compares heights below API 35, or a window-insets listener that pads
 * the root view from API 35 on. The full-bleed flags control whether the top inset is applied, and
 * the drawer callbacks turn that mode off and on again. Each change asks for a new insets pass so
 * the listener can redo the padding.
 */
package com.qualetra.app.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.qualetra.app.utils.DebugLog

open class EdgeActivity: FragmentActivity() {

    /**
     * Starts false, so a first report of "hidden" causes no callback.
     */
    private var keyboardVisible = false

    // ✅ 키보드 콜백
    interface KeyboardListener {
        fun onKeyboardVisibilityChanged(visible: Boolean)
    }

    // ✅ 실제 키보드 리스너
    private var keyboardListener: KeyboardListener? = null

    // ✅ Insets 이벤트 콜백 (키보드 포함)
    interface InsetsListener {
        fun onInsetsChanged(insets: Insets)
    }
    private var insetsListener: InsetsListener? = null
    protected fun setInsetsListener(listener: InsetsListener?) { insetsListener = listener }


    protected fun getInsetsListener(): InsetsListener? {
        return insetsListener
    }

    protected fun setKeyboardListener(listener: KeyboardListener?) {
        keyboardListener = listener
    }

    /**
     * Only a real change is logged and sent on, so repeated layout or insets passes do not call
     * the listener again.
     */
    private fun setKeyboardVisible(visible: Boolean) {
        if (keyboardVisible != visible) {
            DebugLog.debug("KEYBOARD", "keyboard visible : $visible")
            keyboardVisible = visible
            keyboardListener?.onKeyboardVisibilityChanged(visible)
        }
    }

    protected fun getKeyboardListener(): KeyboardListener? {
        return keyboardListener
    }

    /**
     * 안드로이드 15 미만에서의 키보드 감지
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Runs below API 35 only. It reads the first child of the content frame and decides visibility
     * from how much of the screen the visible frame leaves out at the bottom.
     */
    private fun applyKeyboardObserver() {

        DebugLog.debug("KEYBOARD", "++ applyKeyboardObserverOnly()")

        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // With no child set yet, nothing is observed.
        val rootView = contentView.getChildAt(0) ?: return

        // 1) 기존 리스너 제거 (중복 등록 방지)
        keyboardLayoutListener?.let {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }

        // 2) Layout 변화에 따라 keyboardVisible만 업데이트
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight = rootView.rootView.height
            val keypadHeight = screenHeight - r.bottom
            // Example: on a 2400 px screen with the visible frame ending at 1400, 1000 > 360 means
            // visible. If it ends at 2300, 100 < 360 means hidden.
            setKeyboardVisible(keypadHeight > screenHeight * 0.15)
        }

        // 3) 등록
        rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener!!)
    }

    /**
     * Takes the layout listener off the current root, then drops the keyboard callback before the
     * normal teardown.
     */
    override fun onDestroy() {
        keyboardLayoutListener?.let {
            val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            root?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardListener = null
        super.onDestroy()
    }

    /**
     * The API level decides which path is installed, so only one of them is active at a time.
     */
    private fun applyInsetsStrategy() {

        if(Build.VERSION.SDK_INT < 35)
            applyKeyboardObserver()
        else
            applyEdgeToEdge()
    }

    /**
     * Every overload runs the strategy again after the view is replaced, so the new root gets its
     * own listener.
     */
    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        applyInsetsStrategy()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        applyInsetsStrategy()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        applyInsetsStrategy()
    }

    /**
     * While true, the insets listener pads the top by 0 so content draws under the status bar.
     */
    private var fullBleedEnabled = false

    /**
     * True only when a drawer opened while full bleed was on, so closing the drawer knows to bring
     * it back.
     */
    private var fullBleedSuspended = false

    /**
     * Pads the root so content stays clear of the system bars. The IME bottom inset wins when the
     * keyboard is up, e.g. 900 instead of a 48 px nav bar.
     */
    private fun applyEdgeToEdge() {

        val contentView = findViewById<ViewGroup>(android.R.id.content)
        val rootView = contentView.getChildAt(0)

        if (rootView == null) {
            DebugLog.debug("EDGE", ">> Root view not found in contentView.")
            return
        }

        /**
         * WindowInsets는 Edge 설정 값에 따라, 우선 순위가 다르게 적용된다.
         * 1. 키보드 열림: IME insets (Ime) 가 적용된다.
         * 2. 키보드 닫힘: 시스템 바 (SystemBar) insets 가 적용된다.
         */
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->

            DebugLog.info("EDGE", "Refresh Inset!!")

            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            val bottomInset = if (imeVisible) ime.bottom else systemBars.bottom

            setKeyboardVisible(imeVisible)

            // 🔧 fullBleed 설정 시, 상단 Padding 0 처리를 해야함.
            val topInset = if (fullBleedEnabled) 0 else systemBars.top

            v.setPadding(systemBars.left, topInset, systemBars.right, bottomInset)

            DebugLog.debug(">> Insets applied: systemBars=$systemBars, ime=$ime")

            // Listeners get only the system-bar insets, never the IME ones.
            insetsListener?.onInsetsChanged(systemBars)

            // Returning the insets unchanged lets child views still read them.
            insets
        }
    }

    /**
     * ✅ Rendering이 변경됨을 위한 요청
     */
    fun refreshInsets() {

        val content = findViewById<ViewGroup>(android.R.id.content)
        val root = content.getChildAt(0)

        if (root != null) {
            ViewCompat.requestApplyInsets(root)
        } else {
            DebugLog.debug(">> Root view not found in contentView.")
        }

    }

    /**
     * ✅ 사이드바 오픈시, SystemBar padding 으로 변경
     */
    fun onDrawerOpened() {

        if(Build.VERSION.SDK_INT < 35)
            return

        DebugLog.info("EDGE", "++ restoreTopEdgeOpenDrawer()")

        // ❗Edge to Edge 설정 일 때만 작동
        if(!fullBleedEnabled)
            return

        DebugLog.error("EDGE", "Full Bleed 해제!!")

        fullBleedSuspended = true

        restoreTopEdgeFullBleed2()
    }

    /**
     * ✅ 사이드바 Close 시, Full bleed
     */
    fun onDrawerClosed() {

        if(Build.VERSION.SDK_INT < 35)
            return

        DebugLog.info("EDGE", "++ applyTopEdgeCloseDrawer()")

        // ❗ fullBleed 상태가 아님
        if(!fullBleedSuspended)
            return

        DebugLog.error("EDGE", "Full Bleed 다시 적용!!")

        fullBleedSuspended = false

        applyTopEdgeFullBleed2()
    }


    /**
     * ✅ 최상단 Edge 적용
     */

    fun applyTopEdgeFullBleed2() {

        DebugLog.info("EDGE", "++ applyTopEdgeFullBleed()")

        if(Build.VERSION.SDK_INT < 35)
            return

        fullBleedEnabled = true

        // ✍️ 1.상태바와 schedule bar 글씨는 dark 설정하고,
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = true

        // ✍️ 2.WindowInsets 이벤트를 Request
        refreshInsets()
    }

    /**
     * ✅ 최상단 Edge 해재
     */

    fun restoreTopEdgeFullBleed2() {

        if(Build.VERSION.SDK_INT < 35)
            return

        DebugLog.info("EDGE", "++ restoreTopEdgeFullBleed()")

        fullBleedEnabled = false

        // ✍️ 1.상태바와 schedule bar 글씨는 dark 설정하고,
        window.statusBarColor = Color.WHITE
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = true

        // ✍️ 2.WindowInsets 이벤트를 Request
        refreshInsets()
    }


}
