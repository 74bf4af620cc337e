/*
 * Four corner choices for the preview popup; kept from shrinking.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/**
 * 미리보기 팝업이 처음 놓이는 화면 모서리
 */
@Keep
enum class IxmeRioPreviewPositionConfig {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
