package com.pritezo.melritec.sdk.cache

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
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
import migration.Migration
import schema.TableSchema
import specs.StringFormatter
import sqlite.OpenHelper

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FcDatabase_Impl : FcDatabase() {
  /**
   * Each DAO is built on first use and reused for the life of this database object; lazy's default
   * synchronized mode creates at most one instance even under concurrent first calls.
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

  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    // Only these tables are observed; a write to a table left off this list never invalidates a
    // query. There are no views or FTS shadow tables, so both maps stay empty.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "FcStepEntity", "FcSleepEntity", "FcHeartRateEntity", "FcOxygenEntity")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
    // Schema version 1; raise it, and regenerate both hashes, whenever any table below changes.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: FrameworkSQLiteDatabase) {
        // IF NOT EXISTS leaves existing tables and rows untouched. Step, heart rate and oxygen
        // rows are keyed by device plus timestamp, so a second sample for the same pair collides;
        // sleep rows get their own autoincrement id instead.
        MathTextHelper.execSqlStrings(db, "CREATE TABLE IF NOT EXISTS `FcStepEntity` (`device` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `distance` REAL NOT NULL, `calories` REAL NOT NULL, PRIMARY KEY(`device`, `timestamp`))", "CREATE TABLE IF NOT EXISTS `FcSleepEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device` TEXT NOT NULL, `date` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `status` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `FcHeartRateEntity` (`device` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `heartRate` INTEGER NOT NULL, PRIMARY KEY(`device`, `timestamp`))", "CREATE TABLE IF NOT EXISTS `FcOxygenEntity` (`device` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `oxygen` INTEGER NOT NULL, PRIMARY KEY(`device`, `timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Id 42 is the single row holding the schema identity; this hash must equal the first hash
        // passed to RoomOpenHelper below, or Room rejects the file as changed without a migration.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8292d644062fb28761c93445394faaa')")
      }

      public override fun dropAllTables(db: FrameworkSQLiteDatabase) {
        // room_master_table is kept; createAllTables overwrites its row through INSERT OR REPLACE.
        MathTextHelper.execSqlStrings(db, "DROP TABLE IF EXISTS `FcStepEntity`", "DROP TABLE IF EXISTS `FcSleepEntity`", "DROP TABLE IF EXISTS `FcHeartRateEntity`", "DROP TABLE IF EXISTS `FcOxygenEntity`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // callbacks are not notified at this stage
          }
        }
      }

      public override fun onCreate(db: FrameworkSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // callbacks are not notified at this stage
          }
        }
      }

      public override fun onOpen(db: FrameworkSQLiteDatabase) {
        // The database is stored and the tracker initialised before callbacks run, so queries made
        // from a callback already see change tracking.
        this@FcDatabase_Impl.mDatabase = db
        this@FcDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun e() {
      }

      public override fun f(db: FrameworkSQLiteDatabase) {
        AppUtils.dropRoomFtsTriggers(db)
      }

      public override fun onValidateSchema(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each expected column mirrors its CREATE TABLE statement; the fourth argument is the
        // column's place in the primary key (device 1, timestamp 2), 0 for columns outside it.
        val _columnsFcStepEntity: MutableMap<String, TableSchema.Column> = HashMap(5)
        _columnsFcStepEntity.put("device", TableSchema.Column("device", "TEXT", true, 1, null, 1))
        _columnsFcStepEntity.put("timestamp", TableSchema.Column("timestamp", "INTEGER", true, 2, null, 1))
        _columnsFcStepEntity.put("steps", TableSchema.Column("steps", "INTEGER", true, 0, null, 1))
        _columnsFcStepEntity.put("distance", TableSchema.Column("distance", "REAL", true, 0, null, 1))
        _columnsFcStepEntity.put("calories", TableSchema.Column("calories", "REAL", true, 0, null, 1))
        val _foreignKeysFcStepEntity: MutableSet<Nothing> = HashSet(0)
        val _indicesFcStepEntity: MutableSet<TableSchema.Index> = HashSet(0)
        val _infoFcStepEntity: TableSchema = TableSchema("FcStepEntity", _columnsFcStepEntity, _foreignKeysFcStepEntity, _indicesFcStepEntity)
        val _existingFcStepEntity: TableSchema = TableSchema.read(db, "FcStepEntity")
        // A table whose real layout differs fails validation with both layouts in the message;
        // checking stops at the first mismatching table.
        if (!_infoFcStepEntity.equals(_existingFcStepEntity)) {
          return RoomOpenHelper.ValidationResult(false, "FcStepEntity(com.pritezo.melritec.sdk.cache.FcStepEntity).\n Expected:\n" + _infoFcStepEntity + "\n Found:\n" + _existingFcStepEntity)
        }
        val _columnsFcSleepEntity: MutableMap<String, TableSchema.Column> = HashMap(6)
        // id is the only key column, so it alone has position 1.
        _columnsFcSleepEntity.put("id", TableSchema.Column("id", "INTEGER", true, 1, null, 1))
        _columnsFcSleepEntity.put("device", TableSchema.Column("device", "TEXT", true, 0, null, 1))
        _columnsFcSleepEntity.put("date", TableSchema.Column("date", "INTEGER", true, 0, null, 1))
        _columnsFcSleepEntity.put("start", TableSchema.Column("start", "INTEGER", true, 0, null, 1))
        _columnsFcSleepEntity.put("end", TableSchema.Column("end", "INTEGER", true, 0, null, 1))
        _columnsFcSleepEntity.put("status", TableSchema.Column("status", "INTEGER", true, 0, null, 1))
        val _foreignKeysFcSleepEntity: MutableSet<Nothing> = HashSet(0)
        val _indicesFcSleepEntity: MutableSet<TableSchema.Index> = HashSet(0)
        val _infoFcSleepEntity: TableSchema = TableSchema("FcSleepEntity", _columnsFcSleepEntity, _foreignKeysFcSleepEntity, _indicesFcSleepEntity)
        val _existingFcSleepEntity: TableSchema = TableSchema.read(db, "FcSleepEntity")
        if (!_infoFcSleepEntity.equals(_existingFcSleepEntity)) {
          return RoomOpenHelper.ValidationResult(false, "FcSleepEntity(com.pritezo.melritec.sdk.cache.FcSleepEntity).\n Expected:\n" + _infoFcSleepEntity + "\n Found:\n" + _existingFcSleepEntity)
        }
        val _columnsFcHeartRateEntity: MutableMap<String, TableSchema.Column> = HashMap(3)
        _columnsFcHeartRateEntity.put("device", TableSchema.Column("device", "TEXT", true, 1, null, 1))
        _columnsFcHeartRateEntity.put("timestamp", TableSchema.Column("timestamp", "INTEGER", true, 2, null, 1))
        _columnsFcHeartRateEntity.put("heartRate", TableSchema.Column("heartRate", "INTEGER", true, 0, null, 1))
        val _foreignKeysFcHeartRateEntity: MutableSet<Nothing> = HashSet(0)
        val _indicesFcHeartRateEntity: MutableSet<TableSchema.Index> = HashSet(0)
        val _infoFcHeartRateEntity: TableSchema = TableSchema("FcHeartRateEntity", _columnsFcHeartRateEntity, _foreignKeysFcHeartRateEntity, _indicesFcHeartRateEntity)
        val _existingFcHeartRateEntity: TableSchema = TableSchema.read(db, "FcHeartRateEntity")
        if (!_infoFcHeartRateEntity.equals(_existingFcHeartRateEntity)) {
          return RoomOpenHelper.ValidationResult(false, "FcHeartRateEntity(com.pritezo.melritec.sdk.cache.FcHeartRateEntity).\n Expected:\n" + _infoFcHeartRateEntity + "\n Found:\n" + _existingFcHeartRateEntity)
        }
        val _columnsFcOxygenEntity: MutableMap<String, TableSchema.Column> = HashMap(3)
        _columnsFcOxygenEntity.put("device", TableSchema.Column("device", "TEXT", true, 1, null, 1))
        _columnsFcOxygenEntity.put("timestamp", TableSchema.Column("timestamp", "INTEGER", true, 2, null, 1))
        _columnsFcOxygenEntity.put("oxygen", TableSchema.Column("oxygen", "INTEGER", true, 0, null, 1))
        val _foreignKeysFcOxygenEntity: MutableSet<Nothing> = HashSet(0)
        val _indicesFcOxygenEntity: MutableSet<TableSchema.Index> = HashSet(0)
        val _infoFcOxygenEntity: TableSchema = TableSchema("FcOxygenEntity", _columnsFcOxygenEntity, _foreignKeysFcOxygenEntity, _indicesFcOxygenEntity)
        val _existingFcOxygenEntity: TableSchema = TableSchema.read(db, "FcOxygenEntity")
        if (!_infoFcOxygenEntity.equals(_existingFcOxygenEntity)) {
          return RoomOpenHelper.ValidationResult(false, "FcOxygenEntity(com.pritezo.melritec.sdk.cache.FcOxygenEntity).\n Expected:\n" + _infoFcOxygenEntity + "\n Found:\n" + _existingFcOxygenEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c8292d644062fb28761c93445394faaa", "28b07c77a7036cac76106f3ea1e79735")
    val _sqliteConfig: OpenHelper.Configuration = OpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: OpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * There are no auto migrations, so the required spec set below is empty as well.
   */
  public override fun getAutoMigrations(autoMigrations: LinkedHashMap<Class<out StringFormatter>, StringFormatter>):
      List<Migration> = Arrays.asList()

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out StringFormatter>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out StringFormatter>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getStepDao(): StepRepository = _stepDao.value

  public override fun getSleepDao(): SleepRepository = _sleepDao.value

  public override fun getHeartRateDao(): HeartRateRepository = _heartRateDao.value

  public override fun getOxygenDao(): BatterySavingListener = _oxygenDao.value

  /**
   * Every DAO maps to an empty list: none of them needs a type converter.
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
