package cloud.ixmerio.sdk

/**
 * ## logging을 위한 콜백 디폴트 객체
 * - *비어있음*
 */
internal object WebLogCallback : (String) -> Unit {
    /**
     * Discards every message it receives.
     */
    override fun invoke(it: String) {}
}
