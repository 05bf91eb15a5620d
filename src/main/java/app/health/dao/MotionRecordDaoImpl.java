/*
 * Implements MotionRecordDao on a Room database. Writes go through the insertion or update
 * adapter, or the shared delete-all statement, inside beginTransaction, setTransactionSuccessful
 * and endTransaction, so a throw rolls the change back. Each synchronous read acquires a
 * RoomSQLiteQuery, binds its parameters, runs it with DBUtil.query, and closes the cursor and
 * releases the query in finally. The two converter instances map the GPS-tracker and one-km
 * columns to and from strings, and LatestMotionRecordCallable reads them to back the observeAll
 * Flow. Rows are addressed by mStartTime in update, the delete adapter and findById.
 */
package app.health.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import com.transsion.common.db.entity.MotionRecordEntity;
import com.transsion.common.db.entity.MotionTrackerPartConvert;
import com.transsion.common.db.entity.OneKmRecordConvert;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

/**
 * Room-style DAO for MotionRecordEntity. The list and summary queries fill MotionRecordEntity with seven
 * scalar columns only; only findById and observeAll rebuild the full entity, including both
 * converted string columns.
 */
public final class MotionRecordDaoImpl extends MotionRecordDao {
    /**
     * Database that every adapter, statement and query here runs against;
     * LatestMotionRecordCallable also reads it to run its query.
     */
    public final RoomDatabase database;
    /**
     * Binds all twelve columns of an entity into the INSERT OR REPLACE statement built in the
     * constructor.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Binds the twelve columns plus the mStartTime key into the UPDATE statement built in the
     * constructor.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Kept so deleteAll can acquire and release the same compiled statement on each call.
     */
    public final DeleteAllRecordsStatement deleteAllStatement;
    /**
     * Maps the GPS tracker value to and from its stored string, in both adapters and in full-row
     * reads.
     */
    public final MotionTrackerPartConvert trackerPartConverter = new MotionTrackerPartConvert();
    /**
     * Same role for the oneKmRecords column; the same instance is used when writing and reading,
     * so the formats agree.
     */
    public final OneKmRecordConvert oneKmConverter = new OneKmRecordConvert();

