/*
 * Upgrades 13 to 14 by creating the heart-rate tag, phone heart-rate and phone blood-oxygen tables
 * and adding two flag columns to DataEntity. Each CREATE uses IF NOT EXISTS and each ALTER is
 * guarded by columnExists, so the step also succeeds on a database that already has some of these.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration13To14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 13-14")

        // One try covers everything, so a failing CREATE skips the DataEntity column checks below
        // and the error is passed on, failing the migration.
        try {
            // Tag rows are keyed by tagType, so there is one name per type.
            var heartRateSql =
                "CREATE TABLE IF NOT EXISTS `HeartBloodTagEntity` (`tagType` INTEGER PRIMARY KEY NOT NULL, `tagName` TEXT NOT NULL)"

            database.execSQL(
                heartRateSql
            )
            // Readings are keyed by time, one row per timestamp, and each row needs an integer
            // tagType.
            var phoneHeartRateSql =
                "CREATE TABLE IF NOT EXISTS `PhoneHeartRateEntity` (`time` INTEGER PRIMARY KEY NOT NULL, `value` INTEGER NOT NULL, " +
                        "`complete` INTEGER NOT NULL,`deviceName` TEXT,`tagType` INTEGER NOT NULL)"

            database.execSQL(
                phoneHeartRateSql
            )

            var phoneBloodOxygenSql =
                "CREATE TABLE IF NOT EXISTS `PhoneBloodOxygenEntity` (`time` INTEGER PRIMARY KEY NOT NULL, `value` INTEGER NOT NULL," +
                        "`complete` INTEGER  NOT NULL,`deviceName` TEXT,`tagType` INTEGER NOT NULL)"

            database.execSQL(
                phoneBloodOxygenSql
            )
            val isExistHeartRate = HealthDataBase.columnExists(database,"DataEntity", "hasPhoneHeartRate")
            LogUtil.info("Migration(13, 14), isExistHeartRate = $isExistHeartRate")
            // The new column defaults to 0, so existing months read as having no phone heart-rate
            // data.
            if (!isExistHeartRate) {
                database.execSQL(
                    "ALTER TABLE `DataEntity` ADD COLUMN hasPhoneHeartRate INTEGER NOT NULL DEFAULT 0"
                )
            }
            val isExistBloodOxygen = HealthDataBase.columnExists(database,"DataEntity", "hasPhoneBloodOxygen")
            LogUtil.info("Migration(13, 14), isExistBloodOxygen = $isExistBloodOxygen")
            // This column is checked separately from the heart-rate column, so either one may
            // already exist.
            if (!isExistBloodOxygen) {
                database.execSQL(
                    "ALTER TABLE `DataEntity` ADD COLUMN hasPhoneBloodOxygen INTEGER NOT NULL DEFAULT 0"
                )
            }

        } catch (e: Throwable) {
            throw e
        }
    }
}
