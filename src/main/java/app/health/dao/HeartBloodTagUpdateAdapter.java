package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.HeartBloodTagEntity;

import r2.f_2;

public final class HeartBloodTagUpdateAdapter extends e_2 {
    @Override
    public final void e(f_2 stmt, Object o) {
        HeartBloodTagEntity entity = (HeartBloodTagEntity) o;
        if (entity.getTagName() == null) {
            stmt.P0(1);
        } else {
            stmt.G(1, entity.getTagName());
        }

        // tagType fills both SET and WHERE with the same value, so only tagName actually changes.
        // If no row has that tagType, nothing is updated.
        stmt.o0(2, entity.getTagType());
        stmt.o0(3, entity.getTagType());
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `HeartBloodTagEntity` SET `tagName` = ?,`tagType` = ? WHERE `tagType` = ?";
    }

    public HeartBloodTagUpdateAdapter(RoomDatabase db) {
        super(db, 0);
    }
}
