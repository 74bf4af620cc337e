package cloud.ixmerio.sdk

import android.content.Context
import android.view.View

/**
 * ## 특정 [IxmeRioPlayerPreviewWebView] 에 View를 inflating 해주는 공장
 * @param context [Context]
 * @param view [IxmeRioPlayerPreviewWebView]
 */
internal class PreviewWebViewInflater(private val context: Context, private val view: IxmeRioPlayerPreviewWebView) : () -> View {
    /**
     * Because view is passed as root, the layout is attached to it and view itself is returned.
     */
    override fun invoke(): View = View.inflate(context, R.layout.view_player_webview_ixmerio, view)
}
