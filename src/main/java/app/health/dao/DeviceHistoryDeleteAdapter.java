package app.health.dao;

import androidx.room.e_2;

import com.transsion.common.db.HealthDataBase;
import com.transsion.common.db.entity.DeviceHistoryEntity;

import sqlite.SupportSQLiteStatement;

public final class DeviceHistoryDeleteAdapter extends e_2 {
    public DeviceHistoryDeleteAdapter(HealthDataBase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        // Matches on mac only; the other fields are ignored.
        return "DELETE FROM `DeviceHistoryEntity` WHERE `mac` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DeviceHistoryEntity value = (DeviceHistoryEntity) entity;
        // A null mac binds NULL, and `mac = NULL` is never true in SQL, so nothing is deleted.
        if (value.getMac() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getMac());
        }
    }
}
