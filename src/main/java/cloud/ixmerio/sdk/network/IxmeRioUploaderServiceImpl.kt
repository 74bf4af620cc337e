/*
 * Builds the endpoints and request bodies for the short-form service and hands them to
 * IxmeRioNetworkModule, which performs the HTTP calls. JSON calls go through getBaseShortsUrl,
 * which checks the access key first. Multipart uploads are wrapped in
 * IxmeRioNetworkMultipartRequestBody so that write progress reaches the constructor's Listener as
 * a percentage.
 */
package cloud.ixmerio.sdk.network

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.network.request.IxmeRioShortformUploadRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioUploadAvailabilityData
import cloud.ixmerio.sdk.network.response.IxmeRioUploadResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

@Keep
internal class IxmeRioUploaderServiceImpl(private val listener:Listener) : IxmeRioUploaderService {
    private val configService = IxmeRioConfigServiceImpl()
    /**
     * Shared by upload only; updateThumbnail uses its own no-op listener, so thumbnail uploads
     * report no progress.
     */
    private val uploadProgressListener = object : IxmeRioNetworkMultipartRequestBody.Listener{
        override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
            // Float division avoids integer truncation to 0: 512 of 2048 bytes gives 25. If
            // contentLength is 0 the result is NaN or infinity, which toInt turns into 0 or
            // Int.MAX_VALUE.
            val progress = (bytesWritten.toFloat()/contentLength * 100).toInt()
            debugIxmeRioLog("upload progress >> ${progress}% bytesWritten=${bytesWritten}, contentLength=${contentLength}}")
            listener.onProgress(progress)
        }
    }

    override fun init() {
        // Resets the listener to 0 before any upload reports progress.
        listener.onProgress(0)
    }

    /**
     * Always returns a URL ending in a slash, so callers append paths without a leading one:
     * endpoint E and key K give E/sdk/v1/K/.
     */
    private suspend fun getBaseShortsUrl(accessKey: String?):String{
        if(accessKey == null){
            // Thrown before any config lookup or request, so a missing key never reaches the
            // network.
            throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
        }
        val shortsConfig = IxmeRioNetwork.getSafeShortsConfig()
        return "${shortsConfig.shortformApiEndpoint}/sdk/v1/$accessKey/"
    }

    override suspend fun checkForUploadAvailability(): IxmeRioUploadAvailabilityData? {
        return IxmeRioNetworkModule.call(
            method = IxmeRioNetworkModule.Method.GET,
            endpoint = "${getBaseShortsUrl(IxmeRioCommon.getAccessKey())}shortform/uploadable"
        )
    }

    override suspend fun createShortForm(request: IxmeRioShortformUploadRequest?): IxmeRioShortformData? {
        return IxmeRioNetworkModule.call(
            method = IxmeRioNetworkModule.Method.POST,
            endpoint = "${getBaseShortsUrl(IxmeRioCommon.getAccessKey())}shortform",
            requestBodyData = request
        )
    }

    /**
     * Posts to the caller's url as given, without getBaseShortsUrl or any access key check.
     */
    override suspend fun upload(
        url:String,
        sessionSecret:String,
        videoPath:String,
        imagePath:String,
        videoWidth:Int,
        videoHeight:Int,
        videoDuration:Long
    ): IxmeRioUploadResult? {
        // The files are only wrapped here; OkHttp reads them when the body is written, so a
        // missing or unreadable path fails during the call, not at this point.
        val imgFile = File(imagePath)
        val videoFile = File(videoPath)

        val requestBody:RequestBody = IxmeRioNetworkMultipartRequestBody(
            requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sessionSecret", sessionSecret)
                .addFormDataPart("image", imgFile.name,
                    imgFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                )
                .addFormDataPart(
                    "video", videoFile.name,
                    videoFile.asRequestBody("video/mp4".toMediaTypeOrNull())
                )
                .addFormDataPart("videoWidth", videoWidth.toString())
                .addFormDataPart("videoHeight", videoHeight.toString())
                .addFormDataPart("videoDuration", videoDuration.toString())
                .build(),
            listener = uploadProgressListener
        )
        return IxmeRioNetworkModule.multipartCall(endpoint = url, requestBody = requestBody)
    }

    /**
     * Uses the accessKey argument instead of IxmeRioCommon's key, so a null argument throws
     * NOT_INITIALIZED_ACCESS_KEY even after the SDK has a key.
     */
    override suspend fun updateThumbnail(
        accessKey: String?, imageFile: File, shortsId: String,
    ): IxmeRioShortformData? {
        val requestBody = IxmeRioNetworkMultipartRequestBody(
            requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", imageFile.name,
                    imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                )
                .build(),
            listener = object : IxmeRioNetworkMultipartRequestBody.Listener {
                override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
                }
            }
        )
        return IxmeRioNetworkModule.multipartCall(
            endpoint = "${getBaseShortsUrl(accessKey)}shortform/$shortsId/thumbnail",
            requestBody = requestBody
        )
    }

    @Keep
    interface Listener{
        /**
         * Receives 0 from init, then each percentage computed while the upload body is written.
         */
        fun onProgress(progress:Int)
    }
}
