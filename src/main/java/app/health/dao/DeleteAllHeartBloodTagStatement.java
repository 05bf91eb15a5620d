/*
 * Shared Room statement that deletes every HeartBloodTagEntity row. It has no WHERE clause and no
 * parameters, so nothing needs binding before execution.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllHeartBloodTagStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM HeartBloodTagEntity";
    }

    public DeleteAllHeartBloodTagStatement(RoomDatabase database) {
        super(database);
    }
}
