/*
 * Persisted id contract; both ids are nullable, so absent values read null.
 */
package cloud.ixmerio.sdk.common.utils

/**
 * Ids the SDK keeps across app starts.
 */
interface IxmeRioPreferencesUtil {
    var ceId: String?
    var guestUid: String?
}
