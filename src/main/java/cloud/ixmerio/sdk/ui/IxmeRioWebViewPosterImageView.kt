/*
 * Shows a poster image through three stacked WebViews (full, 9:16 and 16:9), all loading one
 * cached HTML page that receives the image path as its "src" query parameter. setImage cancels any
 * earlier load and fetches or reuses that page on the IO dispatcher. It then loads the page into
 * all three WebViews concurrently in the context's lifecycle scope. show and showPipMode choose
 * the visible WebView from the landscape flag, which setAspectRatio or setImage sets beforehand.
 * destroy releases all three WebViews.
 */
package cloud.ixmerio.sdk.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import cloud.ixmerio.sdk.R
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.webview.IxmeRioWebViewClient
import cloud.ixmerio.sdk.extension.getBitmapFromView
import cloud.ixmerio.sdk.network.IxmeRioNetworkDownloaderServiceImpl

import java.io.File

import kotlin.jvm.JvmOverloads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IxmeRioWebViewPosterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style) {


    /**
     * Holds the running setImage coroutine so the next call can cancel it; stays null when the
     * context is not a LifecycleOwner.
     */
    private var imageJob: Job? = null

    /**
     * Picks the 16:9 WebView in show, showPipMode and showCapturedImage.
     */
    private var isLandscapeImage: Boolean = false
    private val view: View by lazy {
        // Inflates with this layout as root, so the first access to any WebView below attaches the
        // children.
        View.inflate(
            context, R.layout.view_player_webview_poster_image_ixmerio, this
        )
    }
    internal val backgroundImage: WebView by lazy { view.findViewById(R.id.imageFull) }
    internal val backgroundImage916: WebView by lazy { view.findViewById(R.id.image916) }
    internal val backgroundImage169: WebView by lazy { view.findViewById(R.id.image169) }
    private val capturedImage: ImageView  by lazy { view.findViewById(R.id.imageCaptured) }

    private fun extractImagePath(input: String): String? {
        val uri = Uri.parse(input)
        return uri.getQueryParameter("src")
    }

    private suspend fun getOrCreateCachedHtmlFile(url: String): File? {
        return try {
            val dir = IxmeRioCommon.getFileDirectory(context)
            val savedFile = File(dir, "background_image.html")
            if (savedFile.exists()) return savedFile
            val url = Uri.parse(url).buildUpon().clearQuery().build().toString()
            return IxmeRioNetworkDownloaderServiceImpl().download(url)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Loads the cached file with the image path appended, such as
     * ".../background_image.html?src=a.jpg". It returns early when the url has no src or when the
     * WebView already shows the same src, so repeating the same image does not reload.
     */
    private suspend fun setBackgroundImage(webView: WebView, file: File?, originalUrl: String) {
        coroutineScope {
            val imagePath = extractImagePath(originalUrl) ?: return@coroutineScope
            val fileUri = file?.let {
                Uri.parse(it.toURI().toString()).buildUpon()
                    .appendQueryParameter("src", imagePath)
                    .build().toString()
            }
            if (webView.url?.let { extractImagePath(it) } == extractImagePath(originalUrl)) return@coroutineScope
            // Falls back to the original url when the cached page fails to load
            webView.webViewClient = object : IxmeRioWebViewClient() {
                // Starts as true when there is no file URI, so that case never retries; otherwise
                // only the first error switches to the original url, which prevents an endless
                // reload loop.
                private var fellBack = fileUri == null

                override fun onReceivedError(
                    view: WebView?, request: WebResourceRequest?, e: WebResourceError?
                ) {
                    super.onReceivedError(view, request, e)
                    if (fellBack) return
                    fellBack = true
                    view?.loadUrl(originalUrl)
                }
            }
            delay(300)
            webView.loadUrl(fileUri ?: originalUrl)
        }
    }


    private fun showCapturedImage() {
        // Uses the 16:9 WebView when the image is landscape, else the full one.
        capturedImage.setImageBitmap((if (isLandscapeImage) backgroundImage169 else backgroundImage).getBitmapFromView())
        capturedImage.visibility = VISIBLE
    }

    fun destroy() {
        backgroundImage.destroy()
        backgroundImage916.destroy()
        backgroundImage169.destroy()
    }

    /**
     * Returning false without calling super means neither this layout nor its WebViews receive
     * touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * ratio is a ConstraintLayout dimensionRatio string such as "9:16". It is applied only to the
     * 16:9 WebView when landscape, else only to the 9:16 one.
     */
    fun setAspectRatio(ratio: String, isLandscapeImage: Boolean = false) {
        this.isLandscapeImage = isLandscapeImage
        (if (isLandscapeImage) backgroundImage169.layoutParams else backgroundImage916.layoutParams).let {
            (it as LayoutParams).dimensionRatio = ratio
        }
    }

    fun setImage(url: String, isLandscape: Boolean = false) {
        imageJob?.cancel()
        val lifecycleOwner = (context as? LifecycleOwner)
        // The three child launches run in parallel, and cancelling imageJob also cancels them. The
        // landscape flag is set only inside this coroutine.
        imageJob = lifecycleOwner?.lifecycleScope?.launch {
            isLandscapeImage = isLandscape
            val file = withContext(Dispatchers.IO) {
                getOrCreateCachedHtmlFile(url)
            }
            file?.let {
                launch {
                    setBackgroundImage(backgroundImage, file, url)
                }
                launch {
                    setBackgroundImage(backgroundImage169, file, url)
                }
                launch {
                    setBackgroundImage(backgroundImage916, file, url)
                }
            }
        }
    }

    /**
     * In landscape, is916 is ignored and only the 16:9 WebView shows.
     */
    fun show(is916: Boolean = false) {
        if (isLandscapeImage) {
            backgroundImage.visibility = GONE
            backgroundImage916.visibility = GONE
            backgroundImage169.visibility = VISIBLE
        } else {
            if (is916) {
                backgroundImage.visibility = GONE
                backgroundImage916.visibility = VISIBLE
            } else {
                backgroundImage.visibility = VISIBLE
                backgroundImage916.visibility = GONE
            }
            backgroundImage169.visibility = GONE
        }

    }
    /**
     * In portrait this always shows the full WebView, never the 9:16 one.
     */
    fun showPipMode() {
        showCapturedImage()
        if (isLandscapeImage) {
            backgroundImage.visibility = GONE
            backgroundImage916.visibility = GONE
            backgroundImage169.visibility = VISIBLE
        } else {
            backgroundImage.visibility = VISIBLE
            backgroundImage916.visibility = GONE
            backgroundImage169.visibility = GONE
        }
        capturedImage.visibility = GONE
    }
}
