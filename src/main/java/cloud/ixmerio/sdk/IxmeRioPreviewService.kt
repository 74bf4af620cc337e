/*
 * Runs a floating overlay window that holds an IxmeRioPlayerView and lets the user drag it, tap it
 * or throw it away. onCreate registers a process lifecycle observer and a local broadcast
 * receiver, inflates the layout and adds it to the WindowManager; onDestroy undoes each of those
 * steps. Going to the foreground re-shows the window and starts playback, going to the background
 * or a hide broadcast only sets it GONE. Touch events move the window through the shared
 * layoutParams, with xx, yy, sx, sy and isMoved carried from ACTION_DOWN to ACTION_UP.
 * iPreviewTouchListener must be assigned before any ACTION_UP or close broadcast arrives, or the
 * lateinit access throws.
 */
package cloud.ixmerio.sdk

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import keyboard.KeyboardHeightProvider

class IxmeRioPreviewService : Service(), LifecycleObserver {

    interface PreviewTouchListener {
        fun close()
        fun onPreviewClick(context: Context, clientKey: String)
    }

    var windowManager: WindowManager? = null
    var layoutParams: WindowManager.LayoutParams? = null
    var view: View? = null
    var playerView: IxmeRioPlayerView? = null
    lateinit var keyboardHeightProvider: KeyboardHeightProvider
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; each move measures its delta from
     * these.
     */
    var xx: Float = 0f
    var yy: Float = 0f
    /**
     * Window x and y at ACTION_DOWN, so each move offsets from where the drag began rather than
     * accumulating deltas.
     */
    var sx = 0
    var sy = 0
    /**
     * -1 means not yet measured; the first ACTION_DOWN replaces it with the screen size minus the
     * view size, the largest offset that keeps the window fully on screen.
     */
    var dragRangeX = -1
    var dragRangeY = -1
    var isMoved = false
    lateinit var iPreviewTouchListener: PreviewTouchListener

    var binder: IBinder? = PreviewBinder()
    /**
     * Filled from the "ck" extra in onBind and handed to onPreviewClick on a tap; stays empty if
     * the extra is absent.
     */
    var clientKey: String = ""

