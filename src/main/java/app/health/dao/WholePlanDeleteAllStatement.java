/*
 * Reusable statement that removes every plan row. It has no parameters, so clear only acquires,
 * executes and releases it.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WholePlanDeleteAllStatement extends SharedSQLiteStatement {

    public WholePlanDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM WholePlanEntity";
    }
}
