/*
 * Holds the statement that CloudUploadDaoImpl.deleteById runs after it binds the requested id to
 * the single placeholder, removing the rows whose id matches.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CloudUploadDeleteByIdStatement extends SharedSQLiteStatement {
    public CloudUploadDeleteByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM CloudUploadEntity WHERE id = ?";
    }
}
