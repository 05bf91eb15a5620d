/*
 * Holds the statement that WatchStepListDaoImpl.deleteAll acquires and releases. Its always-true
 * condition removes every WatchStepListEntity row in one pass.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WatchStepListDeleteAllStatement extends SharedSQLiteStatement {
    public WatchStepListDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "delete from WatchStepListEntity where 1=1";
    }
}
