/*
 * Shared Room statement that sets hasPhoneHeartRate to a bound value where month matches;
 * setDataFlagTwo binds 1, then the month.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePhoneHeartRateStatement extends SharedSQLiteStatement {
  public UpdatePhoneHeartRateStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "update DataEntity set hasPhoneHeartRate=? where month = ?";
    return _query;
  }
}
