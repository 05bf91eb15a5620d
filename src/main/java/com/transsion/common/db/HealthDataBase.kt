/*
 * Builds the single Room database for the health data, whose abstract getters hand out one DAO per
 * table. The lazy sInstance creates it from ApplicationHolder's Application on first read, and
 * getInstance returns that same object. Upgrade and downgrade migrations for every step between
 * versions 1 and 15 are registered on the builder. Several of those migrations call columnExists
 * to test for a column before adding it, so a step also copes with a table that already has that
 * column.
 */
package com.transsion.common.db

import android.app.Application
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.Room
import app.ApplicationHolder
import app.health.dao.CityDao
import app.health.dao.CloudUploadDao
import app.health.dao.DataDao
import app.health.dao.DeviceHistoryDao
import app.health.dao.DialUsedMappingDao
import app.health.dao.ExtraSportDao
import app.health.dao.HeartBloodTagDao
import app.health.dao.MenstrualDao
import app.health.dao.MotionRecordDao
import app.health.dao.PhoneBloodOxygenBaseDao
import app.health.dao.PhoneHeartRateDao
import app.health.dao.StepDao
import app.health.dao.ThreeCircleDao
import app.health.dao.ThreeCircleGoalDao
import app.health.dao.WatchBloodOxygenDao
import app.health.dao.WatchConfigDao
import app.health.dao.WatchHeartRateDao
import app.health.dao.WatchSleepDao
import app.health.dao.WatchSportListDao
import app.health.dao.WatchStepListDao
import app.health.dao.WeightDao
import app.health.dao.WholePlanDao
import com.transsion.common.utils.LogUtil

/**
 * HealthDataBase
 *
 * Room database holding the health data; the migrations between the schema versions
 * are registered when [sInstance] is first built.
 */
abstract class HealthDataBase : RoomDatabase() {
    /**
     * Room generates each getter's body; reach the DAOs through sInstance or getInstance.
     */
    abstract fun getPhoneHeartRateDao(): PhoneHeartRateDao
    abstract fun getExtraSportDao(): ExtraSportDao
    abstract fun getStepDao(): StepDao
    abstract fun getWholePlanDao(): WholePlanDao
    abstract fun getWeightDao(): WeightDao
    abstract fun getPhoneBloodOxygenBaseDao(): PhoneBloodOxygenBaseDao
    abstract fun getCityDao(): CityDao
    abstract fun getCloudUploadDao(): CloudUploadDao
    abstract fun getMotionRecordDao(): MotionRecordDao
    abstract fun getWatchStepListDao(): WatchStepListDao
    abstract fun getWatchSportListDao(): WatchSportListDao
    abstract fun getDataDao(): DataDao
    abstract fun getDeviceHistoryDao(): DeviceHistoryDao
    abstract fun getDialUsedMappingDao(): DialUsedMappingDao
    abstract fun getThreeCircleDao(): ThreeCircleDao
    abstract fun getWatchHeartRateDao(): WatchHeartRateDao
    abstract fun getThreeCircleGoalDao(): ThreeCircleGoalDao
    abstract fun getWatchBloodOxygenDao(): WatchBloodOxygenDao
    abstract fun getWatchConfigDao(): WatchConfigDao
    abstract fun getMenstrualDao(): MenstrualDao
    abstract fun getHeartBloodTagDao(): HeartBloodTagDao
    abstract fun getWatchSleepDao(): WatchSleepDao



    companion object {
        /**
         * Read on every access, so ApplicationHolder.sApplication must already be set before
         * sInstance is first touched.
         */
        internal val context: Application
            get() = ApplicationHolder.sApplication

        /**
         * lazy is synchronized by default, so racing first reads still build one instance. build()
         * does not open the file, so the migrations run on the first query.
         */
        val sInstance: HealthDataBase by lazy {
            Room.databaseBuilder(context.applicationContext, HealthDataBase::class.java, "HealthDataBase")
                .apply {
                    // Room chains migrations by the versions each one declares, not by call order.
                    // An app going from 12 to 15 runs 12To13, 13To14 and 14To15 in turn.
                    addMigrations(Migration1To2())
                    addMigrations(Migration2To3())
                    addMigrations(Migration2To1())
                    addMigrations(Migration3To2())
                    addMigrations(Migration3To4())
                    addMigrations(Migration4To3())
                    addMigrations(Migration4To5())
                    addMigrations(Migration5To4())
                    addMigrations(Migration5To6())
                    addMigrations(Migration6To5())
                    addMigrations(Migration6To7())
                    addMigrations(Migration7To6())
                    addMigrations(Migration7To8())
                    addMigrations(Migration8To7())
                    addMigrations(Migration8To9())
                    addMigrations(Migration9To8())
                    addMigrations(Migration9To10())
                    addMigrations(Migration10To9())
                    addMigrations(Migration10To11())
                    addMigrations(Migration11To10())
                    addMigrations(Migration11To12())
                    addMigrations(Migration12To11())
                    addMigrations(Migration12To13())
                    addMigrations(Migration13To12())
                    addMigrations(Migration13To14())
                    addMigrations(Migration14To13())
                    addMigrations(Migration14To15())
                    addMigrations(Migration15To14())
                    // Lets DAO calls run on the main thread instead of Room throwing.
                    allowMainThreadQueries()
                    // Applies only when no registered chain reaches a lower target version: Room
                    // then deletes and recreates the database, losing all rows.
                    fallbackToDestructiveMigrationOnDowngrade()
                }
                .build()
        }

        /**
         * Exposes a static method so Java code can call HealthDataBase.getInstance() directly.
         */
        @JvmStatic
        fun getInstance(): HealthDataBase = sInstance

        fun columnExists(database: SupportSQLiteDatabase, tableName: String, columnName: String): Boolean {
            val cursor: Cursor = database.query("PRAGMA table_info(`" + tableName + "`)")
            var index = -1
            // A table that does not exist yields no rows, so the loop is skipped and the result is
            // false.
            if (cursor.moveToFirst()) {
                do {
                    LogUtil.info("Migration, columnName = $columnName, columnName = $columnName")
                    val realColumnName = cursor.getString(cursor.getColumnIndex("name"))
                    if (realColumnName == columnName) {
                        // cid counts from 0, so -1 is the only no-match marker. For DataEntity
                        // (month, hasWeight, ...) a search for hasWeight stores 1, and a search
                        // for month stores 0 and still returns true.
                        index = cursor.getInt(cursor.getColumnIndex("cid"))
                        break
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()

            return index != -1
        }
    }
}
