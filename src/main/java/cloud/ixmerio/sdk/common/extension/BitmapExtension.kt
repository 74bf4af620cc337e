/*
 * Helpers that load Bitmaps from media store ids, content URIs or file paths, and write a Bitmap
 * out as a JPEG file. The loaders catch failures from the platform decode and thumbnail calls and
 * return null, so callers must handle a missing image.
 */
package cloud.ixmerio.sdk.common.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Asks the media store for the small MINI_KIND thumbnail of the image row with this id, and any
 * exception thrown by the lookup yields null.
 */
fun Context.imageThumbnail(imageId: Long) = try {
    MediaStore.Images.Thumbnails.getThumbnail(contentResolver, imageId, MediaStore.Images.Thumbnails.MINI_KIND, null)
} catch (exception: Exception) {
    null
}

fun String.makeBitmap(): Bitmap? {
    // The stream is opened before the try, so a path that cannot be opened throws
    // FileNotFoundException to the caller rather than returning null.
    val fi = FileInputStream(File(this))
    try {
        val options = BitmapFactory.Options()
        // Decodes at full size with 32-bit ARGB pixels and no sampling, so memory use grows with
        // the image's full pixel count.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        return BitmapFactory.decodeStream(fi, null, options)
    } catch (e: Exception) {
        debugIxmeRioLog(e.localizedMessage)
        return null
    } finally {
        fi.close()
    }
}

fun Bitmap.saveToJpeg(
    parent: File
): File {

    // The name comes from the current time in milliseconds, so two calls in the same millisecond
    // share one name, and createNewFile then leaves the existing file as it is.
    val file = File(parent, "thumbnail_${System.currentTimeMillis()}.jpg").apply {
        createNewFile()
    }
    val out = FileOutputStream(file)
    try {
        // Quality 100 is the highest JPEG setting; caught errors are only logged, and the file is
        // returned either way.
        this.compress(Bitmap.CompressFormat.JPEG, 100, out)
    } catch (e: FileNotFoundException) {
        debugIxmeRioLog(e.localizedMessage)
    } catch (e: IOException) {
        debugIxmeRioLog(e.localizedMessage)
    } finally {
        out.close()
    }
    return file
}

fun Uri.thumbnail(context: Context, width: Int, height: Int, cancellationSignal: CancellationSignal): Bitmap? {
    var bitmap : Bitmap?= null
    try {
        // loadThumbnail exists only from API 29, so older devices always get null; failures,
        // including cancellation through the signal, are printed and also give null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            bitmap = context.contentResolver.loadThumbnail(this@thumbnail, Size(width, height), cancellationSignal)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return bitmap
}

fun Context.videoThumbnail(videoId: Long) = try {
    MediaStore.Video.Thumbnails.getThumbnail(contentResolver, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null)
} catch (exception: Exception) {
    null
}
