/*
 * Writes a step entity as one row. bind sets time as parameter 1 and step as parameter 2, matching
 * the column order in createQuery.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.StepEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StepInsertAdapter extends EntityInsertionAdapter {

    public StepInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A row that clashes on a key is replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `StepEntity` (`time`,`step`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        StepEntity entity = (StepEntity) value;
        statement.bindLong(1, entity.getTime());
        statement.bindLong(2, entity.getStep());
    }
}
