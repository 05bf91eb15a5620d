/*
 * Shared Room statement that sets hasWeight to a bound value where month matches; setDataFlagSeven
 * binds 1, then the month.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateWeightStatement extends SharedSQLiteStatement {
  public UpdateWeightStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "update DataEntity set hasWeight=? where month = ?";
    return _query;
  }
}
