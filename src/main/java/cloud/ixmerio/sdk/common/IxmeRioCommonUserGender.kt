/*
 * One-letter codes per gender, e.g. MALE sends gender=m.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/**
 * 사용자 성별; [text] 가 랜딩 URL 의 "gender" 값이 된다.
 */
@Keep
enum class IxmeRioCommonUserGender(val text: String) {
    NEUTRAL("n"),
    MALE("m"),
    FEMALE("f")
}
