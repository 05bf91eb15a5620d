package app.health.dao;

import androidx.room.SharedSQLiteStatement;

import com.transsion.common.db.HealthDataBase;

public final class DeviceHistoryDeleteAllStatement extends SharedSQLiteStatement {
  public DeviceHistoryDeleteAllStatement(final HealthDataBase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // Removes every row. On an empty table it changes nothing.
    final String _query = "DELETE FROM DeviceHistoryEntity";
    return _query;
  }
}
