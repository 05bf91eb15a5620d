/*
 * Deletes the single MotionRecordEntity row whose start time equals the given entity's. Only
 * mStartTime is bound, so the entity's other fields play no part in matching, and no row matching
 * means nothing is deleted.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.MotionRecordEntity;

public final class MotionRecordDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public MotionRecordDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `MotionRecordEntity` WHERE `mStartTime` = ?";
    }

    @Override
    public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
        statement.bindLong(1, ((MotionRecordEntity) o).getMStartTime());
    }
}
