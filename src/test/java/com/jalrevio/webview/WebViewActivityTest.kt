/*
 * Drives WebViewActivity through Robolectric and checks the behaviour it gets from its base class:
 * toolbar title, page loading, progress, error block, history navigation and a missing url. The
 * shadow WebView fetches nothing, so tests call the web view and chrome clients' callbacks by hand
 * to play out a load.
 */
package com.jalrevio.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.jalrevio.core.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val pageUrl = "https://page.test/"

    /**
     * Every pair is put, even with a null value, so a key can be present with no value, unlike one
     * left out.
     */
    private fun start(vararg extras: Pair<String, String?>): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    /**
     * A fake GET for pageUrl whose only varying field is isForMainFrame.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(pageUrl)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun WebViewActivity.webView() = findViewById<WebView>(R.id.webview)

    private fun WebViewActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun showsTitleAndLoadsUrl() {
        val activity = start("url" to pageUrl, "title" to "Agenda")
        val webView = activity.webView()
        assertEquals("Agenda", activity.findViewById<Toolbar>(R.id.toolbar).title)
        // Masks displayOptions to see that the up arrow was turned on.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)
        // CookieManager is process-wide, so this checks the global cookie setting, not one tied to
        // this web view.
        assertTrue(CookieManager.getInstance().acceptCookie())
    }

    @Test
    fun progressShowsWhileLoadingAndPageAtFullProgress() {
        val activity = start("url" to pageUrl)
        val webView = activity.webView()
        // Starting a load hides the page and error block and shows only progress.
        shadowOf(webView).webViewClient.onPageStarted(webView, pageUrl, null)
        assertTrue(activity.shown(R.id.progress))
        assertFalse(activity.shown(R.id.webview))
        assertFalse(activity.shown(R.id.layout_webview_error))
        // At 99 the page stays hidden; exactly 100 reveals it, before onPageFinished arrives.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 99)
        assertFalse(activity.shown(R.id.webview))
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertTrue(activity.shown(R.id.webview))
        shadowOf(webView).webViewClient.onPageFinished(webView, pageUrl)
        assertFalse(activity.shown(R.id.progress))
    }

    @Test
    fun titleExtraWithoutValueGivesEmptyTitle() {
        // The title key is present but null; the toolbar shows an empty title rather than failing.
        val activity = start("url" to pageUrl, "title" to null)
        assertEquals("", activity.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun loadErrorShowsErrorBlockWhoseButtonReloads() {
        val activity = start("url" to pageUrl)
        val webView = activity.webView()
        // Full progress first, so the page is visible before the errors arrive.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        // An error for a subframe request, even with no error object, leaves the page shown and
        // the block hidden.
        shadowOf(webView).webViewClient.onReceivedError(webView, request(mainFrame = false), null)
        assertTrue(activity.shown(R.id.webview))
        assertFalse(activity.shown(R.id.layout_webview_error))
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "offline"
        }
        // A main-frame host lookup failure swaps the page for the error block.
        shadowOf(webView).webViewClient.onReceivedError(webView, request(mainFrame = true), error)
        assertFalse(activity.shown(R.id.webview))
        assertTrue(activity.shown(R.id.layout_webview_error))
        // Title and description come from string resources; the button reads RELOAD.
        assertEquals(
            listOf(
                activity.getString(R.string.check_connection_title),
                activity.getString(R.string.check_connection_description),
                "RELOAD"
            ),
            listOf(R.id.title_textview, R.id.description_textview, R.id.dialog_button)
                .map { activity.findViewById<TextView>(it).text.toString() }
        )
        activity.findViewById<Button>(R.id.dialog_button).performClick()
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun upAndBackWalkWebHistoryThenLeave() {
        val activity = start("url" to pageUrl)
        val webView = activity.webView()
        // Two history entries give the web view a page to go back to.
        shadowOf(webView).pushEntryToHistory(pageUrl)
        shadowOf(webView).pushEntryToHistory("${pageUrl}next")
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        // With one entry left there is nothing to go back to, so this back press finishes the
        // screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutUrlFinishesWithToast() {
        val activity = start("title" to "Agenda")
        // Without a url the screen finishes during setup and shows the webview_error string as a
        // toast.
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.webview_error), ShadowToast.getTextOfLatestToast())
    }

}
