/*
 * Updates a step row by time. bind sets time and step for SET, then binds time again as parameter
 * 3 for the WHERE. The row is therefore matched by its own time, the time never changes, and only
 * step is effectively rewritten.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.StepEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StepUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public StepUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `StepEntity` SET `time` = ?,`step` = ? WHERE `time` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        StepEntity entity = (StepEntity) value;
        statement.bindLong(1, entity.getTime());
        statement.bindLong(2, entity.getStep());
        statement.bindLong(3, entity.getTime());
    }
}
