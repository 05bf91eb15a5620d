/*
 * Two reusable Room statements that each clear a whole table, one for WeightEntity and one for
 * DataEntity; neither takes arguments, so callers acquire, execute and release them without
 * binding anything.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from WeightEntity where 1=1";
    }

    public DeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}

final class MonthDataDeleteAllStatement extends SharedSQLiteStatement {
  MonthDataDeleteAllStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from DataEntity where 1=1";
    return _query;
  }
}
