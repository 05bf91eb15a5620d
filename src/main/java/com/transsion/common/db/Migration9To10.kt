/*
 * Upgrades 9 to 10 by creating ExtraSportEntity, keyed by startTime, and WholePlanEntity, keyed by
 * mStartTime. Both use IF NOT EXISTS, so a table already present keeps its rows and its existing
 * column layout. Migration10To9 drops both tables again.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        /*
            新建表
            */
        LogUtil.debug("migrate 9-10")
        //CreateTable


            // add extra sport
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ExtraSportEntity` (`type` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `calories` INTEGER NOT NULL, PRIMARY KEY(`startTime`))"
            )

            // add wholeSport
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `WholePlanEntity` (`mStartTime` INTEGER PRIMARY KEY NOT NULL, `mEndTime` INTEGER NOT NULL, `mPlanDayList` TEXT, `mTimeGoal` INTEGER NOT NULL, `mWeightGoal` REAL NOT NULL, `mExerciseDay` TEXT, `mGoalType` INTEGER NOT NULL, `mIsRemind` INTEGER NOT NULL, `mRemindTime` INTEGER NOT NULL)"
            )

    }
}
