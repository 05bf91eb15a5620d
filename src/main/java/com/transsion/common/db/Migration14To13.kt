/*
 * Downgrades 14 to 13 by dropping the three tables Migration13To14 creates and rebuilding
 * DataEntity without hasPhoneHeartRate and hasPhoneBloodOxygen.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration14To13 : Migration(14, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 14-13")
        // None of these DROPs uses IF EXISTS, so each table must be present or the downgrade
        // throws here.
        database.execSQL(
            "DROP TABLE `PhoneHeartRateEntity`"
        )
        database.execSQL(
            "DROP TABLE `PhoneBloodOxygenEntity`"
        )
        database.execSQL(
            "DROP TABLE `HeartBloodTagEntity`"
        )
        //DataEntity
        /*
                新建临时表
               */


        var oldTableName = "DataEntity"


        // The copy keeps the rows but not the keys or NOT NULL rules; it only carries the data
        // across the drop.
        database.execSQL("CREATE TABLE 'temp' as select * from `${oldTableName}`")
        database.execSQL("DROP TABLE `${oldTableName}`")
        // This is the version-13 shape: the columns of Migration11To10's table plus hasExtraSport.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${oldTableName}` (`month` TEXT NOT NULL, `hasWeight` INTEGER NOT NULL, `hasPhoneStep` INTEGER NOT NULL, `hasPhoneSport` INTEGER NOT NULL, `hasPhoneSportFlag` INTEGER NOT NULL, `hasWatchStep` INTEGER NOT NULL,`hasWatchHeartRate` INTEGER NOT NULL, `hasWatchSleep` INTEGER NOT NULL, `hasWatchSport` INTEGER NOT NULL,  `hasWatchBloodOxygen` INTEGER NOT NULL, `hasWatchTemperature` INTEGER NOT NULL, `hasExtraSport` INTEGER NOT NULL, PRIMARY KEY(`month`))")
        // hasExtraSport is copied and survives. The two phone flags are not selected, so their
        // values are lost.
        database.execSQL("INSERT INTO `${oldTableName}` (`month` , `hasWeight` , `hasPhoneStep` , `hasPhoneSport`, `hasPhoneSportFlag` , `hasWatchStep` , `hasWatchHeartRate` , `hasWatchSleep` , `hasWatchSport` , `hasWatchBloodOxygen`, `hasWatchTemperature`,`hasExtraSport`) SELECT `month` , `hasWeight` , `hasPhoneStep` , `hasPhoneSport`, `hasPhoneSportFlag` , `hasWatchStep` , `hasWatchHeartRate` , `hasWatchSleep` , `hasWatchSport` , `hasWatchBloodOxygen`, `hasWatchTemperature`, `hasExtraSport` FROM  `temp`")

        database.execSQL(
            "DROP TABLE 'temp'"
        )
    }
}
