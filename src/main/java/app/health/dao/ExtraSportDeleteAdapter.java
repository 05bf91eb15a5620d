/*
 * Room delete adapter for ExtraSportEntity that removes rows by startTime alone, so deleting one
 * entity removes every row that shares its start time.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.ExtraSportEntity;

public final class ExtraSportDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ExtraSportDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `ExtraSportEntity` WHERE `startTime` = ?";
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object o) {
        // Only startTime is bound; the type and the other fields play no part in the match.
        supportSQLiteStatement.bindLong(1, ((ExtraSportEntity) o).getStartTime());
    }
}
