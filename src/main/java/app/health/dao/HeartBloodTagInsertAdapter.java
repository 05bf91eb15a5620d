package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.HeartBloodTagEntity;

import r2.f_2;

public final class HeartBloodTagInsertAdapter extends e_2 {
    @Override
    public final void e(f_2 stmt, Object o) {
        HeartBloodTagEntity entity = (HeartBloodTagEntity) o;
        if (entity.getTagName() == null) {
            stmt.P0(1);
        } else {
            stmt.G(1, entity.getTagName());
        }

        stmt.o0(2, entity.getTagType());
    }

    @Override
    public final String c() {
        // If a row conflicts on a unique key, it is replaced. A null tagName is stored as NULL,
        // while tagType is always written.
        return "INSERT OR REPLACE INTO `HeartBloodTagEntity` (`tagName`,`tagType`) VALUES (?,?)";
    }

    public HeartBloodTagInsertAdapter(RoomDatabase db) {
        super(db, 1);
    }
}
