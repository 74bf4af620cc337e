package cloud.ixmerio.sdk.exoplayer.utils

import okhttp3.OkHttpClient

// Returns the builder unchanged; no interceptor is added.
internal fun OkHttpClient.Builder.addStethoInterceptor(): OkHttpClient.Builder {
    // Returns the same builder, so call chains work whether or not an interceptor is wanted.
    return this
}
