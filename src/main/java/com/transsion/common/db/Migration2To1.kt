/*
 * Downgrades 2 to 1 by copying DataEntity to temp, recreating it with the version-1 columns and
 * copying those back, which drops hasPhoneSportFlag.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration2To1 : Migration(2, 1) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 2-1")

        database.execSQL(
            "CREATE TABLE 'temp' as select * from `DataEntity`"
        )

        database.execSQL("DROP TABLE  `DataEntity` ")
        database.execSQL("CREATE TABLE `DataEntity` (month text primary Key NOT NUll, hasWeight INTEGER NOT NUll ,hasPhoneStep INTEGER NOT NUll,hasPhoneSport INTEGER NOT NUll,hasWatchStep INTEGER NOT NUll ,hasWatchHeartRate INTEGER NOT NUll ,hasWatchSleep INTEGER NOT NUll,hasWatchSport INTEGER NOT NUll) ")
        // Every column but hasPhoneSportFlag is copied. Rows keep their month key, the primary key
        // of the rebuilt table.
        database.execSQL("INSERT INTO 'DataEntity' (month, hasWeight,hasPhoneStep,hasPhoneSport,hasWatchStep,hasWatchHeartRate,hasWatchSleep,hasWatchSport) SELECT month,hasWeight,hasPhoneStep,hasPhoneSport,hasWatchStep,hasWatchHeartRate,hasWatchSleep,hasWatchSport FROM 'temp'")

        database.execSQL("DROP TABLE 'temp'")
    }
}
