/*
 * Delegates to the network module's download and turns any exception into a logged null, so
 * callers check for null rather than catching.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import java.io.File

/**
 * Downloads into the SDK cache (or the given file); null when the download fails.
 */
internal class IxmeRioNetworkDownloaderServiceImpl : IxmeRioNetworkDownloaderService {
    override suspend fun download(url: String, file: File?): File? {
        return try {
            IxmeRioNetworkModule.download(url, file)
        } catch (e: Exception) {
            errorIxmeRioLog(e)
            null
        }
    }
}
