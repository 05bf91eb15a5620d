/*
 * Shared Room statement that deletes every MotionRecordEntity row. MotionRecordDaoImpl.deleteAll
 * acquires it, runs it in a transaction and releases it.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllRecordsStatement extends SharedSQLiteStatement {
    public DeleteAllRecordsStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM MotionRecordEntity WHERE 1=1";
    }
}
