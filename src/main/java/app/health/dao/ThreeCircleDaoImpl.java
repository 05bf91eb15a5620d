/*
 * Writes and reads ThreeCircleEntity rows through Room. insert, update and deleteAll each run one
 * prepared statement inside their own transaction. getByTime maps the first matching row back to
 * an entity, and save runs the inherited save inside a transaction. On the way in, the shared
 * converter turns the three int[] series into text, and on the way out it parses that text back.
 * insert, update, deleteAll and getByTime first check that the caller is not inside a suspending
 * transaction.
 */
package app.health.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.ThreeCircleConvert;
import com.transsion.common.db.entity.ThreeCircleEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for ThreeCircleEntity. The one converter is shared by both write adapters and
 * getByTime, so the text written by objectToString must be what stringToObject reads back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ThreeCircleDaoImpl extends ThreeCircleDao {
  // All statements here are compiled against this database, and its begin/end calls bracket every
  // write.
  public final RoomDatabase database;

  // Built once in the constructor so that Room can reuse its compiled INSERT across calls.
  public final EntityInsertionAdapter insertAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  // A pooled DELETE for the whole table, acquired and released around each deleteAll call.
  public final ThreeCircleDeleteAllStatement deleteAllStatement;

  // Field initializers run before the constructor body, so the anonymous adapters built there can
  // already reach this converter when they bind.
  public final ThreeCircleConvert converter = new ThreeCircleConvert();

  public ThreeCircleDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // With INSERT OR REPLACE, an entity that clashes with a stored row on a unique or primary key
    // deletes and replaces that row instead of failing the insert.
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `ThreeCircleEntity` (`startDate`,`steps`,`calories`,`durations`,`stepGoal`,`caloriesGoal`,`durationsGoal`,`complete`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final ThreeCircleEntity entity = (ThreeCircleEntity) o;
        statement.bindLong(1, entity.getStartDate());
        // Each array goes through the converter first, and a null result is bound with bindNull
        // because bindString does not take null.
        final String _tmp = converter.objectToString(entity.getSteps());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converter.objectToString(entity.getCalories());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = converter.objectToString(entity.getDurations());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        statement.bindLong(5, entity.getStepGoal());
        statement.bindLong(6, entity.getCaloriesGoal());
        statement.bindLong(7, entity.getDurationsGoal());
        // complete is stored as 1 or 0, and getByTime reads any nonzero value as true.
        final int _tmp_3 = entity.getComplete() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
      }
    };
    new ThreeCircleDeleteAdapter(__db);
    // UPDATE OR ABORT makes a constraint violation throw, which stops the update before
    // setTransactionSuccessful so the transaction rolls back.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public final String createQuery() {
        return "UPDATE OR ABORT `ThreeCircleEntity` SET `startDate` = ?,`steps` = ?,`calories` = ?,`durations` = ?,`stepGoal` = ?,`caloriesGoal` = ?,`durationsGoal` = ?,`complete` = ? WHERE `startDate` = ?";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final ThreeCircleEntity entity = (ThreeCircleEntity) o;
        statement.bindLong(1, entity.getStartDate());
        final String _tmp = converter.objectToString(entity.getSteps());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converter.objectToString(entity.getCalories());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = converter.objectToString(entity.getDurations());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        statement.bindLong(5, entity.getStepGoal());
        statement.bindLong(6, entity.getCaloriesGoal());
        statement.bindLong(7, entity.getDurationsGoal());
        final int _tmp_3 = entity.getComplete() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        // startDate is bound both as the new value in slot 1 and as the WHERE key in slot 9. An
        // update therefore never moves a row to another startDate. If no row has that startDate,
        // nothing changes and no error is raised.
        statement.bindLong(9, entity.getStartDate());
      }
    };
    this.deleteAllStatement = new ThreeCircleDeleteAllStatement(__db);
  }

  @Override
  public void update(final ThreeCircleEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle's count of changed rows is discarded, so callers of update cannot tell whether any
      // row matched.
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(final ThreeCircleEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite row ID of the row written. If the adapter throws,
      // setTransactionSuccessful is skipped and endTransaction in finally rolls back.
      long _result = insertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public ThreeCircleEntity getByTime(final long startDate) {
    final String _sql = "SELECT * FROM ThreeCircleEntity WHERE startDate = ?";
    // The query comes from Room's shared pool, sized here for one argument. It is released in
    // finally only after the cursor has been closed.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column is looked up by name once before the row is read, so the column order of
      // SELECT * does not matter.
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndex(_cursor, "steps");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndex(_cursor, "calories");
      final int _cursorIndexOfDurations = CursorUtil.getColumnIndex(_cursor, "durations");
      final int _cursorIndexOfStepGoal = CursorUtil.getColumnIndex(_cursor, "stepGoal");
      final int _cursorIndexOfCaloriesGoal = CursorUtil.getColumnIndex(_cursor, "caloriesGoal");
      final int _cursorIndexOfDurationsGoal = CursorUtil.getColumnIndex(_cursor, "durationsGoal");
      final int _cursorIndexOfComplete = CursorUtil.getColumnIndex(_cursor, "complete");
      final ThreeCircleEntity _result;
      // Only the first row is read. When nothing matches, the result is null rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        final int[] _tmpSteps;
        final String _tmp;
        // An SQL NULL reaches the converter as null instead of going through getString, so
        // stringToObject decides what a missing series becomes.
        if (_cursor.isNull(_cursorIndexOfSteps)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSteps);
        }
        _tmpSteps = converter.stringToObject(_tmp);
        final int[] _tmpCalories;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCalories)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCalories);
        }
        _tmpCalories = converter.stringToObject(_tmp_1);
        final int[] _tmpDurations;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDurations)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDurations);
        }
        _tmpDurations = converter.stringToObject(_tmp_2);
        final int _tmpStepGoal;
        _tmpStepGoal = _cursor.getInt(_cursorIndexOfStepGoal);
        final int _tmpCaloriesGoal;
        _tmpCaloriesGoal = _cursor.getInt(_cursorIndexOfCaloriesGoal);
        final int _tmpDurationsGoal;
        _tmpDurationsGoal = _cursor.getInt(_cursorIndexOfDurationsGoal);
        final boolean _tmpComplete;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfComplete);
        _tmpComplete = _tmp_3 != 0;
        _result = new ThreeCircleEntity(_tmpStartDate,_tmpSteps,_tmpCalories,_tmpDurations,_tmpStepGoal,_tmpCaloriesGoal,_tmpDurationsGoal,_tmpComplete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the inherited save inside one transaction, so whatever statements it issues commit
  // together or all roll back if it throws.
  @Override
  public void save(final ThreeCircleEntity entity) {
    database.beginTransaction();
    try {
      super.save(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
