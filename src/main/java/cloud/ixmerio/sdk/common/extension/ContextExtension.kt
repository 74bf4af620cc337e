/*
 * Activity and Context extensions that read device and window facts, such as the cutout, system
 * bar sizes, rotation, screen size class and package info, and switch the status and navigation
 * bars between hidden, transparent and shown. Most helpers branch on Build.VERSION.SDK_INT, using
 * legacy systemUiVisibility flags on older releases and window insets APIs on newer ones. Some
 * pairs undo each other: hideStatusBar installs a listener that keeps reapplying its flags until
 * showSystemBars replaces it, and showSystemUI reverses hideSystemUI. Several setters write the
 * same decorView visibility field, so the order of calls decides which flags survive.
 */
package cloud.ixmerio.sdk.common.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.getNotchHeight(): Int {

    if (Build.VERSION.SDK_INT >= 28) {
        // Only the first cutout rectangle is read; before API 28, or while the decor view has no
        // root insets yet, the result is 0.
        val cutout = window.decorView.rootWindowInsets?.displayCutout ?: return 0
        if (cutout.boundingRects.size > 0) {
            return cutout.boundingRects[0].height()
        }
    }

    return 0
}

fun Context.getPackageInfo(): PackageInfo {
    val packageManager: PackageManager = packageManager
    // API 33 added the PackageInfoFlags overload; flags of 0 request only the basic package
    // fields.
    return if (Build.VERSION.SDK_INT >= 33) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        packageManager.getPackageInfo(packageName, 0)
    }
}

/**
 * Get device display rotation
 */
fun Activity.getRotation(): Int {
    val display: Display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From API 30 the Activity's own display is used, and when it is null 0 (ROTATION_0) is
        // returned.
        this.display ?: return 0
    } else {
        windowManager.defaultDisplay
    }
    return display.rotation
}

fun Context.getSoftNavigationHeight(): Int {
    var navigationBarHeight = 0
    // Reads the framework's config_showNavigationBar flag by name; when it is false, the result
    // stays 0 and the dimension is never read.
    val hasNavigationBar = resources.getBoolean(
        resources.getIdentifier(
            "config_showNavigationBar",
            "bool",
            "android"
        )
    )

    if (hasNavigationBar) {
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getDimensionPixelOffset truncates to whole pixels, while getStatusBarHeight uses
        // getDimensionPixelSize, which rounds.
        navigationBarHeight = resources.getDimensionPixelOffset(id)
    }
    return navigationBarHeight
}

fun Context.getStatusBarHeight(): Int {
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 for an unknown name, which maps here to a height of 0.
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

private fun hasFlag(flags: Int, flag: Int): Boolean {
    // True when any bit of flag is set, e.g. flags 0b0110 with flag 0b0100 gives true.
    return (flags and flag) != 0
}

fun Activity.hideStatusBar() {
    val window = this.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    // Assigns rather than ORs, replacing every visibility flag set earlier.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    // Whenever visibility changes to anything else, the same three flags are written back, so the
    // status bar stays hidden until showSystemBars replaces this listener.
    window.decorView.setOnSystemUiVisibilityChangeListener {
        if (it != (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        ) {
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    )
        }
    }
}

/**
 * Hide Device System Ui
 */
fun Activity.hideSystemUI() {
    // Before API 30 the deprecated flags do the hiding; the compat controller below runs at every
    // level.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                //set hide navigation bar & make activity full screen
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                        // when hiding navigation bar, allow just sliding
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // allow fullscreen before ActionBar and NavigationBar setting complete
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // lay out as if the navigation bar were hidden
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        // allow fullscreen before ActionBar setting complete
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
    }

    WindowCompat.setDecorFitsSystemWindows(window, false)
    // Without a controller, the call ends after the decor-fits change, so on API 30 and above the
    // bars are not hidden.
    val controller = ViewCompat.getWindowInsetsController(window.decorView) ?: return
    // A swipe reveals the bars for a while, then they hide again.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(WindowInsetsCompat.Type.systemBars())
}

