/*
 * Rewrites all four columns of the ThreeCircleGoalEntity row picked by nowDay. Under UPDATE OR
 * ABORT, a constraint violation throws instead of changing the row.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.ThreeCircleGoalEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ThreeCircleGoalUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public ThreeCircleGoalUpdateAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `ThreeCircleGoalEntity` SET `nowDay` = ?,`stepNumberOfCompliance` = ?,`caloriesGoal` = ?,`sportDurationGoal` = ? WHERE `nowDay` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    final ThreeCircleGoalEntity entity = (ThreeCircleGoalEntity) o;
    statement.bindLong(1, entity.getNowDay());
    statement.bindLong(2, entity.getStepNumberOfCompliance());
    statement.bindLong(3, entity.getCaloriesGoal());
    statement.bindLong(4, entity.getSportDurationGoal());
    // nowDay is bound again for the WHERE clause. Because slot 1 holds the same value, the key is
    // rewritten with itself and a goal cannot be moved to another nowDay.
    statement.bindLong(5, entity.getNowDay());
  }
}
