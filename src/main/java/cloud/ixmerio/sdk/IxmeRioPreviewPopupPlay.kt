/*
 * Starts the popup's preview playing; does nothing when it is null.
 */
package cloud.ixmerio.sdk

private class IxmeRioPreviewPopupPlay(private val preview: IxmeRioPreview?) : () -> Unit {
    override fun invoke() {
        preview?.play()
    }
}
