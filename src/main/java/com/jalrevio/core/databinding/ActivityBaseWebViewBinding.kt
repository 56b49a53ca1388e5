/*
 * Wraps the root inflated from the base web view layout; inflate, below, is the only way to build
 * one.
 */
package com.jalrevio.core.databinding

import android.view.LayoutInflater
import android.view.View

import com.jalrevio.core.R

/**
 * The view binding of layout/activity_base_web_view.xml.
 */
class ActivityBaseWebViewBinding private constructor(val root: View) {

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBaseWebViewBinding {
            // With no parent, the root is left unattached for the caller to place.
            return ActivityBaseWebViewBinding(
                inflater.inflate(R.layout.activity_base_web_view, null, false)
            )
        }
    }

}
