/*
 * Shared Room statement that sets hasPhoneBloodOxygen to a bound value where month matches;
 * setDataFlagOne binds 1, then the month.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePhoneBloodOxygenStatement extends SharedSQLiteStatement {
  public UpdatePhoneBloodOxygenStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "update DataEntity set hasPhoneBloodOxygen=? where month = ?";
    return _query;
  }
}
