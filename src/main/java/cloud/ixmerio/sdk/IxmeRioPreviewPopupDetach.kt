/*
 * Popup detach handler: resets SDK status to None, destroys the preview, then reports detachment.
 */
package cloud.ixmerio.sdk

private class IxmeRioPreviewPopupDetach(
    private val preview: IxmeRioPreview?
) : () -> Unit {
    override fun invoke() {
        IxmeRio.setStatus(IxmeRio.Status.None)
        preview?.destroy()
        preview?.onPreviewDetachedFromWindow()
    }
}
