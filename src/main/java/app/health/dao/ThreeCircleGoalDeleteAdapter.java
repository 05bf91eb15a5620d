/*
 * Deletes the ThreeCircleGoalEntity row whose nowDay matches the given entity. nowDay is the only
 * field bound, so the entity's other values do not affect which row goes.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.ThreeCircleGoalEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ThreeCircleGoalDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public ThreeCircleGoalDeleteAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ThreeCircleGoalEntity` WHERE `nowDay` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    statement.bindLong(1, ((ThreeCircleGoalEntity) o).getNowDay());
  }
}
