/*
 * Public video scaling choice between cropping to fill and fitting whole.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/**
 * 영상 표시 방식: 화면을 채우도록 자르기(CENTER_CROP) 또는 전체 보이기(FIT)
 */
@Keep
enum class IxmeRioResizeMode {
    CENTER_CROP,
    FIT
}
