/*
 * Turns the SIM operator code into an "mcc_mnc" string from its first five characters without ever
 * throwing: each failure is logged and leaves the unparsed parts at 0.
 */
package cloud.ixmerio.sdk.extension

import android.telephony.TelephonyManager

import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog

/**
 * Returns "mcc_mnc" from the SIM operator, e.g. "45005" gives "450_5" because toInt drops leading
 * zeros.
 */
internal fun TelephonyManager.mccMnc(): String {
    var mcc = 0
    var mnc = 0
    try {
        val operator = this.simOperator
        if (operator?.isNotEmpty() == true) {
            try {
                mcc = operator.substring(0, 3).toInt()
                // A code shorter than 5 characters throws StringIndexOutOfBounds, caught by the
                // outer handler; any parsed mcc is kept, with mnc 0.
                mnc = operator.substring(3, 5).toInt()
            } catch (e: NumberFormatException) {
                // A non-numeric part stops parsing there, e.g. "450AB" keeps mcc 450 and returns
                // "450_0", while "ABC05" returns "0_0".
                errorIxmeRioLog(e)
            }
        } else {
            // A null or empty operator returns at once, with nothing logged.
            return "0_0"
        }
    } catch (e: Exception) {
        errorIxmeRioLog(e)
    }
    return "${mcc}_${mnc}"
}
