/*
 * Supplies a delete statement keyed by time alone. It binds the entity's time as the only
 * parameter, so every row with that time is removed, whatever its mac.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.WatchStepListEntity;

public final class WatchStepListDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public WatchStepListDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `WatchStepListEntity` WHERE `time` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object o) {
        supportSQLiteStatement.bindLong(1, ((WatchStepListEntity) o).getTime());
    }
}
