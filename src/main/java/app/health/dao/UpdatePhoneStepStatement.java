/*
 * Shared Room statement that sets hasPhoneStep to a bound value where month matches;
 * setDataFlagThree binds 1, then the month.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePhoneStepStatement extends SharedSQLiteStatement {
  public UpdatePhoneStepStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "update DataEntity set hasPhoneStep=? where month = ?";
    return _query;
  }
}
