package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.PhoneBloodOxygenEntity;

import r2.f_2;

public final class PhoneBloodOxygenInsertAdapter extends e_2 {
    public PhoneBloodOxygenInsertAdapter(final RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public String c() {
        // OR REPLACE means inserting a reading whose time already exists overwrites that row
        // rather than failing.
        return "INSERT OR REPLACE INTO `PhoneBloodOxygenEntity` (`time`,`value`,`complete`,`deviceName`,`tagType`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void e(final f_2 statement, final Object o) {
        final PhoneBloodOxygenEntity entity = (PhoneBloodOxygenEntity) o;
        statement.o0(1, entity.getTime());
        statement.o0(2, entity.getValue());
        final int _tmp = entity.getComplete() ? 1 : 0;
        statement.o0(3, _tmp);
        // A null deviceName is bound as SQL NULL; reads turn it back into null.
        if (entity.getDeviceName() == null) {
            statement.P0(4);
        } else {
            statement.G(4, entity.getDeviceName());
        }
        statement.o0(5, entity.getTagType());
    }
}
