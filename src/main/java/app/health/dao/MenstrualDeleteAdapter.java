package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.MenstrualEntity;

/**
 * Deletes the row whose month equals the entity's month; every other field of the entity is
 * ignored.
 */
public final class MenstrualDeleteAdapter extends androidx.room.e_2 {
    public MenstrualDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public String c() {
        return "DELETE FROM `MenstrualEntity` WHERE `month` = ?";
    }

    @Override
    public void e(r2.f_2 statement, Object o) {
        MenstrualEntity menstrualEntity = (MenstrualEntity) o;
        if (menstrualEntity.getMonth() == null) {
            statement.P0(1);
        } else {
            statement.G(1, menstrualEntity.getMonth());
        }
    }
}
