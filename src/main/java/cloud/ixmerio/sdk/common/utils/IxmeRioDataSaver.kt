/*
 * Keeps the shared IxmeRioCommon.auth value across state saves by writing it into a Bundle or a
 * view-state SparseArray and reading it back. Save and restore must use the same store, since each
 * store has its own key: the Bundle methods pair with each other, and the dispatch methods pair
 * with each other. A null container is ignored and leaves auth unchanged.
 */
package cloud.ixmerio.sdk.common.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonAuth
import kotlin.jvm.JvmStatic

@Keep
class IxmeRioDataSaver {
    companion object {

        private const val EXTRA_SHOP_LIVE_AUTH_PARCELABLE = "extra_shop_live_auth_parcelable"

        @JvmStatic
        fun onCreate(savedInstanceState: Bundle?) {
            if (savedInstanceState == null) return
            // From API 33 the typed getParcelable overload is used, and older releases use the
            // untyped one; a missing entry sets auth to null.
            IxmeRioCommon.auth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(
                    EXTRA_SHOP_LIVE_AUTH_PARCELABLE,
                    IxmeRioCommonAuth::class.java
                )
            } else savedInstanceState.getParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE)

        }

        @JvmStatic
        fun onRestoreInstanceState(savedInstanceState: Bundle?) {
            // Same read as onCreate, run from the restore callback.
            if (savedInstanceState == null) return
            IxmeRioCommon.auth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(
                    EXTRA_SHOP_LIVE_AUTH_PARCELABLE,
                    IxmeRioCommonAuth::class.java
                )
            } else savedInstanceState.getParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE)
        }

        @JvmStatic
        fun onSaveInstanceState(outState: Bundle?) {
            outState?.putParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE, IxmeRioCommon.auth)
        }

        // Fixed key of the auth entry in the view state container
        @JvmStatic
        fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
            if (container == null) return
            container.put(-875215679, IxmeRioCommon.auth)
        }

        @JvmStatic
        fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
            if (container == null) return
            // The as? cast turns a missing or differently typed entry into null instead of
            // throwing.
            IxmeRioCommon.auth = container.get(-875215679) as? IxmeRioCommonAuth
        }
    }
}
