/*
 * Gives Room the update SQL for MenstrualEntity. It binds the three columns first and then binds
 * month again as the WHERE key.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.MenstrualEntity;

public final class MenstrualUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public MenstrualUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // SET includes month itself, but with the same value as the WHERE parameter, so a row's
        // key does not change through this statement.
        return "UPDATE OR ABORT `MenstrualEntity` SET `month` = ?,`monthData` = ?,`complete` = ? WHERE `month` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        MenstrualEntity menstrualEntity = (MenstrualEntity) o;
        if (menstrualEntity.getMonth() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, menstrualEntity.getMonth());
        }
        if (menstrualEntity.getMonthData() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, menstrualEntity.getMonthData());
        }
        // complete gets the same nullable handling as in the insert adapter.
        if (menstrualEntity.getComplete() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, menstrualEntity.getComplete().intValue());
        }
        // Parameter 4 is the lookup key; a null month binds NULL, which matches no row.
        if (menstrualEntity.getMonth() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, menstrualEntity.getMonth());
        }
    }
}
