/*
 * Converts sizes using the display density, and builds random lowercase alphanumeric strings.
 */
package cloud.ixmerio.sdk.common.extension

import android.content.Context

/**
 * Reads the number as dp and returns it in pixels, e.g. 10 at density 2.0 gives 20f.
 */
fun Int.toDp(context: Context): Float = this * context.resources.displayMetrics.density

/**
 * Reads the number as pixels and returns it in dp, e.g. 20 at density 2.0 gives 10f.
 */
fun Int.toPx(context: Context): Float = this / context.resources.displayMetrics.density

/**
 * There are 36 characters, drawn independently and with repeats. A count of zero or less gives an
 * empty string, since 1..n is then empty.
 */
private const val RANDOM_STRING_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

/**
 * A random string of this many lowercase letters and digits.
 */
fun Int.toRandomString(): String = (1..this).map { RANDOM_STRING_CHARS.random() }.joinToString("")
