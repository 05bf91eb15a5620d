/*
 * Upgrades 2 to 3 in several steps. It adds flag columns to DataEntity, drops and recreates the
 * watch list tables in a new shape, adds mEndTime to MotionRecordEntity, and creates tables for
 * device history, blood oxygen, temperature, downloaded dials and cities. Last, it calls every
 * registered IDataBaseUpgradeSpi. The rows of the four recreated watch list tables are lost.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.spi.common.IDataBaseUpgradeSpi

import java.util.ServiceLoader

import androidx.room.migration.Migration

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both ALTERs share one try whose catch is empty. If the first throws, for example because
        // the column exists, the second is not attempted and migrate carries on.
        try {
            /**
             * alter table add column START
             */

            // DataEntity : `hasWatchBloodOxygen` INTEGER NOT NULL default 0,`hasWatchTemperature` INTEGER NOT NULL default 0

            /**
             * alter table add column END
             */
            database.execSQL("ALTER TABLE `DataEntity` ADD COLUMN hasWatchBloodOxygen INTEGER NOT NULL default 0")
            database.execSQL("ALTER TABLE `DataEntity` ADD COLUMN hasWatchTemperature INTEGER NOT NULL default 0")
        } catch (e: Throwable) {
        }

        // These DROPs have no IF EXISTS, so the three tables must exist at version 2 or the
        // upgrade throws.
        database.execSQL("DROP TABLE  `WatchHeartRateListEntity` ")
        database.execSQL("DROP TABLE  `WatchSleepListEntity` ")
        database.execSQL("DROP TABLE  `WatchStepListEntity` ")

        // Each list table is now keyed by time alone, one row per timestamp.
        database.execSQL("CREATE TABLE `WatchHeartRateListEntity` (time INTEGER primary Key NOT NUll, heartRateList Text NOT NUll ,mac text NOT NUll,complete INTEGER NOT NUll,interval INTEGER NOT NUll) ")
        database.execSQL("CREATE TABLE `WatchSleepListEntity` (time INTEGER primary Key NOT NUll, sleepList Text NOT NUll ,mac text NOT NUll,complete INTEGER NOT NUll) ")
        database.execSQL("CREATE TABLE `WatchStepListEntity` (time INTEGER primary Key NOT NUll, stepList Text NOT NUll ,mac text NOT NUll,complete INTEGER NOT NUll,deviceName text NOT NUll) ")
        database.execSQL("CREATE TABLE IF NOT EXISTS `DeviceHistoryEntity` (`mac` TEXT NOT NULL, `name` TEXT, `alias` TEXT, `pid` TEXT NOT NULL, `connectedTime` INTEGER, `disconnectedTime` INTEGER, PRIMARY KEY(`mac`))")


        // An error from this ALTER, such as a duplicate column, is ignored.
        try {
            database.execSQL(
                "ALTER TABLE `MotionRecordEntity` ADD COLUMN mEndTime INTEGER NOT NUll default 0"
            )
        } catch (e: Throwable) {
        }

        database.execSQL("DROP TABLE  `WatchSportListEntity` ")
        database.execSQL("CREATE TABLE `WatchSportListEntity` (`startTime` INTEGER NOT NULL,`gap` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `validTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `heartRateList` TEXT, `mac` TEXT NOT NULL, `deviceName` TEXT, PRIMARY KEY(`startTime`))")


        database.execSQL("CREATE TABLE IF NOT EXISTS `WatchBloodOxygenEntity` (`time` INTEGER NOT NULL, `bloodOxygen` INTEGER NOT NULL, `mac` TEXT NOT NULL, PRIMARY KEY(`time`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `WatchTempEntity` (`time` INTEGER NOT NULL, `temp` INTEGER NOT NULL, `mac` TEXT NOT NULL, PRIMARY KEY(`time`))")

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `WatchDownloadDialEntity` (`dialStoreId` INTEGER PRIMARY KEY NOT NULL, `pid` TEXT NOT NULL, `nickname` TEXT, `des` TEXT, `brand` TEXT, `thumbnail` TEXT NOT NULL, `fileAddress` TEXT, `fileName` TEXT NOT NULL, `enabled` INTEGER, `country` TEXT, `styleName` TEXT NOT NULL, `nativePath` TEXT NOT NULL)"
        )

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `City` (`cityId` TEXT NOT NULL, `cityName` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `keyString` TEXT, PRIMARY KEY(`cityId`))"
        )

        // Let every registered module run its own 2 -> 3 upgrade
        val iterator = ServiceLoader.load(IDataBaseUpgradeSpi::class.java, this::class.java.classLoader)
        // ServiceLoader finds the implementations listed under META-INF/services through this
        // class's loader. Each one gets the Application, not the database, plus versions 2 and 3.
        // With none registered, the loop does nothing.
        iterator.forEach {
            it.onMigrate(HealthDataBase.context, 2, 3)
        }
    }
}
