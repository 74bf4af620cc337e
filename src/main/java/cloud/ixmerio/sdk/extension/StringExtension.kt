/*
 * Parses JSON into any type with Gson, from a String or from a JSONObject's text; each call builds
 * a new Gson with serializeNulls, captures the full generic type through an anonymous TypeToken
 * subclass, and turns every exception into null.
 */
package cloud.ixmerio.sdk.extension

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

/**
 * Any parse failure or a type mismatch yields null rather than throwing; the reified type keeps
 * generic arguments like List<T>.
 */
internal inline fun <reified T> String.fromJson(): T? {
    // Gson runs inside the try, so a type clash such as text where an Int field is expected also
    // ends in null.
    return try {
        val gson = GsonBuilder().serializeNulls().create()
        gson.fromJson(
            this,
            object : TypeToken<T>() {}.type
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Goes through toString, so this is the same as the String version on the object's JSON text.
 */
internal inline fun <reified T> JSONObject.fromJson(): T? {
    return try {
        val gson = GsonBuilder().serializeNulls().create()
        gson.fromJson(
            this.toString(),
            object : TypeToken<T>() {}.type
        )
    } catch (e: Exception) {
        null
    }
}
