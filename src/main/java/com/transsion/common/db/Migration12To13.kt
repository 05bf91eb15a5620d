/*
 * Upgrades 12 to 13 by creating MenstrualEntity, with one row per month key. IF NOT EXISTS keeps
 * an existing table and its rows.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 12-13")

        var createTableSql = "CREATE TABLE IF NOT EXISTS  `MenstrualEntity` (`month` TEXT PRIMARY KEY NOT NULL, `monthData` TEXT NOT NULL, `complete` INTEGER)"

        database.execSQL(
            createTableSql
        )
    }
}
