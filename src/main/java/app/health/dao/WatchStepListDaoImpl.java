/*
 * Stores WatchStepListEntity rows in a Room database. Each row holds a time, a device mac, a step
 * list, a completion flag and a device name, and updates find a row by its time. Writes run in
 * their own transactions through an insert adapter and an update adapter, both created as
 * anonymous classes in the constructor, plus a shared delete-all statement. Reads take pooled
 * queries and turn each row into an entity. The step list passes through the shared
 * intListConverter in both directions, so the stored text and the entity's list stay in the
 * converter's format.
 */
package app.health.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.IntListConvert;
import com.transsion.common.db.entity.WatchStepListEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

public final class WatchStepListDaoImpl extends WatchStepListDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfWatchStepListEntity;
    public final WatchStepListDeleteAllStatement __preparedStmtOfDeleteAll;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfWatchStepListEntity;
    /**
     * One converter instance serves both write adapters and every read, turning a step list into
     * text and back.
     */
    public final IntListConvert intListConverter = new IntListConvert();

    public WatchStepListDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWatchStepListEntity = new EntityInsertionAdapter(roomDatabase) {

            @Override
            public String createQuery() {
                // REPLACE removes a row that conflicts on a unique or primary key before this row
                // is inserted, so writing an entity with an existing key overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `WatchStepListEntity` (`time`,`mac`,`stepList`,`complete`,`deviceName`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object o) {
                WatchStepListEntity watchStepListEntity = (WatchStepListEntity) o;
                supportSQLiteStatement.bindLong(1, watchStepListEntity.getTime());
                if (watchStepListEntity.getMac() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, watchStepListEntity.getMac());
                }
                // A null string from the converter is bound as SQL NULL, the same way as the plain
                // nullable string columns.
                String objectToString = intListConverter.objectToString(watchStepListEntity.getStepList());
                if (objectToString == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, objectToString);
                }
                // The flag is stored as 1 or 0, and the readers turn it back into a boolean with
                // != 0.
                supportSQLiteStatement.bindLong(4, watchStepListEntity.getComplete() ? 1 : 0);
                if (watchStepListEntity.getDeviceName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, watchStepListEntity.getDeviceName());
                }
            }
        };
        new WatchStepListDeleteAdapter(roomDatabase);
        // Finds the row by time. Time is bound both as the new value and as the WHERE key
        // (placeholders 1 and 6), so an update never moves a row to another time, and a time with
        // no stored row changes nothing.
        this.__updateAdapterOfWatchStepListEntity = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `WatchStepListEntity` SET `time` = ?,`mac` = ?,`stepList` = ?,`complete` = ?,`deviceName` = ? WHERE `time` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object o) {
                WatchStepListEntity watchStepListEntity = (WatchStepListEntity) o;
                supportSQLiteStatement.bindLong(1, watchStepListEntity.getTime());
                if (watchStepListEntity.getMac() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, watchStepListEntity.getMac());
                }
                String objectToString = intListConverter.objectToString(watchStepListEntity.getStepList());
                if (objectToString == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, objectToString);
                }
                supportSQLiteStatement.bindLong(4, watchStepListEntity.getComplete() ? 1L : 0L);
                if (watchStepListEntity.getDeviceName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, watchStepListEntity.getDeviceName());
                }
                supportSQLiteStatement.bindLong(6, watchStepListEntity.getTime());
            }
        };
        this.__preparedStmtOfDeleteAll = new WatchStepListDeleteAllStatement(roomDatabase);
    }

    /**
     * Returns the row id that SQLite reports for the written row. The transaction rolls back if
     * the adapter throws.
     */
    @Override
    public long insert(WatchStepListEntity o) {
        WatchStepListEntity watchStepListEntity = (WatchStepListEntity) o;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfWatchStepListEntity.insertAndReturnId(watchStepListEntity);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites the row that has the same time, inside one transaction. The count of changed rows
     * from handle is not returned.
     */
    @Override
    public void update(WatchStepListEntity o) {
        WatchStepListEntity watchStepListEntity = (WatchStepListEntity) o;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfWatchStepListEntity.handle(watchStepListEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes every row. The shared statement is released after the transaction ends, even when
     * the delete fails.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    /**
     * Returns the completion flag of the row with this mac and time, not a plain yes or no. The
     * result is null when no row matches or complete is NULL, TRUE when complete is non-zero, and
     * FALSE when it is 0. For example, a stored row with time 100, mac m and complete 1 gives TRUE
     * for exists(100, m) and null for exists(101, m).
     */
    @Override
    public Boolean exists(long j, String str) {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("select complete from WatchStepListEntity where mac=? and time=?", 2);
        // A null mac is bound as NULL. Because mac=NULL is never true in SQL, such a call matches
        // no row and returns null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, j);
        this.__db.assertNotSuspendingTransaction();
        Boolean bool = null;
        Integer valueOf = null;
        Cursor queryRoom = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Only the first matching row is read.
            if (queryRoom.moveToFirst()) {
                if (!queryRoom.isNull(0)) {
                    valueOf = Integer.valueOf(queryRoom.getInt(0));
                }
                if (valueOf != null) {
                    bool = Boolean.valueOf(valueOf.intValue() != 0);
                }
            }
            return bool;
        } finally {
            queryRoom.close();
            acquire.release();
        }
    }

    /**
     * Returns incomplete entries older than j, newest first, by keeping rows whose time is
     * strictly below j and whose complete is 0. With incomplete rows at times 50, 80 and 120 and a
     * complete row at 70, findAllSince(100) returns the rows for 80 and then 50.
     */
    @Override
    public ArrayList findAllSince(long j) {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("select * from WatchStepListEntity where time < ? and complete = ? order by time DESC", 2);
        acquire.bindLong(1, j);
        // The complete filter is fixed to 0 here; the caller does not supply it.
        acquire.bindLong(2, 0L);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryRoom = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryRoom, "time");
            int columnIndex2 = CursorUtil.getColumnIndex(queryRoom, "mac");
            int columnIndex3 = CursorUtil.getColumnIndex(queryRoom, "stepList");
            int columnIndex4 = CursorUtil.getColumnIndex(queryRoom, "complete");
            int columnIndex5 = CursorUtil.getColumnIndex(queryRoom, "deviceName");
            ArrayList arrayList = new ArrayList(queryRoom.getCount());
            while (queryRoom.moveToNext()) {
                // The stepList text, or null, goes back through the converter, and complete
                // becomes true for any non-zero value.
                arrayList.add(new WatchStepListEntity(queryRoom.getLong(columnIndex), queryRoom.isNull(columnIndex2) ? null : queryRoom.getString(columnIndex2), intListConverter.stringToObject(queryRoom.isNull(columnIndex3) ? null : queryRoom.getString(columnIndex3)), queryRoom.getInt(columnIndex4) != 0, queryRoom.isNull(columnIndex5) ? null : queryRoom.getString(columnIndex5)));
            }
            return arrayList;
        } finally {
            queryRoom.close();
            acquire.release();
        }
    }

    /**
     * Returns the first row whose time equals j, or null when there is none. The mac plays no part
     * in the match.
     */
    @Override
    public WatchStepListEntity findByTime(long j) {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("select * from WatchStepListEntity where time=?", 1);
        acquire.bindLong(1, j);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryRoom = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryRoom, "time");
            int columnIndex2 = CursorUtil.getColumnIndex(queryRoom, "mac");
            int columnIndex3 = CursorUtil.getColumnIndex(queryRoom, "stepList");
            int columnIndex4 = CursorUtil.getColumnIndex(queryRoom, "complete");
            int columnIndex5 = CursorUtil.getColumnIndex(queryRoom, "deviceName");
            WatchStepListEntity watchStepListEntity = null;
            if (queryRoom.moveToFirst()) {
                watchStepListEntity = new WatchStepListEntity(queryRoom.getLong(columnIndex), queryRoom.isNull(columnIndex2) ? null : queryRoom.getString(columnIndex2), intListConverter.stringToObject(queryRoom.isNull(columnIndex3) ? null : queryRoom.getString(columnIndex3)), queryRoom.getInt(columnIndex4) != 0, queryRoom.isNull(columnIndex5) ? null : queryRoom.getString(columnIndex5));
            }
            return watchStepListEntity;
        } finally {
            queryRoom.close();
            acquire.release();
        }
    }

    /**
     * Finds the latest row for a mac by sorting that mac's rows by time descending and keeping
     * one. Returns null if the mac has no rows.
     */
    @Override
    public WatchStepListEntity findByKey(String str) {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("select * from WatchStepListEntity where mac=? order by time desc limit 1", 1);
        acquire.bindString(1, str);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryRoom = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryRoom, "time");
            int columnIndex2 = CursorUtil.getColumnIndex(queryRoom, "mac");
            int columnIndex3 = CursorUtil.getColumnIndex(queryRoom, "stepList");
            int columnIndex4 = CursorUtil.getColumnIndex(queryRoom, "complete");
            int columnIndex5 = CursorUtil.getColumnIndex(queryRoom, "deviceName");
            WatchStepListEntity watchStepListEntity = null;
            if (queryRoom.moveToFirst()) {
                watchStepListEntity = new WatchStepListEntity(queryRoom.getLong(columnIndex), queryRoom.isNull(columnIndex2) ? null : queryRoom.getString(columnIndex2), intListConverter.stringToObject(queryRoom.isNull(columnIndex3) ? null : queryRoom.getString(columnIndex3)), queryRoom.getInt(columnIndex4) != 0, queryRoom.isNull(columnIndex5) ? null : queryRoom.getString(columnIndex5));
            }
            return watchStepListEntity;
        } finally {
            queryRoom.close();
            acquire.release();
        }
    }

    // Runs the save logic inside a single transaction.
    @Override
    public void insertIfAbsent(WatchStepListEntity watchStepListEntity) {
        // Android SQLite nests transactions. The DAO methods called inside begin and end their own
        // transactions, which join this one, and if any of them ends without being marked
        // successful, the whole transaction rolls back.
        this.__db.beginTransaction();
        try {
            // Everything insertIfAbsent does through this DAO commits together, or
            // is rolled back together if it throws.
            super.insertIfAbsent(watchStepListEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
