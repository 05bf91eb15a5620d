package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.ExtraSportEntity;

public final class ExtraSportDeleteAdapter extends androidx.room.e_2 {
    public ExtraSportDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override // androidx.room.e_2
    public final String c() {
        return "DELETE FROM `ExtraSportEntity` WHERE `startTime` = ?";
    }

    /**
     * Matching is by startTime alone, so every row sharing that start time is removed.
     */
    @Override // androidx.room.e_2
    public final void e(r2.f_2 supportSQLiteStatement, Object o) {
        supportSQLiteStatement.o0(1, ((ExtraSportEntity) o).getStartTime());
    }
}
