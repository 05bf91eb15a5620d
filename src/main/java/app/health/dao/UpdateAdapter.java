package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.WeightEntity;

import r2.SupportSQLiteStatement;

public final class UpdateAdapter extends androidx.room.e_2 {
    @Override // androidx.room.e_2
    public final String c() {
        // OR ABORT makes a constraint conflict fail this statement and undo its changes.
        return "UPDATE OR ABORT `WeightEntity` SET `time` = ?,`weight` = ?,`id` = ? WHERE `id` = ?";
    }

    public UpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override // androidx.room.e_2
    public final void e(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        WeightEntity weightEntity = (WeightEntity) item;
        supportSQLiteStatement.o0(1, weightEntity.getTime());
        supportSQLiteStatement.O0(weightEntity.getWeight(), 2);
        supportSQLiteStatement.o0(3, weightEntity.getId());
        // The WHERE id gets the same value as the new id, so ids never change. An entity with no
        // matching id updates nothing.
        supportSQLiteStatement.o0(4, weightEntity.getId());
    }
}
