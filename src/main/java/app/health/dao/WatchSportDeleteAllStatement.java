/*
 * Holds a reusable DELETE whose always-true `1=1` condition removes every WatchSportListEntity row
 * when run through Room's statement pool.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WatchSportDeleteAllStatement extends SharedSQLiteStatement {
   public WatchSportDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM WatchSportListEntity WHERE 1=1";
   }
}
