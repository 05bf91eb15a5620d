/*
 * Gives Room the SQL and binding for deleting one MenstrualEntity row, identified by its month
 * value.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.MenstrualEntity;

public final class MenstrualDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public MenstrualDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // Only month selects the row, so the other fields of the passed entity have no effect on
        // what is deleted.
        return "DELETE FROM `MenstrualEntity` WHERE `month` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        MenstrualEntity menstrualEntity = (MenstrualEntity) o;
        // A null month binds NULL, and month = NULL matches nothing, so no row is deleted.
        if (menstrualEntity.getMonth() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, menstrualEntity.getMonth());
        }
    }
}
