/*
 * Pauses the popup's preview, doing nothing when it is null.
 */
package cloud.ixmerio.sdk

private class IxmeRioPreviewPopupPause(private val preview: IxmeRioPreview?) : () -> Unit {
    override fun invoke() {
        preview?.pause()
    }
}
