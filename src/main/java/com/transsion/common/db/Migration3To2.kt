/*
 * Downgrades 3 to 2 by dropping the tables the upgrade created or reshaped, recreating the watch
 * list tables in their version-2 shape, and rebuilding MotionRecordEntity and DataEntity from temp
 * copies. Of the tables touched here, only MotionRecordEntity and DataEntity keep their rows.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration3To2 : Migration(3, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // No DROP here uses IF EXISTS, so every one of these tables must be present or the
        // downgrade throws.
        database.execSQL("drop table  `WatchSportListEntity` ")
        database.execSQL("drop table  `WatchHeartRateListEntity` ")
        database.execSQL("drop table  `WatchSleepListEntity` ")
        database.execSQL("drop table  `WatchStepListEntity` ")

        database.execSQL("drop table  `WatchBloodOxygenEntity`")
        database.execSQL("drop table  `WatchTempEntity`")
        database.execSQL("drop table  `DeviceHistoryEntity`")
        database.execSQL("drop table  `WatchDownloadDialEntity`")

        // The version-2 list tables have an autoincrement id as key and a nullable date column,
        // and they start empty.
        database.execSQL("create table `WatchHeartRateListEntity` (time INTEGER NOT NUll, heartRateList Text NOT NUll ,mac text NOT NUll,complete INTEGER NOT NUll, date TEXT, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL) ")
        database.execSQL("create table `WatchSleepListEntity` (time INTEGER NOT NUll, sleepList Text NOT NUll ,mac text NOT NUll,complete INTEGER NOT NUll, date TEXT, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL) ")
        database.execSQL("create table `WatchStepListEntity` (time INTEGER NOT NUll, stepList Text NOT NUll ,mac text NOT NUll,complete INTEGER NOT NUll, date TEXT, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL) ")
        // The version-2 sport table has no gap or deviceName column and is keyed by id.
        database.execSQL("create table  `WatchSportListEntity` (`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `validTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `heartRateList` TEXT, `mac` TEXT NOT NULL, id INTEGER NOT NULL,PRIMARY KEY(`id`))")


        // temp1 only carries rows, since CREATE TABLE AS copies data but no keys or constraints.
        database.execSQL("create table 'temp1' as select * from `MotionRecordEntity`")
        database.execSQL("drop table  `MotionRecordEntity` ")
        database.execSQL("CREATE TABLE `MotionRecordEntity` (`type` INTEGER NOT NULL, `mStartTime` INTEGER NOT NULL, `mDurationInSecond` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTotalDistance` INTEGER NOT NULL, `mGpsTrackers` TEXT NOT NULL, `mTrackerFilePath` TEXT, `mRemoteTrackerUrl` TEXT, `mCalories` INTEGER NOT NULL, `mStepCount` INTEGER NOT NULL)")
        // mEndTime is left out of the copy, so it disappears while id and the other columns keep
        // their values.
        database.execSQL("INSERT INTO 'MotionRecordEntity' (`type`,`mStartTime`,`mDurationInSecond`,`id`,`mTotalDistance`,`mGpsTrackers`,`mTrackerFilePath`,`mRemoteTrackerUrl`,`mCalories`,`mStepCount`) SELECT `type`,`mStartTime`,`mDurationInSecond`,`id`,`mTotalDistance`,`mGpsTrackers`,`mTrackerFilePath`,`mRemoteTrackerUrl`,`mCalories`,`mStepCount` FROM 'temp1'")
        database.execSQL("drop table 'temp1'")

        database.execSQL("create table 'temp' as select * from `DataEntity`")
        database.execSQL("drop table  `DataEntity` ")
        database.execSQL("drop table  `City`")

        // 最后处理剩下的表
        database.execSQL("create table `DataEntity` (month text primary Key NOT NUll, hasWeight INTEGER NOT NUll ,hasPhoneStep INTEGER NOT NUll,hasPhoneSport INTEGER NOT NUll,hasWatchStep INTEGER NOT NUll ,hasWatchHeartRate INTEGER NOT NUll ,hasWatchSleep INTEGER NOT NUll,hasWatchSport INTEGER NOT NUll) ")
        // hasWatchBloodOxygen and hasWatchTemperature are not selected, so their values are lost.
        database.execSQL("INSERT INTO 'DataEntity' (month, hasWeight,hasPhoneStep,hasPhoneSport,hasWatchStep,hasWatchHeartRate,hasWatchSleep,hasWatchSport) SELECT month,hasWeight,hasPhoneStep,hasPhoneSport,hasWatchStep,hasWatchHeartRate,hasWatchSleep,hasWatchSport FROM 'temp'")
        database.execSQL("drop table 'temp'")
    }
}
