/*
 * Implements the watch heart-rate DAO over a Room table of WatchHeartRateListEntity rows, each
 * holding a time, a heart-rate list stored as text, a mac, a complete flag and an interval. Writes
 * go through an insertion adapter, an update adapter and two shared delete statements. Each write
 * runs inside a transaction that is committed only if it does not throw. Reads build a pooled
 * RoomSQLiteQuery, bind its arguments and map cursor rows back to entities, always closing the
 * cursor and releasing the query in finally. One IntListConvert instance serves both adapters and
 * every read, so writes and reads use the same text form of the list.
 */
package app.health.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import com.transsion.common.db.entity.IntListConvert;
import com.transsion.common.db.entity.WatchHeartRateListEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class WatchHeartRateDaoImpl extends WatchHeartRateDao {
    public final RoomDatabase database;
    /**
     * Inserts one entity with INSERT OR REPLACE, so a row that clashes with an existing one on a
     * uniqueness constraint replaces it instead of failing.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Updates the row whose time equals the entity's time. UPDATE OR ABORT makes a constraint
     * clash abort the statement with an error.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Shared statements are compiled once and handed out through acquire and release. Each method
     * that acquires one releases it in finally.
     */
    public final WatchHeartRateDeleteAllStatement deleteAllStatement;

    public final WatchHeartRateDeleteByTimeStatement deleteByTimeStatement;

    /**
     * Turns the heart-rate list into the text stored in the heartRateList column and back again.
     */
    public final IntListConvert converter = new IntListConvert();

    public WatchHeartRateDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `WatchHeartRateListEntity` (`time`,`heartRateList`,`mac`,`complete`,`interval`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object o) {
                final WatchHeartRateListEntity entity = (WatchHeartRateListEntity) o;
                statement.bindLong(1, entity.getTime());
                // The list becomes text through the converter. A null result is bound with
                // bindNull, so the column holds SQL NULL.
                final String _tmp = converter.objectToString(entity.getHeartRateList());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getMac() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMac());
                }
                // complete is stored as an integer, true as 1 and false as 0, which the reads turn
                // back with != 0.
                final int _tmp_1 = entity.getComplete() ? 1 : 0;
                statement.bindLong(4, _tmp_1);
                statement.bindLong(5, entity.getInterval());
            }
        };
        // The delete adapter is constructed but not kept.
        new WatchHeartRateDeleteAdapter(__db);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `WatchHeartRateListEntity` SET `time` = ?,`heartRateList` = ?,`mac` = ?,`complete` = ?,`interval` = ? WHERE `time` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object o) {
                final WatchHeartRateListEntity entity = (WatchHeartRateListEntity) o;
                statement.bindLong(1, entity.getTime());
                final String _tmp = converter.objectToString(entity.getHeartRateList());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getMac() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMac());
                }
                final int _tmp_1 = entity.getComplete() ? 1 : 0;
                statement.bindLong(4, _tmp_1);
                statement.bindLong(5, entity.getInterval());
                // The sixth placeholder is the WHERE time. Binding the same time as the first
                // placeholder means the row is found by its current time and its time stays
                // unchanged, for example 5000 in both places.
                statement.bindLong(6, entity.getTime());
            }
        };
        this.deleteAllStatement = new WatchHeartRateDeleteAllStatement(__db);
        this.deleteByTimeStatement = new WatchHeartRateDeleteByTimeStatement(__db);
    }


    /**
     * Runs the update adapter in a transaction. The changed-row count that handle returns is
     * dropped, so an entity whose time matches no row changes nothing and reports nothing.
     */
    @Override
    public void update(final WatchHeartRateListEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the row id from insertAndReturnId. On an exception setTransactionSuccessful is
     * skipped and endTransaction rolls the insert back.
     */
    @Override
    public long insert(final WatchHeartRateListEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction opens and released only after it ends, so the statement
        // goes back to the pool whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Deletes only rows whose time equals the argument exactly. For example, 1000 removes a row at
     * 1000 but not one at 999 or 1001.
     */
    @Override
    public void deleteByStartTime(final long time) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByTimeStatement.acquire();
        _stmt.bindLong(1, time);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByTimeStatement.release(_stmt);
        }
    }

    /**
     * Returns a three-way answer: null when no row has this mac and time or when its complete
     * column is NULL, otherwise complete != 0. For example, a stored complete of 1 gives TRUE, 0
     * gives FALSE, and a missing row gives null.
     */
    @Override
    public Boolean exists(final long time, final String mac) {
        final String _sql = "select complete from WatchHeartRateListEntity where mac=? and time=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null mac is bound as SQL NULL, and mac=NULL never matches in SQL, so a null mac always
        // yields null.
        if (mac == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mac);
        }
        _statement.bindLong(2, time);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                // Only the complete column is selected, so it is read at index 0. A NULL there
                // gives a null result rather than false.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                if (_tmp == null) {
                    _result = null;
                } else {
                    _result = _tmp != 0;
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * BETWEEN includes both ends, so startTime 100 and endTime 200 match rows at 100 and 200.
     * Without ORDER BY, the row returned when several match is the first the database yields. A
     * startTime above endTime matches nothing and returns null.
     */
    @Override
    public WatchHeartRateListEntity getInRange(final long startTime, final long endTime) {
        final String _sql = "SELECT * FROM WatchHeartRateListEntity WHERE time BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Positions are looked up by name once, so the mapping does not depend on the column
            // order that select * returns.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfHeartRateList = CursorUtil.getColumnIndex(_cursor, "heartRateList");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            final int _cursorIndexOfComplete = CursorUtil.getColumnIndex(_cursor, "complete");
            final int _cursorIndexOfInterval = CursorUtil.getColumnIndex(_cursor, "interval");
            final WatchHeartRateListEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfHeartRateList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfHeartRateList);
                }
                final List<Integer> _tmpHeartRateList;
                // The stored text, possibly null, is handed to the converter to rebuild the list.
                _tmpHeartRateList = converter.stringToObject(_tmp);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final boolean _tmpComplete;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfComplete);
                // Any non-zero stored value reads as complete.
                _tmpComplete = _tmp_1 != 0;
                final int _tmpInterval;
                _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
                _result = new WatchHeartRateListEntity(_tmpTime,_tmpHeartRateList,_tmpMac,_tmpComplete,_tmpInterval);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches the time exactly and returns null when no row has it.
     */
    @Override
    public WatchHeartRateListEntity getById(final long time) {
        final String _sql = "select * from WatchHeartRateListEntity where time=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, time);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfHeartRateList = CursorUtil.getColumnIndex(_cursor, "heartRateList");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            final int _cursorIndexOfComplete = CursorUtil.getColumnIndex(_cursor, "complete");
            final int _cursorIndexOfInterval = CursorUtil.getColumnIndex(_cursor, "interval");
            final WatchHeartRateListEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfHeartRateList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfHeartRateList);
                }
                final List<Integer> _tmpHeartRateList;
                _tmpHeartRateList = converter.stringToObject(_tmp);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final boolean _tmpComplete;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfComplete);
                _tmpComplete = _tmp_1 != 0;
                final int _tmpInterval;
                _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
                _result = new WatchHeartRateListEntity(_tmpTime,_tmpHeartRateList,_tmpMac,_tmpComplete,_tmpInterval);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Picks the newest row at or before the given time. With rows at 100, 200 and 300, a time of
     * 250 returns the row at 200, 300 returns the row at 300, and 50 returns null.
     */
    @Override
    public WatchHeartRateListEntity getByStartTime(final long time) {
        final String _sql = "select * from WatchHeartRateListEntity where time <= ? order by time DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, time);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfHeartRateList = CursorUtil.getColumnIndex(_cursor, "heartRateList");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            final int _cursorIndexOfComplete = CursorUtil.getColumnIndex(_cursor, "complete");
            final int _cursorIndexOfInterval = CursorUtil.getColumnIndex(_cursor, "interval");
            final WatchHeartRateListEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfHeartRateList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfHeartRateList);
                }
                final List<Integer> _tmpHeartRateList;
                _tmpHeartRateList = converter.stringToObject(_tmp);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final boolean _tmpComplete;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfComplete);
                _tmpComplete = _tmp_1 != 0;
                final int _tmpInterval;
                _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
                _result = new WatchHeartRateListEntity(_tmpTime,_tmpHeartRateList,_tmpMac,_tmpComplete,_tmpInterval);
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
    public ArrayList getAfter(final long time) {
        // Selects rows strictly before the time whose complete flag is 0, newest first. With rows
        // at 100 (incomplete), 200 (complete) and 300 (incomplete), a time of 300 returns only the
        // row at 100.
        final String _sql = "select * from WatchHeartRateListEntity "
                + "where time < ? and complete = ? order by time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, time);
        _statement.bindLong(2, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfHeartRateList = CursorUtil.getColumnIndex(_cursor, "heartRateList");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            final int _cursorIndexOfComplete = CursorUtil.getColumnIndex(_cursor, "complete");
            final int _cursorIndexOfInterval = CursorUtil.getColumnIndex(_cursor, "interval");
            // Sized from the cursor's row count. An empty result gives an empty list, never null.
            final ArrayList<WatchHeartRateListEntity> _result = new ArrayList<WatchHeartRateListEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WatchHeartRateListEntity _item;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfHeartRateList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfHeartRateList);
                }
                final List<Integer> _tmpHeartRateList;
                _tmpHeartRateList = converter.stringToObject(_tmp);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final boolean _tmpComplete;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfComplete);
                _tmpComplete = _tmp_1 != 0;
                final int _tmpInterval;
                _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
                _item = new WatchHeartRateListEntity(_tmpTime,_tmpHeartRateList,_tmpMac,_tmpComplete,_tmpInterval);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the shared helper inside one transaction on this database. If the helper throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back.
     */
    @Override
    public void insertIfAbsent(final WatchHeartRateListEntity entity) {
        database.beginTransaction();
        try {
            BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
