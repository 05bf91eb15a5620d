/*
 * Deletes one device-history row. Room compiles the DELETE text from createQuery, and for each
 * entity it is given, bind fills the only parameter with that entity's mac, so the row whose mac
 * matches is removed.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.DeviceHistoryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public DeviceHistoryDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `DeviceHistoryEntity` WHERE `mac` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DeviceHistoryEntity value = (DeviceHistoryEntity) entity;
        // A null mac is bound as SQL NULL. In SQL, `mac` = NULL is never true, so such an entity
        // deletes nothing.
        if (value.getMac() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getMac());
        }
    }
}
