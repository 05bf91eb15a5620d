package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.transsion.common.utils.LogUtil

import o2.a_2

class Migration11To12 : a_2(11, 12) {
    override fun a(database: FrameworkSQLiteDatabase) {
        LogUtil.debug("migrate 11-12")
        try {
            // Skips the ALTER when the column is already present, so a database that has it passes
            // through.
            val isExistTable = HealthDataBase.columnExists(database, "WatchDownloadDialEntity", "aodFileAddress")
            LogUtil.info("Migration(11, 12), isExist = $isExistTable")
            if (!isExistTable) {
                // Nullable TEXT, so existing dial rows get NULL.
                database.execSQL(
                    "ALTER TABLE `WatchDownloadDialEntity` ADD COLUMN aodFileAddress TEXT"
                )
            }
        } catch (e: Throwable) {
        }
    }
}
