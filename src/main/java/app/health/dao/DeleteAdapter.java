/*
 * Room delete adapter that removes one WeightEntity row per entity handled, matching on its id;
 * bind fills the single placeholder.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.WeightEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `WeightEntity` WHERE `id` = ?";
    }

    public DeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        // Items that are not WeightEntity fail this cast with ClassCastException.
        supportSQLiteStatement.bindLong(1, ((WeightEntity) item).getId());
    }
}
