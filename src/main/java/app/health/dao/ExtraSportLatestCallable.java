/*
 * Runs the latest-row query for a Room Flow. Each call() reads the newest ExtraSportEntity row
 * through the owning DAO's database and returns it, or returns null when the table is empty. The
 * query object is kept across calls and released only when the callable is finalized.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.transsion.common.db.entity.ExtraSportEntity;

import java.util.concurrent.Callable;

public final class ExtraSportLatestCallable implements Callable {
    public final ExtraSportDao dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public ExtraSportLatestCallable(ExtraSportDao dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ExtraSportEntity extraSportEntity;
        Cursor cursor = DBUtil.query(dao.database, this.statement, false, null);
        try {
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            if (cursor.moveToFirst()) {
                extraSportEntity = new ExtraSportEntity();
                extraSportEntity.setType(cursor.getInt(typeIndex));
                extraSportEntity.setStartTime(cursor.getLong(startTimeIndex));
                extraSportEntity.setEndTime(cursor.getLong(endTimeIndex));
                extraSportEntity.setDuration(cursor.getInt(durationIndex));
                extraSportEntity.setCalories(cursor.getInt(caloriesIndex));
            } else {
                extraSportEntity = null;
            }
            return extraSportEntity;
        } finally {
            // Only the cursor is closed; the query stays bound and ready for the next call.
            cursor.close();
        }
    }
}
