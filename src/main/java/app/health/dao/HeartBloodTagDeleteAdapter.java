package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.HeartBloodTagEntity;

import r2.f_2;

public final class HeartBloodTagDeleteAdapter extends e_2 {
    @Override
    public final void e(f_2 stmt, Object o) {
        stmt.o0(1, ((HeartBloodTagEntity) o).getTagType());
    }

    @Override
    public final String c() {
        // Rows are matched by tagType only, so every row sharing the entity's tagType is removed.
        return "DELETE FROM `HeartBloodTagEntity` WHERE `tagType` = ?";
    }

    public HeartBloodTagDeleteAdapter(RoomDatabase db) {
        super(db, 0);
    }
}
