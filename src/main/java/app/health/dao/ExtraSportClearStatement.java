/*
 * Supplies Room a reusable statement that empties the ExtraSportEntity table; WHERE 1=1 matches
 * every row.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ExtraSportClearStatement extends SharedSQLiteStatement {
    public ExtraSportClearStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE  FROM ExtraSportEntity WHERE 1=1";
    }
}
