package cloud.ixmerio.sdk

import android.content.Context
import androidx.core.view.GestureDetectorCompat

/**
 * ## 특정 [IxmeRioPlayerPreviewWebView] 에 conform된 [GestureDetectorCompat] 를 생성해주는 공장
 * @param context [Context]
 * @param view [IxmeRioPlayerPreviewWebView]
 */
internal class GestureDetectorFactory(private val context: Context, private val view: IxmeRioPlayerPreviewWebView) : () -> GestureDetectorCompat {
    /**
     * Each call builds a fresh detector and listener bound to the same view.
     */
    override fun invoke(): GestureDetectorCompat = GestureDetectorCompat(context, SwipeGestureListener(view))
}