    public MotionRecordDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: when the new row conflicts with an existing row on a unique
                // constraint, the old row is removed and the new one written, instead of the
                // insert failing.
                return "INSERT OR REPLACE INTO `MotionRecordEntity` (`type`,`mStartTime`,`mDurationInSecond`,`mTotalDistance`,`mGpsTrackers`,`mTrackerFilePath`,`mRemoteTrackerUrl`,`mRemotePerRecordsUrl`,`mCalories`,`mStepCount`,`mEndTime`,`oneKmRecords`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
                final MotionRecordEntity entity = (MotionRecordEntity) o;
                // Placeholder positions 1 to 12 follow the column order in createQuery; moving a
                // column there means renumbering every bind below.
                statement.bindLong(1, entity.getType());
                statement.bindLong(2, entity.getMStartTime());
                statement.bindLong(3, entity.getMDurationInSecond());
                statement.bindLong(4, entity.getMTotalDistance());
                // The converter's string is what gets stored, or SQL NULL when it returns null;
                // full reads hand that string back to stringToObject.
                final String _tmp = MotionRecordDaoImpl.this.trackerPartConverter.objectToString(entity.getMGpsTrackers());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                // Nullable string fields are bound as NULL rather than passed to bindString.
                if (entity.getMTrackerFilePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMTrackerFilePath());
                }
                if (entity.getMRemoteTrackerUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMRemoteTrackerUrl());
                }
                if (entity.getMRemotePerRecordsUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMRemotePerRecordsUrl());
                }
                statement.bindLong(9, entity.getMCalories());
                statement.bindLong(10, entity.getMStepCount());
                statement.bindLong(11, entity.getMEndTime());
                final String _tmp_1 = MotionRecordDaoImpl.this.oneKmConverter.objectToString(entity.getOneKmRecords());
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_1);
                }
            }
        };
        // Instance is created but not kept.
        new MotionRecordDeleteAdapter(__db);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT picks the row by mStartTime; when no row has that start time,
                // nothing changes and SQLite raises no error.
                return "UPDATE OR ABORT `MotionRecordEntity` SET `type` = ?,`mStartTime` = ?,`mDurationInSecond` = ?,`mTotalDistance` = ?,`mGpsTrackers` = ?,`mTrackerFilePath` = ?,`mRemoteTrackerUrl` = ?,`mRemotePerRecordsUrl` = ?,`mCalories` = ?,`mStepCount` = ?,`mEndTime` = ?,`oneKmRecords` = ? WHERE `mStartTime` = ?";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
                final MotionRecordEntity entity = (MotionRecordEntity) o;
                // Positions 1 to 12 mirror the insert adapter's binding; position 13 feeds the
                // WHERE clause.
                statement.bindLong(1, entity.getType());
                statement.bindLong(2, entity.getMStartTime());
                statement.bindLong(3, entity.getMDurationInSecond());
                statement.bindLong(4, entity.getMTotalDistance());
                final String _tmp = MotionRecordDaoImpl.this.trackerPartConverter.objectToString(entity.getMGpsTrackers());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (entity.getMTrackerFilePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMTrackerFilePath());
                }
                if (entity.getMRemoteTrackerUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMRemoteTrackerUrl());
                }
                if (entity.getMRemotePerRecordsUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMRemotePerRecordsUrl());
                }
                statement.bindLong(9, entity.getMCalories());
                statement.bindLong(10, entity.getMStepCount());
                statement.bindLong(11, entity.getMEndTime());
                final String _tmp_1 = MotionRecordDaoImpl.this.oneKmConverter.objectToString(entity.getOneKmRecords());
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_1);
                }
                // The key comes from the same getter that fills position 2, so update can rewrite
                // every other column but cannot move a record to a different start time.
                statement.bindLong(13, entity.getMStartTime());
            }
        };
        this.deleteAllStatement = new DeleteAllRecordsStatement(__db);
        // Instance is created but not kept.
        new DeleteInvalidRecordsStatement(__db);
    }

    @Override
    public void update(final MotionRecordEntity record) {
        // Fails fast when called from inside a coroutine-based Room transaction, where this
        // blocking path must not run.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds and executes the update; its affected-row count is not used, so update
            // returns normally even when no row matched.
            this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls the work back, so
            // an exception from the adapter leaves the table unchanged.
            this.database.endTransaction();
        }
    }

    /**
     * Same bracket as update; the value from j is returned only after q() has run.
     */
    @Override
    public long insert(final MotionRecordEntity record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the SQLite row id of the written row; after a REPLACE that is the id of the
            // new row.
            final long _result = this.insertAdapter.insertAndReturnId(record);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before beginTransaction and released after endTransaction, so the shared
        // compiled statement is handed back even if the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // WHERE 1=1 matches every row, so this empties the table; on an already empty table it
            // changes nothing.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * All records, newest start time first, as MotionRecordEntity; an empty table yields an empty list.
     */
    @Override
    public ArrayList<MotionRecordEntity> findAll() {
        // The inner query orders by mStartTime descending; the outer SELECT only narrows the
        // columns, and its list order fixes the indices below.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `type`, `mStartTime`, `mDurationInSecond`, `mTotalDistance`, `mCalories`, `mStepCount`, `mEndTime` FROM (SELECT * FROM MotionRecordEntity ORDER BY mStartTime desc)", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Hard-coded to each column's place in the outer SELECT list: type is 0 and mEndTime
            // is 6. Editing that list means editing these.
            final int _cursorIndexOfType = 0;
            final int _cursorIndexOfMStartTime = 1;
            final int _cursorIndexOfMDurationInSecond = 2;
            final int _cursorIndexOfMTotalDistance = 3;
            final int _cursorIndexOfMCalories = 4;
            final int _cursorIndexOfMStepCount = 5;
            final int _cursorIndexOfMEndTime = 6;
            // Presized to the row count, so adding rows never grows the list.
            final ArrayList<MotionRecordEntity> _result = new ArrayList<MotionRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each row gets a fresh entity from the no-argument constructor, unlike full-row
                // reads, which pass type to the constructor.
                final MotionRecordEntity _item = new MotionRecordEntity();
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setMStartTime(_cursor.getLong(_cursorIndexOfMStartTime));
                _item.setMDurationInSecond(_cursor.getInt(_cursorIndexOfMDurationInSecond));
                _item.setMTotalDistance(_cursor.getInt(_cursorIndexOfMTotalDistance));
                _item.setMCalories(_cursor.getInt(_cursorIndexOfMCalories));
                _item.setMStepCount(_cursor.getInt(_cursorIndexOfMStepCount));
                _item.setMEndTime(_cursor.getLong(_cursorIndexOfMEndTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on normal return and on exceptions alike, returning the pooled RoomSQLiteQuery
            // for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<MotionRecordEntity> findByType(final int type) {
        // Same shape as findAll with a type filter; the argument count 1 passed to acquire must
        // equal the number of ? placeholders.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `type`, `mStartTime`, `mDurationInSecond`, `mTotalDistance`, `mCalories`, `mStepCount`, `mEndTime` FROM (SELECT * FROM MotionRecordEntity WHERE type=? ORDER BY mStartTime desc)", 1);
        // For type 2, only rows whose type column is 2 come back, newest start first; a type with
        // no rows gives an empty list.
        _statement.bindLong(1, type);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfType = 0;
            final int _cursorIndexOfMStartTime = 1;
            final int _cursorIndexOfMDurationInSecond = 2;
            final int _cursorIndexOfMTotalDistance = 3;
            final int _cursorIndexOfMCalories = 4;
            final int _cursorIndexOfMStepCount = 5;
            final int _cursorIndexOfMEndTime = 6;
            final ArrayList<MotionRecordEntity> _result = new ArrayList<MotionRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MotionRecordEntity _item = new MotionRecordEntity();
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setMStartTime(_cursor.getLong(_cursorIndexOfMStartTime));
                _item.setMDurationInSecond(_cursor.getInt(_cursorIndexOfMDurationInSecond));
                _item.setMTotalDistance(_cursor.getInt(_cursorIndexOfMTotalDistance));
                _item.setMCalories(_cursor.getInt(_cursorIndexOfMCalories));
                _item.setMStepCount(_cursor.getInt(_cursorIndexOfMStepCount));
                _item.setMEndTime(_cursor.getLong(_cursorIndexOfMEndTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<MotionRecordEntity> findByTypeSince(final int type, final long startTime) {
        // mStartTime > ? is strict: with startTime 5000, a record starting at 5000 is left out and
        // one starting at 5001 is included.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `type`, `mStartTime`, `mDurationInSecond`, `mTotalDistance`, `mCalories`, `mStepCount`, `mEndTime` FROM (SELECT * FROM MotionRecordEntity WHERE type=? AND mStartTime > ? ORDER BY mStartTime DESC)", 2);
        _statement.bindLong(1, type);
        _statement.bindLong(2, startTime);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfType = 0;
            final int _cursorIndexOfMStartTime = 1;
            final int _cursorIndexOfMDurationInSecond = 2;
            final int _cursorIndexOfMTotalDistance = 3;
            final int _cursorIndexOfMCalories = 4;
            final int _cursorIndexOfMStepCount = 5;
            final int _cursorIndexOfMEndTime = 6;
            final ArrayList<MotionRecordEntity> _result = new ArrayList<MotionRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MotionRecordEntity _item = new MotionRecordEntity();
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setMStartTime(_cursor.getLong(_cursorIndexOfMStartTime));
                _item.setMDurationInSecond(_cursor.getInt(_cursorIndexOfMDurationInSecond));
                _item.setMTotalDistance(_cursor.getInt(_cursorIndexOfMTotalDistance));
                _item.setMCalories(_cursor.getInt(_cursorIndexOfMCalories));
                _item.setMStepCount(_cursor.getInt(_cursorIndexOfMStepCount));
                _item.setMEndTime(_cursor.getLong(_cursorIndexOfMEndTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<MotionRecordEntity> findBetween(final long startTime, final long endTime) {
        // A record matches when its start or its end falls inside the inclusive window. With a
        // window of 100 to 200, start 150 and end 250 match, start 50 and end 120 match, but start
        // 50 and end 250 satisfy neither test.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `type`, `mStartTime`, `mDurationInSecond`, `mTotalDistance`, `mCalories`, `mStepCount`, `mEndTime` FROM (SELECT * FROM MotionRecordEntity WHERE ((mStartTime BETWEEN ? AND ?) or (mEndTime BETWEEN ? AND ?) ) ORDER BY mStartTime DESC)", 4);
        // Each BETWEEN needs its own pair of placeholders, so 1 and 3 take startTime and 2 and 4
        // take endTime. If startTime exceeds endTime, both tests fail and the list is empty.
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        _statement.bindLong(3, startTime);
        _statement.bindLong(4, endTime);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfType = 0;
            final int _cursorIndexOfMStartTime = 1;
            final int _cursorIndexOfMDurationInSecond = 2;
            final int _cursorIndexOfMTotalDistance = 3;
            final int _cursorIndexOfMCalories = 4;
            final int _cursorIndexOfMStepCount = 5;
            final int _cursorIndexOfMEndTime = 6;
            final ArrayList<MotionRecordEntity> _result = new ArrayList<MotionRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MotionRecordEntity _item = new MotionRecordEntity();
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setMStartTime(_cursor.getLong(_cursorIndexOfMStartTime));
                _item.setMDurationInSecond(_cursor.getInt(_cursorIndexOfMDurationInSecond));
                _item.setMTotalDistance(_cursor.getInt(_cursorIndexOfMTotalDistance));
                _item.setMCalories(_cursor.getInt(_cursorIndexOfMCalories));
                _item.setMStepCount(_cursor.getInt(_cursorIndexOfMStepCount));
                _item.setMEndTime(_cursor.getLong(_cursorIndexOfMEndTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MotionRecordEntity getSummaryDao() {
        // The limit 1 inside the inner query keeps only the record with the greatest mStartTime;
        // the seven columns read are the same as in findAll.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `type`, `mStartTime`, `mDurationInSecond`, `mTotalDistance`, `mCalories`, `mStepCount`, `mEndTime` FROM (SELECT * FROM MotionRecordEntity ORDER BY mStartTime desc limit 1  )", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfType = 0;
            final int _cursorIndexOfMStartTime = 1;
            final int _cursorIndexOfMDurationInSecond = 2;
            final int _cursorIndexOfMTotalDistance = 3;
            final int _cursorIndexOfMCalories = 4;
            final int _cursorIndexOfMStepCount = 5;
            final int _cursorIndexOfMEndTime = 6;
            final MotionRecordEntity _result;
            // An empty table gives no first row, so the method returns null rather than an empty
            // entity.
            if (_cursor.moveToFirst()) {
                _result = new MotionRecordEntity();
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setMStartTime(_cursor.getLong(_cursorIndexOfMStartTime));
                _result.setMDurationInSecond(_cursor.getInt(_cursorIndexOfMDurationInSecond));
                _result.setMTotalDistance(_cursor.getInt(_cursorIndexOfMTotalDistance));
                _result.setMCalories(_cursor.getInt(_cursorIndexOfMCalories));
                _result.setMStepCount(_cursor.getInt(_cursorIndexOfMStepCount));
                _result.setMEndTime(_cursor.getLong(_cursorIndexOfMEndTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeAll() {
        // Same newest-record query as getSummaryDao, but with SELECT *, so the callable can
        // rebuild every column, including the converted ones.
        final String _sql = "SELECT * FROM MotionRecordEntity ORDER BY mStartTime desc limit 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // createFlow reruns the callable each time Room invalidates the MotionRecordEntity table,
        // emitting the newest record, or null, after each write; false means the query is not
        // wrapped in a transaction. The query is not released here because the callable reuses it
        // for every emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"MotionRecordEntity"}, new LatestMotionRecordCallable(this, _statement));
    }

    @Override
    public MotionRecordEntity findById(final long startTime) {
        // Matches records whose start time equals the given one truncated to whole seconds.
        final String _sql = "SELECT *  FROM MotionRecordEntity WHERE (mStartTime-mStartTime % 1000) =(? -? % 1000)";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        // Both placeholders take the same value. For startTime 12345 the right side is 12345 - 345
        // = 12000, so a stored start of 12000 or 12999 matches and 13000 does not.
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, startTime);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Positions are looked up by name, because SELECT * does not fix them in code.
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
            // The query has no ORDER BY, so if several records fall in the same second, which one
            // comes first is not defined. Only that first row is returned, and no match gives
            // null.
            if (_cursor.moveToFirst()) {
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                // Type goes through the constructor; every other column goes through a setter.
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
                if (_cursor.isNull(_cursorIndexOfMGpsTrackers)) {
                    _tmpMGpsTrackers = null;
                } else {
                    _tmpMGpsTrackers = _cursor.getString(_cursorIndexOfMGpsTrackers);
                }
                // A NULL column reaches the converter as null; what comes back then depends on the
                // converter.
                _result.setMGpsTrackers(MotionRecordDaoImpl.this.trackerPartConverter.stringToObject(_tmpMGpsTrackers));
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
                _result.setOneKmRecords(MotionRecordDaoImpl.this.oneKmConverter.stringToObject(_tmpOneKmRecords));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countBetween(final long startTime, final long endTime) {
        // Uses the same window test as findBetween, so for the same arguments the count equals the
        // size of that list. Count(type) skips rows whose type is NULL.
        final String _sql = "SELECT Count(type) FROM MotionRecordEntity WHERE ((mStartTime BETWEEN ? AND ?) or (mEndTime BETWEEN ? AND ?)) ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        _statement.bindLong(3, startTime);
        _statement.bindLong(4, endTime);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // An aggregate without GROUP BY yields exactly one row, so the 0 branch only guards an
            // empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertIfAbsent(final MotionRecordEntity record) {
        // Whatever the helper does through this DAO runs in one transaction and commits together;
        // if it throws, setTransactionSuccessful is skipped and endTransaction rolls it all back.
        this.database.beginTransaction();
        try {
            BaseDao.DaoInsertHelper.insertIfAbsent(this, record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
