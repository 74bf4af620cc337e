/*
 * Describes one short item, with derived properties that read its first card's player type and
 * flag items whose type is empty.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import kotlin.collections.firstOrNull
import org.json.JSONObject

@Keep
data class IxmeRioShortformData(
    val shortsId: String?,
    val srn: String?,
    val activity: IxmeRioShortformActivity?,
    val cards: List<IxmeRioShortformCardData>?,
    val shortsDetail: IxmeRioShortformDetailData?,
    private val shortsType: String?,
    val json: JSONObject? = null,
    val payload: Map<String, Any?>? = null,
) {
    /**
     * Null when cards is null or empty.
     */
    val playerType: IxmeRioShortformCardType?
        get() = this.cards?.firstOrNull()?.playerType

    /**
     * Case-insensitive, so "EMPTY" also counts, while a null shortsType gives false.
     */
    val isEmpty: Boolean
        get() = shortsType?.lowercase() == "empty"
}
