package cloud.ixmerio.sdk.ui

import android.content.Context
import android.util.AttributeSet
import cloud.ixmerio.sdk.common.view.IxmeRioCommonEditText

/**
 * The chat text field of the chat input bar, in the SDK's text typeface.
 */
class IxmeRioChatEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IxmeRioCommonEditText(context, attrs)
