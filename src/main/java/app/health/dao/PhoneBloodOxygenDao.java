/*
 * Implements the phone blood-oxygen DAO on a Room database. Inserts and updates go through adapter
 * objects, clearing the table goes through a shared statement, and getLatest reads the newest row
 * by time. Each write runs in its own transaction, which is marked successful only if the
 * statement returns normally, so endTransaction in finally rolls it back on an exception.
 * getLatest builds a pooled query and always closes its cursor and releases the query.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.transsion.common.db.entity.PhoneBloodOxygenEntity;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class PhoneBloodOxygenDao extends PhoneBloodOxygenBaseDao {
    public final RoomDatabase database;
    /**
     * Writes with INSERT OR REPLACE, so an insert that clashes on a uniqueness constraint replaces
     * the existing row.
     */
    public final PhoneBloodOxygenInsertAdapter insertAdapter;

    public final PhoneBloodOxygenUpdateAdapter updateAdapter;

    /**
     * Compiled once and reused; deleteAll releases every statement it acquires.
     */
    public final PhoneBloodOxygenDeleteAllStatement deleteAllStatement;

    public PhoneBloodOxygenDao(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new PhoneBloodOxygenInsertAdapter(__db);
        // The delete adapter is constructed but not kept.
        new PhoneBloodOxygenDeleteAdapter(__db);
        this.updateAdapter = new PhoneBloodOxygenUpdateAdapter(__db);
        this.deleteAllStatement = new PhoneBloodOxygenDeleteAllStatement(__db);
    }

    /**
     * The changed-row count from handle is not returned, so an entity whose time matches no row
     * changes nothing and reports nothing.
     */
    @Override
    public void update(final PhoneBloodOxygenEntity entity) {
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
     * Returns the row id produced by insertAndReturnId.
     */
    @Override
    public long insert(final PhoneBloodOxygenEntity entity) {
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
        // The statement is acquired before the transaction and released after endTransaction, so
        // it goes back to the shared pool even when the delete throws.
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

    @Override
    public PhoneBloodOxygenEntity getLatest() {
        // Sorting by time descending with limit 1 picks the newest reading. With an empty table
        // the cursor has no rows and null is returned.
        final String _sql = "select * from PhoneBloodOxygenEntity order by time desc limit 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
            final int _cursorIndexOfComplete = CursorUtil.getColumnIndex(_cursor, "complete");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndex(_cursor, "deviceName");
            final int _cursorIndexOfTagType = CursorUtil.getColumnIndex(_cursor, "tagType");
            final PhoneBloodOxygenEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final int _tmpValue;
                _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                final boolean _tmpComplete;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfComplete);
                // complete is stored as an integer, and any non-zero value reads as true.
                _tmpComplete = _tmp != 0;
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final int _tmpTagType;
                _tmpTagType = _cursor.getInt(_cursorIndexOfTagType);
                _result = new PhoneBloodOxygenEntity(_tmpTime,_tmpValue,_tmpComplete,_tmpDeviceName,_tmpTagType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
