/*
 * Binds one ThreeCircleGoalEntity into an INSERT OR REPLACE, so a row that clashes on a unique or
 * primary key is replaced instead of making the insert fail.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.ThreeCircleGoalEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ThreeCircleGoalInsertAdapter extends EntityInsertionAdapter {
  public ThreeCircleGoalInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `ThreeCircleGoalEntity` (`nowDay`,`stepNumberOfCompliance`,`caloriesGoal`,`sportDurationGoal`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    final ThreeCircleGoalEntity entity = (ThreeCircleGoalEntity) o;
    // Placeholder numbers must follow the column list in createQuery: nowDay,
    // stepNumberOfCompliance, caloriesGoal, then sportDurationGoal.
    statement.bindLong(1, entity.getNowDay());
    statement.bindLong(2, entity.getStepNumberOfCompliance());
    statement.bindLong(3, entity.getCaloriesGoal());
    statement.bindLong(4, entity.getSportDurationGoal());
  }
}
