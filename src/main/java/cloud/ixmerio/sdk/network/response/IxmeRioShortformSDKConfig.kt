/*
 * Holds shortform SDK settings that Gson fills from JSON. Gson writes each @SerializedName key
 * into a nullable private field. Public getters read those fields and return a fixed fallback
 * whenever one is null, so callers get non-null settings without checking. Only the three URL
 * fields stay nullable.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IxmeRioShortformSDKConfig(
    val detailUrl: String?,
    val ugcUrl: String?,
    val youtubeUrl: String?,
    @SerializedName("detailApiInitializeCount")
    private val _detailApiInitializeCount: Int?,
    @SerializedName("detailApiPaginationCount")
    private val _detailApiPaginationCount: Int?,
    @SerializedName("listApiInitializeCount")
    private val _listApiInitializeCount: Int?,
    @SerializedName("listApiPaginationCount")
    private val _listApiPaginationCount: Int?,
    @SerializedName("previewMargin")
    private val _previewMargin: IxmeRioShortformPreviewSizeConfig?,
    @SerializedName("previewMaxSize")
    private val _previewMaxSize: Int?,
    @SerializedName("previewRadius")
    private val _previewRadius: Int?,
    @SerializedName("previewPosition")
    private val _previewPosition: IxmeRioShortformPreviewPositionConfig?,
    @SerializedName("enabledSwipeOut")
    private val _enabledSwipeOut: Boolean?,
    @SerializedName("previewUseCloseButton")
    private val _previewUseCloseButton: Boolean?,
    @SerializedName("previewDetailCollectionListAll")
    private val _previewDetailCollectionListAll: Boolean?,
    @SerializedName("mixWithOthers")
    private val _mixWithOthers: Boolean?,
    @SerializedName("isCached")
    private val _isCached: Boolean?,
    @SerializedName("previewIsMuted")
    private val _previewIsMuted: Boolean?
) {
    /**
     * A missing or null key counts as muted.
     */
    val previewIsMuted: Boolean
        get() = _previewIsMuted ?: true

    /**
     * Of the four count settings, only this one falls back to 3; the other three fall back to 10.
     */
    val detailApiInitializeCount: Int
        get() = _detailApiInitializeCount?: 3

    val detailApiPaginationCount: Int
        get() = _detailApiPaginationCount?: 10

    /**
     * If the margin object itself is absent, all four sides fall back to 16.
     */
    val previewMarginTop: Int
        get() = _previewMargin?.top ?: 16

    val previewMarginRight: Int
        get() = _previewMargin?.right ?: 16

    val previewMarginBottom: Int
        get() = _previewMargin?.bottom ?: 16

    val previewMarginLeft: Int
        get() = _previewMargin?.left ?: 16

    val listApiInitializeCount: Int
        get() = _listApiInitializeCount?: 10

    val listApiPaginationCount: Int
        get() = _listApiPaginationCount?: 10

    val previewMaxSize: Int
        get() = _previewMaxSize ?: 180

    val previewRadius: Int
        get() = _previewRadius ?: 10

    /**
     * A missing or null position resolves to BOTTOM_RIGHT.
     */
    val previewPosition: IxmeRioShortformPreviewPositionConfig
        get() = _previewPosition ?: IxmeRioShortformPreviewPositionConfig.BOTTOM_RIGHT

    val enabledSwipeOut: Boolean
        get() = _enabledSwipeOut ?: true

    val previewUseCloseButton: Boolean
        get() = _previewUseCloseButton ?: true

    /**
     * This is the only Boolean setting whose fallback is false.
     */
    val previewDetailCollectionListAll: Boolean
        get() = _previewDetailCollectionListAll ?: false

    val mixWithOthers: Boolean
        get() = _mixWithOthers?: true

    /**
     * As with mixWithOthers, a missing value means true.
     */
    val isCached: Boolean
        get() = _isCached?: true
}
