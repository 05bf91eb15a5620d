/*
 * Reusable DELETE that removes device-history rows by mac. A caller acquires the statement, binds
 * the mac to parameter 1, executes it and releases it.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeviceHistoryDeleteByMacStatement extends SharedSQLiteStatement {
    public DeviceHistoryDeleteByMacStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DeviceHistoryEntity WHERE mac=?";
    }
}
