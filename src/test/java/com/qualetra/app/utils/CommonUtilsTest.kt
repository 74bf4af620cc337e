/*
 * Pins down CommonUtils' URL helpers and its date check against the host that AppConfig reports.
 * setUp hands AppConfig the application as its context before asking for the host, so the
 * host-based expectations match whatever host the build is configured with. The URL tests cover
 * relative, absolute, protocol-relative, custom-scheme and null inputs. The date test builds its
 * inputs from the current time, so it holds on any day.
 */
package com.qualetra.app.utils

import com.qualetra.app.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    private lateinit var host: String

    @Before
    fun setUp() {
        AppConfig.topContext = RuntimeEnvironment.getApplication()
        host = AppConfig.getHostHttpsUrl()
    }

    @Test
    fun makeHostUrlPutsTheHostBeforePathsOnly() {
        assertEquals("$host/main", CommonUtils.makeHostUrl("/main"))
        // A path with no leading slash still gets one between the host and the path.
        assertEquals("$host/public/search?k=1", CommonUtils.makeHostUrl("public/search?k=1"))
        assertEquals("https://other.example/a", CommonUtils.makeHostUrl("https://other.example/a"))
        // A protocol-relative link gets https: in front, not the app host.
        assertEquals("https://cdn.example/x.png", CommonUtils.makeHostUrl("//cdn.example/x.png"))
        // A custom scheme passes through unchanged.
        assertEquals("app://inappevent?eventName=x", CommonUtils.makeHostUrl("app://inappevent?eventName=x"))
        // null gives an empty string rather than null.
        assertEquals("", CommonUtils.makeHostUrl(null))
    }

    @Test
    fun makeParameterAppendsValuesAsGivenAndSkipsEmptyOnes() {
        // The first parameter is joined with "?", and later ones with "&".
        var url = CommonUtils.makeParameter("/public/search/search/view", "serviceType", "SRC")
        // The value is appended as given: it is already percent-encoded and is not encoded a
        // second time.
        url = CommonUtils.makeParameter(url, "keyword", "%EC%85%94%EC%B8%A0")
        // An empty value adds nothing, so the result has no trailing brandShopNo entry.
        url = CommonUtils.makeParameter(url, "brandShopNo", "")
        assertEquals("/public/search/search/view?serviceType=SRC&keyword=%EC%85%94%EC%B8%A0", url)
    }

    @Test
    fun urlParseMapHoldsBaseUrlPathAndDecodedParameters() {
        // One URL covers a path, several parameters, an encoded value and a fragment; keyword is
        // the last parameter, and its value is checked below without the fragment.
        val map = CommonUtils.getUrlParseMap("$host/display/list?dspCtgryNo=SFMA41&brndShopId=ECBBX&keyword=%EC%85%94%EC%B8%A0#top")
        assertEquals("$host/display/list", map["BASE_URL"])
        assertEquals("/display/list", map["URL_PATH"])
        assertEquals("SFMA41", map["dspCtgryNo"])
        assertEquals("ECBBX", map["brndShopId"])
        // The UTF-8 percent-encoded keyword comes back decoded.
        assertEquals("셔츠", map["keyword"])
        assertTrue(CommonUtils.getUrlParseMap("").isEmpty())
        // BASE_URL leaves out the query, so two URLs that differ only in their parameters share
        // it.
        assertEquals(CommonUtils.getUrlParseMap("$host/main?a=1")["BASE_URL"], CommonUtils.getUrlParseMap("$host/main?b=2")["BASE_URL"])
    }

    @Test
    fun displayEndDateIsValidUntilItPasses() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val day = 24L * 60 * 60 * 1000
        val full = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // This time tomorrow is still ahead and this time yesterday has passed, whatever the
        // current clock reads.
        assertTrue(CommonUtils.isValidDate(full.format(Date(System.currentTimeMillis() + day))))
        assertFalse(CommonUtils.isValidDate(full.format(Date(System.currentTimeMillis() - day))))
        // a date alone is valid through that whole day
        assertTrue(CommonUtils.isValidDate(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())))
        // Empty and unparseable text both count as invalid, and neither one throws.
        assertFalse(CommonUtils.isValidDate(""))
        assertFalse(CommonUtils.isValidDate("soon"))
    }
}
