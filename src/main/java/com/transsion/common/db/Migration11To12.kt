/*
 * Upgrades 11 to 12 by adding the nullable text column aodFileAddress to WatchDownloadDialEntity.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 11-12")
        try {
            val isExistTable = HealthDataBase.columnExists(database, "WatchDownloadDialEntity", "aodFileAddress")
            LogUtil.info("Migration(11, 12), isExist = $isExistTable")
            if (!isExistTable) {
                database.execSQL(
                    "ALTER TABLE `WatchDownloadDialEntity` ADD COLUMN aodFileAddress TEXT"
                )
            }
        } catch (e: Throwable) {
            throw e
        }
    }
}
