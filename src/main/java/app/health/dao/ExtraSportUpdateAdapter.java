package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.ExtraSportEntity;

public final class ExtraSportUpdateAdapter extends androidx.room.e_2 {
    public ExtraSportUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override // androidx.room.e_2
    public final String c() {
        return "UPDATE OR ABORT `ExtraSportEntity` SET `type` = ?,`startTime` = ?,`endTime` = ?,`duration` = ?,`calories` = ? WHERE `startTime` = ?";
    }

    /**
     * Parameter 6 is the WHERE key and reuses the entity's own startTime. An update can change the
     * other columns but can never move a row to a new startTime.
     */
    @Override // androidx.room.e_2
    public final void e(r2.f_2 supportSQLiteStatement, Object o) {
        ExtraSportEntity extraSportEntity = (ExtraSportEntity) o;
        supportSQLiteStatement.o0(1, extraSportEntity.getType());
        supportSQLiteStatement.o0(2, extraSportEntity.getStartTime());
        supportSQLiteStatement.o0(3, extraSportEntity.getEndTime());
        supportSQLiteStatement.o0(4, extraSportEntity.getDuration());
        supportSQLiteStatement.o0(5, extraSportEntity.getCalories());
        supportSQLiteStatement.o0(6, extraSportEntity.getStartTime());
    }
}
