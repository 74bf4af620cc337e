/*
 * Has each failed load retried at least 10 times with no wait between attempts; one instance
 * serves every player built by IxmeRioPlayerView.
 */
package cloud.ixmerio.sdk

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

class RetryPolicy: DefaultLoadErrorHandlingPolicy() {
    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return 10
    }
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        return 0
    }
}
