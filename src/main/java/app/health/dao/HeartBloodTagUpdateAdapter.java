/*
 * Room update adapter for HeartBloodTagEntity rows, matched by tagType. OR ABORT stops the
 * statement on a constraint violation.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.HeartBloodTagEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HeartBloodTagUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        HeartBloodTagEntity entity = (HeartBloodTagEntity) o;
        if (entity.getTagName() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.getTagName());
        }

        stmt.bindLong(2, entity.getTagType());
        // The same tagType fills both the SET value and the WHERE key, so only tagName actually
        // changes. For example, an entity with tagName "rest" and tagType 2 renames the row of
        // type 2.
        stmt.bindLong(3, entity.getTagType());
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `HeartBloodTagEntity` SET `tagName` = ?,`tagType` = ? WHERE `tagType` = ?";
    }

    public HeartBloodTagUpdateAdapter(RoomDatabase db) {
        super(db);
    }
}
