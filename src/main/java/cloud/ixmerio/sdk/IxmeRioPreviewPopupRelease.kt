/*
 * Resets SDK status to None, then releases and destroys the popup's preview.
 */
package cloud.ixmerio.sdk

private class IxmeRioPreviewPopupRelease(private val preview: IxmeRioPreview?) : () -> Unit {
    override fun invoke() {
        IxmeRio.setStatus(IxmeRio.Status.None)
        preview?.release()
        preview?.destroy()
    }
}
