/*
 * Holds the statement that CloudUploadDaoImpl.deleteAll runs. Its always-true WHERE clause removes
 * every CloudUploadEntity row.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CloudUploadDeleteAllStatement extends SharedSQLiteStatement {
    public CloudUploadDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM CloudUploadEntity WHERE 1 = 1";
    }
}
