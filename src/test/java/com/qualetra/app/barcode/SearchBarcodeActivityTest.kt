/*
 * Tests the barcode scanner with camera frames drawn from ZXing-encoded codes. frame draws a code
 * into an NV21 buffer rotated the way the landscape sensor sees a portrait screen. scan builds
 * SearchBarcodeActivity, runs the preview's surface callbacks, then feeds each frame followed by a
 * refocus. scanFromPage wraps the round trip: a page command, the scanner, and the result handed
 * back to the screen that asked for it. The asserting screen then opens goods detail or a store
 * page, or evaluates the page's callback, depending on the mode the command chose.
 */
package com.qualetra.app.barcode

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.qualetra.app.AppConfig
import com.qualetra.app.ImageJobs
import com.qualetra.app.MainActivity
import com.qualetra.app.R
import com.qualetra.app.activity.BaseWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class SearchBarcodeActivityTest {

    private val QR = BarcodeFormat.QR_CODE
    private val EAN = BarcodeFormat.EAN_13

    /** The camera's frame (landscape NV21) of a code that stands upright on the portrait screen; "" is a frame with no code. */
    private fun frame(preview: CameraPreview, text: String, format: BarcodeFormat): ByteArray {
        // The sensor's landscape width and height; on the portrait screen the rows and columns
        // swap.
        val w = preview.cameraResolution.x; val h = preview.cameraResolution.y   // the screen shows h x w
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved chroma bytes, so 640x480 gives
        // 307200 + 153600 = 460800 bytes. Luma 0xFF is white and chroma 0x80 carries no color.
        val data = ByteArray(w * h * 3 / 2) { if (it < w * h) 0xFF.toByte() else 0x80.toByte() }
        if (text.isEmpty()) return data
        // The code is sized in screen terms: h-20 wide across the portrait screen. A QR code is
        // square, and a linear code is 80 high.
        val bits = MultiFormatWriter().encode(text, format, h - 20, if (format == QR) h - 20 else 80)
        // Centers the code on the portrait screen: ox across its h columns and oy down its w rows.
        val ox = (h - bits.width) / 2; val oy = (w - bits.height) / 2
        for (y in 0 until h) for (x in 0 until w) {
            // Sensor row y maps to screen column h-1-y-ox, and sensor column x maps to screen row
            // x-oy. With h=480 and a 460-wide code, ox=10, so sensor rows 10 to 469 carry code
            // columns 459 down to 0.
            val c = h - 1 - y - ox; val r = x - oy                     // screen column / row of this sensor pixel
            // Only luma bytes turn black; the chroma half stays neutral.
            if (c in 0 until bits.width && r in 0 until bits.height && bits[c, r]) data[x + y * w] = 0
        }
        return data
    }

    /** The scanner as the app starts it; the host brings up the camera surface, then hands in each frame. */
    private fun scan(start: Intent, vararg frames: Pair<String, BarcodeFormat>): Activity {
        val scanner = Robolectric.buildActivity(SearchBarcodeActivity::class.java, start).setup().get()
        val preview = scanner.findViewById<ViewGroup>(R.id.container).getChildAt(0) as CameraPreview
        // The test calls the SurfaceHolder callbacks itself, passing the preview's own size, so
        // that the camera gets started.
        preview.surfaceCreated(preview.holder)
        preview.surfaceChanged(preview.holder, 0, preview.width, preview.height)
        ImageJobs.idle(1600)                                            // the focus loop sets the preview callback
        for ((text, format) in frames) {
            // Each frame must arrive while the scanner is still running; otherwise an earlier
            // frame already ended the scan.
            assertFalse("scanning stopped before $text", scanner.isFinishing)
            shadowOf(preview.camera).invokePreviewCallback(frame(preview, text, format))
            shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera)   // the camera focuses again
            ImageJobs.idle(1600)
        }
        return scanner
    }

    /** The page asks [main] for [command]; the scanner it opens reads [frames]; its result goes back to [main]. */
    private fun scanFromPage(main: Activity, command: String, vararg frames: Pair<String, BarcodeFormat>): Intent {
        (main as? MainActivity)?.handleWebToApp(command) ?: (main as BaseWebviewActivity).handleWebToApp(command)
        // Scanner starts made by page commands use request code 9999.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(SearchBarcodeActivity::class.java.name, started.intent.component!!.className)
        assertEquals(9999, started.requestCode)
        val scanner = scan(started.intent, *frames)
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // Returns the scanner's result to the screen that asked, which acts on it. The returned
        // intent lets callers inspect SCAN_RESULT.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        return shadowOf(scanner).resultIntent
    }

    @Test
    fun barcodeFromThePageAsksForTheCameraScansAndOpensGoodsDetail() {
        val main = ImageJobs.startMain()
        // The barcode command first asks for the camera permission with code 2000.
        main.handleWebToApp("app://barcode")
        assertEquals(2000, shadowOf(main).lastRequestedPermission.requestCode)
        ImageJobs.grantCamera()
        // The permission result is delivered by hand, and 0 is PERMISSION_GRANTED, so the scanner
        // starts.
        main.onRequestPermissionsResult(2000, arrayOf(android.Manifest.permission.CAMERA), intArrayOf(0))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(SearchBarcodeActivity::class.java.name, started.intent.component!!.className)

        val scanner = scan(started.intent, "" to EAN)                  // no code in the frame: keeps scanning
        assertFalse(scanner.isFinishing)
        val preview = scanner.findViewById<ViewGroup>(R.id.container).getChildAt(0) as CameraPreview
        // This frame is handed straight to the preview callback, and the scanner must finish
        // without any idling.
        shadowOf(preview.camera).invokePreviewCallback(frame(preview, "4006381333931", EAN))
        assertTrue(scanner.isFinishing)
        val result = shadowOf(scanner).resultIntent
        assertEquals("4006381333931", result.getStringExtra("SCAN_RESULT"))
        assertEquals("EAN_13", result.getStringExtra("SCAN_RESULT_FORMAT"))

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result)
        val page = shadowOf(main).nextStartedActivity.getStringExtra("url")!!
        // A linear code opens goods detail under the scanned number, ending in /sapView.
        assertTrue(page, page.endsWith("/public/goods/detail/4006381333931/sapView"))
        // a QR of the shop's own page opens that page
        scanFromPage(main, "app://barcode", "https://m.store.example/special/event?evtNo=12" to QR)
        assertEquals("https://m.store.example/special/event?evtNo=12", shadowOf(main).nextStartedActivity.getStringExtra("url"))
        // a QR of another site that only names the shop is searched as a code, not opened
        scanFromPage(main, "app://barcode", "https://elsewhere.example/?r=store.example" to QR)
        val searched = shadowOf(main).nextStartedActivity.getStringExtra("url")!!
        // A foreign URL is URL-encoded whole and used as the goods number in the detail path.
        assertTrue(searched, searched.endsWith("https%3A%2F%2Felsewhere.example%2F%3Fr%3Dstore.example/sapView"))
    }

    @Test
    fun theResultModePicksStoreBarcodeStoreQrOrThePageCallback() {
        val main = ImageJobs.startMain()
        ImageJobs.grantCamera()

        // In store mode the code goes into ?auth=y&sap_god_no=..., which is URL-encoded and
        // appended to INSTORE_BARCODE_URL.
        scanFromPage(main, "app://barcode-store?shopName=Gangnam&brndNm=Bean", "8801234567893" to EAN)
        assertEquals(AppConfig.INSTORE_BARCODE_URL + URLEncoder.encode("?auth=y&sap_god_no=8801234567893", "UTF-8"),
            shadowOf(main).nextStartedActivity.getStringExtra("url"))

        // the store QR mode takes only "instore" codes and keeps scanning past any other
        val qr = scanFromPage(main, "app://barcode-stamp?shopName=Gangnam&brndNm=Bean&shopId=S1&brndId=B7",
            "https://elsewhere.example/x" to QR, "INSTORE42" to QR)
        // INSTORE42 yields stampBrndId=42, the part after the prefix, followed by the shopId and
        // brndId the command supplied.
        assertEquals("?stampBrndId=42&shopId=S1&brndId=B7", qr.getStringExtra("SCAN_RESULT"))
        assertEquals(AppConfig.INSTORE_QRCODE_URL + URLEncoder.encode("?stampBrndId=42&shopId=S1&brndId=B7", "UTF-8"),
            shadowOf(main).nextStartedActivity.getStringExtra("url"))

        // In callback mode the page receives the scanned text with its space removed: "AB C12"
        // arrives as 'ABC12'.
        scanFromPage(main, "app://instorebarcode", "AB C12" to QR)
        // Waits until some web view script mentions barcodeCallback before asserting its exact
        // form.
        ImageJobs.settle { ImageJobs.scripts(main).any { it.contains("barcodeCallback") } }
        assertTrue(ImageJobs.scripts(main).toString(), ImageJobs.scripts(main).any { it.startsWith("barcodeCallback('ABC12');") })
    }

    @Test
    fun theBridgeAndTheSearchHeaderButtonOpenTheScanner() {
        val main = ImageJobs.startMain()
        ImageJobs.grantCamera()
        // The search header's barcode button must start the scanner too.
        main.findViewById<android.view.View>(R.id.btnSearchBarCode).performClick()
        assertEquals(SearchBarcodeActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)

        // a web screen opened by the app: the page calls androidJavaScript.barcode()
        main.openUrl(AppConfig.getHostHttpsUrl() + "/special/main")
        val pageIntent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(pageIntent.component!!.className) as Class<BaseWebviewActivity>, pageIntent).setup().get()
        val web = screen.findViewById<android.webkit.WebView>(R.id.webview)
        (shadowOf(web).getJavascriptInterface("androidJavaScript") as BaseWebviewActivity.JavaScriptBridge).barcode()
        ImageJobs.idle(100)
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SearchBarcodeActivity::class.java.name, started.intent.component!!.className)
        assertEquals(0, started.intent.getIntExtra("mode", -1))
    }

    @Test
    fun storeEventsAskTheServerAndAnswerThePage() {
        val main = ImageJobs.startMain()
        // Fixes the device id before the event commands ask the server.
        android.provider.Settings.Secure.putString(main.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f1c0a9be2d34c77")
        // Sends a command, waits until a script starting with the function name has been
        // evaluated, and returns the first such script.
        fun ask(command: String, fn: String): String {
            main.handleWebToApp(command)
            ImageJobs.settle { ImageJobs.scripts(main).any { it.startsWith("$fn(") } }
            return ImageJobs.scripts(main).first { it.startsWith("$fn(") }
        }
        assertTrue(ask("app://getbarcode_ssf_event", "fn_getBarcodeSsfEvent").contains("\"useYn\":\"Y\""))
        assertTrue(ask("app://usebarcode_brooks_event", "fn_useBarcodeBrooksEvent").contains("\"useCnt\":1"))
        val brooks = ask("app://getbarcode_brooks_event", "fn_getBarcodeBrooksEvent")
        // After one use, the Brooks event reports useYn N.
        assertTrue(brooks, brooks.contains("\"event\":\"barcodeBrooks\"") && brooks.contains("\"useYn\":\"N\""))
    }
}
