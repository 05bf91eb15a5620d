/*
 * Deletes the ThreeCircleEntity row whose startDate matches the given entity. startDate is the
 * only field bound, so the entity's other values have no effect on which row is removed.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.ThreeCircleEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ThreeCircleDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public ThreeCircleDeleteAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ThreeCircleEntity` WHERE `startDate` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    statement.bindLong(1, ((ThreeCircleEntity) o).getStartDate());
  }
}
