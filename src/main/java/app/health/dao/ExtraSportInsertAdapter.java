/*
 * Room insert adapter that binds an ExtraSportEntity's five fields, in column order, to the INSERT
 * OR REPLACE statement used by ExtraSportDao.insert.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.ExtraSportEntity;

public final class ExtraSportInsertAdapter extends EntityInsertionAdapter {
    public ExtraSportInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ExtraSportEntity` (`type`,`startTime`,`endTime`,`duration`,`calories`) VALUES (?,?,?,?,?)";
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object o) {
        ExtraSportEntity extraSportEntity = (ExtraSportEntity) o;
        // Parameter indexes 1 to 5 follow the column list in createQuery. Reordering either side
        // without the other writes values into the wrong columns.
        supportSQLiteStatement.bindLong(1, extraSportEntity.getType());
        supportSQLiteStatement.bindLong(2, extraSportEntity.getStartTime());
        supportSQLiteStatement.bindLong(3, extraSportEntity.getEndTime());
        supportSQLiteStatement.bindLong(4, extraSportEntity.getDuration());
        supportSQLiteStatement.bindLong(5, extraSportEntity.getCalories());
    }
}
