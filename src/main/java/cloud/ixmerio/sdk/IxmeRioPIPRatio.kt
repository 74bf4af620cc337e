/*
 * Fixed set of picture-in-picture window ratios; @Keep preserves constant names.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

/**
 * 라이브 화면이 PIP 모드로 전환될 때의 화면 비율 (세로 영상 기준 가로:세로)
 */
@Keep
enum class IxmeRioPIPRatio {
    RATIO_1X1,
    RATIO_1X2,
    RATIO_2X3,
    RATIO_3X4,
    RATIO_9X16
}
