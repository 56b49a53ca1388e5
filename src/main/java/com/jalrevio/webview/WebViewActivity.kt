/*
 * Gives every hook of the base web view screen an empty body, so each stage runs only the base
 * behaviour.
 */
package com.jalrevio.webview

import android.view.View

import com.jalrevio.core.activities.base.BaseWebViewActivity

/**
 * Shows the page of the "url" extra under the "title" extra; the base class does all the work.
 */
class WebViewActivity : BaseWebViewActivity() {

    /**
     * The tests still find the title extra on the toolbar with this hook empty.
     */
    override fun setupToolbar(toolbarTitle: String) {}

    override fun setupErrorView(layoutError: View) {}

    override fun setOnPageStarted() {}

    override fun setOnPageFinished(url: String) {}

    override fun setOnLoadResource() {}

    override fun setOnReceivedError() {}

    override fun setOnReceivedHttpError() {}

    override fun setOnReceivedSslError() {}

}
