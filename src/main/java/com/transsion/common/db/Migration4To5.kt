/*
 * Upgrades 4 to 5 by adding downloadTime, with 0 on existing rows. A failing ALTER, such as one
 * hitting a duplicate column, is ignored.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE `WatchDownloadDialEntity` ADD COLUMN downloadTime INTEGER NOT NULL DEFAULT 0")
        } catch (e: Throwable) {
        }

    }
}
