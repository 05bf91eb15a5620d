package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both ALTERs share one try, so if the first fails, for example because the column already
        // exists, the second is skipped.
        try {
        /**
        * alter table add column START
        */

        // MotionRecordEntity : `oneKmRecords` TEXT, `mRemotePerRecordsUrl` TEXT
        database.execSQL("ALTER TABLE `MotionRecordEntity` ADD COLUMN `oneKmRecords` TEXT ")
        // Nullable TEXT, so existing rows get NULL.
        database.execSQL("ALTER TABLE `MotionRecordEntity` ADD COLUMN `mRemotePerRecordsUrl` TEXT ")
        /**
         * alter table add column END
         */
        } catch (e: Throwable) {
        }
    }
}
