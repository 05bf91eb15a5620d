/*
 * Reusable delete of step rows whose time lies between parameters 1 and 2, both ends included.
 * deleteByTimeRange binds those two parameters.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StepDeleteBetweenStatement extends SharedSQLiteStatement {

    public StepDeleteBetweenStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from StepEntity where time between ? and ?";
    }
}
