/*
 * Opens, or creates on first call, the app-private SQLite file local.db and keeps its handle; init
 * must run before database is read.
 */
package com.jalrevio.core.database.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase

object LocalDB {

    private const val DATABASE_NAME = "local.db"

    private lateinit var database: SQLiteDatabase

    fun init(context: Context) {
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null)
    }

}
