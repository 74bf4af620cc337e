/*
 * Holds one user's profile as mutable fields and flattens it into a string-keyed map, where the
 * fixed profile fields come first and custom entries are merged over them. Equality and hashing
 * cover all six fields, including the custom map.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

@Keep
data class IxmeRioCommonUser(
    @JvmField
    val userId: String,
    @JvmField
    var userName: String? = null,
    @JvmField
    var age: Int? = null,
    @JvmField
    var gender: IxmeRioCommonUserGender? = null,
    @JvmField
    var userScore: Int? = null,
    @JvmField
    var custom: Map<String, Any>? = mutableMapOf(),
) {
    companion object {
        /**
         * Lists the five fixed keys that toMap writes; custom is not among them.
         */
        fun toKey(): List<String> = listOf(
            "userId",
            "userName",
            "age",
            "gender",
            "userScore",
        )
    }

    /**
     * Unlike the primary constructor's default, this leaves custom null, which toMap and setCustom
     * treat as empty.
     */
    constructor(
        userId: String
    ) : this(userId, null, null, null, null, null)

    fun setAge(age: Int?) {
        this.age = age
    }

    fun setCustom(custom: Map<String, Any>?){
        // Copies the entries into a new mutable map, so a null argument becomes an empty map.
        this.custom = mutableMapOf<String, Any>().apply { putAll(custom.orEmpty()) }
    }

    fun setGender(gender: IxmeRioCommonUserGender?) {
        this.gender = gender
    }

    fun setUserName(userName: String?) {
        this.userName = userName
    }

    fun setUserScore(userScore: Int?) {
        this.userScore = userScore
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxmeRioCommonUser) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (age != other.age) return false
        if (gender != other.gender) return false
        if (userScore != other.userScore) return false
        if (custom != other.custom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (userScore?.hashCode() ?: 0)
        result = 31 * result + (custom?.hashCode() ?: 0)
        return result
    }

    fun toMap(): Map<String, Any?>{
        return mutableMapOf<String, Any?>().apply {
            put("userId", userId)
            put("userName", userName)
            put("age", age)
            put("gender", gender?.text)
            put("userScore", userScore)
            // Added last, so a custom entry whose key matches a fixed one replaces it: custom
            // {"age" to "x"} makes "age" map to "x" instead of the age field.
            putAll(custom.orEmpty())
        }
    }


}
