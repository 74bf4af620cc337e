/*
 * Holds a log record (name, feature string, optional campaign key, optional parameter map) and
 * converts it to and from an org.json JSONObject. fromJSONObject reads the four keys and flattens
 * the nested "parameter" object through toMap, and toJSONObject writes them back. Feature lists
 * lowercase texts, but Data keeps feature as a plain string, so nothing ties the two together.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep
import org.json.JSONObject
import java.util.HashMap

@Keep
class IxmeRioLog {
    @Keep
    enum class Feature(val text: String) {
        CLICK("click"),
        SHOW("show"),
        ACTION("action")
    }

    @Keep
    data class Data(
        @JvmField
        val name: String,
        @JvmField
        val feature: String,
        @JvmField
        val campaignKey: String?,
        @JvmField
        val parameter: Map<String, Any?>?
    ) {


        companion object {

            /**
             * Copies only top-level entries, so nested objects stay as JSONObject values; null
             * input gives null.
             */
            private fun toMap(obj: JSONObject?): Map<String, Any>? {
                if (obj == null) return null;

                val map = HashMap<String, Any>()
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = obj.get(key)
                    map.put(key, value)
                }

                return map
            }

            // Returns null when a required key is missing; optional keys fall back to null.
            @JvmStatic
            fun fromJSONObject(jsonObject: JSONObject): Data? {
                return try {
                    val name = jsonObject.getString("name")
                    val feature = jsonObject.getString("feature")
                    val campaignKey = if (jsonObject.isNull("campaignKey")) null
                        else runCatching { jsonObject.getString("campaignKey") }.getOrNull()
                    // A missing or non-object "parameter" makes getJSONObject throw, and
                    // runCatching turns that into a null map rather than rejecting the record.
                    val parameter = toMap(runCatching { jsonObject.getJSONObject("parameter") }.getOrNull())
                    Data(
                        name = name,
                        feature = feature,
                        campaignKey = campaignKey,
                        parameter = parameter
                    )
                } catch (e: Throwable) {
                    // Reached when getString throws for a missing "name" or "feature".
                    null
                }
            }
        }

        fun toJSONObject(): JSONObject {
            return JSONObject().apply {
                put("name", name)
                put("feature", feature)
                // org.json's put with a null value removes the key, so a null campaignKey or
                // parameter is left out of the output rather than written as JSON null.
                put("campaignKey", campaignKey)
                put("parameter", parameter?.let { JSONObject(it) })
            }
        }
    }
}
