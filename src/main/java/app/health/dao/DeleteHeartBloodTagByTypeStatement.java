/*
 * Shared Room statement that deletes the HeartBloodTagEntity rows of one tagType. The caller binds
 * that type at index 1 before executing it.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteHeartBloodTagByTypeStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM HeartBloodTagEntity WHERE tagType = ?";
    }

    public DeleteHeartBloodTagByTypeStatement(RoomDatabase database) {
        super(database);
    }
}
