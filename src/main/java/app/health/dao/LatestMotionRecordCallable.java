/*
 * Builds one fully populated MotionRecordEntity from the first row of a held query, for the Flow
 * returned by MotionRecordDaoImpl.observeAll. Each call runs the query on the dao's database and
 * maps every column, decoding the tracker and one-km strings through the dao's converters. It then
 * closes the cursor and returns null when the query yields no row. Room may call it again after
 * each table change, so the query stays acquired across calls and is released only from finalize.
 */
package app.health.dao;

import android.database.Cursor;

import com.transsion.common.db.entity.MotionRecordEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class LatestMotionRecordCallable implements Callable<MotionRecordEntity> {
    /**
     * Supplies the database and both converters, so decoding matches what the dao's adapters
     * wrote.
     */
    public final MotionRecordDaoImpl dao;
    /**
     * Held for the callable's whole life and reused by every call.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public LatestMotionRecordCallable(MotionRecordDaoImpl dao, androidx.room.RoomSQLiteQuery t) {
        this.dao = dao;
        this.statement = t;
    }

    @Override
    public MotionRecordEntity call() throws Exception {
        // The statement is needed again on the next call, so only the cursor is closed below,
        // never the query.
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Indices come from column names, since SELECT * leaves their order to the table
            // definition.
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfMStartTime = CursorUtil.getColumnIndex(_cursor, "mStartTime");
            final int _cursorIndexOfMDurationInSecond = CursorUtil.getColumnIndex(_cursor, "mDurationInSecond");
            final int _cursorIndexOfMTotalDistance = CursorUtil.getColumnIndex(_cursor, "mTotalDistance");
            final int _cursorIndexOfMGpsTrackers = CursorUtil.getColumnIndex(_cursor, "mGpsTrackers");
            final int _cursorIndexOfMTrackerFilePath = CursorUtil.getColumnIndex(_cursor, "mTrackerFilePath");
            final int _cursorIndexOfMRemoteTrackerUrl = CursorUtil.getColumnIndex(_cursor, "mRemoteTrackerUrl");
            final int _cursorIndexOfMRemotePerRecordsUrl = CursorUtil.getColumnIndex(_cursor, "mRemotePerRecordsUrl");
            final int _cursorIndexOfMCalories = CursorUtil.getColumnIndex(_cursor, "mCalories");
            final int _cursorIndexOfMStepCount = CursorUtil.getColumnIndex(_cursor, "mStepCount");
            final int _cursorIndexOfMEndTime = CursorUtil.getColumnIndex(_cursor, "mEndTime");
            final int _cursorIndexOfOneKmRecords = CursorUtil.getColumnIndex(_cursor, "oneKmRecords");
            final MotionRecordEntity _result;
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                // Type is passed to the constructor; the remaining columns are set one by one
                // afterwards.
                _result = new MotionRecordEntity(_tmpType);
                final long _tmpMStartTime;
                _tmpMStartTime = _cursor.getLong(_cursorIndexOfMStartTime);
                _result.setMStartTime(_tmpMStartTime);
                final int _tmpMDurationInSecond;
                _tmpMDurationInSecond = _cursor.getInt(_cursorIndexOfMDurationInSecond);
                _result.setMDurationInSecond(_tmpMDurationInSecond);
                final int _tmpMTotalDistance;
                _tmpMTotalDistance = _cursor.getInt(_cursorIndexOfMTotalDistance);
                _result.setMTotalDistance(_tmpMTotalDistance);
                final String _tmpMGpsTrackers;
                // Nullable text columns are checked with isNull first, so a SQL NULL becomes Java
                // null instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfMGpsTrackers)) {
                    _tmpMGpsTrackers = null;
                } else {
                    _tmpMGpsTrackers = _cursor.getString(_cursorIndexOfMGpsTrackers);
                }
                // Decoded with the same converter instance the dao uses when binding inserts and
                // updates, so a stored string round-trips.
                _result.setMGpsTrackers(dao.trackerPartConverter.stringToObject(_tmpMGpsTrackers));
                final String _tmpMTrackerFilePath;
                if (_cursor.isNull(_cursorIndexOfMTrackerFilePath)) {
                    _tmpMTrackerFilePath = null;
                } else {
                    _tmpMTrackerFilePath = _cursor.getString(_cursorIndexOfMTrackerFilePath);
                }
                _result.setMTrackerFilePath(_tmpMTrackerFilePath);
                final String _tmpMRemoteTrackerUrl;
                if (_cursor.isNull(_cursorIndexOfMRemoteTrackerUrl)) {
                    _tmpMRemoteTrackerUrl = null;
                } else {
                    _tmpMRemoteTrackerUrl = _cursor.getString(_cursorIndexOfMRemoteTrackerUrl);
                }
                _result.setMRemoteTrackerUrl(_tmpMRemoteTrackerUrl);
                final String _tmpMRemotePerRecordsUrl;
                if (_cursor.isNull(_cursorIndexOfMRemotePerRecordsUrl)) {
                    _tmpMRemotePerRecordsUrl = null;
                } else {
                    _tmpMRemotePerRecordsUrl = _cursor.getString(_cursorIndexOfMRemotePerRecordsUrl);
                }
                _result.setMRemotePerRecordsUrl(_tmpMRemotePerRecordsUrl);
                final int _tmpMCalories;
                _tmpMCalories = _cursor.getInt(_cursorIndexOfMCalories);
                _result.setMCalories(_tmpMCalories);
                final int _tmpMStepCount;
                _tmpMStepCount = _cursor.getInt(_cursorIndexOfMStepCount);
                _result.setMStepCount(_tmpMStepCount);
                final long _tmpMEndTime;
                _tmpMEndTime = _cursor.getLong(_cursorIndexOfMEndTime);
                _result.setMEndTime(_tmpMEndTime);
                final String _tmpOneKmRecords;
                if (_cursor.isNull(_cursorIndexOfOneKmRecords)) {
                    _tmpOneKmRecords = null;
                } else {
                    _tmpOneKmRecords = _cursor.getString(_cursorIndexOfOneKmRecords);
                }
                _result.setOneKmRecords(dao.oneKmConverter.stringToObject(_tmpOneKmRecords));
            } else {
                // No row yields null, which becomes the value the Flow emits, for example after
                // deleteAll empties the table.
                _result = null;
            }
            return _result;
        } finally {
            // Closed on every path, including when a getter or a converter throws.
            _cursor.close();
        }
    }

    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        statement.release();
    }
}
