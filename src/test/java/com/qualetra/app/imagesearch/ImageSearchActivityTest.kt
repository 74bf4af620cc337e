/*
 * Drives image search under Robolectric: a page or an app link opens ImageSearchActivity, a
 * picture comes from the camera or a gallery result, ImageSearchDetectActivity gets the saved
 * file, and results are handed back up the chain by hand. PictureCamera replaces takePicture so
 * the shutter returns whatever bytes sit in its static picture field, which a test sets before
 * clicking. openSearch and detect take the caller's next activity started for result, check its
 * target and build it from that intent, so each must follow the action that starts it.
 */
package com.qualetra.app.imagesearch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.net.Uri
import android.webkit.WebView
import com.qualetra.app.ImageJobs
import com.qualetra.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Native graphics gives Bitmap, Canvas and JPEG compression real pixels, which photo and jpeg need
 * to make real image bytes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ImageSearchActivityTest.PictureCamera::class])
class ImageSearchActivityTest {

    /** The device's camera: the shutter hands back [picture] as a JPEG. */
    @Implements(Camera::class)
    class PictureCamera : ShadowCamera() {
        @Implementation
        override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            // Only the jpeg callback fires, at once on the calling thread and with a null camera;
            // shutter and raw are ignored.
            jpeg?.onPictureTaken(picture, null)
        }
        /**
         * Kept in the companion, so it holds its value across tests until set again and is empty
         * until then.
         */
        companion object { var picture = ByteArray(0) }
    }

    /** A white photo with a dark box in it (or plain white). */
    private fun photo(box: Boolean): Bitmap {
        // 160x120 white; with box, a 60x60 dark blue square spans (40,30) to (100,90), while the
        // plain one is what the gallery test expects refused.
        val bmp = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        if (box) Canvas(bmp).drawRect(40f, 30f, 100f, 90f, Paint().apply { color = Color.rgb(20, 40, 160) })
        return bmp
    }

    private fun jpeg(bmp: Bitmap) = ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()

    private fun openSearch(caller: Activity): Pair<Intent, ImageSearchActivity> {
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(ImageSearchActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1010, started.requestCode)
        // Done before the activity is built, so it is in place when setup runs.
        ImageJobs.grantCamera()
        val search = Robolectric.buildActivity(ImageSearchActivity::class.java, started.intent).setup().get()
        val preview = search.findViewById<CameraPreview>(R.id.camera_preview_main)
        // Robolectric makes no real surface, so the holder callbacks are called by hand, created
        // before changed, with format 0 and a 320x470 size.
        preview.surfaceCreated(preview.holder)
        preview.surfaceChanged(preview.holder, 0, 320, 470)
        return started.intent to search
    }

    private fun detect(search: Activity): Pair<Intent, ImageSearchDetectActivity> {
        val started = shadowOf(search).nextStartedActivityForResult
        assertEquals(ImageSearchDetectActivity::class.java.name, started.intent.component!!.className)
        // the picture is saved for the detect screen, which deletes it once the server has it
        assertTrue(File(started.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!.path!!).length() > 0)
        val detect = Robolectric.buildActivity(ImageSearchDetectActivity::class.java, started.intent).setup().get()
        return started.intent to detect
    }

    @Test
    fun aPhotoIsDetectedOnTheServerAndTheResultReachesThePage() {
        val screen = ImageJobs.webScreen(ImageJobs.startMain())           // the page calls androidJavaScript.imagesearch()
        val web = screen.findViewById<WebView>(R.id.webview)
        (shadowOf(web).getJavascriptInterface("androidJavaScript") as com.qualetra.app.activity.BaseWebviewActivity.JavaScriptBridge).imagesearch()
        ImageJobs.idle(100)
        val (searchIntent, search) = openSearch(screen)

        // Set before the shutter click, since takePicture hands back whatever this holds then.
        PictureCamera.picture = jpeg(photo(true))
        search.findViewById<android.view.View>(R.id.search_ib_camera).performClick()
        val (detectIntent, detect) = detect(search)

        val detectWeb = detect.findViewById<WebView>(R.id.webview)
        ImageJobs.settle { shadowOf(detectWeb).lastLoadedUrl != null }
        val page = shadowOf(detectWeb).lastLoadedUrl
        // The URL is the message so a failure shows what loaded; it must carry imgId and roi
        // parameters.
        assertTrue(page, page.contains("/public/search/imgsearch/view?imgId=") && page.contains("&roi="))

        detect.findViewById<android.view.View>(R.id.search_ib_close).performClick()
        assertTrue(detect.isFinishing)
        // Closing the detect screen finishes it with the server's JSON in DETECTED_JSON.
        val json = shadowOf(detect).resultIntent.getStringExtra("DETECTED_JSON")!!
        assertTrue(json, json.contains("\"imgId\""))
        // Robolectric does not route results between activities, so each is passed up by hand:
        // detect to search, then search to the web screen.
        shadowOf(search).receiveResult(detectIntent, Activity.RESULT_OK, shadowOf(detect).resultIntent)
        assertTrue(search.isFinishing)
        shadowOf(screen).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        ImageJobs.settle { shadowOf(web).lastEvaluatedJavascript?.startsWith("imageSearchForApp(") == true }
        // The JSON goes into the script unchanged inside single quotes.
        assertEquals("imageSearchForApp('$json')", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun aGalleryPictureGoesToDetectAndAPlainOneIsRefused() {
        val main = ImageJobs.startMain()
        // Here the search is opened through the app link instead of the bridge.
        main.handleWebToApp("app://imagesearch")
        val (_, search) = openSearch(main)

        search.findViewById<android.view.View>(R.id.search_ib_gallery).performClick()
        val picker = shadowOf(search).nextStartedActivityForResult
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "plain.jpg").apply { writeBytes(jpeg(photo(false))) }
        // The picker answers with a file Uri to a plain white JPEG in the cache directory.
        shadowOf(search).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // Counting first lets the wait below notice a new dialog, not one left from earlier.
        val shown = ShadowDialog.getShownDialogs().size
        val (_, detect) = detect(search)
        ImageJobs.settle { ShadowDialog.getShownDialogs().size > shown }
        val dialog = ShadowDialog.getShownDialogs().last() as android.app.AlertDialog
        assertTrue(dialog.isShowing)
        // The negative button must finish the detect screen without any result page ever loading.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        ImageJobs.idle(100)
        assertTrue(detect.isFinishing)
        assertEquals(null, shadowOf(detect.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
