/*
 * Reads and writes goal rows keyed by nowDay, each holding a step, calorie and sport-duration
 * goal. Every method works through the one database field: writes run an adapter or shared
 * statement between beginTransaction and endTransaction, and reads bind the day into a pooled
 * query and map the first cursor row into a ThreeCircleGoalEntity. The constructor builds the
 * adapters and the delete-all statement once, so each call reuses them. findById resolves the goal
 * in force on a day, while findByKey needs that day's own row.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.ThreeCircleGoalEntity;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for ThreeCircleGoalEntity. In every write, q() is reached only when the write returns
 * normally, and f() runs in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ThreeCircleGoalDaoImpl extends ThreeCircleGoalDao {
  // Shared by every transaction and query in this class, so all work here runs on one database.
  public final RoomDatabase database;

  public final ThreeCircleGoalInsertAdapter insertAdapter;

  public final ThreeCircleGoalUpdateAdapter updateAdapter;

  public final ThreeCircleGoalDeleteAllStatement deleteAllStatement;

  public ThreeCircleGoalDaoImpl(final RoomDatabase db) {
    this.database = db;
    this.insertAdapter = new ThreeCircleGoalInsertAdapter(db);
    // The delete adapter is built and dropped, so no method here deletes a single entity.
    new ThreeCircleGoalDeleteAdapter(db);
    this.updateAdapter = new ThreeCircleGoalUpdateAdapter(db);
    this.deleteAllStatement = new ThreeCircleGoalDeleteAllStatement(db);
  }

  @Override
  public void update(final ThreeCircleGoalEntity item) {
    // update, insert, deleteAll, insertAll and updateAll check this before opening a transaction,
    // while save and upsertAll open theirs without the check.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the change
      // back.
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(final ThreeCircleGoalEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The row id is read inside the transaction, and it is returned only if the commit path in
      // finally completes without throwing.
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
    // The shared statement is taken before c() and handed back via d() after f(), even when M()
    // throws.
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
  public ThreeCircleGoalEntity findById(final long nowDay) {
    // Picks the latest goal on or before nowDay. Example: with rows for 10, 20 and 30, nowDay 25
    // returns the 20 row, 30 returns the 30 row, and 5 returns null.
    final String _sql = "SELECT * FROM ThreeCircleGoalEntity where nowDay <= ? order by nowDay DESC limit 1 ";
    // The pooled query has one argument slot, and release in finally hands it back on every exit.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nowDay);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so the order of columns that SELECT * returns does not matter.
      final int _cursorIndexOfNowDay = CursorUtil.getColumnIndex(_cursor, "nowDay");
      final int _cursorIndexOfStepNumberOfCompliance = CursorUtil.getColumnIndex(_cursor, "stepNumberOfCompliance");
      final int _cursorIndexOfCaloriesGoal = CursorUtil.getColumnIndex(_cursor, "caloriesGoal");
      final int _cursorIndexOfSportDurationGoal = CursorUtil.getColumnIndex(_cursor, "sportDurationGoal");
      final ThreeCircleGoalEntity _result;
      // With LIMIT 1 there is at most one row. A false moveToFirst means no goal exists on or
      // before nowDay.
      if (_cursor.moveToFirst()) {
        final long _tmpNowDay;
        _tmpNowDay = _cursor.getLong(_cursorIndexOfNowDay);
        final int _tmpStepNumberOfCompliance;
        _tmpStepNumberOfCompliance = _cursor.getInt(_cursorIndexOfStepNumberOfCompliance);
        final int _tmpCaloriesGoal;
        _tmpCaloriesGoal = _cursor.getInt(_cursorIndexOfCaloriesGoal);
        final int _tmpSportDurationGoal;
        _tmpSportDurationGoal = _cursor.getInt(_cursorIndexOfSportDurationGoal);
        // Arguments follow the entity constructor's order: nowDay, stepNumberOfCompliance,
        // caloriesGoal, sportDurationGoal. Reordering them would silently swap the goals.
        _result = new ThreeCircleGoalEntity(_tmpNowDay,_tmpStepNumberOfCompliance,_tmpCaloriesGoal,_tmpSportDurationGoal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ThreeCircleGoalEntity findByKey(final long nowDay) {
    // Exact match only, unlike findById. A day without its own row returns null.
    final String _sql = "SELECT * FROM ThreeCircleGoalEntity WHERE nowDay = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nowDay);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfNowDay = CursorUtil.getColumnIndex(_cursor, "nowDay");
      final int _cursorIndexOfStepNumberOfCompliance = CursorUtil.getColumnIndex(_cursor, "stepNumberOfCompliance");
      final int _cursorIndexOfCaloriesGoal = CursorUtil.getColumnIndex(_cursor, "caloriesGoal");
      final int _cursorIndexOfSportDurationGoal = CursorUtil.getColumnIndex(_cursor, "sportDurationGoal");
      final ThreeCircleGoalEntity _result;
      // If several rows share this nowDay, only the first row the cursor yields is read.
      if (_cursor.moveToFirst()) {
        final long _tmpNowDay;
        _tmpNowDay = _cursor.getLong(_cursorIndexOfNowDay);
        final int _tmpStepNumberOfCompliance;
        _tmpStepNumberOfCompliance = _cursor.getInt(_cursorIndexOfStepNumberOfCompliance);
        final int _tmpCaloriesGoal;
        _tmpCaloriesGoal = _cursor.getInt(_cursorIndexOfCaloriesGoal);
        final int _tmpSportDurationGoal;
        _tmpSportDurationGoal = _cursor.getInt(_cursorIndexOfSportDurationGoal);
        _result = new ThreeCircleGoalEntity(_tmpNowDay,_tmpStepNumberOfCompliance,_tmpCaloriesGoal,_tmpSportDurationGoal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void save(final ThreeCircleGoalEntity entity) {
    database.beginTransaction();
    try {
      // The default save runs inside the c()/f() bracket. If it throws, q() is skipped.
      BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<ThreeCircleGoalEntity> list) {
    // Opens its transaction without the suspending check that update and insert make first.
    database.beginTransaction();
    try {
      // The whole list is saved inside one c()/f() bracket. A throw from any element skips q().
      super.upsertAll(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<ThreeCircleGoalEntity> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Room returns one id per element, in list order. An empty list gives an empty id list and
      // still commits.
      List<Long> ids = insertAdapter.insertAndReturnIdsList(list);
      database.setTransactionSuccessful();
      return ids;
    } finally {
      database.endTransaction();
    }
  }

  // Elements must be ThreeCircleGoalEntity, because the update adapter's e() casts each object it
  // binds. Anything else throws ClassCastException.
  public final void updateAll(final ArrayList list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All elements are updated in one transaction, so a failure on any of them rolls back the
      // ones already written.
      updateAdapter.handleMultiple(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
