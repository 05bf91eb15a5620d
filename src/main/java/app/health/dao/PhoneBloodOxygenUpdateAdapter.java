package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.PhoneBloodOxygenEntity;

import r2.f_2;

public final class PhoneBloodOxygenUpdateAdapter extends e_2 {
    public PhoneBloodOxygenUpdateAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public String c() {
        // This UPDATE OR ABORT is keyed by time. If no row has this time, nothing changes.
        return "UPDATE OR ABORT `PhoneBloodOxygenEntity` SET `time` = ?,`value` = ?,`complete` = ?,`deviceName` = ?,`tagType` = ? WHERE `time` = ?";
    }

    @Override
    public void e(final f_2 statement, final Object o) {
        final PhoneBloodOxygenEntity entity = (PhoneBloodOxygenEntity) o;
        statement.o0(1, entity.getTime());
        statement.o0(2, entity.getValue());
        final int _tmp = entity.getComplete() ? 1 : 0;
        statement.o0(3, _tmp);
        if (entity.getDeviceName() == null) {
            statement.P0(4);
        } else {
            statement.G(4, entity.getDeviceName());
        }
        statement.o0(5, entity.getTagType());
        // Placeholder 6 fills the WHERE clause with the same time as placeholder 1, so the key
        // itself never changes.
        statement.o0(6, entity.getTime());
    }
}
