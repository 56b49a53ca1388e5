/*
 * Abstract activity that loads the URL from its launch intent into a WebView and reports page
 * events to subclass hooks. onCreate sets the layout, fills the error layout, runs the toolbar
 * setup and then loads the URL; when the intent has no "url" extra it finishes with a toast
 * instead. The WebViewClient switches between progress bar, page and error layout as loads start,
 * fail or finish, and calls the matching abstract hook after each. The WebChromeClient shows the
 * page once progress reaches 100, and back presses walk the page history before leaving.
 */
package com.jalrevio.core.activities.base

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalrevio.core.R
import com.jalrevio.core.databinding.ActivityBaseWebViewBinding
import com.jalrevio.core.utils.extensions.initDarkToolbar

abstract class BaseWebViewActivity : AppCompatActivity() {

    /**
     * Inflated on first access in onCreate, once layoutInflater is ready; internal so subclasses
     * in this module can reach the views.
     */
    internal val binding: ActivityBaseWebViewBinding by lazy {
        ActivityBaseWebViewBinding.inflate(layoutInflater)
    }
    /**
     * Lazy because the title comes from the activity's intent; it is first read in onCreate.
     */
    private val toolbarTitle by lazy { getExtraTitle() }

    /**
     * Each client is built once, on first access, and initWebView is the only place they are read.
     */
    private val webViewClient by lazy { setWebViewClient() }
    private val webChromeClient by lazy { setWebChromeClient() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before every findViewById below, which would otherwise return
        // null.
        setContentView(binding.root)
        setErrorView()
        setupToolbar(toolbarTitle)
        initDarkToolbar(findViewById<Toolbar>(R.id.toolbar), toolbarTitle, true)
        getExtraUrl()
    }

    abstract fun setupToolbar(toolbarTitle: String)

    abstract fun setupErrorView(layoutError: View)

    /**
     * Each of these hooks is called after the base class has updated its own views for that event.
     */
    abstract fun setOnPageStarted()

    abstract fun setOnPageFinished(url: String)

    abstract fun setOnLoadResource()

    abstract fun setOnReceivedError()

    abstract fun setOnReceivedHttpError()

    abstract fun setOnReceivedSslError()

    /**
     * Fills the shared error layout with connection texts and a reload button, then hands it to
     * setupErrorView for further changes.
     */
    private fun setErrorView() {
        findViewById<View>(R.id.layout_webview_error).findViewById<TextView>(R.id.title_textview).text =
            getString(R.string.check_connection_title)

        findViewById<View>(R.id.layout_webview_error).findViewById<TextView>(R.id.description_textview).text =
            getString(R.string.check_connection_description)

        findViewById<View>(R.id.layout_webview_error).findViewById<Button>(R.id.dialog_button).text =
            getString(R.string.reload_caps)

        findViewById<View>(R.id.layout_webview_error).findViewById<Button>(R.id.dialog_button).setOnClickListener {
            // Reloading the current page fires onPageStarted again, which hides the error layout
            // and shows the progress bar.
            findViewById<WebView>(R.id.webview).reload()
        }

        setupErrorView(findViewById(R.id.layout_webview_error))
    }

    private fun getExtraTitle(): String {
        // A missing "title" extra, or one with no string value, gives an empty toolbar title.
        return if (intent.hasExtra("title")) {
            intent.getStringExtra("title").orEmpty()
        } else ""
    }

    private fun getExtraUrl() {
        if (intent.hasExtra("url")) {
            initWebView(intent.getStringExtra("url")!!)
        } else {
            // finish() only schedules the close, so the toast can still be shown from this
            // activity.
            finish()
            Toast.makeText(this, R.string.webview_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Pages get JavaScript, localStorage and cookies. Third-party cookies must be enabled per
     * WebView because WebView blocks them by default from API 21.
     */
    private fun initWebView(url: String) {
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled =
            true //allow js in WebView
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled =
            true //allow DOM Storage
        findViewById<WebView>(R.id.webview).webViewClient =
            webViewClient
        findViewById<WebView>(R.id.webview).webChromeClient = webChromeClient
        CookieManager.getInstance().setAcceptCookie(true) //allow cookies

        //allow 3rd party cookies in WebView
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(findViewById<WebView>(R.id.webview), true)

        findViewById<WebView>(R.id.webview).loadUrl(url)
    }

    /**
     * Back steps through the WebView history first; the activity closes only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun setWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                setOnPageFinished(url.orEmpty())
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each new load hides both the page and the error layout and shows the progress
                // bar; onProgressChanged shows the page again.
                findViewById<WebView>(R.id.webview).visibility = View.GONE
                findViewById<View>(R.id.layout_webview_error).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                setOnPageStarted()
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                // Runs for every resource the page requests, so this hook can fire many times per
                // page.
                setOnLoadResource()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // When the page itself fails to load it stays hidden and the error layout with its
                // reload button is shown. A failed image or script leaves the page as it is.
                if (request?.isForMainFrame == true) {
                    findViewById<WebView>(R.id.webview).visibility = View.GONE
                    findViewById<View>(R.id.layout_webview_error).visibility =
                        View.VISIBLE
                }
                setOnReceivedError()
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Error statuses of 400 and above change no views here; only the hook runs.
                setOnReceivedHttpError()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default handling cancels the load on an SSL error, and then the hook runs.
                super.onReceivedSslError(view, handler, error)
                setOnReceivedSslError()
            }
        }
    }

    private fun setWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress runs from 0 to 100. The page, hidden since onPageStarted, is shown only
                // at 100.
                if (newProgress == 100) {
                    findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
                }
            }
        }
    }

}
