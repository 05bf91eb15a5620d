package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.MenstrualEntity;

/**
 * Writes a MenstrualEntity with INSERT OR REPLACE, so a row clashing on a unique or primary key is
 * replaced rather than rejected.
 */
public final class MenstrualInsertAdapter extends androidx.room.e_2 {
    public MenstrualInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `MenstrualEntity` (`month`,`monthData`,`complete`) VALUES (?,?,?)";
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
        // complete is a nullable boxed value; intValue() is called only after the null check, so a
        // null never unboxes.
        if (menstrualEntity.getComplete() == null) {
            statement.P0(3);
        } else {
            statement.o0(3, menstrualEntity.getComplete().intValue());
        }
    }
}
