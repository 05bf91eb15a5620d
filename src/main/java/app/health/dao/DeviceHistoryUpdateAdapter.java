/*
 * Updates an existing device-history row from an entity. bind fills the six SET parameters in
 * column order, then parameter 7 for the WHERE, so the row is found by the entity's own mac.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.DeviceHistoryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public DeviceHistoryUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint clash abort this statement with an error and undo its
        // changes, rather than replacing or skipping rows.
        return "UPDATE OR ABORT `DeviceHistoryEntity` SET `mac` = ?,`name` = ?,`alias` = ?,`pid` = ?,`connectedTime` = ?,`disconnectedTime` = ? WHERE `mac` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DeviceHistoryEntity value = (DeviceHistoryEntity) entity;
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
        // The mac feeds both SET and WHERE, so this adapter never changes a row's mac. With a null
        // mac the WHERE matches no row and nothing is updated.
        if (value.getMac() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getMac());
        }
    }
}
