/*
 * Maps the lowercase names facebook and instagram to constants; toString returns that name and
 * fromString matches against it, defaulting to FACEBOOK.
 */
package app.target

enum class TargetApp(private val targetApp: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    override fun toString(): String {
        return targetApp
    }

    companion object {

        // Unknown or null values fall back to FACEBOOK
        @JvmStatic
        fun fromString(targetApp: String?): TargetApp {
            TargetApp.values().forEach{
                // Matching is exact and case-sensitive, so "Instagram" yields FACEBOOK.
                if (it.toString() == targetApp) {
                    return it
                }
            }
            return FACEBOOK
        }
    }
}
