/*
 * Upgrades 10 to 11 by adding hasExtraSport to DataEntity, with 0 on existing rows.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 10-11")
        try {
        /*
          新增字段
        */
            val isExistTable = HealthDataBase.columnExists(database,"DataEntity", "hasExtraSport")
            // ALTER TABLE fails on a duplicate column, so this check lets the step run on a table
            // that already has hasExtraSport.
            if (!isExistTable) {
                database.execSQL(
                    "ALTER TABLE `DataEntity` ADD COLUMN hasExtraSport INTEGER NOT NULL DEFAULT 0"
                )
            }
        } catch (e: Throwable) {
            throw e
        }
    }
}
