/*
 * Upgrades 1 to 2 by adding hasPhoneSportFlag to DataEntity and setting it to 0 on every existing
 * row.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `DataEntity` ADD COLUMN hasPhoneSportFlag  INTEGER NOT NULL default 0"
        )
        database.execSQL("UPDATE `DataEntity` set hasPhoneSportFlag = 0")
    }
}
