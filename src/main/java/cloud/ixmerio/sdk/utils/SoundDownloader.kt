/*
 * Fetches sound files into the SDK file directory in parallel on the IO dispatcher. Each file that
 * ends up on disk is reported to the callback as an alias and a path. Files already on disk are
 * reused without a network call. Nothing runs unless the context is a LifecycleOwner.
 */
package cloud.ixmerio.sdk.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.network.IxmeRioNetworkDownloaderService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal class SoundDownloader(
    private val context: Context,
    private val service: IxmeRioNetworkDownloaderService
) {
    fun download(
        sounds: List<IxmeRioSoundData>,
        callback: (alias: String, path: String) -> Unit
    ) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            val parentDirectory = IxmeRioCommon.getFileDirectory(context)
            sounds.map { sound ->
                debugIxmeRioLog("sound=$sound")
                val url = sound.url
                // Slashes become underscores so the alias is a single file name. For example,
                // "ui/click" is saved as "ui_click".
                val fileName = sound.alias.replace("/", "_")
                async(Dispatchers.IO) {
                    try {
                        val file = File(parentDirectory, fileName)
                        if (!file.exists()) {
                            val alias = sound.alias
                            val downloadFile = service.download(url, file)
                            // A null result from the service yields null, so that sound is never
                            // reported.
                            downloadFile?.let { alias to it.path }
                        } else {
                            sound.alias to file.path
                        }
                    } catch (e: Exception) {
                        errorIxmeRioLog(e)
                        null
                    }
                }
            }.awaitAll().mapNotNull {
                it
            }.forEach {
                callback(it.first, it.second)
            }
        }
    }
}
