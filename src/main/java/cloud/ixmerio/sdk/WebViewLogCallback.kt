/*
 * Singleton callback that sends each web view message to the internal log, tagged WEB.
 */
package cloud.ixmerio.sdk

internal object WebViewLogCallback : (String) -> Unit {
    override fun invoke(message: String) {
        IxmeRio.logInternal(IxmeRioLogType.WEB,message)
    }
}
