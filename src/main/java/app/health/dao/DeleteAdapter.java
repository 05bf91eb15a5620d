package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.WeightEntity;

import r2.SupportSQLiteStatement;

public final class DeleteAdapter extends androidx.room.e_2 {
    @Override // androidx.room.e_2
    public final String c() {
        // Matches on id alone, so the time and weight of the passed entity play no part.
        return "DELETE FROM `WeightEntity` WHERE `id` = ?";
    }

    public DeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override // androidx.room.e_2
    public final void e(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        supportSQLiteStatement.o0(1, ((WeightEntity) item).getId());
    }
}
