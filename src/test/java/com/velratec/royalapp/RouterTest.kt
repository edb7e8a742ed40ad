/*
 * Robolectric tests of the router page reached from the footer's options button. openRouter fakes
 * the Wi-Fi DHCP gateway, opens the info page, checks that its text is rendered without raw
 * markup, then taps through to the BrowserFragment it returns. The tests then inspect the
 * WebView's loaded URL, the WebViewClient's loading decisions, the script injected when a page
 * finishes, the help sheet, and the toast shown when there is no gateway.
 */
package com.velratec.royalapp

import android.net.DhcpInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RouterTest {
    /**
     * Assigned in openRouter; shown() reads it, so openRouter must run first.
     */
    private lateinit var main: MainActivity

    /** From the start to the router page, with the Wi-Fi DHCP gateway as a little-endian int. */
    private fun openRouter(gateway: Int): Fragment {
        val app = RuntimeEnvironment.getApplication()
        // The gateway int's low byte is the first octet, so 0x0900007F gives bytes 7F 00 00 09,
        // which is 127.0.0.9.
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().also { it.gateway = gateway })
        main = AppHost.openFromFooter(R.id.ivOpciones)
        val info = shown()
        val texts = AppHost.texts(info.requireView())
        assertTrue(main.getString(R.string.router_info_title) in texts)
        // The phrase must be there and no literal "<b>" tag, which shows the text was rendered as
        // HTML and not shown raw.
        assertTrue(texts.any { "contraseña WiFi" in it } && texts.none { "<b>" in it })
        info.requireView().findViewById<View>(R.id.btnGoToRouter).performClick()
        shadowOf(getMainLooper()).idle()
        return shown().also { assertTrue(it is BrowserFragment) }
    }

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!

    /**
     * A minimal request so that shouldOverrideUrlLoading can be called directly; only the URL
     * varies between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun routerPageOpensGatewayOnlyWithAutoLoginAndHelp() {
        val browser = openRouter(0x0900007F) // 127.0.0.9
        val web = browser.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("http://127.0.0.9/", shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        // false means the WebView loads the page itself: the same host with another path stays
        // inside.
        assertFalse(client.shouldOverrideUrlLoading(web, request("http://127.0.0.9/login.html")))
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://127.0.0.90/")))
        client.onPageFinished(web, "http://127.0.0.9/")
        assertTrue("YOUR_ROUTER_USERNAME" in shadowOf(web).lastEvaluatedJavascript)

        // Two taps must still give a single sheet with this tag, so a second tap does not stack
        // another one.
        repeat(2) {
            browser.requireView().findViewById<View>(R.id.btn_help_fab).performClick()
            shadowOf(getMainLooper()).idle()
        }
        val sheets = browser.childFragmentManager.fragments.filterIsInstance<HelpBottomSheetFragment>()
        assertEquals(listOf("HelpBottomSheet"), sheets.map { it.tag })
        val steps = sheets[0].dialog!!.findViewById<TextView>(R.id.tv_help_steps).text.toString()
        assertTrue("Inicia sesión" in steps && "<b>" !in steps)
    }

    @Test
    fun withoutGatewayNothingLoads() {
        // A gateway of 0 means the DHCP info has none, so a toast is shown and nothing is loaded.
        val browser = openRouter(0)
        assertEquals("Error: Conéctate a la red del router", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(browser.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
