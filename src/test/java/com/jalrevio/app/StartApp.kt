/*
 * Reads what start-up registered and what the screen shows, printing one line per fact instead of
 * asserting anything.
 */
package com.jalrevio.app

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar

import com.jalrevio.core.R
import com.jalrevio.webview.WebViewActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app in its host, Robolectric, and opens the web page screen with the url and title
 * given as -Durl and -Dtitle; prints what it shows. Not a test: Surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // One line per notification channel registered when the app started.
        app.getSystemService(NotificationManager::class.java).notificationChannels.forEach {
            println("channel ${it.id} \"${it.name}\" importance ${it.importance} group ${it.group}")
        }
        // An absent -Durl or -Dtitle makes getProperty return null, and the extra is then put with
        // a null value.
        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra("url", System.getProperty("url"))
            .putExtra("title", System.getProperty("title"))
        // setup runs create, start, postCreate, resume and visible, so the toolbar and load are in
        // place before they are read.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        println("toolbar title: ${activity.findViewById<Toolbar>(R.id.toolbar).title}")
        // The shadow records the url passed to loadUrl; no page is fetched.
        println("loaded url: ${shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl}")
        // Reports each of the three views as shown or hidden by its visibility.
        mapOf("webview" to R.id.webview, "progress" to R.id.progress, "error block" to R.id.layout_webview_error)
            .forEach { (name, id) ->
                val shown = activity.findViewById<View>(id).visibility == View.VISIBLE
                println("$name: ${if (shown) "shown" else "hidden"}")
            }
    }

}
