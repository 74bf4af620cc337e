/*
 * The public gender choice, converted to the common enum whose one-letter text is sent.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommonUserGender

@Keep
enum class IxmeRioUserGender {
    Neutral,
    Male,
    Female;

    /**
     * One-to-one mapping, e.g. Female gives FEMALE, whose text is f.
     */
    fun toCommonUserGender(): IxmeRioCommonUserGender = when (this) {
        Neutral -> IxmeRioCommonUserGender.NEUTRAL
        Male -> IxmeRioCommonUserGender.MALE
        Female -> IxmeRioCommonUserGender.FEMALE
    }
}
