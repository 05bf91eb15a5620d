/*
 * Room deletion adapter for HeartBloodTagEntity that matches rows by tagType alone. bind reads
 * only the entity's tagType, so deleting an entity removes every row sharing that type, whatever
 * its tagName.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.HeartBloodTagEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HeartBloodTagDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        stmt.bindLong(1, ((HeartBloodTagEntity) o).getTagType());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `HeartBloodTagEntity` WHERE `tagType` = ?";
    }

    public HeartBloodTagDeleteAdapter(RoomDatabase db) {
        super(db);
    }
}
