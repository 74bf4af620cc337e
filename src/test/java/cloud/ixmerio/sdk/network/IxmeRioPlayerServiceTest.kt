/*
 * Calls the live campaign lookup on the SDK's own client for two campaign keys and checks the
 * parsed fields. The on-air campaign returns its id, ONAIR status, a live stream URL ending in its
 * key and portrait orientation. The ready campaign returns READY, a preview URL, landscape
 * orientation and the horizontal-view flag.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioPlayerCampaignStatus
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveOrientation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live SDK's campaign live info (IxmeRioPlayerServiceImpl on the SDK's own client) from the stand-in's config host. */
@RunWith(RobolectricTestRunner::class)
class IxmeRioPlayerServiceTest {

    @Test
    fun campaignLiveInfoComesBackWithStatusStreamAndOrientation() = runBlocking {
        val onAir = IxmeRioPlayerServiceImpl().live("ixm-live-key", "CMP-ONAIR")!!
        assertEquals(101, onAir.campaignId)
        assertEquals(IxmeRioPlayerCampaignStatus.ONAIR, onAir.campaignStatus)
        assertTrue(onAir.liveUrl!!.endsWith("/CMP-ONAIR/live.m3u8"))
        assertEquals(IxmeRioPlayerLiveOrientation.PORTRAIT, onAir.orientation)

        val ready = IxmeRioPlayerServiceImpl().live("ixm-live-key", "CMP-READY")!!
        assertEquals(IxmeRioPlayerCampaignStatus.READY, ready.campaignStatus)
        assertTrue(ready.previewLiveUrl!!.endsWith("/CMP-READY/preview.m3u8"))
        assertEquals(IxmeRioPlayerLiveOrientation.LANDSCAPE, ready.orientation)
        assertEquals(true, ready.startHorizontalViewOnLandscapeVideo)
    }
}
