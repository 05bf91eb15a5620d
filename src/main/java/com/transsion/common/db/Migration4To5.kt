package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import o2.a_2

class Migration4To5 : a_2(4, 5) {
    override fun a(database: FrameworkSQLiteDatabase) {
        try {
            // Existing rows get 0. Any error, such as an existing column, is ignored.
            database.execSQL("ALTER TABLE `WatchDownloadDialEntity` ADD COLUMN downloadTime INTEGER NOT NULL DEFAULT 0")
        } catch (e: Throwable) {
        }

    }
}
