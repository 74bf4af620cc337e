/*
 * Robolectric tests that drive the app's image uploads from start to finish. A page command or the
 * web file chooser opens the app's camera/gallery dialog. Each test answers every started activity
 * with a result built from JPEGs written to the cache dir, then follows the crop, preview and
 * editor screens until a script reaches the page. The tests depend on order: each
 * `nextStartedActivityForResult` must be read before the next result is delivered, because the
 * shadow's queue hands out started activities one by one. Native graphics mode makes bitmaps
 * compress, draw and decode with real pixels, so sizes and crops can be checked.
 */
package com.qualetra.app.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.qualetra.app.ImageJobs
import com.qualetra.app.R
import com.qualetra.app.crop.CropActivity
import com.qualetra.app.imagesearch.ImageSearchActivity
import com.qualetra.app.imagesearch.gallery.PreviewSelectActivity
import com.qualetra.app.photoediting.EditImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageUploadTest {

    /** A picture in the device's gallery. */
    private fun picture(name: String, color: Int): Uri {
        // A flat-colour 600x800 bitmap gives each picture a known size and content without any
        // asset file.
        val bmp = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // `use` closes the stream, so the whole JPEG is on disk before its Uri is handed to the
        // app.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** The user picks item [which] of the app's camera / gallery dialog. */
    private fun pick(which: Int) {
        // Assumes the most recent dialog is the app's list dialog; in these tests item 0 starts
        // the camera capture and item 1 the gallery or photo picker.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(which)
    }

    /**
     * Returns the first evaluated script that starts with `fn` on activity `a`, waiting through
     * `ImageJobs.settle` because the page is answered asynchronously; if settle returns with no
     * match, `first` throws NoSuchElementException.
     */
    private fun lastScript(a: Activity, fn: String): String {
        ImageJobs.settle { ImageJobs.scripts(a).any { it.startsWith(fn) } }
        return ImageJobs.scripts(a).first { it.startsWith(fn) }
    }

    @Test
    fun singleUploadCropsTheGalleryPictureAndAnswersThePage() {
        // Flow: upload command, gallery item, gallery result, crop screen, crop result, then the
        // page's callback script.
        val main = ImageJobs.startMain()
        ImageJobs.grantCamera()
        // `inputName` is the page's field name; it comes back as the first argument of
        // `OnAppImagePicked`.
        main.handleWebToApp("app://fileupload?inputName=review_photo")
        pick(1)
        val gallery = shadowOf(main).nextStartedActivityForResult
        assertEquals(1002, gallery.requestCode)
        // The gallery's answer carries the red picture as plain `data`.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picture("shoe.jpg", Color.RED)))

        // Once a single gallery picture arrives, the crop screen starts next, before the page gets
        // anything.
        val cropStart = shadowOf(main).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, cropStart.intent.component!!.className)
        val crop = Robolectric.buildActivity(CropActivity::class.java, cropStart.intent).setup().get()
        // a crop before the box is drawn fails: the screen stays and the picture is kept
        val source = File(cropStart.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        // The size is kept so the test can show that the refused crop left the file unchanged.
        val size = source.length()
        crop.findViewById<View>(R.id.btnCrop).performClick()
        assertFalse(crop.isFinishing)
        assertEquals(size, source.length())
        val cropView = crop.findViewById<View>(R.id.crop)                    // the screen draws the crop box
        // Drawing once onto an offscreen canvas runs the view's drawing pass, which lays out the
        // box that the second click needs.
        cropView.draw(android.graphics.Canvas(Bitmap.createBitmap(cropView.width, cropView.height, Bitmap.Config.ARGB_8888)))
        crop.findViewById<View>(R.id.btnCrop).performClick()
        assertTrue(crop.isFinishing)
        // The crop screen's own result intent goes back to main, just as the system would return
        // it.
        shadowOf(main).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)

        val script = lastScript(main, "OnAppImagePicked(")
        assertTrue(script.take(80), script.startsWith("OnAppImagePicked('review_photo', '/9j/"))   // a JPEG in base64
        assertTrue(script.removeSuffix(";").endsWith(".jpg', 'image/jpeg')"))   // a tab page's script gets a closing ';'
    }

    @Test
    fun singleUploadFromTheCameraShrinksThePhotoBeforeTheCrop() {
        // The camera path: item 0 starts an image capture that writes to the Uri the app supplies.
        val main = ImageJobs.startMain()
        ImageJobs.grantCamera()
        main.handleWebToApp("app://fileupload?inputName=review_photo")
        pick(0)
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The app chooses the output location; the test writes there itself, as the camera would.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        main.contentResolver.openOutputStream(output)!!.use {                   // the camera writes its 3000x2000 photo
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // No result data: a capture result is read from the EXTRA_OUTPUT file alone.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val cropStart = shadowOf(main).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, cropStart.intent.component!!.className)
        // `inJustDecodeBounds` reads only the JPEG header, so the size can be checked without
        // decoding the pixels.
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(cropStart.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path, bounds)
        // Worked case: 3000 / 1024 = 2.93, which rounds to a sample size of 3, and 3000 / 3 = 1000
        // pixels wide; the height is not checked.
        assertEquals("sampled down by round(3000 / 1024) = 3", 1000, bounds.outWidth)
    }

    @Test
    fun fileInputGetsThePickedPictureAndTheBridgeOpensImageSearch() {
        // Wraps the main activity's web screen; the chooser and the bridge are reached through its
        // WebView.
        val screen = ImageJobs.webScreen(ImageJobs.startMain())
        ImageJobs.grantCamera()
        val web = screen.findViewById<WebView>(R.id.webview)
        var answer: Array<Uri>? = null
        val params = ImageJobs.imageChooser
        // Calls the page's file chooser directly with the image chooser params; the ValueCallback
        // stores what the page would receive.
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, ValueCallback { answer = it }, params)
        val chooser = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val photo = picture("bag.jpg", Color.BLUE)
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The page gets back exactly the one picked Uri, with no crop step on this path.
        assertEquals(listOf(photo), answer?.toList())

        (shadowOf(web).getJavascriptInterface("androidJavaScript") as BaseWebviewActivity.JavaScriptBridge).imagesearch()
        // Lets the bridge's posted work run before the started activity is read.
        ImageJobs.idle(100)
        val search = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImageSearchActivity::class.java.name, search.intent.component!!.className)
        assertEquals(1010, search.requestCode)
    }

    @Test
    fun multiUploadPreviewsOpensTheEditorAndAnswersThePageForEach() {
        val screen = ImageJobs.webScreen(ImageJobs.startMain())
        // `fileCount=3` is only an upper bound; two pictures are picked, so the page later sees
        // `total` 2.
        screen.handleWebToApp("app://multiupload?inputName=photos&fileCount=3")
        pick(1)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
        // The picker returns several pictures through ClipData, not `data`; the label is empty.
        val clip = ClipData.newRawUri("", picture("a.jpg", Color.GREEN)).apply { addItem(ClipData.Item(picture("b.jpg", Color.YELLOW))) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })

        // With more than one picture, a preview screen comes before any editor.
        val previewStart = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PreviewSelectActivity::class.java.name, previewStart.intent.component!!.className)
        val preview = Robolectric.buildActivity(PreviewSelectActivity::class.java, previewStart.intent).setup().get()
        // Moving to page 1 makes the edit apply to b.jpg, the second picture.
        preview.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.preview_vp_gallery).setCurrentItem(1, false)
        preview.findViewById<View>(R.id.preview_ll_bottom_edit).performClick()

        val editStart = shadowOf(preview).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditImageActivity::class.java, editStart.intent).setup().get()
        val tools = edit.findViewById<RecyclerView>(R.id.rvFilterView)
        // Gives the tool row time to lay out its children before they are counted and clicked.
        ImageJobs.idle(100)
        assertTrue("every tool shows in the row", tools.childCount >= 4)
        tools.getChildAt(0).performClick()                                   // 필터: the row turns into the filters
        assertTrue(tools.adapter is com.qualetra.app.photoediting.filters.FilterViewAdapter)
        edit.onBackPressed()                                                 // back to the tools (a chosen filter renders through GL only)
        ImageJobs.idle(100)
        tools.getChildAt(1).performClick()                                   // 자르기: the edited picture goes into the crop box
        // The crop view appears asynchronously after the tool is chosen.
        ImageJobs.settle { edit.findViewById<View>(R.id.cropImageView).visibility == View.VISIBLE }
        edit.findViewById<View>(R.id.crop_ll_11).performClick()             // a square box
        edit.findViewById<View>(R.id.imgSave).performClick()                 // save applies the crop and writes the file
        ImageJobs.settle { edit.isFinishing }
        // The saved file's name is later matched against the page's `imageType` field.
        val saved = shadowOf(edit).resultIntent.data!!.toString()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        shadowOf(preview).receiveResult(editStart.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)

        // Saving the preview returns all pictures, with the edited one in place of the original.
        preview.findViewById<View>(R.id.imgSave).performClick()
        shadowOf(screen).receiveResult(previewStart.intent, Activity.RESULT_OK, shadowOf(preview).resultIntent)
        val last = lastScript(screen, "OnAppMultiImagePicked(")
        // One script is sent per picture, and the last is `seq` 2 of `total` 2.
        assertTrue(last.take(120), last.contains("\"inputName\":\"photos\"") && last.contains("\"total\":2") && last.contains("\"seq\":2"))
        assertTrue(last.contains("\"imageType\":\"" + File(saved).name + "\""))     // the edited file took b.jpg's place
        // Pulls the base64 `data` field out of the script and decodes it with flag 0
        // (Base64.DEFAULT).
        val jpeg = android.util.Base64.decode(Regex("\"data\":\"([^\"]+)\"").find(last)!!.groupValues[1], 0)
        val image = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        assertEquals("the 1:1 crop reached the page", image.width, image.height)
    }

    /** Stand-in for the device's GPU (not in Robolectric): the filter view hands back its picture as it holds it, unfiltered. */
    @org.robolectric.annotation.Implements(className = "ja.burhanrashid52.photoeditor.ImageFilterView", isInAndroidSdk = false)
    class GpuStandIn : org.robolectric.shadows.ShadowGLSurfaceView() {
        /**
         * Robolectric injects the ImageFilterView instance that this shadow replaces.
         */
        @org.robolectric.annotation.RealObject lateinit var view: View
        @org.robolectric.annotation.Implementation
        fun `saveBitmap$photoeditor_release`(done: kotlin.coroutines.Continuation<Bitmap>): Any? {
            // Counts each save. Returning the bitmap instead of suspending makes the save resume
            // at once with the view's unfiltered source picture.
            renders++
            return view.javaClass.getDeclaredField("mSourceBitmap").apply { isAccessible = true }.get(view)
        }
        /**
         * A static counter shared by all tests, so the test resets it just before the save it
         * measures.
         */
        companion object { var renders = 0 }
    }

    /**
     * Instrumenting the photoeditor package lets Robolectric apply the shadow to a class outside
     * the Android SDK.
     */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = ["ja.burhanrashid52.photoeditor"], shadows = [GpuStandIn::class])
    fun multiUploadOfOnePictureGoesStraightToTheEditor() {
        val screen = ImageJobs.webScreen(ImageJobs.startMain())
        screen.handleWebToApp("app://multiupload?inputName=photos&fileCount=3")
        pick(1)
        val picker = shadowOf(screen).nextStartedActivityForResult
        // A single picture comes back as plain `data` rather than ClipData.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picture("c.jpg", Color.CYAN)))

        val editStart = shadowOf(screen).nextStartedActivityForResult           // no preview for a single picture
        assertEquals(EditImageActivity::class.java.name, editStart.intent.component!!.className)
        val edit = Robolectric.buildActivity(EditImageActivity::class.java, editStart.intent).setup().get()
        val tools = edit.findViewById<RecyclerView>(R.id.rvFilterView)
        ImageJobs.idle(100)
        tools.getChildAt(0).performClick()                                   // 필터
        ImageJobs.idle(100)
        tools.getChildAt(1).performClick()                                   // a filter: the picture renders through the filter view
        // Reset here so that only the renders caused by the save are counted.
        GpuStandIn.renders = 0
        edit.findViewById<View>(R.id.imgSave).performClick()
        ImageJobs.settle { edit.isFinishing }
        // Exactly one render proves the save read the picture through the filter view.
        assertEquals("the save took the filtered picture", 1, GpuStandIn.renders)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        shadowOf(screen).receiveResult(editStart.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)

        val last = lastScript(screen, "OnAppMultiImagePicked(")
        val name = File(shadowOf(edit).resultIntent.data!!.toString()).name
        // A single picture gives `total` 1 and `seq` 1, named after the editor's output file.
        assertTrue(last.take(120), last.contains("\"total\":1") && last.contains("\"seq\":1") && last.contains("\"imageType\":\"$name\""))
    }
}
