/*
 * Backs the app's Room database by turning schema declarations into SQLite work and handing out
 * cached DAO objects. Room first calls createInvalidationTracker and createOpenHelper during
 * setup. The delegate built in createOpenHelper then runs as SQLite opens the file:
 * createAllTables on a new file, dropAllTables during a destructive migration, onValidateSchema to
 * check an upgraded or pre-populated file, and onOpen on every open. The same table names appear
 * in the tracker list, the CREATE, DROP and DELETE statements and the validation blocks, and these
 * must stay in step. DAO getters share this instance's monitor to build each DAO once and cache it
 * in a volatile field.
 */
package com.transsion.common.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.health.dao.BloodOxygenDaoImpl
import app.health.dao.CityDao
import app.health.dao.CityDaoImpl
import app.health.dao.CloudUploadDao
import app.health.dao.CloudUploadDaoImpl
import app.health.dao.DataDao
import app.health.dao.DeviceHistoryDao
import app.health.dao.DeviceHistoryDaoImpl
import app.health.dao.DialUsedMappingDao
import app.health.dao.DialUsedMappingDaoImpl
import app.health.dao.ExtraSportDao
import app.health.dao.HeartBloodTagDao
import app.health.dao.HeartBloodTagDaoImpl
import app.health.dao.MenstrualDao
import app.health.dao.MenstrualDaoImpl
import app.health.dao.MonthDataDao
import app.health.dao.MotionRecordDao
import app.health.dao.MotionRecordDaoImpl
import app.health.dao.PhoneBloodOxygenBaseDao
import app.health.dao.PhoneBloodOxygenDao
import app.health.dao.PhoneHeartRateDao
import app.health.dao.PhoneHeartRateDaoImpl
import app.health.dao.StepDao
import app.health.dao.StepDaoImpl
import app.health.dao.ThreeCircleDao
import app.health.dao.ThreeCircleDaoImpl
import app.health.dao.ThreeCircleGoalDao
import app.health.dao.ThreeCircleGoalDaoImpl
import app.health.dao.WatchBloodOxygenDao
import app.health.dao.WatchConfigDao
import app.health.dao.WatchConfigDaoImpl
import app.health.dao.WatchDownloadDialDao
import app.health.dao.WatchHeartRateDao
import app.health.dao.WatchHeartRateDaoImpl
import app.health.dao.WatchSleepDao
import app.health.dao.WatchSleepListDao
import app.health.dao.WatchSportDao
import app.health.dao.WatchSportListDao
import app.health.dao.WatchStepListDao
import app.health.dao.WatchStepListDaoImpl
import app.health.dao.WeightDao
import app.health.dao.WeightDaoImpl
import app.health.dao.WholePlanDao
import app.health.dao.WholePlanDaoImpl
import java.util.Arrays
import java.util.Collections

/**
 * Concrete database whose DAO getters override those of HealthDataBase. Each DAO it creates
 * receives this instance as its constructor argument.
 */
class HealthDataBase_Impl : HealthDataBase() {
    /**
     * Volatile, so a thread that takes a getter's unlocked path sees a DAO whose construction has
     * been fully published by the thread that built it. Each of these fields starts null, and
     * within this class it is written only inside its own getter's synchronized block.
     */
    @Volatile
    var _cityDao: CityDaoImpl? = null

    /**
     * Cache for getDialUsedMappingDao; null until that getter first runs.
     */
    @Volatile
    var _dialUsedMappingDao: DialUsedMappingDaoImpl? = null

    /**
     * Cache for getThreeCircleDao, filled under the database monitor on first use.
     */
    @Volatile
    var _threeCircleDao: ThreeCircleDaoImpl? = null

    /**
     * Cache for getThreeCircleGoalDao; once set, nothing in this class clears it.
     */
    @Volatile
    var _threeCircleGoalDao: ThreeCircleGoalDaoImpl? = null

    /**
     * Cache for getExtraSportDao. Here the field's type and the class the getter constructs are
     * both ExtraSportDao.
     */
    @Volatile
    var _extraSportDao: ExtraSportDao? = null

    /**
     * Cache for getWholePlanDao. It stays null, and no instance is built, if that getter is never
     * called.
     */
    @Volatile
    var _wholePlanDao: WholePlanDaoImpl? = null

    /**
     * Cache for getMenstrualDao, the first getter below.
     */
    @Volatile
    var _menstrualDao: MenstrualDaoImpl? = null

    /**
     * Cache for getPhoneHeartRateDao.
     */
    @Volatile
    var _phoneHeartRateDao: PhoneHeartRateDaoImpl? = null

    /**
     * Declared as the PhoneBloodOxygenDao class; getPhoneBloodOxygenBaseDao hands it out typed as
     * PhoneBloodOxygenBaseDao.
     */
    @Volatile
    var _phoneBloodOxygenBaseDao: PhoneBloodOxygenDao? = null

    /**
     * Cache for getHeartBloodTagDao.
     */
    @Volatile
    var _heartBloodTagDao: HeartBloodTagDaoImpl? = null

    /**
     * Cache for getStepDao.
     */
    @Volatile
    var _stepDao: StepDaoImpl? = null

    /**
     * Cache for getMotionRecordDao.
     */
    @Volatile
    var _motionRecordDao: MotionRecordDaoImpl? = null

    /**
     * Cache for getWeightDao.
     */
    @Volatile
    var _weightDao: WeightDaoImpl? = null

    /**
     * Cache for getWatchStepListDao.
     */
    @Volatile
    var _watchStepListDao: WatchStepListDaoImpl? = null

    /**
     * Declared as WatchSportDao; getWatchSportListDao returns it typed as WatchSportListDao.
     */
    @Volatile
    var _watchSportListDao: WatchSportDao? = null

    /**
     * Cache for getWatchHeartRateDao.
     */
    @Volatile
    var _watchHeartRateDao: WatchHeartRateDaoImpl? = null

    /**
     * Declared as WatchSleepListDao; getWatchSleepDao returns it typed as WatchSleepDao, so the
     * field's type and the return type carry different names.
     */
    @Volatile
    var _watchSleepDao: WatchSleepListDao? = null

    /**
     * Declared as BloodOxygenDaoImpl and returned by getWatchBloodOxygenDao as a
     * WatchBloodOxygenDao.
     */
    @Volatile
    var _watchBloodOxygenDao: BloodOxygenDaoImpl? = null

    /**
     * Cache for getWatchConfigDao.
     */
    @Volatile
    var _watchConfigDao: WatchConfigDaoImpl? = null

    /**
     * Declared as MonthDataDao; getDataDao returns it typed as DataDao.
     */
    @Volatile
    var _dataDao: MonthDataDao? = null

    /**
     * Cache for getCloudUploadDao.
     */
    @Volatile
    var _cloudUploadDao: CloudUploadDaoImpl? = null

    /**
     * Cache for getDeviceHistoryDao, the last of these lazily filled fields.
     */
    @Volatile
    var _deviceHistoryDao: DeviceHistoryDaoImpl? = null

    /**
     * Returns the MenstrualDao held in _menstrualDao. On the first call it creates a
     * MenstrualDaoImpl using double-checked locking, the same pattern every DAO getter below
     * repeats. The unlocked read keeps later calls lock-free.
     */
    override fun getMenstrualDao(): MenstrualDao {
        val _tmp: MenstrualDao?
        if (_menstrualDao != null) {
            _tmp = _menstrualDao
        } else {
            // The lock is the database object itself, the same monitor every getter here uses.
            // First-time construction of any two DAOs is therefore serialized, not only two
            // constructions of the same one.
            synchronized(this, {
                // Second check under the lock. If threads A and B both saw null at the outer test,
                // A builds the instance; B enters after A releases, finds the field set and reuses
                // it. So only one MenstrualDaoImpl exists per database object.
                if(_menstrualDao == null) {
                    // Construction happens while the monitor is held, so a slow constructor delays
                    // other first-time getter calls on this database.
                    _menstrualDao = MenstrualDaoImpl(this)
                }
                // Read while still holding the monitor, so the value is either the one just stored
                // or one stored by an earlier holder.
                _tmp = _menstrualDao
            })
        }
        // The assertion cannot fail. Each branch reads the field after it was seen or made
        // non-null, and nothing in this class sets it back to null.
        return _tmp!!
    }

