/*
 * Forwards chat input to the activity's view model and, when the keyboard appears, derives the
 * chat list's bottom margin from the space below the input field. The real screen height comes
 * from current window metrics on Android R and later, and from the display's real metrics before
 * that. It is compared with the display-metrics height to detect a soft navigation bar. Landscape
 * and portrait apply separate status bar, navigation bar and notch corrections, and the pixel
 * result is divided by density and passed to setChatListMarginBottom as an Int.
 */
package cloud.ixmerio.sdk

import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics

import cloud.ixmerio.sdk.common.chat.IxmeRioChatInputDialog
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.getSoftNavigationHeight
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight

class ChatInputDialogListener(private val activity: IxmeRioPlayerActivity) : IxmeRioChatInputDialog.Listener{
    /**
     * A new lambda is built on each get, and every message goes straight to sendChatMessage.
     */
    override val messageCallback: (String) -> Unit
        get() = { message ->
            activity.viewModel.sendChatMessage(message)
        }
    override fun onShowKeyboard(screenHeight:Int,inputBottom: Int) {
        with(activity){
            val displayMetricsHeight = resources.displayMetrics.heightPixels
            val scale = resources.displayMetrics.density
            // This height includes system bars, so it can exceed heightPixels by the navigation
            // bar height.
            val realScreenHeight =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.currentWindowMetrics.bounds.bottom
                } else {
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getRealMetrics(metrics)
                    metrics.heightPixels
                }

            debugIxmeRioLog("realScreenHeight=${realScreenHeight}" +
                    ",displayMetricsHeight=${displayMetricsHeight}" +
                    ", " +
                    "screenHeight=$screenHeight, " +
                    "(displayMetricsHeight-screenHeight)=${(displayMetricsHeight-screenHeight)}," +
                    " bottom=${inputBottom}, " +
                    "soft=${getSoftNavigationHeight()}, " +
                    "status=${getStatusBarHeight()}, notch=${getNotchHeight()}")
            viewModel.setChatListMarginBottom(
                (if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape: margin in dp, corrected for soft navigation, notch and status bar
                    (if (realScreenHeight-displayMetricsHeight == getSoftNavigationHeight()) {
                        // This branch is reached when the height gap equals the soft navigation
                        // height, for example real 1080, metrics 960 and soft 120. With no notch
                        // and soft 120 at least status 60, screenHeight 1080 and inputBottom 700
                        // give 440 px, which is 220 dp at density 2.
                        if (getNotchHeight() <= 0) {
                            if(getSoftNavigationHeight() >= getStatusBarHeight()){
                                ((screenHeight - inputBottom) + getStatusBarHeight()).toFloat()
                            }else {
                                (screenHeight - inputBottom).toFloat()
                            }
                        } else {
                            (realScreenHeight - inputBottom).toFloat()
                        }
                    } else {
                        (realScreenHeight - inputBottom - getStatusBarHeight()).toFloat()
                    }).div(scale)
                } else {
                    // In portrait, pixels are divided by density and truncated first, and
                    // getAdditionalSystemBarCorrection is then added in dp.
                    debugIxmeRioLog("Android OS:${Build.VERSION.RELEASE}, SDK_INT:${Build.VERSION.SDK_INT}")
                    (if (Build.VERSION.SDK_INT <= 29) {
                        IxmeRio.logInternal(IxmeRioLogType.APP,"realScreenHeight=${realScreenHeight}" +
                                ",displayMetricsHeight=${displayMetricsHeight}" +
                                ", " +
                                "screenHeight=$screenHeight, bottom=${inputBottom}, " +
                                "soft=${getSoftNavigationHeight()}, " +
                                "status=${getStatusBarHeight()}, notch=${getNotchHeight()}")
                        // Subtracting soft minus status removes the navigation bar but adds back
                        // the status bar. For example, screenHeight 2000, inputBottom 1200, soft
                        // 130 and status 70 give 740 px, which is 269 dp at density 2.75.
                        if (getSoftNavigationHeight() > 0) {
                            (screenHeight - inputBottom)
                                    .minus(getSoftNavigationHeight() - getStatusBarHeight())
                        } else {
                            (screenHeight - inputBottom)
                                    .minus(getStatusBarHeight())
                        }
                    } else {
                        // On API 30 and later, the status bar is subtracted only when there is no
                        // notch.
                        if (getNotchHeight() <= 0) {
                            (screenHeight - inputBottom).minus(getStatusBarHeight())
                        } else {
                            screenHeight - inputBottom
                        }
                    }
                    ).div(scale).toInt() + getAdditionalSystemBarCorrection()
                }).toInt()
            )
        }
    }
}
