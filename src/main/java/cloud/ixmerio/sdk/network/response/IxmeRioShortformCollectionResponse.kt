/*
 * Holds one page of a shortform collection and turns its raw map entries into typed data each time
 * shortsList is read.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

@Keep
data class IxmeRioShortformCollectionResponse(
    val srn: String?,
    val cursor: String?,
    val hasMore: Boolean,
    val reference: String?,
    @SerializedName("shortsList")
    private val _shortsList: List<Map<String, Any?>>?,
    val title: String?,
) {
    /**
     * Recomputed on every access, and any entry that fails to parse is dropped instead of failing
     * the whole list.
     */
    val shortsList: List<IxmeRioShortformData>?
        get() = _shortsList
            ?.mapNotNull { map ->
                val data = try {
                    // The map is turned into JSON text so Gson can bind it to the typed class.
                    val json = JSONObject(map).toString()
                    GsonBuilder().serializeNulls().create()
                        .fromJson<IxmeRioShortformData>(json, object : TypeToken<IxmeRioShortformData>() {}.type)
                } catch (_: Exception) {
                    null
                }
                // Attach the original raw JSON to the parsed data
                data?.copy(json = JSONObject(map))
            }
}
