/*
 * Builds a JWT-shaped string from user data. The user's fields and the access key become a payload
 * map, and a fixed header is added. Each part is JSON-encoded, then Base64-encoded with the
 * padding stripped. The public entry points fill in the payload and pass it down to the
 * header-and-payload overload, which does the encoding and returns the segments joined by dots,
 * ending with a trailing dot.
 */
package cloud.ixmerio.sdk.common.utils

import android.util.Base64
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioCommonUser
import kotlin.jvm.JvmStatic
import java.sql.Timestamp
import java.util.LinkedHashMap
import java.util.TreeMap
import org.json.JSONObject

class IxmeRioJWT {
    @Keep
    data class Header(@JvmField internal val data: Map<String, Any>)
    @Keep
    data class Payload(@JvmField internal val data: Map<String, Any>)

    companion object {
        @Throws(IxmeRioCommonError::class)
        @JvmStatic
        fun make(userData: IxmeRioCommonUser): String {
            // Reads the access key stored on IxmeRioCommon and throws NOT_INITIALIZED_ACCESS_KEY
            // when it was never set.
            val accessKey = IxmeRioCommon.accessKey
            if (accessKey == null) {
                throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
            } else {
                return make(accessKey, userData)
            }
        }

        @JvmStatic
        fun make(accessKey: String, userData: IxmeRioCommonUser): String {
            val customPart = LinkedHashMap<String,Any>()
            customPart["userId"] = userData.userId
            userData.userName?.let { customPart["userName"] = it }
            userData.age?.let { customPart["age"] = it }
            userData.gender?.let {  customPart["gender"] = it.text  }
            userData.userScore?.let { customPart["userScore"] = it }
            customPart["accessKey"] = accessKey
            // Custom entries are added last, so a custom key such as userId or accessKey
            // overwrites the value set above.
            customPart.putAll(userData.custom ?: mapOf<String,Any>())
            return make(
                 Payload(customPart)
            )
        }

        @JvmStatic
        internal fun make(payload : Payload) : String {
            return make(Header(mapOf(
                "typ" to "JWT"
            )), payload)
        }
        @JvmStatic
        internal fun make(header : Header, payload : Payload) : String {
            val sb = StringBuilder()
            sb.append(Base64.encodeToString(JSONObject(header.data).toString().toByteArray(), Base64.NO_WRAP).replace("=", "")).append(".")
            val customData = payload.data.toMutableMap()
            // iat is added as whole seconds only when the caller did not supply one; for example,
            // 12345678 ms becomes 12345.
            if(!customData.containsKey("iat")){
                customData["iat"] = Timestamp(System.currentTimeMillis() / 1000).time.toLong()
            }
            // TreeMap orders the claims by key, so the payload JSON lists keys alphabetically
            // rather than in insertion order.
            val customDataWithSortedKey = TreeMap(customData)
            sb.append(Base64.encodeToString(JSONObject(customDataWithSortedKey).toString().toByteArray(), Base64.NO_WRAP).replace("=", "")).append(".")
            return sb.toString()
        }

    }
}
