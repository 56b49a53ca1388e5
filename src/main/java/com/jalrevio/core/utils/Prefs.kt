/*
 * Opens shared preferences named after the package, in private mode; init must run before
 * preferences is read.
 */
package com.jalrevio.core.utils

import android.content.Context
import android.content.SharedPreferences

object Prefs {

    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

}
