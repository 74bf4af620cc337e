/*
 * Declares a suspending download of a URL into an optional target File, returning a nullable File.
 */
package cloud.ixmerio.sdk.network

import java.io.File

interface IxmeRioNetworkDownloaderService {
    suspend fun download(url: String, file: File? = null): File?
}
