/*
 * Persists two optional string identifiers in a private shared-preferences file behind the
 * interface properties. Setters commit synchronously, so a getter called right after a set sees
 * the new value.
 */
package cloud.ixmerio.sdk.common.utils

import android.content.Context
import android.content.SharedPreferences

class IxmeRioPreferencesUtilImpl(
    private val context: Context
) : IxmeRioPreferencesUtil {
    companion object {
        private const val KEY_CE_ID = "key_ce_id"
        private const val KEY_GUEST_UID = "key_guest_uid"
    }

    private val sharedPreferences: SharedPreferences? by lazy {
        context.getSharedPreferences("IxmeRio-Preference", Context.MODE_PRIVATE)
    }

    override var ceId: String?
        get() = sharedPreferences?.getString(KEY_CE_ID, null)
        set(value) {
            sharedPreferences?.edit()?.apply {
                // Null or empty input is stored as null, which removes the key, so the getter then
                // returns null.
                putString(KEY_CE_ID, if (value.isNullOrEmpty()) null else value)
            }?.commit()
        }

    override var guestUid: String?
        get() = sharedPreferences?.getString(KEY_GUEST_UID, null)
        set(value) {
            sharedPreferences?.edit()?.apply {
                putString(KEY_GUEST_UID, if (value.isNullOrEmpty()) null else value)
            }?.commit()
        }

}
