package cloud.ixmerio.sdk.common.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import java.net.URISyntaxException

/**
 * The SDK's web view client: http(s) pages load in the web view, any other scheme (app links,
 * tel:, market:) is handed to the system.
 */
open class IxmeRioWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        if (uri.scheme == "http" || uri.scheme == "https") return false
        return openExternal(view, uri)
    }

    private fun openExternal(view: WebView?, uri: Uri): Boolean {
        val context = view?.context ?: return false
        return try {
            context.startActivity(
                if (uri.scheme == "intent") Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                    // a page may open only what a browser may: no named component or selector
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
                else Intent(Intent.ACTION_VIEW, uri)
            )
            true
        } catch (e: ActivityNotFoundException) {
            errorIxmeRioLog(e)
            true
        } catch (e: URISyntaxException) {
            errorIxmeRioLog(e)
            true
        }
    }
}
