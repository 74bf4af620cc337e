/*
 * Rebuilds a URL's query, keeping its other parameters and setting or removing the ones given,
 * with a nullable-receiver variant.
 */
package cloud.ixmerio.sdk.common.extension

import android.net.Uri

/**
 * Sets each parameter on the URL, replacing a parameter of the same name; null values are left
 * out.
 */
fun appendQueryParameters(url: String, parameters: Map<String, String?>): String {
    val uri = Uri.parse(url)
    // Starts from an empty query and adds back every untouched parameter, including all repeated
    // values of the same name.
    val builder = uri.buildUpon().clearQuery()
    uri.queryParameterNames.filterNot { parameters.containsKey(it) }.forEach { name ->
        uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
    }
    // For a?x=1&y=2 with x to 3 and z to null, the result is a?y=2&x=3. A key given with null is
    // removed even if the URL had it.
    parameters.forEach { (key, value) ->
        value?.let { builder.appendQueryParameter(key, it) }
    }
    return builder.build().toString()
}

/**
 * Null stays null; see [appendQueryParameters].
 */
@JvmName("appendQueryParametersOrNull")
fun String?.appendQueryParameters(parameters: Map<String, String?>): String? {
    return appendQueryParameters(this ?: return null, parameters)
}
