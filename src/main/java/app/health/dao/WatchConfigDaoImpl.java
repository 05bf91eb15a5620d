/*
 * Stores and reads watch configuration rows in the WatchConfigEntity table through Room, matching
 * rows by mac for update, delete and lookup. The insert and update adapters bind fourteen columns,
 * storing booleans as 1 or 0 and the app list as a string made by NotificationAppConvert. getByMac
 * reverses both steps to rebuild the entity. Each write runs in its own transaction that commits
 * only if nothing throws, and the read uses a pooled query that is released in finally. The
 * converter is shared by both adapters and by the read, so its string form must convert back to
 * the same list.
 */
package app.health.dao;

import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;

import com.transsion.common.db.entity.NotificationAppBean;
import com.transsion.common.db.entity.NotificationAppConvert;
import com.transsion.common.db.entity.WatchConfigEntity;

import java.util.List;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class WatchConfigDaoImpl extends WatchConfigDao {
    public final RoomDatabase __db;
    /**
     * One converter serves both directions: objectToString when binding writes, stringToObject
     * when reading rows back.
     */
    public final NotificationAppConvert converter = new NotificationAppConvert();

    /**
     * Insert adapter whose OR REPLACE SQL replaces a conflicting row instead of throwing.
     */
    public final EntityInsertionAdapter __insertionAdapterOfWatchConfigEntity;

    /**
     * Update adapter that rewrites every column of the row found by mac.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfWatchConfigEntity;

    /**
     * Shared delete-all statement that deleteAll acquires and releases on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WatchConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWatchConfigEntity = new EntityInsertionAdapter(__db) {
            public String createQuery() {
                // Fourteen columns and fourteen placeholders, bound in this order by bind below.
                return  "INSERT OR REPLACE INTO `WatchConfigEntity` (`mac`,`callIn`,`reject`,`appList`,`zenMode`,`mirrorZen`,`zenImmediately`,`zenTiming`,`zenFromTimeHour`,`zenFromTimeMinute`,`zenToTimeHour`,`zenToTimeMinute`,`zenDisableTime`,`closeTimingDisableTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, Object o) {
                WatchConfigEntity value = (WatchConfigEntity) o;

                // A null mac is bound as SQL NULL instead of being passed to bindString.
                if (value.getMac() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMac());
                }
                // Booleans are stored as 1 or 0; getByMac reads any non-zero value back as true.
                stmt.bindLong(2, value.getCallIn()?1L:0L);
                stmt.bindLong(3, value.getReject()?1L:0L);

                // The app list is stored as one string; when the converter returns null, the
                // column is set to NULL.
                String convertStr = converter.objectToString(value.getAppList());
                if( convertStr == null){
                    stmt.bindNull(4);
                }else{
                    stmt.bindString(4, convertStr);
                }
                stmt.bindLong(5, value.getZenMode()?1L:0L);
                stmt.bindLong(6, value.getMirrorZen()?1L:0L);

                stmt.bindLong(7, value.getZenImmediately()?1L:0L);

                stmt.bindLong(8, value.getZenTiming()?1L:0L);

                // Hours and minutes are stored as plain integers with no range check here, so a
                // value such as 25 is written as it is.
                stmt.bindLong(9, value.getZenFromTimeHour());
                stmt.bindLong(10, value.getZenFromTimeMinute());
                stmt.bindLong(11, value.getZenToTimeHour());
                stmt.bindLong(12, value.getZenToTimeMinute());
                // The two disable times are bound as longs and read back with getLong.
                stmt.bindLong(13, value.getZenDisableTime());
                stmt.bindLong(14, value.getCloseTimingDisableTime());
            }
        };
        // The delete adapter is built but not kept.
        new DeleteAdapter(__db);
        this.__updateAdapterOfWatchConfigEntity = new EntityDeletionOrUpdateAdapter(__db) {
            public String createQuery() {
                // OR ABORT aborts and throws on a constraint violation; when no row has the mac,
                // zero rows change and nothing is thrown.
                return  "UPDATE OR ABORT `WatchConfigEntity` SET `mac` = ?,`callIn` = ?,`reject` = ?,`appList` = ?,`zenMode` = ?,`mirrorZen` = ?,`zenImmediately` = ?,`zenTiming` = ?,`zenFromTimeHour` = ?,`zenFromTimeMinute` = ?,`zenToTimeHour` = ?,`zenToTimeMinute` = ?,`zenDisableTime` = ?,`closeTimingDisableTime` = ? WHERE `mac` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Object o) {
                WatchConfigEntity value = (WatchConfigEntity) o;
                if (value.getMac() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMac());
                }
                stmt.bindLong(2, value.getCallIn()?1L:0L);

                stmt.bindLong(3, value.getReject()?1L:0L);


                String convertStr = converter.objectToString(value.getAppList());
                if( convertStr == null){
                    stmt.bindNull(4);
                }else{
                    stmt.bindString(4, convertStr);
                }
                stmt.bindLong(5, value.getZenMode()?1L:0L);
                stmt.bindLong(6, value.getMirrorZen()?1L:0L);

                stmt.bindLong(7, value.getZenImmediately()?1L:0L);
                stmt.bindLong(8, value.getZenTiming()?1L:0L);
                stmt.bindLong(9, value.getZenFromTimeHour());
                stmt.bindLong(10, value.getZenFromTimeMinute());
                stmt.bindLong(11, value.getZenToTimeHour());
                stmt.bindLong(12, value.getZenToTimeMinute());
                stmt.bindLong(13, value.getZenDisableTime());
                stmt.bindLong(14, value.getCloseTimingDisableTime());
                // Placeholder 15 is the WHERE mac, the same value as placeholder 1, so an update
                // never moves a row to another mac.
                if (value.getMac() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMac());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
    }

    @Override
    public long insert(final WatchConfigEntity __entity) {
        // Room check that throws if this blocking call is made from inside a suspending
        // (coroutine) transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id that the insert adapter reports for the written row.
            final long _result = __insertionAdapterOfWatchConfigEntity.insertAndReturnId(__entity);
            // Only this mark lets endTransaction commit; if the insert throws, the write is rolled
            // back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final WatchConfigEntity __entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The changed-row count is dropped, so an entity whose mac is not stored updates
            // nothing and reports nothing.
            __updateAdapterOfWatchConfigEntity.handle(__entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it returns to the pool even when the delete throws.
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
    public WatchConfigEntity getByMac(String mac) {
        final String _sql = "select * from WatchConfigEntity where mac=?";
        // The second argument of acquire is the number of bind arguments, here one for mac.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null mac binds NULL, and mac=NULL is never true, so getByMac(null) returns null.
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order that select * returns does not
            // matter.
            final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            final int _cursorIndexOfCallIn = CursorUtil.getColumnIndex(_cursor, "callIn");
            final int _cursorIndexOfReject = CursorUtil.getColumnIndex(_cursor, "reject");
            final int _cursorIndexOfAppList = CursorUtil.getColumnIndex(_cursor, "appList");
            final int _cursorIndexOfZenMode = CursorUtil.getColumnIndex(_cursor, "zenMode");
            // Index of the mirrorZen column; its value becomes the sixth constructor argument.
            final int _cursorIndexOfReminderDialogFlag = CursorUtil.getColumnIndex(_cursor, "mirrorZen");
            final int _cursorIndexOfZenImmediately = CursorUtil.getColumnIndex(_cursor, "zenImmediately");
            final int _cursorIndexOfZenTiming = CursorUtil.getColumnIndex(_cursor, "zenTiming");
            final int _cursorIndexOfZenFromTimeHour = CursorUtil.getColumnIndex(_cursor, "zenFromTimeHour");
            final int _cursorIndexOfZenFromTimeMinute = CursorUtil.getColumnIndex(_cursor, "zenFromTimeMinute");
            final int _cursorIndexOfZenToTimeHour = CursorUtil.getColumnIndex(_cursor, "zenToTimeHour");
            final int _cursorIndexOfZenToTimeMinute = CursorUtil.getColumnIndex(_cursor, "zenToTimeMinute");
            final int _cursorIndexOfZenDisableTime = CursorUtil.getColumnIndex(_cursor, "zenDisableTime");
            final int _cursorIndexOfCloseTimingDisableTime = CursorUtil.getColumnIndex(_cursor, "closeTimingDisableTime");
            final WatchConfigEntity _result;
            // Only the first matching row is read; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final boolean _tmpCallIn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCallIn);
                // Any non-zero integer reads as true, matching the 1 and 0 that the adapters
                // write.
                _tmpCallIn = _tmp != 0;
                final boolean _tmpReject;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfReject);
                _tmpReject = _tmp_1 != 0;
                final List<NotificationAppBean> _tmpAppList;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAppList)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAppList);
                }
                // The stored string, or null for a NULL column, is handed to the same converter
                // that produced it on write.
                _tmpAppList = converter.stringToObject(_tmp_2);
                final boolean _tmpZenMode;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfZenMode);
                _tmpZenMode = _tmp_3 != 0;
                final boolean _tmpMirrorZen;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfReminderDialogFlag);
                _tmpMirrorZen = _tmp_4 != 0;
                final boolean _tmpZenImmediately;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfZenImmediately);
                _tmpZenImmediately = _tmp_5 != 0;
                final boolean _tmpZenTiming;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfZenTiming);
                _tmpZenTiming = _tmp_6 != 0;
                final int _tmpZenFromTimeHour;
                _tmpZenFromTimeHour = _cursor.getInt(_cursorIndexOfZenFromTimeHour);
                final int _tmpZenFromTimeMinute;
                _tmpZenFromTimeMinute = _cursor.getInt(_cursorIndexOfZenFromTimeMinute);
                final int _tmpZenToTimeHour;
                _tmpZenToTimeHour = _cursor.getInt(_cursorIndexOfZenToTimeHour);
                final int _tmpZenToTimeMinute;
                _tmpZenToTimeMinute = _cursor.getInt(_cursorIndexOfZenToTimeMinute);
                // Both disable times are read as longs, matching the bindLong calls that wrote
                // them.
                final long _tmpZenDisableTime;
                _tmpZenDisableTime = _cursor.getLong(_cursorIndexOfZenDisableTime);
                final long _tmpCloseTimingDisableTime;
                _tmpCloseTimingDisableTime = _cursor.getLong(_cursorIndexOfCloseTimingDisableTime);
                // The arguments follow the insert column order, so adding a column means changing
                // both SQL strings, both bind methods, the index lookups and this call together.
                _result = new WatchConfigEntity(_tmpMac,_tmpCallIn,_tmpReject,_tmpAppList,_tmpZenMode,_tmpMirrorZen,_tmpZenImmediately,_tmpZenTiming,_tmpZenFromTimeHour,_tmpZenFromTimeMinute,_tmpZenToTimeHour,_tmpZenToTimeMinute,_tmpZenDisableTime,_tmpCloseTimingDisableTime);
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
     * Deletion adapter that removes a WatchConfigEntity row by mac; a null mac binds NULL and
     * matches no row.
     */
    public static final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {

        public DeleteAdapter(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `WatchConfigEntity` WHERE `mac` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, Object o) {
            WatchConfigEntity entity = (WatchConfigEntity) o;
            if (entity.getMac() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getMac());
            }
        }
    }

    /**
     * Shared statement whose condition 1=1 matches every row, so running it empties
     * WatchConfigEntity.
     */
    public static final class DeleteAllStatement extends SharedSQLiteStatement {

        public DeleteAllStatement(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            return "delete from WatchConfigEntity where 1=1";
        }
    }
}
