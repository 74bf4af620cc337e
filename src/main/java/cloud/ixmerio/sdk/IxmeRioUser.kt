package cloud.ixmerio.sdk

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommonUser

/**
 * Represents a user in the Ixmerio system.
 */
@Keep
data class IxmeRioUser(
    /**
     * Identifier for the user.
     */
    var userId: String? = "",

    /**
     * Display name of the user.
     */
    var userName: String? = null,

    /**
     * Age information of the user.
     */
    var age: Int? = null,

    /**
     * Gender information of the user.
     *
     * Possible values:
     * - [IxmeRioUserGender.Neutral]
     * - [IxmeRioUserGender.Male]
     * - [IxmeRioUserGender.Female]
     */
    var gender: IxmeRioUserGender? = IxmeRioUserGender.Neutral
) {
    /**
     * Score information of the user; not part of equality or copying.
     */
    var userScore: Int? = null

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     * LinkedHashMap keeps the order in which keys were first added.
     */
    val customParameters: LinkedHashMap<String, String> = LinkedHashMap()

    /**
     * Adding a key that already exists replaces its value but keeps the key's original position in
     * the order.
     */
    fun addCustomParameter(key: String, value: String) {
        customParameters[key] = value
    }

    fun toCommonUser(): IxmeRioCommonUser {
        // A null userId becomes an empty string, because the common user requires a non-null id.
        // The map itself is passed along rather than a copy.
        return IxmeRioCommonUser(
            userId = userId ?: "",
            userName = userName,
            age = age,
            gender = gender?.toCommonUserGender(),
            userScore = userScore,
            custom = customParameters
        )
    }
}
