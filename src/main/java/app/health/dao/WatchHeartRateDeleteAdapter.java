package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.WatchHeartRateListEntity;

import r2.f_2;

public final class WatchHeartRateDeleteAdapter extends e_2 {
    public WatchHeartRateDeleteAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public String c() {
        // Deletes the one row whose time equals the entity's time.
        return "DELETE FROM `WatchHeartRateListEntity` WHERE `time` = ?";
    }

    @Override
    public void e(final f_2 statement, final Object o) {
        statement.o0(1, ((WatchHeartRateListEntity) o).getTime());
    }
}
