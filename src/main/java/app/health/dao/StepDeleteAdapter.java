package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.StepEntity;

import sqlite.SupportSQLiteStatement;

public final class StepDeleteAdapter extends e_2 {

    public StepDeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        // Deletes by time only; the entity's step is ignored.
        return "DELETE FROM `StepEntity` WHERE `time` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((StepEntity) entity).getTime());
    }
}
