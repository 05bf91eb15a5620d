/*
 * Shared Room statement that sets hasWatchHeartRate to a bound value where month matches;
 * setDataFlagFour binds 1, then the month.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateWatchHeartRateStatement extends SharedSQLiteStatement {
  public UpdateWatchHeartRateStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "update DataEntity set hasWatchHeartRate=? where month = ?";
    return _query;
  }
}
