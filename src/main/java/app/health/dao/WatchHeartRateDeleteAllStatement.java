/*
 * Shared Room statement that deletes every WatchHeartRateListEntity row. The always-true where 1=1
 * selects all rows, and there are no arguments to bind.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WatchHeartRateDeleteAllStatement extends SharedSQLiteStatement {
    public WatchHeartRateDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "delete from WatchHeartRateListEntity where 1=1";
        return query;
    }
}
