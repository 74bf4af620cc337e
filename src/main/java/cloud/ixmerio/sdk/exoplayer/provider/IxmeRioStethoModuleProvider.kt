package cloud.ixmerio.sdk.exoplayer.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import androidx.annotation.Keep

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.exoplayer.utils.StethoModule

/**
 * Exists only so onCreate runs at process start; every data operation below throws
 * UnsupportedOperationException.
 */
@Keep
internal class IxmeRioStethoModuleProvider : ContentProvider() {
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    /**
     * Stores the application context for the SDK at process start. context can be null here, in
     * which case initialization is skipped; returning true still reports the provider as loaded.
     */
    override fun onCreate(): Boolean {
        context?.let {
            // The SDK's "initialized" checks read this application context.
            IxmeRioCommon.getAtomicContext().set(it.applicationContext)
            StethoModule.initializeWithDefaults(it)
        }

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }

}
