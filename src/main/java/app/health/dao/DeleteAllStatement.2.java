package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * "where 1=1" matches every row, so this empties the table.
 */
public final class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String c() {
    final String _query = "delete from DataEntity where 1=1";
    return _query;
  }
}
