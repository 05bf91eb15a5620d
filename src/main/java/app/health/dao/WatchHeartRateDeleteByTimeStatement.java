/*
 * Shared Room statement that deletes WatchHeartRateListEntity rows whose time equals its single
 * placeholder, which the caller binds after acquiring it.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WatchHeartRateDeleteByTimeStatement extends SharedSQLiteStatement {
    public WatchHeartRateDeleteByTimeStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "delete from WatchHeartRateListEntity where time=?";
        return query;
    }
}
