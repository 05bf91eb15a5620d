/*
 * Room database with four per-device tables for steps, sleep, heart rate and oxygen.
 * createOpenHelper supplies a delegate at schema version 1 that creates, drops and validates those
 * tables. createInvalidationTracker names the tables whose writes notify observers. Room calls
 * both while building the database; later, onOpen stores the opened handle and starts change
 * tracking before registered callbacks run. Each getter hands out one data-access object, built
 * lazily on first use and reused afterwards.
 */
package com.pritezo.melritec.sdk.cache

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.fitness.data.AccountPresenter
import app.fitness.data.BatterySavingListener
import app.fitness.data.ConnectionStatusRunnable
import app.fitness.data.HeartRateRepository
import app.fitness.data.PairingRequestRunnable
import app.fitness.data.SleepRepository
import app.fitness.data.StepRepository
import app.fitness.data.WheelChangeListener
import app.text.MathTextHelper
import app.utils.AppUtils
import java.util.Arrays
import java.util.Collections
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FcDatabase_Impl : FcDatabase() {
  /**
   * The four DAO fields use Kotlin's default synchronized lazy, so concurrent first calls still
   * construct a single instance bound to this database.
   */
  private val _stepDao: Lazy<WheelChangeListener> = lazy {
    WheelChangeListener(this)
  }

  private val _sleepDao: Lazy<PairingRequestRunnable> = lazy {
    PairingRequestRunnable(this)
  }

  private val _heartRateDao: Lazy<ConnectionStatusRunnable> = lazy {
    ConnectionStatusRunnable(this)
  }

  private val _oxygenDao: Lazy<AccountPresenter> = lazy {
    AccountPresenter(this)
  }

  /**
   * Every table that observers may watch must be listed here, or writes to it will not trigger
   * invalidation. There are no FTS shadow tables or views, so both maps are empty.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, viewTables, "FcStepEntity", "FcSleepEntity", "FcHeartRateEntity", "FcOxygenEntity")
  }

  /**
   * Wraps the schema delegate in RoomOpenHelper and lets the factory from the configuration build
   * the actual SQLite helper.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 is the schema version Room compares with the version stored on disk to decide whether
    // migration or validation is needed.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Steps, heart rate and oxygen use PRIMARY KEY(device, timestamp), so each device has at
        // most one row per timestamp. Sleep rows get an autoincrement id, so the key never rejects
        // two rows with the same device and period.
        MathTextHelper.execAll(db, "CREATE TABLE IF NOT EXISTS `FcStepEntity` (`device` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `distance` REAL NOT NULL, `calories` REAL NOT NULL, PRIMARY KEY(`device`, `timestamp`))", "CREATE TABLE IF NOT EXISTS `FcSleepEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device` TEXT NOT NULL, `date` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `status` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `FcHeartRateEntity` (`device` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `heartRate` INTEGER NOT NULL, PRIMARY KEY(`device`, `timestamp`))", "CREATE TABLE IF NOT EXISTS `FcOxygenEntity` (`device` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `oxygen` INTEGER NOT NULL, PRIMARY KEY(`device`, `timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row with fixed id 42 holds the schema identity hash. INSERT OR REPLACE keeps it to
        // one row, and its value must equal the first hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8292d644062fb28761c93445394faaa')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // IF EXISTS lets this clear a partial or empty schema without error. Room calls it when it
        // falls back to recreating the tables.
        MathTextHelper.execAll(db, "DROP TABLE IF EXISTS `FcStepEntity`", "DROP TABLE IF EXISTS `FcSleepEntity`", "DROP TABLE IF EXISTS `FcHeartRateEntity`", "DROP TABLE IF EXISTS `FcOxygenEntity`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // callbacks are not notified at this stage
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // callbacks are not notified at this stage
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stored first so that the tracker setup and the callbacks in the loop below work through
        // this instance with an open database.
        this@FcDatabase_Impl.mDatabase = db
        // Prepares change tracking on this connection. It expects the tables named in
        // createInvalidationTracker to already exist.
        this@FcDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // Registered callbacks get onOpen only after the handle and the tracker are ready.
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration step, while the old schema is still in place.
        AppUtils.dropRoomFtsTriggers(db)
      }

      // Checks the tables in order and returns at the first one whose expected shape differs from
      // what TableInfo.read finds. A false result makes opening fail with the Expected/Found text,
      // and later tables are not checked.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFcStepEntity: MutableMap<String, TableInfo.Column> = HashMap(5)
        // The fourth argument is the primary-key position: device is 1 and timestamp is 2,
        // matching PRIMARY KEY(device, timestamp). Columns outside the key, such as steps, use 0.
        _columnsFcStepEntity.put("device", TableInfo.Column("device", "TEXT", true, 1, null, 1))
        _columnsFcStepEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 2, null, 1))
        _columnsFcStepEntity.put("steps", TableInfo.Column("steps", "INTEGER", true, 0, null, 1))
        _columnsFcStepEntity.put("distance", TableInfo.Column("distance", "REAL", true, 0, null, 1))
        _columnsFcStepEntity.put("calories", TableInfo.Column("calories", "REAL", true, 0, null, 1))
        // Foreign keys and indices are part of the comparison too, so an index added to the table
        // outside this schema makes validation fail.
        val _foreignKeysFcStepEntity: MutableSet<Nothing> = HashSet(0)
        val _indicesFcStepEntity: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoFcStepEntity: TableInfo = TableInfo("FcStepEntity", _columnsFcStepEntity, _foreignKeysFcStepEntity, _indicesFcStepEntity)
        val _existingFcStepEntity: TableInfo = TableInfo.read(db, "FcStepEntity")
        if (!_infoFcStepEntity.equals(_existingFcStepEntity)) {
          return RoomOpenHelper.ValidationResult(false, "FcStepEntity(com.pritezo.melritec.sdk.cache.FcStepEntity).\n Expected:\n" + _infoFcStepEntity + "\n Found:\n" + _existingFcStepEntity)
        }
        val _columnsFcSleepEntity: MutableMap<String, TableInfo.Column> = HashMap(6)
        // id alone holds key position 1, so device and date carry no uniqueness in this table.
        _columnsFcSleepEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsFcSleepEntity.put("device", TableInfo.Column("device", "TEXT", true, 0, null, 1))
        _columnsFcSleepEntity.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
        _columnsFcSleepEntity.put("start", TableInfo.Column("start", "INTEGER", true, 0, null, 1))
        _columnsFcSleepEntity.put("end", TableInfo.Column("end", "INTEGER", true, 0, null, 1))
        _columnsFcSleepEntity.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        val _foreignKeysFcSleepEntity: MutableSet<Nothing> = HashSet(0)
        val _indicesFcSleepEntity: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoFcSleepEntity: TableInfo = TableInfo("FcSleepEntity", _columnsFcSleepEntity, _foreignKeysFcSleepEntity, _indicesFcSleepEntity)
        val _existingFcSleepEntity: TableInfo = TableInfo.read(db, "FcSleepEntity")
        if (!_infoFcSleepEntity.equals(_existingFcSleepEntity)) {
          return RoomOpenHelper.ValidationResult(false, "FcSleepEntity(com.pritezo.melritec.sdk.cache.FcSleepEntity).\n Expected:\n" + _infoFcSleepEntity + "\n Found:\n" + _existingFcSleepEntity)
        }
        val _columnsFcHeartRateEntity: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsFcHeartRateEntity.put("device", TableInfo.Column("device", "TEXT", true, 1, null, 1))
        _columnsFcHeartRateEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 2, null, 1))
        _columnsFcHeartRateEntity.put("heartRate", TableInfo.Column("heartRate", "INTEGER", true, 0, null, 1))
        val _foreignKeysFcHeartRateEntity: MutableSet<Nothing> = HashSet(0)
        val _indicesFcHeartRateEntity: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoFcHeartRateEntity: TableInfo = TableInfo("FcHeartRateEntity", _columnsFcHeartRateEntity, _foreignKeysFcHeartRateEntity, _indicesFcHeartRateEntity)
        val _existingFcHeartRateEntity: TableInfo = TableInfo.read(db, "FcHeartRateEntity")
        if (!_infoFcHeartRateEntity.equals(_existingFcHeartRateEntity)) {
          return RoomOpenHelper.ValidationResult(false, "FcHeartRateEntity(com.pritezo.melritec.sdk.cache.FcHeartRateEntity).\n Expected:\n" + _infoFcHeartRateEntity + "\n Found:\n" + _existingFcHeartRateEntity)
        }
        // Same layout as heart rate: device and timestamp form the key, and a single not-null
        // INTEGER holds the value.
        val _columnsFcOxygenEntity: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsFcOxygenEntity.put("device", TableInfo.Column("device", "TEXT", true, 1, null, 1))
        _columnsFcOxygenEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 2, null, 1))
        _columnsFcOxygenEntity.put("oxygen", TableInfo.Column("oxygen", "INTEGER", true, 0, null, 1))
        val _foreignKeysFcOxygenEntity: MutableSet<Nothing> = HashSet(0)
        val _indicesFcOxygenEntity: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoFcOxygenEntity: TableInfo = TableInfo("FcOxygenEntity", _columnsFcOxygenEntity, _foreignKeysFcOxygenEntity, _indicesFcOxygenEntity)
        val _existingFcOxygenEntity: TableInfo = TableInfo.read(db, "FcOxygenEntity")
        if (!_infoFcOxygenEntity.equals(_existingFcOxygenEntity)) {
          return RoomOpenHelper.ValidationResult(false, "FcOxygenEntity(com.pritezo.melritec.sdk.cache.FcOxygenEntity).\n Expected:\n" + _infoFcOxygenEntity + "\n Found:\n" + _existingFcOxygenEntity)
        }
        // Reached only when all four tables match exactly.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c8292d644062fb28761c93445394faaa", "28b07c77a7036cac76106f3ea1e79735")
    // The two false flags keep the database in the normal database directory and do not allow data
    // loss during corruption recovery.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * The empty list means no automatic migration steps exist for a version change.
   */
  public override fun getAutoMigrations(autoMigrations: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = Arrays.asList()

  /**
   * Empty, so no AutoMigrationSpec instances need to be supplied when the database is built.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Forces the lazy field: the first call constructs the DAO, and later calls return the same
   * object. getOxygenDao returns the BatterySavingListener type, backed by an AccountPresenter.
   */
  public override fun getStepDao(): StepRepository = _stepDao.value

  public override fun getSleepDao(): SleepRepository = _sleepDao.value

  public override fun getHeartRateDao(): HeartRateRepository = _heartRateDao.value

  public override fun getOxygenDao(): BatterySavingListener = _oxygenDao.value

  /**
   * Maps each DAO type to the type converters it needs. Every list is empty, so none has to be
   * registered.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _dependenciesMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _dependenciesMap.put(StepRepository::class.java, Collections.emptyList())
    _dependenciesMap.put(SleepRepository::class.java, Collections.emptyList())
    _dependenciesMap.put(HeartRateRepository::class.java, Collections.emptyList())
    _dependenciesMap.put(BatterySavingListener::class.java, Collections.emptyList())
    return _dependenciesMap
  }
}
