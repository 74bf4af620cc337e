/*
 * Supplies the shared HTTP client and the request headers. The client is built once, on first
 * access. The header map is rebuilt on every read from the current values in IxmeRioCommon, so a
 * changed token, guest id or context shows up in the next request.
 */
package cloud.ixmerio.sdk.common

import android.content.Context
import android.os.Build
import cloud.ixmerio.sdk.common.extension.getPackageInfo
import cloud.ixmerio.sdk.exoplayer.utils.addStethoInterceptor
import okhttp3.OkHttpClient

internal class IxmeRioCommonNetwork {
    companion object {
        /**
         * lazy creation is synchronized by default, so all callers share one client and its
         * connection pool.
         */
        val client: OkHttpClient by lazy { OkHttpClient.Builder().addStethoInterceptor().build() }

        val header: Map<String, String>
            get() {
                val header = mutableMapOf<String, String>()
                val authToken = IxmeRioCommon.getAuthToken()
                // A non-empty auth token wins; the guest uid header is sent only when the token is
                // null or empty, so a request never carries both.
                if (authToken.isNullOrEmpty().not()) {
                    header["Authorization"] = "Bearer ${IxmeRioCommon.getAuthToken()}"
                } else {
                    val guestUid = IxmeRioCommon.getGuestUid()
                    if (guestUid.isNullOrEmpty().not()) {
                        header["x-sl-guest-uid"] = "${IxmeRioCommon.getGuestUid()}"
                    }
                }

                // The ad identifier and ceId headers do not depend on the auth choice and are left
                // out when null or empty.
                val adIdentifier = IxmeRioCommon.getAdIdentifier()
                if (adIdentifier.isNullOrEmpty().not()) {
                    header["x-sl-ad-identifier"] = "${IxmeRioCommon.getAdIdentifier()}"
                }

                val ceId = IxmeRioCommon.getCeId()
                if (ceId.isNullOrEmpty().not()) {
                    header["x-sl-ce-id"] = "${IxmeRioCommon.getCeId()}"
                }

                // The context reference can be empty, and then the app version header is skipped.
                val ctx: Context? = IxmeRioCommon.getAtomicContext().get()
                ctx?.let { context ->
                    val versionName = context.getPackageInfo().versionName
                    // versionName is nullable, so it is checked before the !! assertion.
                    if (versionName.isNullOrEmpty().not()) header["x-sl-player-app-version"] = versionName!!
                }

                // These headers are always set; the OS version is the numeric API level written as
                // a string.
                header["x-sl-player-sdk-version"] = "1.7.1.1"
                header["x-sl-player-os-version"] = "${Build.VERSION.SDK_INT}"
                header["x-sl-player-os-type"] = "a"
                header["x-sl-player-device"] = Build.MODEL
                return header
            }

    }

}
