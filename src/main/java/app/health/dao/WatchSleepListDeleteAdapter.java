package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.WatchSleepListEntity;

import r2.f_2;

/**
 * Deletes the sleep row whose time equals the entity's time. All other fields are ignored.
 */
public final class WatchSleepListDeleteAdapter extends e_2 {
    @Override
    public final void e(f_2 stmt, Object o) {
        stmt.o0(1, ((WatchSleepListEntity) o).getTime());
    }

    @Override
    public final String c() {
        return "DELETE FROM `WatchSleepListEntity` WHERE `time` = ?";
    }

    public WatchSleepListDeleteAdapter(RoomDatabase db) {
        super(db, 0);
    }
}
