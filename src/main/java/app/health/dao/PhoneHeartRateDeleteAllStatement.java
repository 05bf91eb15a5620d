/*
 * Holds a reusable, unconditional DELETE that empties the PhoneHeartRateEntity table when run
 * through Room's shared statement pool.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PhoneHeartRateDeleteAllStatement extends SharedSQLiteStatement {
   public PhoneHeartRateDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM PhoneHeartRateEntity";
   }
}
