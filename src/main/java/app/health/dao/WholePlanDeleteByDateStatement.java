/*
 * Reusable delete of every plan whose range covers parameter 1, both ends included. Several
 * overlapping plans can be removed in one execution.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WholePlanDeleteByDateStatement extends SharedSQLiteStatement {

    public WholePlanDeleteByDateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM WholePlanEntity WHERE ? BETWEEN mStartTime AND mEndTime";
    }
}
