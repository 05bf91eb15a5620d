/*
 * Runs a prepared blood-oxygen query and maps every row to a WatchBloodOxygenEntity, as the
 * Callable that CoroutinesRoom.createFlow invokes in BloodOxygenDaoImpl.observeAll. It keeps the
 * DAO for its database and the already bound query, and call reuses that query on each run without
 * binding it again.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.WatchBloodOxygenEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class BloodOxygenQueryTask implements Callable<List<WatchBloodOxygenEntity>> {

    /**
     * Query bound by the DAO; call does not release it, so it stays usable for later runs.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Used only to reach the DAO's database, so the task reads the same database that the DAO
     * writes.
     */
    public final BloodOxygenDaoImpl dao;
    public BloodOxygenQueryTask(BloodOxygenDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<WatchBloodOxygenEntity> call() throws Exception {
        // false means the cursor is not copied into memory, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfBloodOxygen = CursorUtil.getColumnIndex(_cursor, "bloodOxygen");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            // Sized from the row count; when no rows match, the result is an empty list rather
            // than null.
            final List<WatchBloodOxygenEntity> _result = new ArrayList<WatchBloodOxygenEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WatchBloodOxygenEntity _item;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final int _tmpBloodOxygen;
                _tmpBloodOxygen = _cursor.getInt(_cursorIndexOfBloodOxygen);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                _item = new WatchBloodOxygenEntity(_tmpTime,_tmpBloodOxygen,_tmpMac);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed after each run; the query stays held.
            _cursor.close();
        }
    }

    // The query is released only when this task is collected.
    @Override
    public final void finalize() {
        statement.release();
    }
}
