/*
 * Deletes one plan given its entity. bind puts mStartTime into the only parameter, so the row with
 * that start time is removed whatever its other fields hold.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.WholePlanEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WholePlanDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public WholePlanDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `WholePlanEntity` WHERE `mStartTime` = ?";
    }

    @Override
    public final void bind(
            SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((WholePlanEntity) entity).getMStartTime());
    }
}
