package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.MenstrualEntity;

/**
 * UPDATE OR ABORT keyed by month: slots 1-3 carry the new values and slot 4 the WHERE key. Both
 * month bindings read the same getter, so the row is matched by the month it already holds.
 */
public final class MenstrualUpdateAdapter extends androidx.room.e_2 {
    public MenstrualUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public String c() {
        return "UPDATE OR ABORT `MenstrualEntity` SET `month` = ?,`monthData` = ?,`complete` = ? WHERE `month` = ?";
    }

    @Override
    public void e(r2.f_2 statement, Object o) {
        MenstrualEntity menstrualEntity = (MenstrualEntity) o;
        if (menstrualEntity.getMonth() == null) {
            statement.P0(1);
        } else {
            statement.G(1, menstrualEntity.getMonth());
        }
        if (menstrualEntity.getMonthData() == null) {
            statement.P0(2);
        } else {
            statement.G(2, menstrualEntity.getMonthData());
        }
        if (menstrualEntity.getComplete() == null) {
            statement.P0(3);
        } else {
            statement.o0(3, menstrualEntity.getComplete().intValue());
        }
        if (menstrualEntity.getMonth() == null) {
            statement.P0(4);
        } else {
            statement.G(4, menstrualEntity.getMonth());
        }
    }
}
