/*
 * Room insertion adapter that writes a WeightEntity's time, weight and id as one row, replacing
 * any row it conflicts with.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.WeightEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 carries no explicit key; a
        // nonzero id is written as given, and OR REPLACE swaps out any row it collides with on a
        // unique key.
        return "INSERT OR REPLACE INTO `WeightEntity` (`time`,`weight`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    public InsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        WeightEntity weightEntity = (WeightEntity) item;
        supportSQLiteStatement.bindLong(1, weightEntity.getTime());
        supportSQLiteStatement.bindDouble(2, weightEntity.getWeight());
        supportSQLiteStatement.bindLong(3, weightEntity.getId());
    }
}
