/*
 * Reusable statement that removes every step row. The condition 1=1 is always true, so it acts as
 * an unfiltered DELETE.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StepDeleteAllStatement extends SharedSQLiteStatement {

    public StepDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from StepEntity where 1=1";
    }
}
