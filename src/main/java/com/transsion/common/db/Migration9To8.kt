/*
 * Downgrades 9 to 8 by rebuilding MotionRecordEntity with an autoincrement id as primary key
 * again, leaving mStartTime an ordinary required column.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration9To8 : Migration(9, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        /*
                  新建临时表
                  */
        LogUtil.debug("migrate 9-8")
        var oldTableName = "MotionRecordEntity"


        database.execSQL(
            "CREATE TABLE  `temp` as select * from `${oldTableName}`"
        )

        database.execSQL(
            "DROP TABLE `${oldTableName}`",
        )

        // Without the key on mStartTime, several records can again share one start time.
        database.execSQL(
            "CREATE TABLE `${oldTableName}` (`type` INTEGER NOT NULL, `mStartTime` INTEGER  NOT NULL, `mDurationInSecond` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTotalDistance` INTEGER NOT NULL, `mGpsTrackers` TEXT NOT NULL, `mTrackerFilePath` TEXT, `mRemoteTrackerUrl` TEXT, `mRemotePerRecordsUrl` TEXT, `mCalories` INTEGER NOT NULL, `mStepCount` INTEGER NOT NULL, `mEndTime` INTEGER NOT NULL, `oneKmRecords` TEXT)"
        )


        // Selecting NULL for id makes SQLite assign a fresh id to each row. On the new table,
        // three copied rows receive 1, 2 and 3 in the order they are inserted.
        database.execSQL(
            "INSERT INTO `${oldTableName}` (`type`, `mStartTime` , `mDurationInSecond` , `mTotalDistance` , `mGpsTrackers` , `mTrackerFilePath`, `mRemoteTrackerUrl` , `mRemotePerRecordsUrl` , `mCalories` , `mStepCount` , `mEndTime` , `oneKmRecords`,`id`) SELECT `type`, `mStartTime` , `mDurationInSecond` , `mTotalDistance` , `mGpsTrackers` , `mTrackerFilePath`, `mRemoteTrackerUrl` , `mRemotePerRecordsUrl` , `mCalories` , `mStepCount` , `mEndTime` , `oneKmRecords`, NULL FROM `temp`"
        )


        database.execSQL(
            "DROP TABLE `temp`"
        )
    }
}
