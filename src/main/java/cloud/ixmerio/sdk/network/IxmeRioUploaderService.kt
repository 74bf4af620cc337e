/*
 * Declares the upload steps as separate calls; init alone is not suspending, upload works from
 * file paths plus the video's width, height and duration, and the thumbnail update takes a File
 * and the short-form id. Creation, upload and thumbnail update return nullable results.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.request.IxmeRioShortformUploadRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioUploadAvailabilityData
import cloud.ixmerio.sdk.network.response.IxmeRioUploadResult
import java.io.File

/**
 * Uploads a short-form video: availability check, creation, the video and image upload, and the
 * thumbnail.
 */
internal interface IxmeRioUploaderService {
    fun init()
    suspend fun checkForUploadAvailability(): IxmeRioUploadAvailabilityData?
    suspend fun createShortForm(request: IxmeRioShortformUploadRequest?): IxmeRioShortformData?
    suspend fun upload(
        url: String,
        sessionSecret: String,
        videoPath: String,
        imagePath: String,
        videoWidth: Int,
        videoHeight: Int,
        videoDuration: Long
    ): IxmeRioUploadResult?
    suspend fun updateThumbnail(accessKey: String?, imageFile: File, shortsId: String): IxmeRioShortformData?
}