    inner class PreviewBinder : Binder()

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        val filter = IntentFilter()
        filter.addAction("cloud.ixmerio.sdk.ACTION_CLOSE")
        filter.addAction("cloud.ixmerio.sdk.PREVIEW_RESUME")
        filter.addAction("cloud.ixmerio.sdk.PREVIEW_HIDE")
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter)

        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        /**
         * FLAG_NOT_FOCUSABLE leaves key input with the app beneath, and FLAG_NOT_TOUCH_MODAL lets
         * touches outside the window pass through to it.
         */
        layoutParams =
            WindowManager.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    LayoutParams.TYPE_APPLICATION_OVERLAY
                else LayoutParams.TYPE_PHONE,
                LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
            )
        /**
         * With RIGHT and BOTTOM gravity, x and y count from the right and bottom edges, so larger
         * values move the window left and up.
         */
        layoutParams?.gravity = Gravity.BOTTOM or Gravity.RIGHT

        view = layoutInflater.inflate(R.layout.ixmerio_preview, null, false)
        view?.setOnTouchListener(touchListener)
        playerView = view?.findViewById(R.id.ixmerioPlayerView)

        /**
         * Adding an application overlay window fails unless the app holds the draw-over-other-apps
         * permission.
         */
        windowManager?.addView(view, layoutParams)

        keyboardHeightProvider = KeyboardHeightProvider(applicationContext, view)
        keyboardHeightProvider.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
        // Both the listener and its parentView come from the provider built in onCreate, so this
        // assumes onCreate ran fully.
        keyboardHeightProvider.parentView.viewTreeObserver
            .removeOnGlobalLayoutListener(keyboardHeightProvider.globalLayoutListener)
        keyboardHeightProvider.dismiss()
        // IxmeRio.release() runs only when the player view was found in the layout.
        playerView?.run {
            release()
            IxmeRio.release()
        }
        windowManager?.run {
            view?.run {
                removeView(view)
                view = null
            }
            windowManager = null
        }
        binder = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // The window is made visible and playback starts 500 ms after the process reaches
        // ON_START.
        Handler(Looper.getMainLooper()).postDelayed({
            showPreview()
        }, 500)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        // Only hides the window; playback is not stopped here.
        view?.run {
            visibility = View.GONE
        }
    }

    private fun showPreview() {
        view?.visibility = View.VISIBLE
        playerView?.startPlayback()
    }

    private fun onPreviewTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (dragRangeX == -1) {
                    val dm = DisplayMetrics()
                    windowManager?.defaultDisplay?.getMetrics(dm)
                    view?.let {
                        // Example: a 1080 px wide display and a 360 px wide view give dragRangeX =
                        // 720.
                        dragRangeX = dm.widthPixels - it.width
                        dragRangeY = dm.heightPixels - it.height
                    }
                }
                xx = event.rawX
                yy = event.rawY
                layoutParams?.let {
                    sx = it.x
                    sy = it.y
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - xx
                val deltaY = event.rawY - yy
                layoutParams?.run {
                    // Subtracted because of the right/bottom gravity: dragging the finger 50 px
                    // right lowers x by 50, which moves the window 50 px right.
                    x = (sx - deltaX).toInt()
                    y = (sy - deltaY).toInt()
                }

                layoutParams?.run {
                    // a tenth of the preview beyond any screen edge counts as dragged out
                    var isOut = false
                    // Example: a 360 px preview width gives a 36 px margin, so x above 756 with
                    // dragRangeX 720 counts as out.
                    if (x > dragRangeX + resources.getDimensionPixelOffset(R.dimen.ixmerio_preview_width) / 10) {
                        isOut = true
                    }
                    if (y > dragRangeY + resources.getDimensionPixelOffset(R.dimen.ixmerio_preview_height) / 10) {
                        isOut = true
                    }
                    if (x < 0 - resources.getDimensionPixelOffset(R.dimen.ixmerio_preview_width) / 10) {
                        isOut = true
                    }
                    if (y < 0 - resources.getDimensionPixelOffset(R.dimen.ixmerio_preview_height) / 10) {
                        isOut = true
                    }
                    view?.run {
                        if (isOut) {
                            // let the window leave the screen and dim it while dragged out
                            this@IxmeRioPreviewService.layoutParams?.flags =
                                LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                                // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen;
                                // the in-range branch below drops it, so the system again keeps
                                // the window on screen.
                                LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                                LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                LayoutParams.FLAG_NOT_FOCUSABLE
                            windowManager?.updateViewLayout(this, this@IxmeRioPreviewService.layoutParams)
                            // Alpha is the only record of the out state; ACTION_UP reads it to
                            // decide whether to close.
                            alpha = 0.5f
                        } else {
                            this@IxmeRioPreviewService.layoutParams?.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                                    LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                    LayoutParams.FLAG_NOT_FOCUSABLE
                            windowManager?.updateViewLayout(this, this@IxmeRioPreviewService.layoutParams)
                            alpha = 1.0f
                        }
                    }
                }

                // Applies the new x and y even when neither flag update above ran because view was
                // null.
                windowManager?.updateViewLayout(view, layoutParams)
                if (isMoved) return true
                // Once true, it stays true until ACTION_UP. Horizontal or vertical travel of 10 px
                // or more marks a drag.
                isMoved =
                    if (event.rawX - xx < 10f && event.rawX - xx > -10f &&
                        event.rawY - yy < 10f && event.rawY - yy > -10f) false else true
            }
            MotionEvent.ACTION_UP -> {
                // released while dimmed closes, a tap opens, otherwise snap to the nearer side
                if (view?.alpha != 1.0f) {
                    iPreviewTouchListener.close()
                } else if (!isMoved) {
                    iPreviewTouchListener.onPreviewClick(this, clientKey)
                } else {
                    layoutParams?.run {
                        // Clamps to the on-screen range, then snaps horizontally to whichever side
                        // holds the preview's centre.
                        if (x > dragRangeX) x = dragRangeX
                        if (y > dragRangeY) y = dragRangeY
                        if (x < 0) x = 0
                        if (y < 0) y = 0
                        val dm = DisplayMetrics()
                        windowManager?.defaultDisplay?.getMetrics(dm)
                        // Example: screen 1080, preview 360, x 300 gives 300 + 180 = 480, below
                        // 540, so x becomes 0 and the window sits flush with the right edge; x 400
                        // gives 580 and moves it to dragRangeX, the left edge.
                        if (x + resources.getDimensionPixelOffset(R.dimen.ixmerio_preview_width) / 2 < dm.widthPixels / 2) {
                            x = 0
                        } else {
                            x = dragRangeX
                        }
                    }
                    windowManager?.updateViewLayout(view, layoutParams)
                }
                // Reset so the next gesture starts as a possible tap.
                isMoved = false
            }
        }
        return true
    }

    val touchListener = View.OnTouchListener { v, event ->
        onPreviewTouch(v, event)
    }

    override fun onBind(intent: Intent?): IBinder? {
        intent?.run {
            // Only the binding intent sets clientKey, so the key from the first bind is the one
            // used.
            clientKey = getStringExtra("ck") ?: ""
        }
        // The binder exposes no methods; after onDestroy it is null.
        return binder
    }

    val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "cloud.ixmerio.sdk.ACTION_CLOSE" -> {
                        // Closing is left to the listener; the service does not remove its own
                        // window here.
                        iPreviewTouchListener.close()
                    }
                    "cloud.ixmerio.sdk.PREVIEW_RESUME" -> {
                        view?.run {
                            visibility = View.VISIBLE
                        }
                        // Shows the window and restarts playback without the 500 ms delay the
                        // foreground path uses.
                        playerView?.startPlayback()
                    }
                    "cloud.ixmerio.sdk.PREVIEW_HIDE" -> {
                        view?.run {
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