fun Activity.isNavigationBarTransparentOrTranslucent(): Boolean {


    val layoutParamFlag = window.attributes.flags
    val systemUiVisibility = window.decorView.systemUiVisibility
    var translucentNavigation = hasFlag(
        layoutParamFlag,
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
    )


    val drawsSystemBars = hasFlag(
        layoutParamFlag,
        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
    )
    var isReallyTransparent = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        isReallyTransparent = run {
            val rootView = window.decorView.findViewById<View>(android.R.id.content)
            // This is a non-local return out of the inline run block, so missing root insets make
            // the whole function return false, skipping the translucent-flag check.
            val rootWindowInset = window.decorView.rootWindowInsets ?: return false

            val navigationInset = rootWindowInset.getInsets(WindowInsets.Type.navigationBars())
            val statusBarInset = rootWindowInset.getInsets(WindowInsets.Type.statusBars())
            val navVisible = rootWindowInset.isVisible(WindowInsets.Type.navigationBars())
            val statusVisible = rootWindowInset.isVisible(WindowInsets.Type.statusBars())
            val navInsetHeight = if (navVisible) navigationInset.bottom else 0
            val statusInsetHeight = if (statusVisible) statusBarInset.top else 0
            val totalInsetHeight = navInsetHeight + statusInsetHeight
            // How far the content extends beyond the decor height minus visible insets; e.g. decor
            // 2400, status 100, nav 50 gives a total of 150, so content 2250 gives 0 and content
            // 2400 gives 150.
            val actualAppHeight = rootView.height - (window.decorView.height - totalInsetHeight)
            val navGreater: Boolean
            val statusGreater: Boolean

            // Overflow covering both insets sets both flags; otherwise the flags follow which
            // single inset the overflow reaches, and equal insets or too little overflow clear
            // both.
            if(actualAppHeight < totalInsetHeight) {
                if (actualAppHeight >= maxOf(statusInsetHeight, navInsetHeight)) {
                    navGreater = statusInsetHeight >= navInsetHeight
                    statusGreater = navInsetHeight > statusInsetHeight
                }else if(actualAppHeight >= minOf(statusInsetHeight, navInsetHeight)) {
                    if(statusInsetHeight == navInsetHeight){
                        navGreater = false
                        statusGreater = false
                    }else {
                        navGreater = statusInsetHeight < navInsetHeight
                        statusGreater = navInsetHeight < statusInsetHeight
                    }
                }else{
                    navGreater = false
                    statusGreater = false
                }
            }else{
                navGreater = true
                statusGreater = true
            }

            // Traced with the numbers above: content 2400 gives 2400 >= 2400 - 50, true; content
            // 2250, with both flags false, gives 2250 + 100 >= 2400, false.
            return@run (rootView.height + (if (navGreater) 0 else statusInsetHeight)) >= (window.decorView.height - ( if(statusGreater) navInsetHeight else 0))
        }
    }else{
        // Below API 34, laying out behind the navigation bar counts as transparent.
        isReallyTransparent = hasFlag(
            systemUiVisibility,
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        )
    }

    val backgroundIsTransparent = window.navigationBarColor == Color.TRANSPARENT


    // The translucent flag alone is enough; otherwise the window must draw bar backgrounds, pass
    // the check above and have a fully transparent navigation bar colour.
    return (translucentNavigation
            ||(drawsSystemBars && isReallyTransparent && backgroundIsTransparent))
}



fun Activity.isRotationScreenEnabled(): Boolean {
    // With no default value, this getInt throws Settings.SettingNotFoundException when the setting
    // is absent; the value 1 means auto-rotate is on.
    val rotationSettingValue = Settings.System.getInt(
        this.contentResolver,
        Settings.System.ACCELEROMETER_ROTATION
    )

    return rotationSettingValue == 1
}

/**
 * Return true if the device screen layout is "Large" or "XLarge"
 * The screen layout configuration contains LARGE and XLARGE flags in other words Tablets
 */
fun Context.isTablet(): Boolean {
    val configuration = resources.configuration

    val screenLayout = configuration.screenLayout

    // Keeps only the size bits, so SMALL, NORMAL and UNDEFINED sizes give false.
    val screenLayoutSize = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

    val configurationLargeFlag = Configuration.SCREENLAYOUT_SIZE_LARGE

    @Suppress("DEPRECATION")
    val configurationXLargeFlag = Configuration.SCREENLAYOUT_SIZE_XLARGE

    return screenLayoutSize == configurationLargeFlag || screenLayoutSize == configurationXLargeFlag
}

fun Activity.makeNavigationBarTransparent() {
    val window = this.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    val apiLevel = Build.VERSION.SDK_INT
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.navigationBarColor = Color.TRANSPARENT
    val decorView = window.decorView

    // ORs into the existing visibility, keeping flags that other helpers set.
    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    if (apiLevel >= Build.VERSION_CODES.R) {
        window.setDecorFitsSystemWindows(false)
        // Passing 0 under this mask clears the light navigation bar appearance; a null controller
        // skips the step.
        window.insetsController?.setSystemBarsAppearance(
            0,
            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        )
    }
}

fun Activity.makeStatusBarTransparent() {
    val window = this.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT

    // Assigns rather than ORs, so calling this after makeNavigationBarTransparent drops its
    // LAYOUT_HIDE_NAVIGATION and LAYOUT_STABLE flags.
    window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

}
/**
 * Generic logic for getting the height of the device display
 */
fun Context.screenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

/**
 * Generic logic for getting the width of the device display
 */
fun Context.screenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * Show a native share dialog
 * @param shareUrl url string to share with
 */
fun Context.showShareDialog(shareUrl: String) {
    // A finishing Activity gets no chooser; other contexts always go on.
    if (this is Activity && this.isFinishing) {
        return
    }

    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, shareUrl)
        type = "text/plain"
    }
    val shareIntent = Intent.createChooser(sendIntent, null)
    startActivity(shareIntent)
}

fun Activity.showSystemBars() {
    val window = this.window
    // The empty listener replaces the one from hideStatusBar, which would otherwise write its
    // flags straight back after the reset below.
    window.decorView.setOnSystemUiVisibilityChangeListener {}
    // Zero clears every visibility flag, including those set by the transparent-bar helpers.
    window.decorView.systemUiVisibility = 0

}

fun Activity.showSystemUI() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = 0  //Release systemUiVisibility flags
    }

    // Restores the inset fitting that hideSystemUI turned off; with no controller, the bars stay
    // hidden on API 30 and above.
    WindowCompat.setDecorFitsSystemWindows(window, true)
    val controller = ViewCompat.getWindowInsetsController(window.decorView) ?: return
    controller.show(WindowInsetsCompat.Type.systemBars())
}
