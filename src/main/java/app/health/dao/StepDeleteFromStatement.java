/*
 * Reusable delete of every step row whose time is at or after parameter 1. This is the statement
 * behind deleteByTime.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StepDeleteFromStatement extends SharedSQLiteStatement {

    public StepDeleteFromStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from StepEntity where time >= ?";
    }
}
