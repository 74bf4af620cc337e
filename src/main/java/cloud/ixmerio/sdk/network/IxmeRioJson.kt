/*
 * Keeps one Gson, built once with the null-to-empty String adapter, and parses by Class; Gson's
 * parse exceptions reach the caller.
 */
package cloud.ixmerio.sdk.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The SDK's JSON reader: null strings in answers are read as "".
 */
internal object IxmeRioJson {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
        .create()

    fun <T> fromJson(json: String, type: Class<T>): T? = gson.fromJson(json, type)
}
