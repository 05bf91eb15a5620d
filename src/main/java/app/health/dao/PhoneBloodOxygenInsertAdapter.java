/*
 * Room insertion adapter that writes one PhoneBloodOxygenEntity row, replacing any row it clashes
 * with on a uniqueness constraint.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.PhoneBloodOxygenEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhoneBloodOxygenInsertAdapter extends EntityInsertionAdapter {
    public PhoneBloodOxygenInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `PhoneBloodOxygenEntity` (`time`,`value`,`complete`,`deviceName`,`tagType`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        // Placeholders are bound in the column order of the INSERT: time, value, complete,
        // deviceName, tagType.
        final PhoneBloodOxygenEntity entity = (PhoneBloodOxygenEntity) o;
        statement.bindLong(1, entity.getTime());
        statement.bindLong(2, entity.getValue());
        // The boolean is stored as 1 or 0, matching the != 0 test used when reading it back.
        final int _tmp = entity.getComplete() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getDeviceName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getDeviceName());
        }
        statement.bindLong(5, entity.getTagType());
    }
}
