/*
 * Downgrades 11 to 10 by rebuilding DataEntity without hasExtraSport. The rows are copied into
 * temp, the table is recreated in its version-10 shape, the listed columns are copied back, and
 * temp is dropped.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration11To10 : Migration(11, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 11-10")
        var oldTableName = "DataEntity"


        // CREATE TABLE AS keeps the data but not the primary key or NOT NULL rules, so temp only
        // holds rows. SQLite accepts the quoted 'temp' as a table name.
        database.execSQL(
            "CREATE TABLE 'temp' as select * from `${oldTableName}`"
        )

        database.execSQL(
            "DROP TABLE `${oldTableName}`",
        )

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `${oldTableName}` (`month` TEXT NOT NULL, `hasWeight` INTEGER NOT NULL, `hasPhoneStep` INTEGER NOT NULL, `hasPhoneSport` INTEGER NOT NULL, `hasPhoneSportFlag` INTEGER NOT NULL, `hasWatchStep` INTEGER NOT NULL,`hasWatchHeartRate` INTEGER NOT NULL, `hasWatchSleep` INTEGER NOT NULL, `hasWatchSport` INTEGER NOT NULL,  `hasWatchBloodOxygen` INTEGER NOT NULL, `hasWatchTemperature` INTEGER NOT NULL, PRIMARY KEY(`month`))"
        )

        // hasExtraSport is not selected, so a month row with hasExtraSport = 1 comes back without
        // that column.
        database.execSQL(
            "INSERT INTO `${oldTableName}` (`month` , `hasWeight` , `hasPhoneStep` , `hasPhoneSport`, `hasPhoneSportFlag` , `hasWatchStep` , `hasWatchHeartRate` , `hasWatchSleep` , `hasWatchSport` , `hasWatchBloodOxygen`, `hasWatchTemperature`, `month`) SELECT `month` , `hasWeight` , `hasPhoneStep` , `hasPhoneSport`, `hasPhoneSportFlag` , `hasWatchStep` , `hasWatchHeartRate` , `hasWatchSleep` , `hasWatchSport` , `hasWatchBloodOxygen`, `hasWatchTemperature`, `month` FROM  `temp`"
        )

        database.execSQL(
            "DROP TABLE 'temp'"
        )
    }
}
