/*
 * Upgrades 8 to 9 by rebuilding MotionRecordEntity without its id column and making mStartTime the
 * primary key. The rows move through a temp copy.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        /*
          新建临时表
          */
        LogUtil.debug("migrate 8-9")
        var oldTableName = "MotionRecordEntity"


        database.execSQL(
            "CREATE TABLE 'temp' as select * from `${oldTableName}`"
        )

        database.execSQL(
            "DROP TABLE `${oldTableName}`",
        )


        // mStartTime is now the key, so each start time can hold one record.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `${oldTableName}` (`type` INTEGER NOT NULL, `mStartTime` INTEGER PRIMARY KEY NOT NULL, `mDurationInSecond` INTEGER NOT NULL, `mTotalDistance` INTEGER NOT NULL, `mGpsTrackers` TEXT NOT NULL, `mTrackerFilePath` TEXT, `mRemoteTrackerUrl` TEXT, `mRemotePerRecordsUrl` TEXT, `mCalories` INTEGER NOT NULL, `mStepCount` INTEGER NOT NULL, `mEndTime` INTEGER NOT NULL, `oneKmRecords` TEXT)"
        )


        // The plain INSERT aborts on a duplicate key, so two old rows sharing mStartTime make this
        // statement throw and the upgrade fail. It also needs temp to have mEndTime,
        // mRemotePerRecordsUrl and oneKmRecords, which Migration2To3 and Migration5To6 added.
        database.execSQL(
            "INSERT INTO `${oldTableName}` (`type`, `mStartTime` , `mDurationInSecond` , `mTotalDistance` , `mGpsTrackers` , `mTrackerFilePath`, `mRemoteTrackerUrl` , `mRemotePerRecordsUrl` , `mCalories` , `mStepCount` , `mEndTime` , `oneKmRecords`)  SELECT `type`, `mStartTime` , `mDurationInSecond` , `mTotalDistance` , `mGpsTrackers` , `mTrackerFilePath`, `mRemoteTrackerUrl` , `mRemotePerRecordsUrl` , `mCalories` , `mStepCount` , `mEndTime` , `oneKmRecords` FROM  `temp`"
        )


        database.execSQL(
            "DROP TABLE 'temp'"
        )
    }
}
