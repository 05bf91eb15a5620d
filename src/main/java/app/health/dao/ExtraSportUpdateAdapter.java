/*
 * Room update adapter that rewrites all five ExtraSportEntity columns of the row whose startTime
 * equals the entity's startTime.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.ExtraSportEntity;

public final class ExtraSportUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ExtraSportUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // On a constraint violation, OR ABORT undoes only this statement and raises an error. A
        // startTime that matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `ExtraSportEntity` SET `type` = ?,`startTime` = ?,`endTime` = ?,`duration` = ?,`calories` = ? WHERE `startTime` = ?";
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object o) {
        ExtraSportEntity extraSportEntity = (ExtraSportEntity) o;
        supportSQLiteStatement.bindLong(1, extraSportEntity.getType());
        supportSQLiteStatement.bindLong(2, extraSportEntity.getStartTime());
        supportSQLiteStatement.bindLong(3, extraSportEntity.getEndTime());
        supportSQLiteStatement.bindLong(4, extraSportEntity.getDuration());
        supportSQLiteStatement.bindLong(5, extraSportEntity.getCalories());
        // Parameter 6 feeds the WHERE clause. It binds the same startTime as parameter 2, so this
        // statement cannot move a row to a new start time.
        supportSQLiteStatement.bindLong(6, extraSportEntity.getStartTime());
    }
}
