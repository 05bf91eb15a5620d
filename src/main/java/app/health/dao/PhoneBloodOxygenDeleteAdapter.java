package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.PhoneBloodOxygenEntity;

import r2.f_2;

public final class PhoneBloodOxygenDeleteAdapter extends e_2 {
    public PhoneBloodOxygenDeleteAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public String c() {
        // Deletes the single row whose time matches the entity's time.
        return "DELETE FROM `PhoneBloodOxygenEntity` WHERE `time` = ?";
    }

    @Override
    public void e(final f_2 statement, final Object o) {
        statement.o0(1, ((PhoneBloodOxygenEntity) o).getTime());
    }
}
