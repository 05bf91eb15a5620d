/*
 * Implements the watch sleep DAO on Room against WatchSleepListEntity. The constructor builds an
 * insert adapter, an update adapter and a shared delete-all statement, all on one RoomDatabase,
 * and the methods run these or pooled RoomSQLiteQuery reads. Each sleep list travels as a string
 * through the single SleepBeanListConvert instance: both adapters write it with objectToString,
 * and every query that builds an entity reads it back with stringToObject. Write methods wrap
 * their work in a transaction that ends in finally, and read methods close the cursor and release
 * the pooled query in finally.
 */
package app.health.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.SleepBean;
import com.transsion.common.db.entity.SleepBeanListConvert;
import com.transsion.common.db.entity.WatchSleepListEntity;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WatchSleepListDao extends WatchSleepDao {
    /**
     * Source of every transaction and query here; the adapters and the delete statement are built
     * on this same instance.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    /**
     * One converter shared by both adapters and every reader, so a sleep list is written by
     * objectToString and parsed by stringToObject on the same object.
     */
    public final SleepBeanListConvert __sleepBeanListConvert = new SleepBeanListConvert();
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final DeleteAllWatchSleepStatement deleteAllStatement;

    public WatchSleepListDao(RoomDatabase __db) {
        this.database = __db;
        // With INSERT OR REPLACE, a row that clashes with an existing one on a uniqueness
        // constraint replaces it instead of failing the insert.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `WatchSleepListEntity` (`time`,`sleepList`,`mac`,`complete`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object o) {
                WatchSleepListEntity entity = (WatchSleepListEntity) o;
                stmt.bindLong(1, entity.getTime());
                // A null from the converter is bound as SQL NULL, not as text.
                String tmp = WatchSleepListDao.this.__sleepBeanListConvert.objectToString(entity.getSleepList());
                if (tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tmp);
                }

                if (entity.getMac() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getMac());
                }

                // The flag is stored as an integer, 1 for true and 0 for false. The readers below
                // turn any nonzero value back into true.
                byte complete;
                if (entity.getComplete()) {
                    complete = 1;
                } else {
                    complete = 0;
                }

                stmt.bindLong(4, (long) complete);
            }
        };
        new WatchSleepListDeleteAdapter(__db);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `WatchSleepListEntity` SET `time` = ?,`sleepList` = ?,`mac` = ?,`complete` = ? WHERE `time` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object o) {
                WatchSleepListEntity entity = (WatchSleepListEntity) o;
                stmt.bindLong(1, entity.getTime());
                String tmp = WatchSleepListDao.this.__sleepBeanListConvert.objectToString(entity.getSleepList());
                if (tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tmp);
                }

                if (entity.getMac() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getMac());
                }

                byte complete;
                if (entity.getComplete()) {
                    complete = 1;
                } else {
                    complete = 0;
                }

                stmt.bindLong(4, (long) complete);
                // The WHERE key is the same time as the SET value. An update therefore rewrites
                // sleepList, mac and complete of the row at that time but never moves it, and an
                // entity whose time has no row changes nothing.
                stmt.bindLong(5, entity.getTime());
            }
        };
        this.deleteAllStatement = new DeleteAllWatchSleepStatement(__db);
    }

    /**
     * The check comes first because Room's assertNotSuspendingTransaction rejects this blocking
     * call from a context inherited from a suspending transaction. endTransaction in finally rolls
     * back unless setTransactionSuccessful was reached, so a throw from handle leaves the table
     * unchanged. The updated-row count that handle returns is dropped.
     */
    @Override
    public final void update(WatchSleepListEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Returns the row id that insertAndReturnId reports. If that call throws, the transaction
     * rolls back and the exception propagates without a return.
     */
    @Override
    public final long insert(WatchSleepListEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long id;
        try {
            id = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.deleteAllStatement;
        // The statement is acquired before the transaction and released in finally after
        // endTransaction. This hands the shared compiled statement back for reuse even when the
        // delete throws.
        SupportSQLiteStatement stmt = statement.acquire();
        this.database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            statement.release(stmt);
        }

    }

    /**
     * Parameters are bound in placeholder order, mac at 1 and time at 2. A null mac is bound as
     * NULL, and mac=NULL is never true in SQL, so a null mac always yields null. If several rows
     * match, only the first is read.
     */
    @Override
    public final Boolean isComplete(long time, String mac) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT complete FROM WatchSleepListEntity WHERE mac=? AND time=?", 2);
        if (mac == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, mac);
        }

        query.bindLong(2, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        Boolean result;
        try {
            // null when no row matches or the stored value is NULL
            result = null;
            if (cursor.moveToFirst()) {
                Integer value;
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = cursor.getInt(0);
                }

                if (value != null) {
                    result = value != 0;
                }
            }
        } finally {
            // Both the cursor close and the release of the pooled query happen in finally; the
            // query must not be used after release.
            cursor.close();
            query.release();
        }

        return result;
    }

    /**
     * Rows whose sleepList text is exactly '[]' are skipped. Rows with a NULL sleepList are
     * skipped too, since NULL!='[]' is not true in SQL. Returns null when nothing qualifies, and
     * reads only the first row when several do.
     */
    @Override
    public final WatchSleepListEntity getByTime(long time) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WatchSleepListEntity WHERE time=? AND sleepList!='[]'", 1);
        query.bindLong(1, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        WatchSleepListEntity result;
        try {
            // Columns are found by name, so the reads don't depend on the order in which SELECT *
            // returns them.
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int sleepListIndex = CursorUtil.getColumnIndex(cursor, "sleepList");
            int macIndex = CursorUtil.getColumnIndex(cursor, "mac");
            int completeIndex = CursorUtil.getColumnIndex(cursor, "complete");
            if (cursor.moveToFirst()) {
                long rowTime = cursor.getLong(timeIndex);
                // A NULL column is handed to the converter as null rather than read with
                // getString.
                String sleepListJson = cursor.isNull(sleepListIndex) ? null : cursor.getString(sleepListIndex);
                List<SleepBean> sleepList = this.__sleepBeanListConvert.stringToObject(sleepListJson);
                String rowMac = cursor.isNull(macIndex) ? null : cursor.getString(macIndex);
                boolean complete = cursor.getInt(completeIndex) != 0;
                result = new WatchSleepListEntity(rowTime, sleepList, rowMac, complete);
            } else {
                result = null;
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    /**
     * Lists rows strictly before time whose complete is stored as 0, newest first; e.g. time=1000
     * takes a row at 999 but not one at 1000. No sleepList filter applies here. With no matches
     * the list is empty, never null.
     */
    @Override
    public final ArrayList getIncompleteBefore(long time) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WatchSleepListEntity WHERE time < ? AND complete = ? ORDER BY time DESC", 2);
        query.bindLong(1, time);
        query.bindLong(2, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        ArrayList<WatchSleepListEntity> result;
        try {
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int sleepListIndex = CursorUtil.getColumnIndex(cursor, "sleepList");
            int macIndex = CursorUtil.getColumnIndex(cursor, "mac");
            int completeIndex = CursorUtil.getColumnIndex(cursor, "complete");
            // Capacity comes from the row count, so filling the list needs no growth.
            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                long rowTime = cursor.getLong(timeIndex);
                String sleepListJson = cursor.isNull(sleepListIndex) ? null : cursor.getString(sleepListIndex);
                List<SleepBean> sleepList = this.__sleepBeanListConvert.stringToObject(sleepListJson);
                String rowMac = cursor.isNull(macIndex) ? null : cursor.getString(macIndex);
                boolean complete = cursor.getInt(completeIndex) != 0;
                result.add(new WatchSleepListEntity(rowTime, sleepList, rowMac, complete));
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    /**
     * Unlike getIncompleteBefore, the bound is inclusive, so a row at exactly time qualifies. time
     * DESC with LIMIT 1 yields the newest row whose sleepList is neither '[]' nor NULL, or null if
     * there is none.
     */
    @Override
    public final WatchSleepListEntity getLatestBefore(long time) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WatchSleepListEntity WHERE time <= ? AND sleepList!='[]' ORDER BY time DESC LIMIT 1", 1);
        query.bindLong(1, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        WatchSleepListEntity result;
        try {
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int sleepListIndex = CursorUtil.getColumnIndex(cursor, "sleepList");
            int macIndex = CursorUtil.getColumnIndex(cursor, "mac");
            int completeIndex = CursorUtil.getColumnIndex(cursor, "complete");
            if (cursor.moveToFirst()) {
                long rowTime = cursor.getLong(timeIndex);
                String sleepListJson = cursor.isNull(sleepListIndex) ? null : cursor.getString(sleepListIndex);
                List<SleepBean> sleepList = this.__sleepBeanListConvert.stringToObject(sleepListJson);
                String rowMac = cursor.isNull(macIndex) ? null : cursor.getString(macIndex);
                boolean complete = cursor.getInt(completeIndex) != 0;
                result = new WatchSleepListEntity(rowTime, sleepList, rowMac, complete);
            } else {
                result = null;
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    /**
     * BETWEEN includes both ends, so start=100, end=200 matches rows at 100 and at 200, while a
     * start greater than end matches nothing and gives null. With no ORDER BY, the query does not
     * fix which row comes first when several match. Lists stored as '[]' are not filtered here.
     */
    @Override
    public final WatchSleepListEntity getBetween(long start, long end) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WatchSleepListEntity WHERE time BETWEEN ? AND ?", 2);
        query.bindLong(1, start);
        query.bindLong(2, end);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        WatchSleepListEntity result;
        try {
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int sleepListIndex = CursorUtil.getColumnIndex(cursor, "sleepList");
            int macIndex = CursorUtil.getColumnIndex(cursor, "mac");
            int completeIndex = CursorUtil.getColumnIndex(cursor, "complete");
            if (cursor.moveToFirst()) {
                long rowTime = cursor.getLong(timeIndex);
                String sleepListJson = cursor.isNull(sleepListIndex) ? null : cursor.getString(sleepListIndex);
                List<SleepBean> sleepList = this.__sleepBeanListConvert.stringToObject(sleepListJson);
                String rowMac = cursor.isNull(macIndex) ? null : cursor.getString(macIndex);
                boolean complete = cursor.getInt(completeIndex) != 0;
                result = new WatchSleepListEntity(rowTime, sleepList, rowMac, complete);
            } else {
                result = null;
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    /**
     * Runs the helper inside one transaction, so its work on this DAO commits or rolls back as a
     * whole. Any insert or update calls it makes through this DAO begin nested transactions that
     * join this one.
     */
    @Override
    public final void upsert(WatchSleepListEntity entity) {
        this.database.beginTransaction();

        try {
            BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }
}
