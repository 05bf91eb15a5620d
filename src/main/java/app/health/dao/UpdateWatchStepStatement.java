/*
 * Shared Room statement that sets hasWatchStep to a bound value where month matches;
 * setDataFlagSix binds 1, then the month.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateWatchStepStatement extends SharedSQLiteStatement {
  public UpdateWatchStepStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "update DataEntity set hasWatchStep=? where month = ?";
    return _query;
  }
}
