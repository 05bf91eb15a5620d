/*
 * Shared Room statement that clears WatchSleepListEntity. WHERE 1=1 is true for every row, so the
 * delete removes the whole table.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllWatchSleepStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM WatchSleepListEntity WHERE 1=1";
    }

    public DeleteAllWatchSleepStatement(RoomDatabase database) {
        super(database);
    }
}
