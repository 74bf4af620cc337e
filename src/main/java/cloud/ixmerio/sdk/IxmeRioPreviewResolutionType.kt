/*
 * Preview stream choice; @Keep keeps the names intact under code shrinking.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

/**
 * 미리보기 팝업이 재생할 영상: 미리보기용 저해상도 스트림(PREVIEW) 또는 라이브 스트림(LIVE)
 */
@Keep
enum class IxmeRioPreviewResolutionType {
    PREVIEW,
    LIVE
}
