/*
 * Shared Room statement that deletes motion records with zero or negative duration, or with
 * negative distance. A record with distance 0 and duration 10 is kept.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteInvalidRecordsStatement extends SharedSQLiteStatement {
    public DeleteInvalidRecordsStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE  FROM MotionRecordEntity WHERE mDurationInSecond <=0 or mTotalDistance <0";
    }
}
