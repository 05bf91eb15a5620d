package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.WatchStepListEntity;

/**
 * Deletes a WatchStepListEntity by its time alone; the other fields of the entity passed in play
 * no part.
 */
public final class WatchStepListDeleteAdapter extends androidx.room.e_2 {
    public WatchStepListDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `WatchStepListEntity` WHERE `time` = ?";
    }

    @Override
    public void e(r2.f_2 supportSQLiteStatement, Object o) {
        supportSQLiteStatement.o0(1, ((WatchStepListEntity) o).getTime());
    }
}
