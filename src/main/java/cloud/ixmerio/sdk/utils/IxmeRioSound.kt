/*
 * Pairs a sound alias with its URL, and toString prints both fields.
 */
package cloud.ixmerio.sdk.utils

import androidx.annotation.Keep

@Keep
data class IxmeRioSound(
    val alias: String,
    val url: String
) {
    override fun toString(): String {
        return "IxmeRioSound(alias=$alias, url=$url)"
    }
}
