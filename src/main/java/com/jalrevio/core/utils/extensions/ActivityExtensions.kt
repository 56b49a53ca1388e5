/*
 * Styles an app-compat toolbar dark and installs it as the activity's action bar.
 */
package com.jalrevio.core.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.jalrevio.core.R

/**
 * Makes the toolbar the action bar with a dark background, a light title and, when
 * showBackButton is true, a light up arrow that acts as the back key.
 */
fun AppCompatActivity.initDarkToolbar(toolbar: Toolbar, title: String, showBackButton: Boolean) {
    val contentColor = ContextCompat.getColor(this, R.color.toolbar_dark_content)
    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_dark))
    toolbar.setTitleTextColor(contentColor)
    // The supportActionBar calls below only reach this toolbar once it is set here.
    setSupportActionBar(toolbar)
    supportActionBar?.title = title
    supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)
    // Follows the up setting because only then does the arrow exist; when showBackButton is false,
    // navigationIcon is null and nothing is tinted.
    toolbar.navigationIcon?.setTint(contentColor)
    toolbar.setNavigationOnClickListener { onBackPressed() }
}
