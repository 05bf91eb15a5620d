/*
 * Room deletion adapter for WatchSleepListEntity that keys on time only. bind reads just the
 * entity's time, so any row with that time is removed, whatever its sleep list, mac or complete
 * flag.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.WatchSleepListEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WatchSleepListDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        stmt.bindLong(1, ((WatchSleepListEntity) o).getTime());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `WatchSleepListEntity` WHERE `time` = ?";
    }

    public WatchSleepListDeleteAdapter(RoomDatabase db) {
        super(db);
    }
}
