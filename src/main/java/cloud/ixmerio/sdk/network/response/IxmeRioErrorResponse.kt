/*
 * Gson fills this error body from the short keys "_s" and "_e" plus "message".
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class IxmeRioErrorResponse(
    @SerializedName("_s")
    val code: Int,
    @SerializedName("_e")
    private val _e: String?,
    @SerializedName("message")
    private val _errorMessage: String?
) {
    // Prefers the "_e" field, falling back to "message"
    val message: String?
        get() = _e ?: _errorMessage
}
