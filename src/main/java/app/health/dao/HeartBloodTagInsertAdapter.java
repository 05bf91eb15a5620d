/*
 * Room insertion adapter that writes a HeartBloodTagEntity's tagName and tagType, binding a null
 * tagName as NULL. With INSERT OR REPLACE, a row that clashes on a uniqueness constraint replaces
 * the old one instead of failing.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.HeartBloodTagEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HeartBloodTagInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        HeartBloodTagEntity entity = (HeartBloodTagEntity) o;
        if (entity.getTagName() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.getTagName());
        }

        stmt.bindLong(2, entity.getTagType());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `HeartBloodTagEntity` (`tagName`,`tagType`) VALUES (?,?)";
    }

    public HeartBloodTagInsertAdapter(RoomDatabase db) {
        super(db);
    }
}
