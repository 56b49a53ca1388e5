/*
 * Holds the server base URL, built from the build's domain setting.
 */
package com.jalrevio.core

import com.jalrevio.webview.BuildConfig

object Constants {

    /**
     * Retrofit requires a base URL that ends in "/".
     */
    const val DOMAIN_URL = "${BuildConfig.domain}/"

}
