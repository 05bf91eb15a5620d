/*
 * Runs a prepared Room query against the ExtraSportDao's database and maps the first result row to
 * an ExtraSportEntity, or returns null when the query gives no rows. The cursor is closed at the
 * end of every call, but the query statement is kept until the object is finalized.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.transsion.common.db.entity.ExtraSportEntity;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class ExtraSportCallable implements Callable {
    public final ExtraSportDao dao;

    public final RoomSQLiteQuery statement;

    public ExtraSportCallable(final ExtraSportDao dao_Impl, final RoomSQLiteQuery statement) {
        this.dao = dao_Impl;
        this.statement = statement;
    }

    @Override
    public Object call() throws Exception {
        ExtraSportEntity _result = null;
        // No cancellation signal is passed. The cursor is closed in finally whatever happens while
        // mapping.
        Cursor query = DBUtil.query(dao.database, this.statement, false, null);
        try {
            // Columns are found by name, so the mapping works whatever order the query returns
            // them in.
            int columnIndexOrThrow = CursorUtil.getColumnIndex(query, "type");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndex(query, "startTime");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndex(query, "endTime");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndex(query, "duration");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndex(query, "calories");
            if (query.moveToFirst()) {
                _result = new ExtraSportEntity();
                _result.setType(query.getInt(columnIndexOrThrow));
                _result.setStartTime(query.getLong(columnIndexOrThrow2));
                _result.setEndTime(query.getLong(columnIndexOrThrow3));
                _result.setDuration(query.getInt(columnIndexOrThrow4));
                _result.setCalories(query.getInt(columnIndexOrThrow5));
            }
            return _result;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released here and not in call, so it stays usable for further calls
        // until the object is collected.
        this.statement.release();
    }
}
