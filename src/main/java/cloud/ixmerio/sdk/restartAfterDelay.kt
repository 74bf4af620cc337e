package cloud.ixmerio.sdk

/**
 * 30초 후 자동 재시작.
 */
internal suspend fun IxmeRioPreview.restartAfterDelay() {
    // Suspends for 30 seconds; if the calling coroutine is cancelled first, start() is never
    // called.
    kotlinx.coroutines.delay(30_000L)
    start()
}
