/*
 * Deletes one step row given its entity. bind puts the entity's time into the only parameter, so
 * the row with that time is removed and the step value is never looked at.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.StepEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StepDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public StepDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `StepEntity` WHERE `time` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((StepEntity) entity).getTime());
    }
}
