/*
 * Writes a device-history entity as one row. createQuery supplies an INSERT OR REPLACE over six
 * columns, and bind fills parameters 1 to 6 in that same column order, so the two must stay in
 * step.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.DeviceHistoryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceHistoryInsertAdapter extends EntityInsertionAdapter {
    public DeviceHistoryInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is removed and this one
        // takes its place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `DeviceHistoryEntity` (`mac`,`name`,`alias`,`pid`,`connectedTime`,`disconnectedTime`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DeviceHistoryEntity value = (DeviceHistoryEntity) entity;
        // Each nullable string field is bound as SQL NULL when absent, because bindString does not
        // accept null.
        if (value.getMac() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getMac());
        }
        if (value.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getName());
        }
        if (value.getAlias() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getAlias());
        }
        if (value.getPid() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getPid());
        }
        // Both times are boxed values. Null becomes SQL NULL; otherwise the number is unboxed and
        // bound as a long.
        if (value.getConnectedTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, value.getConnectedTime());
        }
        if (value.getDisconnectedTime() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, value.getDisconnectedTime());
        }
    }
}
