/*
 * Room update adapter that overwrites all five columns of the PhoneBloodOxygenEntity row whose
 * time equals the entity's time. A constraint clash aborts the statement.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.PhoneBloodOxygenEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhoneBloodOxygenUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public PhoneBloodOxygenUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `PhoneBloodOxygenEntity` SET `time` = ?,`value` = ?,`complete` = ?,`deviceName` = ?,`tagType` = ? WHERE `time` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        final PhoneBloodOxygenEntity entity = (PhoneBloodOxygenEntity) o;
        statement.bindLong(1, entity.getTime());
        statement.bindLong(2, entity.getValue());
        final int _tmp = entity.getComplete() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getDeviceName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getDeviceName());
        }
        statement.bindLong(5, entity.getTagType());
        // The sixth placeholder fills the WHERE clause with the same time as the first, so the row
        // is matched by its time and keeps that time. For example, time 1000 updates only the row
        // at 1000.
        statement.bindLong(6, entity.getTime());
    }
}
