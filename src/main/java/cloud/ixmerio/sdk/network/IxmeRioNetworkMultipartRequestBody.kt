/*
 * Decorates an OkHttp RequestBody: type and length come from the wrapped body, and writeTo feeds
 * its bytes through a counting sink that tells the listener the running total and the length after
 * each write.
 */
package cloud.ixmerio.sdk.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Wraps a request body and reports the bytes written so far while it is sent.
 */
internal class IxmeRioNetworkMultipartRequestBody(
    private val requestBody: RequestBody,
    private val listener: Listener
) : RequestBody() {

    interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink).buffer()
        requestBody.writeTo(countingSink)
        // Flush pushes the buffered tail through the counting sink; without it the last bytes
        // would be neither passed on nor reported.
        countingSink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            listener.onRequestProgress(bytesWritten, contentLength())
        }
    }
}
