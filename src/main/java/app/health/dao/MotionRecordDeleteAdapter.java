package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.MotionRecordEntity;

/**
 * Deletes the row keyed by a record's start time; only getMStartTime is read from the entity.
 */
public final class MotionRecordDeleteAdapter extends androidx.room.e_2 {
    public MotionRecordDeleteAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public String c() {
        return "DELETE FROM `MotionRecordEntity` WHERE `mStartTime` = ?";
    }

    @Override
    public void e(final r2.f_2 statement, final Object o) {
        statement.o0(1, ((MotionRecordEntity) o).getMStartTime());
    }
}
