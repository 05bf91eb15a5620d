package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.WholePlanEntity;

import sqlite.SupportSQLiteStatement;

public final class WholePlanDeleteAdapter extends e_2 {

    public WholePlanDeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        // Matches on mStartTime only; the entity's other fields are ignored.
        return "DELETE FROM `WholePlanEntity` WHERE `mStartTime` = ?";
    }

    @Override
    public final void bind(
            SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((WholePlanEntity) entity).getMStartTime());
    }
}
