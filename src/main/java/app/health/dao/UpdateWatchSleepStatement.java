/*
 * Shared Room statement that sets hasWatchSleep to a bound value where month matches;
 * setDataFlagFive binds 1, then the month.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateWatchSleepStatement extends SharedSQLiteStatement {
  public UpdateWatchSleepStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "update DataEntity set hasWatchSleep=? where month = ?";
    return _query;
  }
}
