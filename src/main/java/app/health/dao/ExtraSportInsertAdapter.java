package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.ExtraSportEntity;

public final class ExtraSportInsertAdapter extends androidx.room.e_2 {
    public ExtraSportInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override // androidx.room.e_2
    public final String c() {
        return "INSERT OR REPLACE INTO `ExtraSportEntity` (`type`,`startTime`,`endTime`,`duration`,`calories`) VALUES (?,?,?,?,?)";
    }

    /**
     * Bind indexes 1..5 follow the column order in c(). Reordering only one side swaps the stored
     * values.
     */
    @Override // androidx.room.e_2
    public final void e(r2.f_2 supportSQLiteStatement, Object o) {
        ExtraSportEntity extraSportEntity = (ExtraSportEntity) o;
        supportSQLiteStatement.o0(1, extraSportEntity.getType());
        supportSQLiteStatement.o0(2, extraSportEntity.getStartTime());
        supportSQLiteStatement.o0(3, extraSportEntity.getEndTime());
        supportSQLiteStatement.o0(4, extraSportEntity.getDuration());
        supportSQLiteStatement.o0(5, extraSportEntity.getCalories());
    }
}
