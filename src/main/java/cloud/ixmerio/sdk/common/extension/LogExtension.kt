/*
 * Sends SDK debug and error output to Logcat under one shared tag, so it filters together.
 */
package cloud.ixmerio.sdk.common.extension

import android.util.Log

private const val IXMERIO_LOG_TAG = "IxmeRio"

fun debugIxmeRioLog(message: String) {
    Log.d(IXMERIO_LOG_TAG, message)
}

fun errorIxmeRioLog(throwable: Throwable) {
    // The throwable's message may be null; the stack trace is logged regardless.
    Log.e(IXMERIO_LOG_TAG, throwable.message, throwable)
}
