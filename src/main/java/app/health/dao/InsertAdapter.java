package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.WeightEntity;

import r2.SupportSQLiteStatement;

public final class InsertAdapter extends androidx.room.e_2 {
    @Override // androidx.room.e_2
    public final String c() {
        // nullif stores an id of 0 as NULL, so 0 means no id yet. A row clashing with an existing
        // key replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `WeightEntity` (`time`,`weight`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    public InsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override // androidx.room.e_2
    public final void e(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        WeightEntity weightEntity = (WeightEntity) item;
        supportSQLiteStatement.o0(1, weightEntity.getTime());
        // In this bind call the value comes before the index.
        supportSQLiteStatement.O0(weightEntity.getWeight(), 2);
        supportSQLiteStatement.o0(3, weightEntity.getId());
    }
}
