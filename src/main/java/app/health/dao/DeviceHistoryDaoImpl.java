/*
 * Room data access for the device-history table, whose rows hold a mac, name, alias, pid and
 * connected and disconnected times. Each write first asserts it is not inside a suspending
 * transaction, then runs in its own transaction. insert and update go through an adapter.
 * deleteByMac and clear go through a shared prepared statement that is acquired before and
 * released after the transaction. Each read acquires a RoomSQLiteQuery, maps cursor rows to
 * DeviceHistoryEntity by column name, and closes the cursor and releases the query in finally.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.DeviceHistoryEntity;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for DeviceHistoryEntity. Every column read is null-checked, so any field of a loaded
 * entity may be null, including both times.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceHistoryDaoImpl extends DeviceHistoryDao {
  // The database every statement and transaction in this class runs against.
  public final RoomDatabase __db;

  // Writes a whole entity and returns the new row id; used only by insert.
  public final DeviceHistoryInsertAdapter __insertionAdapterOfDeviceHistoryEntity;

  // Writes an entity over its existing row; used only by update.
  public final DeviceHistoryUpdateAdapter __updateAdapterOfDeviceHistoryEntity;

  // Shared statement that each caller must acquire and then release, as deleteByMac does.
  public final DeviceHistoryDeleteByMacStatement __preparedStmtOfDeleteByMac;

  // Shared statement that each caller must acquire and then release, as clear does.
  public final DeviceHistoryDeleteAllStatement __preparedStmtOfClear;

  public DeviceHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceHistoryEntity = new DeviceHistoryInsertAdapter(__db);
    new DeviceHistoryDeleteAdapter(__db);
    this.__updateAdapterOfDeviceHistoryEntity = new DeviceHistoryUpdateAdapter(__db);
    this.__preparedStmtOfDeleteByMac = new DeviceHistoryDeleteByMacStatement(__db);
    this.__preparedStmtOfClear = new DeviceHistoryDeleteAllStatement(__db);
  }

  // Commits only when the adapter returns without throwing; otherwise endTransaction discards the
  // change.
  @Override
  public void update(final DeviceHistoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the update adapter throws, q() is skipped, and f() in finally runs either way.
    try {
      __updateAdapterOfDeviceHistoryEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row id the adapter reports; setTransactionSuccessful comes after the insert, so a
  // throw leaves nothing committed.
  @Override
  public long insert(final DeviceHistoryEntity item) {
    // Room throws here if the call is made from a coroutine context inherited from a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDeviceHistoryEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Expects a non-null mac: unlike findByKey, this method has no bindNull branch.
  @Override
  public void deleteByMac(final String mac) {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction so that the finally block can release it after
    // endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMac.acquire();
    _stmt.bindString(1, mac);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMac.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before c() and returned via d() after f(), even if M() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only after the statement has run; a throw skips it, and endTransaction then
      // discards the change.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Loads every row into a fresh list; for connected times 200, null and 100 the list comes out as
  // 200, 100, null.
  @Override
  public ArrayList getAll() {
    // Newest connection first. SQLite orders NULL below every value, so rows with a null
    // connectedTime come last under DESC.
    final String _sql = "SELECT * FROM DeviceHistoryEntity ORDER BY connectedTime DESC";
    // Zero bind arguments, since this query has no parameters.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false and null: the cursor is used as returned, not copied, and no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once and reused for every row, so the table's column order
      // does not matter.
      final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndex(_cursor, "alias");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndex(_cursor, "pid");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndex(_cursor, "connectedTime");
      final int _cursorIndexOfDisconnectedTime = CursorUtil.getColumnIndex(_cursor, "disconnectedTime");
      // Sized from the row count. An empty table gives an empty list, never null.
      final ArrayList<DeviceHistoryEntity> _result = new ArrayList<DeviceHistoryEntity>(_cursor.getCount());
      // Each pass maps one row; moveToNext returns false after the last row, which ends the loop.
      while (_cursor.moveToNext()) {
        final DeviceHistoryEntity _item;
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        final String _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getString(_cursorIndexOfPid);
        }
        // Read as Long rather than long, so a NULL time stays null instead of becoming a number.
        final Long _tmpConnectedTime;
        if (_cursor.isNull(_cursorIndexOfConnectedTime)) {
          _tmpConnectedTime = null;
        } else {
          _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
        }
        final Long _tmpDisconnectedTime;
        if (_cursor.isNull(_cursorIndexOfDisconnectedTime)) {
          _tmpDisconnectedTime = null;
        } else {
          _tmpDisconnectedTime = _cursor.getLong(_cursorIndexOfDisconnectedTime);
        }
        // The argument order must match the constructor: mac, name, alias, pid, connected time,
        // disconnected time.
        _item = new DeviceHistoryEntity(_tmpMac,_tmpName,_tmpAlias,_tmpPid,_tmpConnectedTime,_tmpDisconnectedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a device by mac with one bound parameter, and maps the row exactly as getAll does.
  @Override
  public DeviceHistoryEntity findByKey(final String mac) {
    // Only the first matching row is used. No match returns null.
    final String _sql = "SELECT * FROM DeviceHistoryEntity WHERE mac=?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite numbers parameters from 1, so the single ? is index 1.
    int _argIndex = 1;
    // A null mac goes through P0 instead of G. An equality test against SQL NULL matches no row.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndex(_cursor, "alias");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndex(_cursor, "pid");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndex(_cursor, "connectedTime");
      final int _cursorIndexOfDisconnectedTime = CursorUtil.getColumnIndex(_cursor, "disconnectedTime");
      final DeviceHistoryEntity _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if (_cursor.moveToFirst()) {
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        final String _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getString(_cursorIndexOfPid);
        }
        final Long _tmpConnectedTime;
        if (_cursor.isNull(_cursorIndexOfConnectedTime)) {
          _tmpConnectedTime = null;
        } else {
          _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
        }
        final Long _tmpDisconnectedTime;
        if (_cursor.isNull(_cursorIndexOfDisconnectedTime)) {
          _tmpDisconnectedTime = null;
        } else {
          _tmpDisconnectedTime = _cursor.getLong(_cursorIndexOfDisconnectedTime);
        }
        _result = new DeviceHistoryEntity(_tmpMac,_tmpName,_tmpAlias,_tmpPid,_tmpConnectedTime,_tmpDisconnectedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are released in finally, whether or not reading succeeds.
      _cursor.close();
      _statement.release();
    }
  }
}
