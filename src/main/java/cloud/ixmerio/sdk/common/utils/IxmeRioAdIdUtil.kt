/*
 * Returns the device advertising ID only when the AD_ID permission is granted, and null otherwise;
 * the Play services lookup is wrapped in a three-second timeout.
 */
package cloud.ixmerio.sdk.common.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.withTimeoutOrNull

class IxmeRioAdIdUtil {
    companion object {
        @WorkerThread
        suspend fun get(context: Context): String? {
            return if (
                ContextCompat.checkSelfPermission(context, "com.google.android.gms.permission.AD_ID")
                == PackageManager.PERMISSION_GRANTED
            ) {
                withTimeoutOrNull(3_000L) {
                    // runCatching turns any exception from the lookup, such as unavailable Play
                    // services, into null.
                    runCatching {
                        AdvertisingIdClient.getAdvertisingIdInfo(context).id
                    }.getOrNull()
                }
            } else {
                null
            }
        }
    }
}
