/*
 * Shared Room statement that deletes every PhoneBloodOxygenEntity row. It has no placeholders, so
 * nothing needs binding before it runs.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PhoneBloodOxygenDeleteAllStatement extends SharedSQLiteStatement {
    public PhoneBloodOxygenDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM PhoneBloodOxygenEntity";
        return query;
    }
}
