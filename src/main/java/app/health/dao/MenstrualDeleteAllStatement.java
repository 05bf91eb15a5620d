/*
 * Holds the unparameterised statement that clears the MenstrualEntity table, which Room can reuse
 * across calls while it is not in use.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MenstrualDeleteAllStatement extends SharedSQLiteStatement {
    public MenstrualDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM MenstrualEntity";
    }
}
