package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import o2.a_2

class Migration5To6 : a_2(5, 6) {
    override fun a(database: FrameworkSQLiteDatabase) {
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
