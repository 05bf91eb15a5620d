/*
 * Gives Room the insert SQL for MenstrualEntity and binds its three fields in column order,
 * storing NULL for each absent value.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.MenstrualEntity;

public final class MenstrualInsertAdapter extends EntityInsertionAdapter {
    public MenstrualInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means that inserting a month which already exists overwrites that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `MenstrualEntity` (`month`,`monthData`,`complete`) VALUES (?,?,?)";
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
        // complete is nullable: when present, its intValue is bound as a long, so 1 is stored as
        // 1, and a null stays NULL.
        if (menstrualEntity.getComplete() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, menstrualEntity.getComplete().intValue());
        }
    }
}
