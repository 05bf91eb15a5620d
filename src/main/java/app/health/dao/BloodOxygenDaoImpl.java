/*
 * Stores and reads blood-oxygen readings in the WatchBloodOxygenEntity table through a Room
 * database. The constructor builds an insert adapter that replaces rows on conflict, an update
 * adapter that matches rows by time, and a shared delete-all statement. Each write wraps one of
 * these in a begin, mark-successful, end sequence, so an exception skips the mark and the write is
 * rolled back. Each read binds its arguments to a pooled RoomSQLiteQuery, maps cursor rows to
 * entities by column name, and closes and releases both in finally. Every read except getByTime
 * returns only readings of 60 or more, newest first, and observeAll passes its query to
 * BloodOxygenQueryTask.
 */
package app.health.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.WatchBloodOxygenEntity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class BloodOxygenDaoImpl extends WatchBloodOxygenDao {
    /**
     * Database shared by every adapter, statement and query here; all transactions begin and end
     * on it.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter whose SQL uses OR REPLACE, so a row that breaks a key or unique constraint
     * replaces the old one instead of throwing.
     */
    public final EntityInsertionAdapter __insertionAdapterOfWatchBloodOxygenEntity;
    /**
     * Update adapter that rewrites a row found by its time value.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfWatchBloodOxygenEntity;
    /**
     * Shared statement that deletes every row; deleteAll acquires it and releases it on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BloodOxygenDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWatchBloodOxygenEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes a conflicting row and inserts the new one, so repeated
                // inserts of the same key act as an upsert.
                return "INSERT OR REPLACE INTO `WatchBloodOxygenEntity` (`time`,`bloodOxygen`,`mac`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object o) {
                final WatchBloodOxygenEntity entity = (WatchBloodOxygenEntity) o;
                // Placeholders are bound in the column order of the SQL above: 1 is time, 2 is
                // bloodOxygen, 3 is mac.
                statement.bindLong(1, entity.getTime());
                statement.bindLong(2, entity.getBloodOxygen());
                // A null mac is bound as SQL NULL through bindNull, so bindString is never handed
                // null.
                if (entity.getMac() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMac());
                }
            }
        };
        // The delete adapter is built but not kept.
        new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The delete matches on time alone, so it removes whichever row carries that time.
                return "DELETE FROM `WatchBloodOxygenEntity` WHERE `time` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object o) {
                statement.bindLong(1, ((WatchBloodOxygenEntity) o).getTime());
            }
        };
        this.__updateAdapterOfWatchBloodOxygenEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort the statement and throw; if no row
                // has the time, zero rows change and nothing is thrown.
                return "UPDATE OR ABORT `WatchBloodOxygenEntity` SET `time` = ?,`bloodOxygen` = ?,`mac` = ? WHERE `time` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object o) {
                final WatchBloodOxygenEntity entity = (WatchBloodOxygenEntity) o;
                statement.bindLong(1, entity.getTime());
                statement.bindLong(2, entity.getBloodOxygen());
                if (entity.getMac() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMac());
                }
                // Placeholder 4 feeds the WHERE clause with the entity's own time, so an update
                // changes bloodOxygen and mac but leaves time as it was.
                statement.bindLong(4, entity.getTime());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The condition 1=1 is true for every row, so the whole table is emptied.
                final String _query = "delete from WatchBloodOxygenEntity where 1=1";
                return _query;
            }
        };
    }

    @Override
    public long insert(final WatchBloodOxygenEntity data) {
        // Room check that throws if this blocking call is made from inside a suspending
        // (coroutine) transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id that the insert adapter reports for the written row.
            final long _result = __insertionAdapterOfWatchBloodOxygenEntity.insertAndReturnId(data);
            // Only this mark lets endTransaction commit; if the insert throws, endTransaction runs
            // without it and rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final WatchBloodOxygenEntity data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is dropped here, so updating a time
            // that is not stored changes nothing and reports nothing.
            __updateAdapterOfWatchBloodOxygenEntity.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and released in finally after it ends, so
        // it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public WatchBloodOxygenEntity getByTime(final long time) {
        final String _sql = "select * from WatchBloodOxygenEntity where time=?";
        // The second argument of acquire is the number of bind arguments, here one for time.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, time);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order that select * returns does not
            // matter.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfBloodOxygen = CursorUtil.getColumnIndex(_cursor, "bloodOxygen");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            final WatchBloodOxygenEntity _result;
            // Only the first matching row is read; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final int _tmpBloodOxygen;
                _tmpBloodOxygen = _cursor.getInt(_cursorIndexOfBloodOxygen);
                final String _tmpMac;
                // A NULL mac column stays null instead of being read through getString.
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                _result = new WatchBloodOxygenEntity(_tmpTime,_tmpBloodOxygen,_tmpMac);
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
    public WatchBloodOxygenEntity getLatest() {
        // Readings below 60 are never returned; descending time with limit 1 picks the newest
        // remaining reading, or null when none reaches 60.
        final String _sql = "select * from WatchBloodOxygenEntity where bloodOxygen >= 60 order by time desc limit 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfBloodOxygen = CursorUtil.getColumnIndex(_cursor, "bloodOxygen");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            final WatchBloodOxygenEntity _result;
            if (_cursor.moveToFirst()) {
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
                _result = new WatchBloodOxygenEntity(_tmpTime,_tmpBloodOxygen,_tmpMac);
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
    public ArrayList<WatchBloodOxygenEntity> getRecent(final int limit) {
        // The limit is bound as a parameter: for example, limit 5 with 8 readings of 60 or more
        // returns the 5 newest. Per SQLite, a limit of 0 gives an empty list and a negative one
        // gives no upper bound.
        final String _sql = "select * from WatchBloodOxygenEntity where bloodOxygen >= 60 order by time desc limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfBloodOxygen = CursorUtil.getColumnIndex(_cursor, "bloodOxygen");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            // Sized from the cursor's row count, so adding rows never grows the list.
            final ArrayList<WatchBloodOxygenEntity> _result = new ArrayList<WatchBloodOxygenEntity>(_cursor.getCount());
            // moveToNext starts before the first row and visits each row once; an empty cursor
            // gives an empty list, never null.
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<java.util.List<WatchBloodOxygenEntity>> observeAll() {
        // Same query as getRecent, but the limit is fixed below.
        final String _sql = "select * from WatchBloodOxygenEntity where bloodOxygen >= 60 order by time desc limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // With the limit bound to 7, the flow emits at most the seven newest readings of 60 or
        // more.
        _statement.bindLong(1, 7);
        // The table-name array makes Room re-run the task whenever WatchBloodOxygenEntity changes,
        // and false means the query runs outside a transaction. The statement is not released here
        // because the task reuses it on every re-run.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"WatchBloodOxygenEntity"}, new BloodOxygenQueryTask(this, _statement));
    }

    @Override
    public void save(final WatchBloodOxygenEntity entity) {
        __db.beginTransaction();
        try {
            super.save(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
