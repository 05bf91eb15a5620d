/*
 * Reads and writes rows of the DataEntity table through Room, where each row holds a month string
 * and availability flags. Every write asserts that no suspending transaction is open, begins a
 * transaction, runs an adapter or shared statement, marks the transaction successful and ends it
 * in finally, so an exception rolls the work back. Shared statements are built once in the
 * constructor and are acquired and released around each call, and every read closes its cursor and
 * releases its query in finally. For each N from one to five, isDataFlagN and setDataFlagN touch
 * different columns, and hasPhoneBloodOxygen and hasPhoneHeartRate are read back only through
 * getDataByKey.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.transsion.common.db.entity.DataEntity;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class MonthDataDao extends DataDao {
  /**
   * Room database that every adapter and statement here is bound to; it also supplies the
   * transaction calls.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole DataEntity rows with INSERT OR REPLACE; only insert uses it.
   */
  public final InsertionAdapter __insertionAdapter;

  /**
   * Update adapter that update applies to a whole entity.
   */
  public final MonthDataUpdateAdapter __updateAdapter;

  /**
   * Sets hasWeight for one month; used by setDataFlagSeven.
   */
  public final UpdateWeightStatement __updateWeightStatement;

  /**
   * Sets hasPhoneStep for one month; used by setDataFlagThree.
   */
  public final UpdatePhoneStepStatement __updatePhoneStepStatement;

  /**
   * Statement run by deleteAllData.
   */
  public final MonthDataDeleteAllStatement __deleteAllStatement;

  /**
   * Sets hasWatchStep for one month; used by setDataFlagSix.
   */
  public final UpdateWatchStepStatement __updateWatchStepStatement;

  /**
   * Sets hasWatchHeartRate for one month; used by setDataFlagFour.
   */
  public final UpdateWatchHeartRateStatement __updateWatchHeartRateStatement;

  /**
   * Sets hasWatchSleep for one month; used by setDataFlagFive.
   */
  public final UpdateWatchSleepStatement __updateWatchSleepStatement;

  /**
   * Sets hasPhoneHeartRate for one month; used by setDataFlagTwo.
   */
  public final UpdatePhoneHeartRateStatement __updatePhoneHeartRateStatement;

  /**
   * Sets hasPhoneBloodOxygen for one month; used by setDataFlagOne.
   */
  public final UpdatePhoneBloodOxygenStatement __updatePhoneBloodOxygenStatement;

  /**
   * Builds every adapter and shared statement once against the same database, so later calls reuse
   * them through acquire and release instead of recreating them.
   */
  public MonthDataDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new InsertionAdapter(__db);
    // The deletion adapter is created but never kept.
    new DeletionAdapter(__db);
    this.__updateAdapter = new MonthDataUpdateAdapter(__db);
    this.__updateWeightStatement = new UpdateWeightStatement(__db);
    this.__updatePhoneStepStatement = new UpdatePhoneStepStatement(__db);
    this.__deleteAllStatement = new MonthDataDeleteAllStatement(__db);
    this.__updateWatchStepStatement = new UpdateWatchStepStatement(__db);
    this.__updateWatchHeartRateStatement = new UpdateWatchHeartRateStatement(__db);
    this.__updateWatchSleepStatement = new UpdateWatchSleepStatement(__db);
    this.__updatePhoneHeartRateStatement = new UpdatePhoneHeartRateStatement(__db);
    this.__updatePhoneBloodOxygenStatement = new UpdatePhoneBloodOxygenStatement(__db);
  }

  /**
   * Applies the update adapter to the entity inside its own transaction; if handle throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the change back.
   */
  @Override
  public void update(final DataEntity item) {
    final DataEntity entity = (DataEntity) item;
    // Room rejects this blocking call while a suspending transaction is active, so the same check
    // comes first in every method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapter.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces the row and returns the row id reported by the adapter. The id is captured
   * before the transaction ends, and finally still ends the transaction on both the return path
   * and the exception path.
   */
  @Override
  public long insert(final DataEntity item) {
    final DataEntity entity = (DataEntity) item;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapter.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the delete-all statement in a transaction. The statement is acquired before the
   * transaction begins and released only after endTransaction, so it is handed back even when
   * execution throws.
   */
  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Loads the row whose month equals monthDate and builds a DataEntity from all fourteen columns,
   * or returns null when no row matches. Column positions are looked up by name, so the read does
   * not depend on the column order that select * returns.
   */
  @Override
  public DataEntity getDataByKey(final String monthDate) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DataEntity where month = ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, monthDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndex(_cursor, "month");
      final int _cursorIndexOfHasWeight = CursorUtil.getColumnIndex(_cursor, "hasWeight");
      final int _cursorIndexOfHasPhoneStep = CursorUtil.getColumnIndex(_cursor, "hasPhoneStep");
      final int _cursorIndexOfHasPhoneSport = CursorUtil.getColumnIndex(_cursor, "hasPhoneSport");
      final int _cursorIndexOfHasPhoneSportFlag = CursorUtil.getColumnIndex(_cursor, "hasPhoneSportFlag");
      final int _cursorIndexOfHasWatchStep = CursorUtil.getColumnIndex(_cursor, "hasWatchStep");
      final int _cursorIndexOfHasWatchHeartRate = CursorUtil.getColumnIndex(_cursor, "hasWatchHeartRate");
      final int _cursorIndexOfHasWatchSleep = CursorUtil.getColumnIndex(_cursor, "hasWatchSleep");
      final int _cursorIndexOfHasWatchSport = CursorUtil.getColumnIndex(_cursor, "hasWatchSport");
      final int _cursorIndexOfHasExtraSport = CursorUtil.getColumnIndex(_cursor, "hasExtraSport");
      final int _cursorIndexOfHasWatchBloodOxygen = CursorUtil.getColumnIndex(_cursor, "hasWatchBloodOxygen");
      final int _cursorIndexOfHasWatchTemperature = CursorUtil.getColumnIndex(_cursor, "hasWatchTemperature");
      final int _cursorIndexOfHasPhoneBloodOxygen = CursorUtil.getColumnIndex(_cursor, "hasPhoneBloodOxygen");
      final int _cursorIndexOfHasPhoneHeartRate = CursorUtil.getColumnIndex(_cursor, "hasPhoneHeartRate");
      final DataEntity _result;
      // Only the first row is read, and any further rows with the same month are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpMonth;
        // month is the only column read with a NULL check; every flag column goes through getInt.
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final boolean _tmpHasWeight;
        final int _tmp;
        // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfHasWeight);
        _tmpHasWeight = _tmp != 0;
        final boolean _tmpHasPhoneStep;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasPhoneStep);
        _tmpHasPhoneStep = _tmp_1 != 0;
        final boolean _tmpHasPhoneSport;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasPhoneSport);
        _tmpHasPhoneSport = _tmp_2 != 0;
        final int _tmpHasPhoneSportFlag;
        // hasPhoneSportFlag stays an int, matching how InsertionAdapter binds it.
        _tmpHasPhoneSportFlag = _cursor.getInt(_cursorIndexOfHasPhoneSportFlag);
        final boolean _tmpHasWatchStep;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasWatchStep);
        _tmpHasWatchStep = _tmp_3 != 0;
        final boolean _tmpHasWatchHeartRate;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasWatchHeartRate);
        _tmpHasWatchHeartRate = _tmp_4 != 0;
        final boolean _tmpHasWatchSleep;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasWatchSleep);
        _tmpHasWatchSleep = _tmp_5 != 0;
        final boolean _tmpHasWatchSport;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasWatchSport);
        _tmpHasWatchSport = _tmp_6 != 0;
        final boolean _tmpHasExtraSport;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasExtraSport);
        _tmpHasExtraSport = _tmp_7 != 0;
        final boolean _tmpHasWatchBloodOxygen;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasWatchBloodOxygen);
        _tmpHasWatchBloodOxygen = _tmp_8 != 0;
        final boolean _tmpHasWatchTemperature;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHasWatchTemperature);
        _tmpHasWatchTemperature = _tmp_9 != 0;
        final boolean _tmpHasPhoneBloodOxygen;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHasPhoneBloodOxygen);
        _tmpHasPhoneBloodOxygen = _tmp_10 != 0;
        final boolean _tmpHasPhoneHeartRate;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfHasPhoneHeartRate);
        _tmpHasPhoneHeartRate = _tmp_11 != 0;
        // Constructor arguments follow the InsertionAdapter column order: month first, then the
        // thirteen flag values.
        _result = new DataEntity(_tmpMonth,_tmpHasWeight,_tmpHasPhoneStep,_tmpHasPhoneSport,_tmpHasPhoneSportFlag,_tmpHasWatchStep,_tmpHasWatchHeartRate,_tmpHasWatchSleep,_tmpHasWatchSport,_tmpHasExtraSport,_tmpHasWatchBloodOxygen,_tmpHasWatchTemperature,_tmpHasPhoneBloodOxygen,_tmpHasPhoneHeartRate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled query even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads hasPhoneStep for monthDate as a three-state Boolean: null when no row matches or the
   * column is NULL, otherwise true for any nonzero value. A null monthDate is bound as SQL NULL,
   * which matches no row, so the result is then null.
   */
  @Override
  public Boolean isDataFlagOne(final String monthDate) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select hasPhoneStep from DataEntity where month = ?", 1);
    int _argIndex = 1;
    if (monthDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monthDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        // Column 0 is the only selected column, and checking isNull first keeps a stored NULL from
        // reading as 0 and becoming false.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same three-state read as isDataFlagOne, but of hasWatchHeartRate: a stored 0 gives false, a
   * stored 1 gives true and a missing month gives null.
   */
  @Override
  public Boolean isDataFlagTwo(final String monthDate) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select hasWatchHeartRate from DataEntity where month = ?", 1);
    int _argIndex = 1;
    if (monthDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monthDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Three-state read of hasWatchSleep for one month. The Boolean return lets callers tell a
   * missing row, returned as null, apart from a row whose flag is 0.
   */
  @Override
  public Boolean isDataFlagThree(final String monthDate) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select hasWatchSleep from DataEntity where month = ?", 1);
    int _argIndex = 1;
    if (monthDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monthDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Three-state read of hasWatchStep for one month, with the same cursor handling as the other
   * flag getters.
   */
  @Override
  public Boolean isDataFlagFour(final String monthDate) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select hasWatchStep from DataEntity where month = ?", 1);
    int _argIndex = 1;
    if (monthDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monthDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Three-state read of hasWeight for one month. Unboxing a null result into a boolean throws, so
   * callers must check for null first.
   */
  @Override
  public Boolean isDataFlagFive(final String monthDate) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select hasWeight from DataEntity where month = ?", 1);
    int _argIndex = 1;
    if (monthDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monthDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets hasPhoneBloodOxygen to 1 for rows whose month equals monthDate. The update never creates
   * a row, so it changes nothing for a month not yet inserted, and no setter here can put a flag
   * back to 0; only insert or update can do that.
   */
  @Override
  public void setDataFlagOne(final String monthDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updatePhoneBloodOxygenStatement.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the new flag value and placeholder 2 is the month, matching the order in
    // the statement's SQL.
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    // A null month binds NULL, which matches no row, so the call then updates nothing.
    if (monthDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, monthDate);
    }
    // The transaction begins after binding. If executeUpdateDelete throws, endTransaction rolls
    // back and finally still releases the statement for reuse.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updatePhoneBloodOxygenStatement.release(_stmt);
    }
  }

  /**
   * Sets hasPhoneHeartRate to 1 for the given month, with the same bind order, transaction and
   * release steps as setDataFlagOne.
   */
  @Override
  public void setDataFlagTwo(final String monthDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updatePhoneHeartRateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    if (monthDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, monthDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updatePhoneHeartRateStatement.release(_stmt);
    }
  }

  /**
   * Sets hasPhoneStep to 1 for the given month. isDataFlagOne reads this column, so after this
   * call it returns true for a month whose row exists.
   */
  @Override
  public void setDataFlagThree(final String monthDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updatePhoneStepStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    if (monthDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, monthDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updatePhoneStepStatement.release(_stmt);
    }
  }

  /**
   * Sets hasWatchHeartRate to 1, the column that isDataFlagTwo reads.
   */
  @Override
  public void setDataFlagFour(final String monthDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateWatchHeartRateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    if (monthDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, monthDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateWatchHeartRateStatement.release(_stmt);
    }
  }

  /**
   * Sets hasWatchSleep to 1, the column that isDataFlagThree reads.
   */
  @Override
  public void setDataFlagFive(final String monthDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateWatchSleepStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    if (monthDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, monthDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateWatchSleepStatement.release(_stmt);
    }
  }

  /**
   * Sets hasWatchStep to 1, the column that isDataFlagFour reads.
   */
  @Override
  public void setDataFlagSix(final String monthDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateWatchStepStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    if (monthDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, monthDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateWatchStepStatement.release(_stmt);
    }
  }

  /**
   * Sets hasWeight to 1, the column that isDataFlagFive reads. Like the other setters it reports
   * no row count, so callers cannot tell whether the month existed.
   */
  @Override
  public void setDataFlagSeven(final String monthDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateWeightStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    if (monthDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, monthDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateWeightStatement.release(_stmt);
    }
  }
}
