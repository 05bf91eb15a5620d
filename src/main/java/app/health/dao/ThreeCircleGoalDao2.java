package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.config.LogConfig;
import app.utils.AppUtils;

import com.transsion.common.db.entity.ThreeCircleGoalEntity;

import java.util.ArrayList;
import java.util.List;

import r2.f_2;

/**
 * Room DAO for ThreeCircleGoalEntity. In every write, q() is reached only when the write returns
 * normally, and f() runs in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ThreeCircleGoalDao2 extends ThreeCircleGoalDao {
  public final RoomDatabase database;

  public final ThreeCircleGoalInsertAdapter insertAdapter;

  public final ThreeCircleGoalUpdateAdapter updateAdapter;

  public final ThreeCircleGoalDeleteAllStatement deleteAllStatement;

  public ThreeCircleGoalDao2(final RoomDatabase db) {
    this.database = db;
    this.insertAdapter = new ThreeCircleGoalInsertAdapter(db);
    new ThreeCircleGoalDeleteAdapter(db);
    this.updateAdapter = new ThreeCircleGoalUpdateAdapter(db);
    this.deleteAllStatement = new ThreeCircleGoalDeleteAllStatement(db);
  }

  @Override
  public void update(final ThreeCircleGoalEntity item) {
    database.b();
    database.c();
    try {
      updateAdapter.f(item);
      database.q();
    } finally {
      database.f();
    }
  }

  @Override
  public long insert(final ThreeCircleGoalEntity item) {
    database.b();
    database.c();
    try {
      long _result = insertAdapter.j(item);
      database.q();
      return _result;
    } finally {
      database.f();
    }
  }

  @Override
  public void deleteAll() {
    database.b();
    // The shared statement is taken before c() and handed back via d() after f(), even when M()
    // throws.
    final f_2 _stmt = deleteAllStatement.a();
    database.c();
    try {
      _stmt.M();
      database.q();
    } finally {
      database.f();
      deleteAllStatement.d(_stmt);
    }
  }

  @Override
  public ThreeCircleGoalEntity findById(final long nowDay) {
    // Picks the latest goal on or before nowDay. Example: with rows for 10, 20 and 30, nowDay 25
    // returns the 20 row, 30 returns the 30 row, and 5 returns null.
    final String _sql = "SELECT * FROM ThreeCircleGoalEntity where nowDay <= ? order by nowDay DESC limit 1 ";
    final androidx.room.t _statement = androidx.room.t.c(1, _sql);
    int _argIndex = 1;
    _statement.o0(_argIndex, nowDay);
    database.b();
    final Cursor _cursor = AppUtils.queryRoom(database, _statement);
    try {
      final int _cursorIndexOfNowDay = LogConfig.getColumnIndex(_cursor, "nowDay");
      final int _cursorIndexOfStepNumberOfCompliance = LogConfig.getColumnIndex(_cursor, "stepNumberOfCompliance");
      final int _cursorIndexOfCaloriesGoal = LogConfig.getColumnIndex(_cursor, "caloriesGoal");
      final int _cursorIndexOfSportDurationGoal = LogConfig.getColumnIndex(_cursor, "sportDurationGoal");
      final ThreeCircleGoalEntity _result;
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
      _statement.e();
    }
  }

  @Override
  public ThreeCircleGoalEntity findByKey(final long nowDay) {
    // Exact match only, unlike findById. A day without its own row returns null.
    final String _sql = "SELECT * FROM ThreeCircleGoalEntity WHERE nowDay = ?";
    final androidx.room.t _statement = androidx.room.t.c(1, _sql);
    int _argIndex = 1;
    _statement.o0(_argIndex, nowDay);
    database.b();
    final Cursor _cursor = AppUtils.queryRoom(database, _statement);
    try {
      final int _cursorIndexOfNowDay = LogConfig.getColumnIndex(_cursor, "nowDay");
      final int _cursorIndexOfStepNumberOfCompliance = LogConfig.getColumnIndex(_cursor, "stepNumberOfCompliance");
      final int _cursorIndexOfCaloriesGoal = LogConfig.getColumnIndex(_cursor, "caloriesGoal");
      final int _cursorIndexOfSportDurationGoal = LogConfig.getColumnIndex(_cursor, "sportDurationGoal");
      final ThreeCircleGoalEntity _result;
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
      _statement.e();
    }
  }

  @Override
  public void save(final ThreeCircleGoalEntity entity) {
    database.c();
    try {
      // The default save runs inside the c()/f() bracket. If it throws, q() is skipped.
      BaseDao.DefaultImpls.save(this, entity);
      database.q();
    } finally {
      database.f();
    }
  }

  @Override
  public void saveAll(final List<ThreeCircleGoalEntity> list) {
    database.c();
    try {
      // The whole list is saved inside one c()/f() bracket. A throw from any element skips q().
      super.saveAll(list);
      database.q();
    } finally {
      database.f();
    }
  }

  // Elements must be ThreeCircleGoalEntity, because the update adapter's e() casts each object it
  // binds. Anything else throws ClassCastException.
  public final void updateAll(final ArrayList list) {
    database.b();
    database.c();
    try {
      updateAdapter.g(list);
      database.q();
    } finally {
      database.f();
    }
  }
}
