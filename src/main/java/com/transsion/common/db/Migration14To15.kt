/*
 * Upgrades 14 to 15 by rebuilding PhoneHeartRateEntity, PhoneBloodOxygenEntity and
 * HeartBloodTagEntity. Each gets a Temp table in its new shape, the rows are copied in, the old
 * table is dropped and the Temp one is renamed. After that, the DataEntity flag columns are added
 * if missing. Any error is logged and not rethrown, so migrate returns normally after the last
 * statement that ran.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration14To15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 14-15")

        // The Temp CREATEs have no IF NOT EXISTS, so a leftover Temp table makes the first CREATE
        // throw. The outer catch then skips every later statement.
        try {
            /*
                          Modify PhoneHeartRate, PhoneBloodOxygen and HeartBloodTag tables
              */
            database.execSQL("CREATE TABLE PhoneHeartRateEntityTemp (time INTEGER PRIMARY KEY NOT NULL,value INTEGER NOT NULL,complete INTEGER NOT NULL,deviceName TEXT,tagType INTEGER NOT NULL )")
            LogUtil.info("Migration, create PhoneHeartRateEntityTemp table")

            database.execSQL("CREATE TABLE PhoneBloodOxygenEntityTemp (time INTEGER PRIMARY KEY NOT NULL,value INTEGER NOT NULL,complete INTEGER NOT NULL,deviceName TEXT,tagType INTEGER NOT NULL )")
            LogUtil.info("Migration, create PhoneBloodOxygenEntityTemp table")

            // In this table tagName comes before tagType, which stays the primary key.
            database.execSQL("CREATE TABLE HeartBloodTagEntityTemp (tagName TEXT NOT NULL,tagType INTEGER PRIMARY KEY NOT NULL)")
            LogUtil.info("Migration, create HeartBloodTagEntityTemp table")
            // Copies heartRate and bloodOxygen into the value column. The old tables must have
            // those source columns for the SELECTs to succeed.
            try{
                database.execSQL("INSERT INTO PhoneHeartRateEntityTemp (time, value, complete, deviceName, tagType) " +
                        "SELECT time, heartRate, complete, deviceName, tagType FROM PhoneHeartRateEntity")
                database.execSQL("INSERT INTO PhoneBloodOxygenEntityTemp (time, value, complete, deviceName, tagType) " +
                        "SELECT time, bloodOxygen, complete, deviceName, tagType FROM PhoneBloodOxygenEntity")
                database.execSQL("INSERT INTO HeartBloodTagEntityTemp (tagName, tagType) SELECT tagName, tagType FROM HeartBloodTagEntity")
            }catch (e: Throwable){
                // A failed copy is only logged. The drops and renames below still run, replacing
                // each old table with its Temp one whether or not its rows were copied.
                LogUtil.error("Migration,Copy PhoneHeartRateEntityTemp、PhoneBloodOxygenEntityTemp、HeartBloodTagEntityTemp Error")
            }

            // The old tables are dropped before the renames because a table cannot be renamed to a
            // name that is still in use.
            database.execSQL("DROP TABLE `PhoneHeartRateEntity`")
            LogUtil.info("Migration, drop PhoneHeartRateEntity table")

            database.execSQL("DROP TABLE `PhoneBloodOxygenEntity`")
            LogUtil.info("Migration, drop PhoneBloodOxygenEntity table")

            database.execSQL("DROP TABLE HeartBloodTagEntity")
            LogUtil.info("Migration, drop HeartBloodTagEntity table")

            database.execSQL("ALTER TABLE `PhoneHeartRateEntityTemp` RENAME TO `PhoneHeartRateEntity`")
            LogUtil.info("Migration, rename PhoneHeartRateEntityTemp to PhoneHeartRateEntity")

            database.execSQL("ALTER TABLE `PhoneBloodOxygenEntityTemp` RENAME TO PhoneBloodOxygenEntity")
            LogUtil.info("Migration, rename PhoneBloodOxygenEntityTemp to PhoneBloodOxygenEntity")

            database.execSQL("ALTER TABLE HeartBloodTagEntityTemp RENAME TO HeartBloodTagEntity")
            LogUtil.info("Migration, rename HeartBloodTagEntityTemp to HeartBloodTagEntity")

            // These are the same guarded adds as in Migration13To14, so a database that already
            // has either flag is left unchanged.
            val isExistHeartRate = HealthDataBase.columnExists(database,"DataEntity", "hasPhoneHeartRate")
            LogUtil.info("Migration(14, 15), isExistHeartRate = $isExistHeartRate")
            if (!isExistHeartRate) {
                database.execSQL(
                    "ALTER TABLE `DataEntity` ADD COLUMN hasPhoneHeartRate INTEGER NOT NULL DEFAULT 0"
                )
            }
            val isExistBloodOxygen = HealthDataBase.columnExists(database,"DataEntity", "hasPhoneBloodOxygen")
            LogUtil.info("Migration(14, 15), isExistBloodOxygen = $isExistBloodOxygen")
            if (!isExistBloodOxygen) {
                database.execSQL(
                    "ALTER TABLE `DataEntity` ADD COLUMN hasPhoneBloodOxygen INTEGER NOT NULL DEFAULT 0"
                )
            }

        } catch (e: Throwable) {
            // Only the message is logged and the exception is not rethrown, so a failure above
            // does not abort migrate.
            LogUtil.debug("Migration, error = ${e.message}")
        }
    }
}
