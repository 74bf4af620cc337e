package cloud.ixmerio.sdk

import cloud.ixmerio.sdk.network.IxmeRioPlayerServiceImpl
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse

/**
 * 라이브 정보 조회.
 *
 * @param accessKey 서버에서 발급받은 ACCESS_KEY
 * @param campaignKey 캠페인 키
 * @return 성공 — [IxmeRioPlayerLiveResponse], 실패 — null
 */
internal suspend fun fetchLiveResponse(accessKey: String, campaignKey: String): IxmeRioPlayerLiveResponse? {
    // runCatching turns any thrown error, including a network failure, into a null result.
    return runCatching {
        IxmeRioPlayerServiceImpl().live(accessKey, campaignKey)
    }.getOrNull()
}
