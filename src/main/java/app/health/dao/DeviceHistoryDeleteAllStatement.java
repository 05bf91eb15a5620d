/*
 * Supplies Room the SQL that empties the DeviceHistoryEntity table, as a shared statement that is
 * compiled once and reused by each caller that acquires it.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeviceHistoryDeleteAllStatement extends SharedSQLiteStatement {
  public DeviceHistoryDeleteAllStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM DeviceHistoryEntity";
    return _query;
  }
}
