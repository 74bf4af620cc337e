/*
 * Uploads a generated PNG through ApiManager.detectImage and waits for ApiClient's callback to
 * report the server's result code. The picture has one dark block on a white background and is
 * written to the cache directory, so the client sends a real file. Volley runs the request on its
 * own threads and delivers callbacks on the main looper. The test therefore alternates between
 * idling that looper and sleeping until a callback fires or 10 seconds pass.
 */
package com.qualetra.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.qualetra.app.manager.ApiManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The Volley client (utils.ApiClient): the image search upload reaches the stand-in and the JSON answer comes back. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    @Test
    fun detectImageUploadsThePictureAndGetsTheRegionBack() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "b5.png")
        val bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            // x runs from 10 to 29 and y from 5 to 24, giving a 20 by 20 black block in a 40 by 40
            // image.
            for (x in 10 until 30) for (y in 5 until 25) setPixel(x, y, Color.BLACK)
        }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Both success callbacks fill answer, so the test passes whichever one the client calls.
        var answer: JSONObject? = null
        var error: String? = null
        ApiManager.sharedManager().detectImage(app, file, object : ApiClient.ImageDetectCallback {
            override fun onSuccess(context: Context, code: Int, response: String) { answer = JSONObject(response) }
            override fun onSuccessJson(context: Context, code: Int, response: JSONObject) { answer = response }
            override fun onError(context: Context, code: Int, response: String) { error = response }
        })
        val end = System.currentTimeMillis() + 10_000
        // Sleeping alone would never deliver the callback; it only runs when the main looper is
        // idled.
        while (answer == null && error == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // The failure message carries any error text, so a failed upload shows why it failed.
        assertNotNull("error: $error", answer)
        assertEquals("0000", answer!!.getString("resultCd"))
    }
}