    /**
     * Returns the MotionRecordDao held in _motionRecordDao, creating a MotionRecordDaoImpl on the first
     * call with the same locking.
     */
    override fun getMotionRecordDao(): MotionRecordDao {
        val _tmp: MotionRecordDao?
        if (_motionRecordDao != null) {
            _tmp = _motionRecordDao
        } else {
            // If two threads call this for the first time at once, one waits here until the other
            // leaves. The monitor is shared by all getters, so a first call to getStepDao can also
            // wait behind this one.
            synchronized(this, {
                if(_motionRecordDao == null) {
                    _motionRecordDao = MotionRecordDaoImpl(this)
                }
                _tmp = _motionRecordDao
            })
        }
        // Yields the same instance on every call for the life of this database object.
        return _tmp!!
    }

    /**
     * Returns the StepDao held in _stepDao, built as a StepDaoImpl the first time it is asked
     * for.
     */
    override fun getStepDao(): StepDao {
        val _tmp: StepDao?
        if (_stepDao != null) {
            // Reading the field a second time on this path is harmless. The only write in this
            // class replaces null with an instance, never the reverse.
            _tmp = _stepDao
        } else {
            synchronized(this, {
                if(_stepDao == null) {
                    _stepDao = StepDaoImpl(this)
                }
                _tmp = _stepDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the HeartBloodTagDao held in _heartBloodTagDao, built as a HeartBloodTagDaoImpl on first
     * use.
     */
    override fun getHeartBloodTagDao(): HeartBloodTagDao {
        val _tmp: HeartBloodTagDao?
        if (_heartBloodTagDao != null) {
            _tmp = _heartBloodTagDao
        } else {
            // Construction runs inside the monitor. If a constructor calls another getter on this
            // database, it re-enters the same monitor, which Java monitors permit.
            synchronized(this, {
                if(_heartBloodTagDao == null) {
                    _heartBloodTagDao = HeartBloodTagDaoImpl(this)
                }
                _tmp = _heartBloodTagDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the ThreeCircleDao held in _threeCircleDao, built as a ThreeCircleDaoImpl on first use.
     */
    override fun getThreeCircleDao(): ThreeCircleDao {
        val _tmp: ThreeCircleDao?
        if (_threeCircleDao != null) {
            _tmp = _threeCircleDao
        } else {
            synchronized(this, {
                if(_threeCircleDao == null) {
                    // Built once per database object; a second HealthDataBase_Impl gets its own
                    // ThreeCircleDaoImpl.
                    _threeCircleDao = ThreeCircleDaoImpl(this)
                }
                _tmp = _threeCircleDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the ThreeCircleGoalDao held in _threeCircleGoalDao, built as a ThreeCircleGoalDaoImpl on
     * first use.
     */
    override fun getThreeCircleGoalDao(): ThreeCircleGoalDao {
        val _tmp: ThreeCircleGoalDao?
        if (_threeCircleGoalDao != null) {
            _tmp = _threeCircleGoalDao
        } else {
            synchronized(this, {
                if(_threeCircleGoalDao == null) {
                    // Runs only for the first caller that finds the field null once inside the
                    // lock; later callers skip the construction.
                    _threeCircleGoalDao = ThreeCircleGoalDaoImpl(this)
                }
                _tmp = _threeCircleGoalDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the WatchBloodOxygenDao held in _watchBloodOxygenDao, built as a BloodOxygenDaoImpl on
     * first use.
     */
    override fun getWatchBloodOxygenDao(): WatchBloodOxygenDao {
        val _tmp: WatchBloodOxygenDao?
        if (_watchBloodOxygenDao != null) {
            _tmp = _watchBloodOxygenDao
        } else {
            synchronized(this, {
                if(_watchBloodOxygenDao == null) {
                    // The field's declared type is BloodOxygenDaoImpl, so the instance built here
                    // has that class even though the method promises only a WatchBloodOxygenDao.
                    _watchBloodOxygenDao = BloodOxygenDaoImpl(this)
                }
                _tmp = _watchBloodOxygenDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the WatchConfigDao held in _watchConfigDao, built as a WatchConfigDaoImpl on first use.
     */
    override fun getWatchConfigDao(): WatchConfigDao {
        // _tmp is a val assigned on exactly one of the two branches. synchronized is an inline
        // function whose block runs exactly once, which lets the compiler accept the assignment
        // made inside it.
        val _tmp: WatchConfigDao?
        if (_watchConfigDao != null) {
            _tmp = _watchConfigDao
        } else {
            synchronized(this, {
                if(_watchConfigDao == null) {
                    _watchConfigDao = WatchConfigDaoImpl(this)
                }
                _tmp = _watchConfigDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the WatchHeartRateDao held in _watchHeartRateDao, built as a WatchHeartRateDaoImpl on first
     * use.
     */
    override fun getWatchHeartRateDao(): WatchHeartRateDao {
        val _tmp: WatchHeartRateDao?
        if (_watchHeartRateDao != null) {
            _tmp = _watchHeartRateDao
        } else {
            // Entered only by calls that found the field null at the outer test.
            synchronized(this, {
                if(_watchHeartRateDao == null) {
                    _watchHeartRateDao = WatchHeartRateDaoImpl(this)
                }
                _tmp = _watchHeartRateDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the WatchSleepDao held in _watchSleepDao, built as a WatchSleepListDao on first use.
     */
    override fun getWatchSleepDao(): WatchSleepDao {
        val _tmp: WatchSleepDao?
        if (_watchSleepDao != null) {
            _tmp = _watchSleepDao
        } else {
            synchronized(this, {
                if(_watchSleepDao == null) {
                    // Builds a WatchSleepListDao, the field's declared class; the method returns
                    // it under the WatchSleepDao type.
                    _watchSleepDao = WatchSleepListDao(this)
                }
                _tmp = _watchSleepDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the WatchSportListDao held in _watchSportListDao, built as a WatchSportDao on first use.
     */
    override fun getWatchSportListDao(): WatchSportListDao {
        val _tmp: WatchSportListDao?
        if (_watchSportListDao != null) {
            _tmp = _watchSportListDao
        } else {
            synchronized(this, {
                if(_watchSportListDao == null) {
                    // WatchSportDao is the concrete class stored; callers see it only as
                    // WatchSportListDao.
                    _watchSportListDao = WatchSportDao(this)
                }
                _tmp = _watchSportListDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the WatchStepListDao held in _watchStepListDao, built as a WatchStepListDaoImpl on first
     * use.
     */
    override fun getWatchStepListDao(): WatchStepListDao {
        val _tmp: WatchStepListDao?
        if (_watchStepListDao != null) {
            _tmp = _watchStepListDao
        } else {
            synchronized(this, {
                if(_watchStepListDao == null) {
                    // Receives this database as its constructor argument, as every DAO built in
                    // this class does.
                    _watchStepListDao = WatchStepListDaoImpl(this)
                }
                _tmp = _watchStepListDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the WeightDao held in _weightDao, built as a WeightDaoImpl on first use.
     */
    override fun getWeightDao(): WeightDao {
        val _tmp: WeightDao?
        if (_weightDao != null) {
            _tmp = _weightDao
        } else {
            synchronized(this, {
                if(_weightDao == null) {
                    // If this constructor throws, the field stays null and the monitor is released
                    // as the exception leaves. The next call then retries construction.
                    _weightDao = WeightDaoImpl(this)
                }
                _tmp = _weightDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the WholePlanDao held in _wholePlanDao, built as a WholePlanDaoImpl on first use.
     */
    override fun getWholePlanDao(): WholePlanDao {
        val _tmp: WholePlanDao?
        if (_wholePlanDao != null) {
            _tmp = _wholePlanDao
        } else {
            synchronized(this, {
                if(_wholePlanDao == null) {
                    _wholePlanDao = WholePlanDaoImpl(this)
                }
                _tmp = _wholePlanDao
            })
        }
        // Never returns null, because every path to here either stored or observed a non-null
        // field.
        return _tmp!!
    }

    /**
     * Room builds this once during setup. An observer naming a table absent from the list below is
     * rejected by the tracker, so every table created in createAllTables is listed here too.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Left empty because createAllTables defines no FTS tables, and only those use the
        // shadow-table mapping.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        // No database views are declared, so no view needs to be mapped to the tables it reads.
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Names must match the tables in createAllTables. A table added there but not here could
        // not be observed for changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MotionRecordEntity",
                "StepEntity", "WeightEntity", "WatchStepListEntity", "WatchSportListEntity",
                "WatchHeartRateListEntity", "WatchSleepListEntity", "WatchBloodOxygenEntity",
                "WatchConfigEntity", "WatchTempEntity", "DataEntity", "CloudUploadEntity",
                "DeviceHistoryEntity", "City", "WatchDownloadDialEntity", "DialUsedMappingEntity",
                "ThreeCircleEntity", "ThreeCircleGoalEntity", "ExtraSportEntity", "WholePlanEntity",
                "MenstrualEntity", "PhoneHeartRateEntity", "PhoneBloodOxygenEntity",
                "HeartBloodTagEntity")
    }

    /**
     * Room calls this during setup with the builder's configuration. The returned helper is what
     * super.openHelper yields later, so clearAllTables reaches SQLite through it.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 15; the identity hash is also written to room_master_table
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
                object : RoomOpenHelper.Delegate(15) {
            // RoomOpenHelper runs this for a file with no schema yet, and again right after
            // dropAllTables during a destructive migration. IF NOT EXISTS keeps it from failing on
            // a table that is already present.
            public override fun createAllTables(_db: SupportSQLiteDatabase) {
                // Keyed by mStartTime alone, so two records with the same mStartTime value cannot
                // coexist. mGpsTrackers is NOT NULL, while the tracker path, both remote URL
                // columns and oneKmRecords may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MotionRecordEntity` (`type` INTEGER NOT NULL, `mStartTime` INTEGER NOT NULL, `mDurationInSecond` INTEGER NOT NULL, `mTotalDistance` INTEGER NOT NULL, `mGpsTrackers` TEXT NOT NULL, `mTrackerFilePath` TEXT, `mRemoteTrackerUrl` TEXT, `mRemotePerRecordsUrl` TEXT, `mCalories` INTEGER NOT NULL, `mStepCount` INTEGER NOT NULL, `mEndTime` INTEGER NOT NULL, `oneKmRecords` TEXT, PRIMARY KEY(`mStartTime`))")
                // One step value per time value; both columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StepEntity` (`time` INTEGER NOT NULL, `step` INTEGER NOT NULL, PRIMARY KEY(`time`))")
                // The AUTOINCREMENT id is the key, so several rows may share one time value. With
                // AUTOINCREMENT, SQLite does not reuse ids of deleted rows and keeps the counter
                // in sqlite_sequence.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WeightEntity` (`time` INTEGER NOT NULL, `weight` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // time is the only key column and mac is not part of it, so rows from two devices
                // with the same time value cannot both be stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchStepListEntity` (`time` INTEGER NOT NULL, `mac` TEXT NOT NULL, `stepList` TEXT NOT NULL, `complete` INTEGER NOT NULL, `deviceName` TEXT NOT NULL, PRIMARY KEY(`time`))")
                // Keyed by startTime. heartRateList and deviceName are the only nullable columns
                // here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchSportListEntity` (`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `validTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `heartRateList` TEXT, `mac` TEXT NOT NULL, `deviceName` TEXT, `gap` INTEGER NOT NULL, PRIMARY KEY(`startTime`))")
                // Keyed by time alone, like the step list table; heartRateList here is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchHeartRateListEntity` (`time` INTEGER NOT NULL, `heartRateList` TEXT NOT NULL, `mac` TEXT NOT NULL, `complete` INTEGER NOT NULL, `interval` INTEGER NOT NULL, PRIMARY KEY(`time`))")
                // Keyed by time; all four columns are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchSleepListEntity` (`time` INTEGER NOT NULL, `sleepList` TEXT NOT NULL, `mac` TEXT NOT NULL, `complete` INTEGER NOT NULL, PRIMARY KEY(`time`))")
                // Only one bloodOxygen value can be stored per time value, whatever the mac.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchBloodOxygenEntity` (`time` INTEGER NOT NULL, `bloodOxygen` INTEGER NOT NULL, `mac` TEXT NOT NULL, PRIMARY KEY(`time`))")
                // Keyed by mac, so there is one configuration row per device address. All fourteen
                // columns are NOT NULL, so an insert must supply every one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchConfigEntity` (`mac` TEXT NOT NULL, `callIn` INTEGER NOT NULL, `reject` INTEGER NOT NULL, `appList` TEXT NOT NULL, `zenMode` INTEGER NOT NULL, `mirrorZen` INTEGER NOT NULL, `zenImmediately` INTEGER NOT NULL, `zenTiming` INTEGER NOT NULL, `zenFromTimeHour` INTEGER NOT NULL, `zenFromTimeMinute` INTEGER NOT NULL, `zenToTimeHour` INTEGER NOT NULL, `zenToTimeMinute` INTEGER NOT NULL, `zenDisableTime` INTEGER NOT NULL, `closeTimingDisableTime` INTEGER NOT NULL, PRIMARY KEY(`mac`))")
                // Same three-column shape as WatchBloodOxygenEntity, with temp as the value
                // column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchTempEntity` (`time` INTEGER NOT NULL, `temp` INTEGER NOT NULL, `mac` TEXT NOT NULL, PRIMARY KEY(`time`))")
                // Keyed by the month TEXT column, so there is at most one row per month string.
                // All thirteen has… columns are required integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DataEntity` (`month` TEXT NOT NULL, `hasWeight` INTEGER NOT NULL, `hasPhoneStep` INTEGER NOT NULL, `hasPhoneSport` INTEGER NOT NULL, `hasPhoneSportFlag` INTEGER NOT NULL, `hasWatchStep` INTEGER NOT NULL, `hasWatchHeartRate` INTEGER NOT NULL, `hasWatchSleep` INTEGER NOT NULL, `hasWatchSport` INTEGER NOT NULL, `hasExtraSport` INTEGER NOT NULL, `hasWatchBloodOxygen` INTEGER NOT NULL, `hasWatchTemperature` INTEGER NOT NULL, `hasPhoneBloodOxygen` INTEGER NOT NULL, `hasPhoneHeartRate` INTEGER NOT NULL, PRIMARY KEY(`month`))")
                // apiPath and json may both be null; only id is required, and SQLite generates it
                // when omitted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudUploadEntity` (`apiPath` TEXT, `json` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // Keyed by mac. pid is required, while name, alias and both time columns may be
                // null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceHistoryEntity` (`mac` TEXT NOT NULL, `name` TEXT, `alias` TEXT, `pid` TEXT NOT NULL, `connectedTime` INTEGER, `disconnectedTime` INTEGER, PRIMARY KEY(`mac`))")
                // Keyed by the cityId TEXT column; latitude and longitude are REAL and required,
                // keyString is optional.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`cityId` TEXT NOT NULL, `cityName` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `keyString` TEXT, PRIMARY KEY(`cityId`))")
                // Keyed by dialStoreId. thumbnail, styleName, nativePath and pid are required;
                // enabled and downloadNum are nullable INTEGER columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WatchDownloadDialEntity` (`dialStoreId` INTEGER NOT NULL, `pid` TEXT NOT NULL, `nickname` TEXT, `des` TEXT, `brand` TEXT, `thumbnail` TEXT NOT NULL, `fileAddress` TEXT, `enabled` INTEGER, `country` TEXT, `styleName` TEXT NOT NULL, `nativePath` TEXT NOT NULL, `downloadNum` INTEGER, `createTime` TEXT, `updateTime` TEXT, `assetsPath` TEXT, `aodFileAddress` TEXT, PRIMARY KEY(`dialStoreId`))")
                // Keyed by mac, so there is one mapping per device. dialStoreId has no FOREIGN KEY
                // clause, so a row may name an id that WatchDownloadDialEntity lacks.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DialUsedMappingEntity` (`mac` TEXT NOT NULL, `dialStoreId` INTEGER NOT NULL, `cloudDialThumb` TEXT NOT NULL, `used` INTEGER NOT NULL, `dialIndex` INTEGER NOT NULL, `isInnerDial` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`mac`))")
                // Keyed by startDate. steps, calories and durations are TEXT, while the three
                // goals and complete are INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ThreeCircleEntity` (`startDate` INTEGER NOT NULL, `steps` TEXT NOT NULL, `calories` TEXT NOT NULL, `durations` TEXT NOT NULL, `stepGoal` INTEGER NOT NULL, `caloriesGoal` INTEGER NOT NULL, `durationsGoal` INTEGER NOT NULL, `complete` INTEGER NOT NULL, PRIMARY KEY(`startDate`))")
                // One goal row per nowDay value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ThreeCircleGoalEntity` (`nowDay` INTEGER NOT NULL, `stepNumberOfCompliance` INTEGER NOT NULL, `caloriesGoal` INTEGER NOT NULL, `sportDurationGoal` INTEGER NOT NULL, PRIMARY KEY(`nowDay`))")
                // Keyed by startTime, although type is declared first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ExtraSportEntity` (`type` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `calories` INTEGER NOT NULL, PRIMARY KEY(`startTime`))")
                // Keyed by mStartTime. mWeightGoal is the one REAL column; mPlanDayList and
                // mExerciseDay may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WholePlanEntity` (`mStartTime` INTEGER NOT NULL, `mEndTime` INTEGER NOT NULL, `mPlanDayList` TEXT, `mTimeGoal` INTEGER NOT NULL, `mWeightGoal` REAL NOT NULL, `mExerciseDay` TEXT, `mGoalType` INTEGER NOT NULL, `mIsRemind` INTEGER NOT NULL, `mRemindTime` INTEGER NOT NULL, PRIMARY KEY(`mStartTime`))")
                // Keyed by month. complete is the only nullable column in this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MenstrualEntity` (`month` TEXT NOT NULL, `monthData` TEXT NOT NULL, `complete` INTEGER, PRIMARY KEY(`month`))")
                // Keyed by time. tagType is required but has no foreign key to
                // HeartBloodTagEntity, so any integer is accepted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneHeartRateEntity` (`time` INTEGER NOT NULL, `value` INTEGER NOT NULL, `complete` INTEGER NOT NULL, `deviceName` TEXT, `tagType` INTEGER NOT NULL, PRIMARY KEY(`time`))")
                // Same columns and key as PhoneHeartRateEntity, stored in a separate table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneBloodOxygenEntity` (`time` INTEGER NOT NULL, `value` INTEGER NOT NULL, `complete` INTEGER NOT NULL, `deviceName` TEXT, `tagType` INTEGER NOT NULL, PRIMARY KEY(`time`))")
                // Keyed by tagType, not tagName, so two rows may share a name but not a type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HeartBloodTagEntity` (`tagName` TEXT NOT NULL, `tagType` INTEGER NOT NULL, PRIMARY KEY(`tagType`))")
                // Room's own bookkeeping table, created with the rest so a new file carries its
                // schema identity from the start.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row at id 42 even if this runs again. The hash
                // here must equal the first hash passed to RoomOpenHelper below, or the identity
                // check on open fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3adcf9c3245be285a7d3638fec6392fa')")
            }

            // Room calls this when it falls back to destructive migration, then calls
            // createAllTables. room_master_table is not dropped; its row is rewritten by the
            // INSERT OR REPLACE in createAllTables.
            public override fun dropAllTables(_db: SupportSQLiteDatabase) {
                // IF EXISTS lets the drop succeed even for a file that never had this table, for
                // example one made by an older schema.
                _db.execSQL("DROP TABLE IF EXISTS `MotionRecordEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `StepEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `WeightEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `WatchStepListEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `WatchSportListEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `WatchHeartRateListEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `WatchSleepListEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `WatchBloodOxygenEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `WatchConfigEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `WatchTempEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `DataEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `CloudUploadEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `DeviceHistoryEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `City`")
                _db.execSQL("DROP TABLE IF EXISTS `WatchDownloadDialEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `DialUsedMappingEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `ThreeCircleEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `ThreeCircleGoalEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `ExtraSportEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `WholePlanEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `MenstrualEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `PhoneHeartRateEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `PhoneBloodOxygenEntity`")
                _db.execSQL("DROP TABLE IF EXISTS `HeartBloodTagEntity`")
                // Callbacks run only after every drop, and before createAllTables recreates the
                // tables. An onDestructiveMigration handler therefore finds none of these tables
                // present.
                if (mCallbacks != null) {
                    // mCallbacks holds the callbacks given to the builder and can be null when
                    // none were added, hence the check above. Callbacks are visited by index from
                    // first to last.
                    for (_i in 0.until(mCallbacks!!.size)) {
                        mCallbacks!!.get(_i).onDestructiveMigration(_db)
                    }
                }
            }

            // Runs after createAllTables on a newly created file, not on later opens. Callbacks
            // can use it to insert starting data.
            public override fun onCreate(_db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in 0.until(mCallbacks!!.size)) {
                        mCallbacks!!.get(_i).onCreate(_db)
                    }
                }
            }

            // Runs on every open of the file, after any creation or migration has finished.
            public override fun onOpen(_db: SupportSQLiteDatabase) {
                // Stores the connection on the RoomDatabase, which isOpen and other checks on the
                // database object read.
                mDatabase = _db
                // Prepares the invalidation tracker on this connection before any user callback
                // sees the database.
                internalInitInvalidationTracker(_db)
                if (mCallbacks != null) {
                    for (_i in 0.until(mCallbacks!!.size)) {
                        mCallbacks!!.get(_i).onOpen(_db)
                    }
                }
            }

            // Runs before any migration. dropFtsSyncTriggers removes the triggers Room maintains
            // for FTS tables, and createAllTables here defines no FTS tables.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Nothing to restore after migrations, since this schema has no FTS tables whose
            // triggers would need recreating.
            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // RoomOpenHelper checks this after migrations and when an existing non-empty file goes
            // through the create path. A false result makes Room throw with the message built
            // here. Tables are checked in createAllTables order, and the first mismatch ends the
            // check, so the report names only that table.
            public override fun onValidateSchema(_db: SupportSQLiteDatabase):
                    RoomOpenHelper.ValidationResult {
                // Each table's expected schema is compared with the one found in the database
                val _columnsMotionRecordEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
                // Column arguments are the name, the declared SQL type, whether it is NOT NULL,
                // its position in the primary key, a default value and how the info was produced.
                // Position 0 means not in the key; mStartTime below carries 1 because it is the
                // sole key column.
                _columnsMotionRecordEntity.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("mStartTime", TableInfo.Column("mStartTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("mDurationInSecond", TableInfo.Column("mDurationInSecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("mTotalDistance", TableInfo.Column("mTotalDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // notNull true mirrors the NOT NULL on mGpsTrackers in createAllTables. If the two
                // disagree, a file built by createAllTables fails this comparison.
                _columnsMotionRecordEntity.put("mGpsTrackers", TableInfo.Column("mGpsTrackers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("mTrackerFilePath", TableInfo.Column("mTrackerFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("mRemoteTrackerUrl", TableInfo.Column("mRemoteTrackerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("mRemotePerRecordsUrl", TableInfo.Column("mRemotePerRecordsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("mCalories", TableInfo.Column("mCalories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("mStepCount", TableInfo.Column("mStepCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("mEndTime", TableInfo.Column("mEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMotionRecordEntity.put("oneKmRecords", TableInfo.Column("oneKmRecords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Empty sets: the expected table has no foreign keys or indices. An index or
                // foreign key added to the file outside Room makes the comparison fail.
                val _foreignKeysMotionRecordEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMotionRecordEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoMotionRecordEntity: TableInfo = TableInfo("MotionRecordEntity", _columnsMotionRecordEntity, _foreignKeysMotionRecordEntity, _indicesMotionRecordEntity)
                val _existingMotionRecordEntity: TableInfo = TableInfo.read(_db, "MotionRecordEntity")
                // Columns are compared by name, key position, NOT NULL and type affinity rather
                // than exact type text. A declared INT would therefore still match INTEGER.
                if (!_infoMotionRecordEntity.equals(_existingMotionRecordEntity)) {
                    // The message names the table and its entity class, then gives both
                    // descriptions, and it becomes the text of the exception Room throws.
                    return RoomOpenHelper.ValidationResult(false, "MotionRecordEntity(com.transsion.common.db.entity.MotionRecordEntity).\n"
                        + " Expected:\n" + _infoMotionRecordEntity + "\n"
                        + " Found:\n" + _existingMotionRecordEntity)
                }
                // Two required INTEGER columns, with time at key position 1, mirroring PRIMARY
                // KEY(`time`) above. The map capacity equals the number of columns put.
                val _columnsStepEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsStepEntity.put("time", TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStepEntity.put("step", TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStepEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesStepEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoStepEntity: TableInfo = TableInfo("StepEntity", _columnsStepEntity, _foreignKeysStepEntity, _indicesStepEntity)
                val _existingStepEntity: TableInfo = TableInfo.read(_db, "StepEntity")
                if (!_infoStepEntity.equals(_existingStepEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "StepEntity(com.transsion.common.db.entity.StepEntity).\n"
                        + " Expected:\n" + _infoStepEntity + "\n"
                        + " Found:\n" + _existingStepEntity)
                }
                // id carries key position 1 even though it is put last. Map order plays no part;
                // only the position values are compared.
                val _columnsWeightEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsWeightEntity.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWeightEntity.put("weight", TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWeightEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWeightEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWeightEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWeightEntity: TableInfo = TableInfo("WeightEntity", _columnsWeightEntity, _foreignKeysWeightEntity, _indicesWeightEntity)
                val _existingWeightEntity: TableInfo = TableInfo.read(_db, "WeightEntity")
                if (!_infoWeightEntity.equals(_existingWeightEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WeightEntity(com.transsion.common.db.entity.WeightEntity).\n"
                        + " Expected:\n" + _infoWeightEntity + "\n"
                        + " Found:\n" + _existingWeightEntity)
                }
                // deviceName is notNull true here, matching its NOT NULL in createAllTables,
                // unlike the nullable deviceName of WatchSportListEntity.
                val _columnsWatchStepListEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsWatchStepListEntity.put("time", TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchStepListEntity.put("mac", TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchStepListEntity.put("stepList", TableInfo.Column("stepList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchStepListEntity.put("complete", TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchStepListEntity.put("deviceName", TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWatchStepListEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWatchStepListEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWatchStepListEntity: TableInfo = TableInfo("WatchStepListEntity", _columnsWatchStepListEntity, _foreignKeysWatchStepListEntity, _indicesWatchStepListEntity)
                val _existingWatchStepListEntity: TableInfo = TableInfo.read(_db, "WatchStepListEntity")
                if (!_infoWatchStepListEntity.equals(_existingWatchStepListEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WatchStepListEntity(com.transsion.common.db.entity.WatchStepListEntity).\n"
                        + " Expected:\n" + _infoWatchStepListEntity + "\n"
                        + " Found:\n" + _existingWatchStepListEntity)
                }
                // Eleven columns, matching the capacity. heartRateList and deviceName are the two
                // with notNull false.
                val _columnsWatchSportListEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
                _columnsWatchSportListEntity.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("endTime", TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("validTime", TableInfo.Column("validTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("steps", TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("distance", TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("calories", TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("heartRateList", TableInfo.Column("heartRateList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("mac", TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("deviceName", TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSportListEntity.put("gap", TableInfo.Column("gap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWatchSportListEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWatchSportListEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWatchSportListEntity: TableInfo = TableInfo("WatchSportListEntity", _columnsWatchSportListEntity, _foreignKeysWatchSportListEntity, _indicesWatchSportListEntity)
                val _existingWatchSportListEntity: TableInfo = TableInfo.read(_db, "WatchSportListEntity")
                if (!_infoWatchSportListEntity.equals(_existingWatchSportListEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WatchSportListEntity(com.transsion.common.db.entity.WatchSportListEntity).\n"
                        + " Expected:\n" + _infoWatchSportListEntity + "\n"
                        + " Found:\n" + _existingWatchSportListEntity)
                }
                // heartRateList is notNull true here, unlike the column of the same name in
                // WatchSportListEntity; each table is checked on its own terms.
                val _columnsWatchHeartRateListEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsWatchHeartRateListEntity.put("time", TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchHeartRateListEntity.put("heartRateList", TableInfo.Column("heartRateList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchHeartRateListEntity.put("mac", TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchHeartRateListEntity.put("complete", TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchHeartRateListEntity.put("interval", TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWatchHeartRateListEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWatchHeartRateListEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWatchHeartRateListEntity: TableInfo = TableInfo("WatchHeartRateListEntity", _columnsWatchHeartRateListEntity, _foreignKeysWatchHeartRateListEntity, _indicesWatchHeartRateListEntity)
                val _existingWatchHeartRateListEntity: TableInfo = TableInfo.read(_db, "WatchHeartRateListEntity")
                if (!_infoWatchHeartRateListEntity.equals(_existingWatchHeartRateListEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WatchHeartRateListEntity(com.transsion.common.db.entity.WatchHeartRateListEntity).\n"
                        + " Expected:\n" + _infoWatchHeartRateListEntity + "\n"
                        + " Found:\n" + _existingWatchHeartRateListEntity)
                }
                // All four columns must be NOT NULL in the file for this table to pass.
                val _columnsWatchSleepListEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsWatchSleepListEntity.put("time", TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSleepListEntity.put("sleepList", TableInfo.Column("sleepList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSleepListEntity.put("mac", TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchSleepListEntity.put("complete", TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWatchSleepListEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWatchSleepListEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWatchSleepListEntity: TableInfo = TableInfo("WatchSleepListEntity", _columnsWatchSleepListEntity, _foreignKeysWatchSleepListEntity, _indicesWatchSleepListEntity)
                val _existingWatchSleepListEntity: TableInfo = TableInfo.read(_db, "WatchSleepListEntity")
                if (!_infoWatchSleepListEntity.equals(_existingWatchSleepListEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WatchSleepListEntity(com.transsion.common.db.entity.WatchSleepListEntity).\n"
                        + " Expected:\n" + _infoWatchSleepListEntity + "\n"
                        + " Found:\n" + _existingWatchSleepListEntity)
                }
                // bloodOxygen is expected with INTEGER affinity; a REAL or TEXT column in the file
                // would fail.
                val _columnsWatchBloodOxygenEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsWatchBloodOxygenEntity.put("time", TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchBloodOxygenEntity.put("bloodOxygen", TableInfo.Column("bloodOxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchBloodOxygenEntity.put("mac", TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWatchBloodOxygenEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWatchBloodOxygenEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWatchBloodOxygenEntity: TableInfo = TableInfo("WatchBloodOxygenEntity", _columnsWatchBloodOxygenEntity, _foreignKeysWatchBloodOxygenEntity, _indicesWatchBloodOxygenEntity)
                val _existingWatchBloodOxygenEntity: TableInfo = TableInfo.read(_db, "WatchBloodOxygenEntity")
                if (!_infoWatchBloodOxygenEntity.equals(_existingWatchBloodOxygenEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WatchBloodOxygenEntity(com.transsion.common.db.entity.WatchBloodOxygenEntity).\n"
                        + " Expected:\n" + _infoWatchBloodOxygenEntity + "\n"
                        + " Found:\n" + _existingWatchBloodOxygenEntity)
                }
                // Fourteen columns with mac as the TEXT key, all with notNull true. A file in
                // which any of them became nullable fails.
                val _columnsWatchConfigEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
                _columnsWatchConfigEntity.put("mac", TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("callIn", TableInfo.Column("callIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("reject", TableInfo.Column("reject", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("appList", TableInfo.Column("appList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("zenMode", TableInfo.Column("zenMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("mirrorZen", TableInfo.Column("mirrorZen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("zenImmediately", TableInfo.Column("zenImmediately", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("zenTiming", TableInfo.Column("zenTiming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("zenFromTimeHour", TableInfo.Column("zenFromTimeHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("zenFromTimeMinute", TableInfo.Column("zenFromTimeMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("zenToTimeHour", TableInfo.Column("zenToTimeHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("zenToTimeMinute", TableInfo.Column("zenToTimeMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("zenDisableTime", TableInfo.Column("zenDisableTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchConfigEntity.put("closeTimingDisableTime", TableInfo.Column("closeTimingDisableTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWatchConfigEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWatchConfigEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWatchConfigEntity: TableInfo = TableInfo("WatchConfigEntity", _columnsWatchConfigEntity, _foreignKeysWatchConfigEntity, _indicesWatchConfigEntity)
                val _existingWatchConfigEntity: TableInfo = TableInfo.read(_db, "WatchConfigEntity")
                if (!_infoWatchConfigEntity.equals(_existingWatchConfigEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WatchConfigEntity(com.transsion.common.db.entity.WatchConfigEntity).\n"
                        + " Expected:\n" + _infoWatchConfigEntity + "\n"
                        + " Found:\n" + _existingWatchConfigEntity)
                }
                // Expected with time at key position 1, like the blood oxygen table.
                val _columnsWatchTempEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsWatchTempEntity.put("time", TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchTempEntity.put("temp", TableInfo.Column("temp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchTempEntity.put("mac", TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWatchTempEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWatchTempEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWatchTempEntity: TableInfo = TableInfo("WatchTempEntity", _columnsWatchTempEntity, _foreignKeysWatchTempEntity, _indicesWatchTempEntity)
                val _existingWatchTempEntity: TableInfo = TableInfo.read(_db, "WatchTempEntity")
                if (!_infoWatchTempEntity.equals(_existingWatchTempEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WatchTempEntity(com.transsion.common.db.entity.WatchTempEntity).\n"
                        + " Expected:\n" + _infoWatchTempEntity + "\n"
                        + " Found:\n" + _existingWatchTempEntity)
                }
                // month, a TEXT column, is the key; the thirteen has… columns are all required
                // integers.
                val _columnsDataEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
                _columnsDataEntity.put("month", TableInfo.Column("month", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasWeight", TableInfo.Column("hasWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasPhoneStep", TableInfo.Column("hasPhoneStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasPhoneSport", TableInfo.Column("hasPhoneSport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasPhoneSportFlag", TableInfo.Column("hasPhoneSportFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasWatchStep", TableInfo.Column("hasWatchStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasWatchHeartRate", TableInfo.Column("hasWatchHeartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasWatchSleep", TableInfo.Column("hasWatchSleep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasWatchSport", TableInfo.Column("hasWatchSport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasExtraSport", TableInfo.Column("hasExtraSport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasWatchBloodOxygen", TableInfo.Column("hasWatchBloodOxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasWatchTemperature", TableInfo.Column("hasWatchTemperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasPhoneBloodOxygen", TableInfo.Column("hasPhoneBloodOxygen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDataEntity.put("hasPhoneHeartRate", TableInfo.Column("hasPhoneHeartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDataEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesDataEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoDataEntity: TableInfo = TableInfo("DataEntity", _columnsDataEntity, _foreignKeysDataEntity, _indicesDataEntity)
                val _existingDataEntity: TableInfo = TableInfo.read(_db, "DataEntity")
                if (!_infoDataEntity.equals(_existingDataEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "DataEntity(com.transsion.common.db.entity.DataEntity).\n"
                        + " Expected:\n" + _infoDataEntity + "\n"
                        + " Found:\n" + _existingDataEntity)
                }
                // AUTOINCREMENT is not captured by TableInfo, so only id's type, NOT NULL and key
                // position are compared.
                val _columnsCloudUploadEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsCloudUploadEntity.put("apiPath", TableInfo.Column("apiPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCloudUploadEntity.put("json", TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCloudUploadEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCloudUploadEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCloudUploadEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCloudUploadEntity: TableInfo = TableInfo("CloudUploadEntity", _columnsCloudUploadEntity, _foreignKeysCloudUploadEntity, _indicesCloudUploadEntity)
                val _existingCloudUploadEntity: TableInfo = TableInfo.read(_db, "CloudUploadEntity")
                if (!_infoCloudUploadEntity.equals(_existingCloudUploadEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "CloudUploadEntity(com.transsion.common.db.entity.CloudUploadEntity).\n"
                        + " Expected:\n" + _infoCloudUploadEntity + "\n"
                        + " Found:\n" + _existingCloudUploadEntity)
                }
                // pid must be NOT NULL, while name, alias and both time columns must be nullable.
                val _columnsDeviceHistoryEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                _columnsDeviceHistoryEntity.put("mac", TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDeviceHistoryEntity.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDeviceHistoryEntity.put("alias", TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDeviceHistoryEntity.put("pid", TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDeviceHistoryEntity.put("connectedTime", TableInfo.Column("connectedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDeviceHistoryEntity.put("disconnectedTime", TableInfo.Column("disconnectedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDeviceHistoryEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesDeviceHistoryEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoDeviceHistoryEntity: TableInfo = TableInfo("DeviceHistoryEntity", _columnsDeviceHistoryEntity, _foreignKeysDeviceHistoryEntity, _indicesDeviceHistoryEntity)
                val _existingDeviceHistoryEntity: TableInfo = TableInfo.read(_db, "DeviceHistoryEntity")
                if (!_infoDeviceHistoryEntity.equals(_existingDeviceHistoryEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "DeviceHistoryEntity(com.transsion.common.db.entity.DeviceHistoryEntity).\n"
                        + " Expected:\n" + _infoDeviceHistoryEntity + "\n"
                        + " Found:\n" + _existingDeviceHistoryEntity)
                }
                // cityId is the TEXT key; latitude and longitude need REAL affinity.
                val _columnsCity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsCity.put("cityId", TableInfo.Column("cityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCity.put("cityName", TableInfo.Column("cityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCity.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCity.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCity.put("keyString", TableInfo.Column("keyString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCity: TableInfo = TableInfo("City", _columnsCity, _foreignKeysCity, _indicesCity)
                val _existingCity: TableInfo = TableInfo.read(_db, "City")
                if (!_infoCity.equals(_existingCity)) {
                    return RoomOpenHelper.ValidationResult(false, "City(com.transsion.common.db.entity.City).\n"
                        + " Expected:\n" + _infoCity + "\n"
                        + " Found:\n" + _existingCity)
                }
                // Sixteen columns. Only dialStoreId, pid, thumbnail, styleName and nativePath are
                // expected to be NOT NULL.
                val _columnsWatchDownloadDialEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(16)
                _columnsWatchDownloadDialEntity.put("dialStoreId", TableInfo.Column("dialStoreId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("pid", TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("nickname", TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("des", TableInfo.Column("des", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("brand", TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("fileAddress", TableInfo.Column("fileAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("enabled", TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("country", TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("styleName", TableInfo.Column("styleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("nativePath", TableInfo.Column("nativePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("downloadNum", TableInfo.Column("downloadNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("updateTime", TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("assetsPath", TableInfo.Column("assetsPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWatchDownloadDialEntity.put("aodFileAddress", TableInfo.Column("aodFileAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWatchDownloadDialEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWatchDownloadDialEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWatchDownloadDialEntity: TableInfo = TableInfo("WatchDownloadDialEntity", _columnsWatchDownloadDialEntity, _foreignKeysWatchDownloadDialEntity, _indicesWatchDownloadDialEntity)
                val _existingWatchDownloadDialEntity: TableInfo = TableInfo.read(_db, "WatchDownloadDialEntity")
                if (!_infoWatchDownloadDialEntity.equals(_existingWatchDownloadDialEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WatchDownloadDialEntity(com.transsion.common.db.entity.WatchDownloadDialEntity).\n"
                        + " Expected:\n" + _infoWatchDownloadDialEntity + "\n"
                        + " Found:\n" + _existingWatchDownloadDialEntity)
                }
                // mac holds key position 1, so the file must key this table on mac rather than on
                // dialStoreId.
                val _columnsDialUsedMappingEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
                _columnsDialUsedMappingEntity.put("mac", TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDialUsedMappingEntity.put("dialStoreId", TableInfo.Column("dialStoreId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDialUsedMappingEntity.put("cloudDialThumb", TableInfo.Column("cloudDialThumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDialUsedMappingEntity.put("used", TableInfo.Column("used", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDialUsedMappingEntity.put("dialIndex", TableInfo.Column("dialIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDialUsedMappingEntity.put("isInnerDial", TableInfo.Column("isInnerDial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDialUsedMappingEntity.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDialUsedMappingEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesDialUsedMappingEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoDialUsedMappingEntity: TableInfo = TableInfo("DialUsedMappingEntity", _columnsDialUsedMappingEntity, _foreignKeysDialUsedMappingEntity, _indicesDialUsedMappingEntity)
                val _existingDialUsedMappingEntity: TableInfo = TableInfo.read(_db, "DialUsedMappingEntity")
                if (!_infoDialUsedMappingEntity.equals(_existingDialUsedMappingEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "DialUsedMappingEntity(com.transsion.common.db.entity.DialUsedMappingEntity).\n"
                        + " Expected:\n" + _infoDialUsedMappingEntity + "\n"
                        + " Found:\n" + _existingDialUsedMappingEntity)
                }
                // The three list-like columns are expected as TEXT and the goals as INTEGER.
                val _columnsThreeCircleEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                _columnsThreeCircleEntity.put("startDate", TableInfo.Column("startDate", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleEntity.put("steps", TableInfo.Column("steps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleEntity.put("calories", TableInfo.Column("calories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleEntity.put("durations", TableInfo.Column("durations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleEntity.put("stepGoal", TableInfo.Column("stepGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleEntity.put("caloriesGoal", TableInfo.Column("caloriesGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleEntity.put("durationsGoal", TableInfo.Column("durationsGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleEntity.put("complete", TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysThreeCircleEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesThreeCircleEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoThreeCircleEntity: TableInfo = TableInfo("ThreeCircleEntity", _columnsThreeCircleEntity, _foreignKeysThreeCircleEntity, _indicesThreeCircleEntity)
                val _existingThreeCircleEntity: TableInfo = TableInfo.read(_db, "ThreeCircleEntity")
                if (!_infoThreeCircleEntity.equals(_existingThreeCircleEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "ThreeCircleEntity(com.transsion.common.db.entity.ThreeCircleEntity).\n"
                        + " Expected:\n" + _infoThreeCircleEntity + "\n"
                        + " Found:\n" + _existingThreeCircleEntity)
                }
                // caloriesGoal also appears in ThreeCircleEntity; column names only need to be
                // unique within one table.
                val _columnsThreeCircleGoalEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsThreeCircleGoalEntity.put("nowDay", TableInfo.Column("nowDay", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleGoalEntity.put("stepNumberOfCompliance", TableInfo.Column("stepNumberOfCompliance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleGoalEntity.put("caloriesGoal", TableInfo.Column("caloriesGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsThreeCircleGoalEntity.put("sportDurationGoal", TableInfo.Column("sportDurationGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysThreeCircleGoalEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesThreeCircleGoalEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoThreeCircleGoalEntity: TableInfo = TableInfo("ThreeCircleGoalEntity", _columnsThreeCircleGoalEntity, _foreignKeysThreeCircleGoalEntity, _indicesThreeCircleGoalEntity)
                val _existingThreeCircleGoalEntity: TableInfo = TableInfo.read(_db, "ThreeCircleGoalEntity")
                if (!_infoThreeCircleGoalEntity.equals(_existingThreeCircleGoalEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "ThreeCircleGoalEntity(com.transsion.common.db.entity.ThreeCircleGoalEntity).\n"
                        + " Expected:\n" + _infoThreeCircleGoalEntity + "\n"
                        + " Found:\n" + _existingThreeCircleGoalEntity)
                }
                // type is put first but carries position 0; startTime below is the key.
                val _columnsExtraSportEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsExtraSportEntity.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsExtraSportEntity.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsExtraSportEntity.put("endTime", TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsExtraSportEntity.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsExtraSportEntity.put("calories", TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysExtraSportEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesExtraSportEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoExtraSportEntity: TableInfo = TableInfo("ExtraSportEntity", _columnsExtraSportEntity, _foreignKeysExtraSportEntity, _indicesExtraSportEntity)
                val _existingExtraSportEntity: TableInfo = TableInfo.read(_db, "ExtraSportEntity")
                if (!_infoExtraSportEntity.equals(_existingExtraSportEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "ExtraSportEntity(com.transsion.common.db.entity.ExtraSportEntity).\n"
                        + " Expected:\n" + _infoExtraSportEntity + "\n"
                        + " Found:\n" + _existingExtraSportEntity)
                }
                // mWeightGoal must have REAL affinity. mPlanDayList and mExerciseDay must be
                // nullable.
                val _columnsWholePlanEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
                _columnsWholePlanEntity.put("mStartTime", TableInfo.Column("mStartTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWholePlanEntity.put("mEndTime", TableInfo.Column("mEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWholePlanEntity.put("mPlanDayList", TableInfo.Column("mPlanDayList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWholePlanEntity.put("mTimeGoal", TableInfo.Column("mTimeGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWholePlanEntity.put("mWeightGoal", TableInfo.Column("mWeightGoal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWholePlanEntity.put("mExerciseDay", TableInfo.Column("mExerciseDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWholePlanEntity.put("mGoalType", TableInfo.Column("mGoalType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWholePlanEntity.put("mIsRemind", TableInfo.Column("mIsRemind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsWholePlanEntity.put("mRemindTime", TableInfo.Column("mRemindTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWholePlanEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWholePlanEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWholePlanEntity: TableInfo = TableInfo("WholePlanEntity", _columnsWholePlanEntity, _foreignKeysWholePlanEntity, _indicesWholePlanEntity)
                val _existingWholePlanEntity: TableInfo = TableInfo.read(_db, "WholePlanEntity")
                if (!_infoWholePlanEntity.equals(_existingWholePlanEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "WholePlanEntity(com.transsion.common.db.entity.WholePlanEntity).\n"
                        + " Expected:\n" + _infoWholePlanEntity + "\n"
                        + " Found:\n" + _existingWholePlanEntity)
                }
                // complete is expected nullable here (notNull false), unlike the complete columns
                // of the other tables.
                val _columnsMenstrualEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsMenstrualEntity.put("month", TableInfo.Column("month", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMenstrualEntity.put("monthData", TableInfo.Column("monthData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMenstrualEntity.put("complete", TableInfo.Column("complete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMenstrualEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMenstrualEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoMenstrualEntity: TableInfo = TableInfo("MenstrualEntity", _columnsMenstrualEntity, _foreignKeysMenstrualEntity, _indicesMenstrualEntity)
                val _existingMenstrualEntity: TableInfo = TableInfo.read(_db, "MenstrualEntity")
                if (!_infoMenstrualEntity.equals(_existingMenstrualEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "MenstrualEntity(com.transsion.common.db.entity.MenstrualEntity).\n"
                        + " Expected:\n" + _infoMenstrualEntity + "\n"
                        + " Found:\n" + _existingMenstrualEntity)
                }
                // tagType is required and is not expected to carry a foreign key.
                val _columnsPhoneHeartRateEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsPhoneHeartRateEntity.put("time", TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhoneHeartRateEntity.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhoneHeartRateEntity.put("complete", TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhoneHeartRateEntity.put("deviceName", TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhoneHeartRateEntity.put("tagType", TableInfo.Column("tagType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPhoneHeartRateEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPhoneHeartRateEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPhoneHeartRateEntity: TableInfo = TableInfo("PhoneHeartRateEntity", _columnsPhoneHeartRateEntity, _foreignKeysPhoneHeartRateEntity, _indicesPhoneHeartRateEntity)
                val _existingPhoneHeartRateEntity: TableInfo = TableInfo.read(_db, "PhoneHeartRateEntity")
                if (!_infoPhoneHeartRateEntity.equals(_existingPhoneHeartRateEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "PhoneHeartRateEntity(com.transsion.common.db.entity.PhoneHeartRateEntity).\n"
                        + " Expected:\n" + _infoPhoneHeartRateEntity + "\n"
                        + " Found:\n" + _existingPhoneHeartRateEntity)
                }
                // Same column set as PhoneHeartRateEntity; the two checks differ only in the table
                // name.
                val _columnsPhoneBloodOxygenEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsPhoneBloodOxygenEntity.put("time", TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhoneBloodOxygenEntity.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhoneBloodOxygenEntity.put("complete", TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhoneBloodOxygenEntity.put("deviceName", TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPhoneBloodOxygenEntity.put("tagType", TableInfo.Column("tagType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPhoneBloodOxygenEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPhoneBloodOxygenEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPhoneBloodOxygenEntity: TableInfo = TableInfo("PhoneBloodOxygenEntity", _columnsPhoneBloodOxygenEntity, _foreignKeysPhoneBloodOxygenEntity, _indicesPhoneBloodOxygenEntity)
                val _existingPhoneBloodOxygenEntity: TableInfo = TableInfo.read(_db, "PhoneBloodOxygenEntity")
                if (!_infoPhoneBloodOxygenEntity.equals(_existingPhoneBloodOxygenEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "PhoneBloodOxygenEntity(com.transsion.common.db.entity.PhoneBloodOxygenEntity).\n"
                        + " Expected:\n" + _infoPhoneBloodOxygenEntity + "\n"
                        + " Found:\n" + _existingPhoneBloodOxygenEntity)
                }
                // tagName is put first, but tagType carries key position 1.
                val _columnsHeartBloodTagEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsHeartBloodTagEntity.put("tagName", TableInfo.Column("tagName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsHeartBloodTagEntity.put("tagType", TableInfo.Column("tagType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysHeartBloodTagEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesHeartBloodTagEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoHeartBloodTagEntity: TableInfo = TableInfo("HeartBloodTagEntity", _columnsHeartBloodTagEntity, _foreignKeysHeartBloodTagEntity, _indicesHeartBloodTagEntity)
                val _existingHeartBloodTagEntity: TableInfo = TableInfo.read(_db, "HeartBloodTagEntity")
                if (!_infoHeartBloodTagEntity.equals(_existingHeartBloodTagEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "HeartBloodTagEntity(com.transsion.common.db.entity.HeartBloodTagEntity).\n"
                        + " Expected:\n" + _infoHeartBloodTagEntity + "\n"
                        + " Found:\n" + _existingHeartBloodTagEntity)
                }
                // Reached only when every table matched; the message is null because there is
                // nothing to report.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "3adcf9c3245be285a7d3638fec6392fa", "e2ca870b1f9c2ff222bda62db701cdeb")
        // The file name comes from the configuration; with a null name the helper uses an
        // in-memory database. The callback routes SQLite's create, upgrade and open events to the
        // delegate above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The factory from the configuration picks the SQLite implementation. The helper is
        // returned unopened; the file is opened and the callback run on the first request for a
        // database.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    // Empties every table in one transaction, then reclaims the file space
    override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        // If the file was not open yet, asking for it here may itself run the create, migrate and
        // open callbacks.
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Goes through RoomDatabase rather than _db, so Room's own steps around a transaction
            // also apply.
            super.beginTransaction()
            // DELETE without WHERE empties each table. No table declares a foreign key, so the
            // order of these deletes does not matter.
            _db.execSQL("DELETE FROM `MotionRecordEntity`")
            _db.execSQL("DELETE FROM `StepEntity`")
            // DELETE does not reset the AUTOINCREMENT counter kept in sqlite_sequence. If ids 1 to
            // 5 existed, the next weight inserted after a clear gets id 6.
            _db.execSQL("DELETE FROM `WeightEntity`")
            _db.execSQL("DELETE FROM `WatchStepListEntity`")
            _db.execSQL("DELETE FROM `WatchSportListEntity`")
            _db.execSQL("DELETE FROM `WatchHeartRateListEntity`")
            _db.execSQL("DELETE FROM `WatchSleepListEntity`")
            _db.execSQL("DELETE FROM `WatchBloodOxygenEntity`")
            _db.execSQL("DELETE FROM `WatchConfigEntity`")
            _db.execSQL("DELETE FROM `WatchTempEntity`")
            _db.execSQL("DELETE FROM `DataEntity`")
            // The same counter rule holds for CloudUploadEntity's AUTOINCREMENT id.
            _db.execSQL("DELETE FROM `CloudUploadEntity`")
            // Clears the device history along with the health data; clearAllTables does not keep
            // any table.
            _db.execSQL("DELETE FROM `DeviceHistoryEntity`")
            _db.execSQL("DELETE FROM `City`")
            _db.execSQL("DELETE FROM `WatchDownloadDialEntity`")
            _db.execSQL("DELETE FROM `DialUsedMappingEntity`")
            _db.execSQL("DELETE FROM `ThreeCircleEntity`")
            _db.execSQL("DELETE FROM `ThreeCircleGoalEntity`")
            _db.execSQL("DELETE FROM `ExtraSportEntity`")
            _db.execSQL("DELETE FROM `WholePlanEntity`")
            _db.execSQL("DELETE FROM `MenstrualEntity`")
            _db.execSQL("DELETE FROM `PhoneHeartRateEntity`")
            _db.execSQL("DELETE FROM `PhoneBloodOxygenEntity`")
            _db.execSQL("DELETE FROM `HeartBloodTagEntity`")
            // Marks success only after every DELETE has run. If one throws, this is skipped and
            // endTransaction rolls all of them back.
            super.setTransactionSuccessful()
        } finally {
            // Ending through RoomDatabase lets the invalidation tracker learn that these tables
            // changed, so their observers are told.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. If the caller already had one open, the
            // transaction above was nested in it, and compaction is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file to give back freed pages. It sits in finally, so it also runs
                // after a failed clear before the exception propagates.
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Room merges these with the migrations given to the builder. With none listed, every version
     * step must come from builder migrations or from destructive fallback. The spec map is not
     * read.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Arrays.asList with no arguments gives a fixed-size empty list; calling add on it throws
        // UnsupportedOperationException despite the MutableList type.
        val _autoMigrations: MutableList<Migration> = Arrays.asList<Migration>()
        return _autoMigrations
    }

    /**
     * No auto-migration needs a spec class, so the builder is not required to supply any.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _specsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _specsSet
    }

    /**
     * Maps each DAO interface to the builder-provided type converter classes it needs. Every list
     * is empty, so Room finds no provided converter to require.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Keys are the DAO interfaces, not the concrete classes the getters instantiate.
        _typeConvertersMap.put(StepDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(MotionRecordDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WeightDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WatchStepListDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WatchSportListDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WatchHeartRateDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WatchSleepDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WatchBloodOxygenDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WatchConfigDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(DataDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CloudUploadDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(DeviceHistoryDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CityDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WatchDownloadDialDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(DialUsedMappingDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ThreeCircleDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ThreeCircleGoalDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ExtraSportDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WholePlanDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(MenstrualDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PhoneHeartRateDao::class.java, Collections.emptyList())
        // The key is the interface that getPhoneBloodOxygenBaseDao returns; the cached instance is
        // a PhoneBloodOxygenDao.
        _typeConvertersMap.put(PhoneBloodOxygenBaseDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(HeartBloodTagDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Returns the PhoneBloodOxygenBaseDao held in _phoneBloodOxygenBaseDao, built as a PhoneBloodOxygenDao on
     * first use.
     */
    public override fun getPhoneBloodOxygenBaseDao(): PhoneBloodOxygenBaseDao {
        val _tmp: PhoneBloodOxygenBaseDao?
        if (_phoneBloodOxygenBaseDao != null) {
            _tmp = _phoneBloodOxygenBaseDao
        } else {
            synchronized(this, {
                if(_phoneBloodOxygenBaseDao == null) {
                    // Stores a PhoneBloodOxygenDao, which the method returns under the
                    // PhoneBloodOxygenBaseDao type.
                    _phoneBloodOxygenBaseDao = PhoneBloodOxygenDao(this)
                }
                _tmp = _phoneBloodOxygenBaseDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the CityDao held in _cityDao, built as a CityDaoImpl on first use.
     */
    public override fun getCityDao(): CityDao {
        val _tmp: CityDao?
        if (_cityDao != null) {
            _tmp = _cityDao
        } else {
            synchronized(this, {
                if(_cityDao == null) {
                    // Built lazily like the others; opening the database alone does not create it.
                    _cityDao = CityDaoImpl(this)
                }
                _tmp = _cityDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the CloudUploadDao held in _cloudUploadDao, built as a CloudUploadDaoImpl on first use.
     */
    public override fun getCloudUploadDao(): CloudUploadDao {
        val _tmp: CloudUploadDao?
        if (_cloudUploadDao != null) {
            _tmp = _cloudUploadDao
        } else {
            // Shares the database-wide monitor, so it can briefly wait behind the first call of
            // any other getter.
            synchronized(this, {
                if(_cloudUploadDao == null) {
                    _cloudUploadDao = CloudUploadDaoImpl(this)
                }
                _tmp = _cloudUploadDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the DataDao held in _dataDao, built as a MonthDataDao on first use.
     */
    public override fun getDataDao(): DataDao {
        val _tmp: DataDao?
        if (_dataDao != null) {
            _tmp = _dataDao
        } else {
            synchronized(this, {
                if(_dataDao == null) {
                    // MonthDataDao is constructed here and returned typed as DataDao.
                    _dataDao = MonthDataDao(this)
                }
                _tmp = _dataDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the DeviceHistoryDao held in _deviceHistoryDao, built as a DeviceHistoryDaoImpl on first
     * use.
     */
    public override fun getDeviceHistoryDao(): DeviceHistoryDao {
        val _tmp: DeviceHistoryDao?
        if (_deviceHistoryDao != null) {
            _tmp = _deviceHistoryDao
        } else {
            synchronized(this, {
                if(_deviceHistoryDao == null) {
                    // Created at most once per database object; later calls return this instance.
                    _deviceHistoryDao = DeviceHistoryDaoImpl(this)
                }
                _tmp = _deviceHistoryDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the DialUsedMappingDao held in _dialUsedMappingDao, built as a DialUsedMappingDaoImpl on
     * first use.
     */
    public override fun getDialUsedMappingDao(): DialUsedMappingDao {
        val _tmp: DialUsedMappingDao?
        if (_dialUsedMappingDao != null) {
            _tmp = _dialUsedMappingDao
        } else {
            synchronized(this, {
                if(_dialUsedMappingDao == null) {
                    // Receives this database, like the other DAOs, as its only constructor
                    // argument.
                    _dialUsedMappingDao = DialUsedMappingDaoImpl(this)
                }
                _tmp = _dialUsedMappingDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the ExtraSportDao held in _extraSportDao, built as an ExtraSportDao on first use.
     */
    public override fun getExtraSportDao(): ExtraSportDao {
        val _tmp: ExtraSportDao?
        if (_extraSportDao != null) {
            _tmp = _extraSportDao
        } else {
            synchronized(this, {
                if(_extraSportDao == null) {
                    // Constructed from ExtraSportDao itself, the same class the field declares and
                    // the method returns.
                    _extraSportDao = ExtraSportDao(this)
                }
                _tmp = _extraSportDao
            })
        }
        return _tmp!!
    }

    /**
     * Returns the PhoneHeartRateDao held in _phoneHeartRateDao, built as a PhoneHeartRateDaoImpl on first
     * use.
     */
    public override fun getPhoneHeartRateDao(): PhoneHeartRateDao {
        val _tmp: PhoneHeartRateDao?
        if (_phoneHeartRateDao != null) {
            _tmp = _phoneHeartRateDao
        } else {
            synchronized(this, {
                if(_phoneHeartRateDao == null) {
                    // Same once-only construction under the shared monitor; the field keeps this
                    // PhoneHeartRateDaoImpl from then on.
                    _phoneHeartRateDao = PhoneHeartRateDaoImpl(this)
                }
                _tmp = _phoneHeartRateDao
            })
        }
        return _tmp!!
    }
}
