/*
 * Supplies Room with a DELETE that removes the WatchSportListEntity row whose startTime equals the
 * entity's startTime, bound as the only parameter; no other field takes part in the match.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.WatchSportListEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WatchSportDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public WatchSportDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      statement.bindLong(1, ((WatchSportListEntity)value).getStartTime());
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `WatchSportListEntity` WHERE `startTime` = ?";
   }
}
