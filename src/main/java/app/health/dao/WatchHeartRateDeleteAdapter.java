/*
 * Room deletion adapter that removes the WatchHeartRateListEntity row whose time equals the given
 * entity's time.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.WatchHeartRateListEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WatchHeartRateDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public WatchHeartRateDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `WatchHeartRateListEntity` WHERE `time` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        // Only the time is bound, so the list, mac, complete flag and interval do not affect which
        // row is removed.
        statement.bindLong(1, ((WatchHeartRateListEntity) o).getTime());
    }
}
