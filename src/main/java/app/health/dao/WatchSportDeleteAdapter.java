package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.WatchSportListEntity;

import r2.f_2;

/**
 * Matches the WatchSportListEntity row by startTime. Only that one value is bound, at index 1.
 */
public final class WatchSportDeleteAdapter extends e_2 {
   public WatchSportDeleteAdapter(RoomDatabase database) {
      super(database, 0);
   }

   @Override
   public final void e(f_2 statement, Object value) {
      statement.o0(1, ((WatchSportListEntity)value).getStartTime());
   }

   @Override
   public final String c() {
      return "DELETE FROM `WatchSportListEntity` WHERE `startTime` = ?";
   }
}
