package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.e_2;
import androidx.room.t;

import app.log.LogConfig;
import app.utils.AppUtils;

import com.transsion.common.db.entity.SleepBean;
import com.transsion.common.db.entity.SleepBeanListConvert;
import com.transsion.common.db.entity.WatchSleepListEntity;

import java.util.ArrayList;
import java.util.List;

import r2.f_2;

/**
 * DAO for watch sleep records. Writes and deletes find a row by its time column, and sleepList is
 * stored as text made by __sleepBeanListConvert.
 */
public final class WatchSleepListDao extends WatchSleepDao {
    public final RoomDatabase database;
    public final e_2 insertAdapter;
    /**
     * One converter instance serves both write adapters and all readers, so stored text and parsed
     * lists always go through the same conversion.
     */
    public final SleepBeanListConvert __sleepBeanListConvert = new SleepBeanListConvert();
    public final e_2 updateAdapter;
    public final DeleteAllWatchSleepStatement deleteAllStatement;

    public WatchSleepListDao(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new e_2(__db, 1) {
            @Override
            public final String c() {
                // If a row conflicts on a unique key, it is replaced instead of the insert
                // failing.
                return "INSERT OR REPLACE INTO `WatchSleepListEntity` (`time`,`sleepList`,`mac`,`complete`) VALUES (?,?,?,?)";
            }

            @Override
            public final void e(f_2 stmt, Object o) {
                WatchSleepListEntity entity = (WatchSleepListEntity) o;
                // Positions follow the placeholder order in the SQL: 1 time, 2 sleepList, 3 mac, 4
                // complete.
                stmt.o0(1, entity.getTime());
                String tmp = WatchSleepListDao.this.__sleepBeanListConvert.objectToString(entity.getSleepList());
                // When the converter yields null, the column is stored as NULL.
                if (tmp == null) {
                    stmt.P0(2);
                } else {
                    stmt.G(2, tmp);
                }

                if (entity.getMac() == null) {
                    stmt.P0(3);
                } else {
                    stmt.G(3, entity.getMac());
                }

                // complete is stored as 1 or 0. The readers treat any nonzero value as true.
                byte complete;
                if (entity.getComplete()) {
                    complete = 1;
                } else {
                    complete = 0;
                }

                stmt.o0(4, (long) complete);
            }
        };
        new WatchSleepListDeleteAdapter(__db);
        this.updateAdapter = new e_2(__db, 0) {
            @Override
            public final String c() {
                // time appears in both SET and WHERE. Both take entity.getTime(), so the row keeps
                // its time, and an entity whose time has no row changes nothing.
                return "UPDATE OR ABORT `WatchSleepListEntity` SET `time` = ?,`sleepList` = ?,`mac` = ?,`complete` = ? WHERE `time` = ?";
            }

            @Override
            public final void e(f_2 stmt, Object o) {
                WatchSleepListEntity entity = (WatchSleepListEntity) o;
                stmt.o0(1, entity.getTime());
                String tmp = WatchSleepListDao.this.__sleepBeanListConvert.objectToString(entity.getSleepList());
                if (tmp == null) {
                    stmt.P0(2);
                } else {
                    stmt.G(2, tmp);
                }

                if (entity.getMac() == null) {
                    stmt.P0(3);
                } else {
                    stmt.G(3, entity.getMac());
                }

                byte complete;
                if (entity.getComplete()) {
                    complete = 1;
                } else {
                    complete = 0;
                }

                stmt.o0(4, (long) complete);
                // Position 5 is the WHERE key, the same value as position 1.
                stmt.o0(5, entity.getTime());
            }
        };
        this.deleteAllStatement = new DeleteAllWatchSleepStatement(__db);
    }

    @Override
    public final void update(WatchSleepListEntity entity) {
        this.database.b();
        this.database.c();

        try {
            this.updateAdapter.f(entity);
            this.database.q();
        } finally {
            this.database.f();
        }

    }

    @Override
    public final long insertAndReturnId(WatchSleepListEntity entity) {
        this.database.b();
        this.database.c();

        long id;
        try {
            id = this.insertAdapter.j(entity);
            this.database.q();
        } finally {
            // Same pattern as update: the id is returned only after q() and f() have run without
            // throwing.
            this.database.f();
        }

        return id;
    }

    @Override
    public final void deleteAll() {
        this.database.b();
        SharedSQLiteStatement statement = this.deleteAllStatement;
        f_2 stmt = statement.a();
        this.database.c();

        try {
            stmt.M();
            this.database.q();
        } finally {
            this.database.f();
            // d(stmt) also sits in finally after f(), so it runs whether or not M() throws.
            statement.d(stmt);
        }

    }

    @Override
    public final Boolean isComplete(long time, String mac) {
        t query = t.c(2, "SELECT complete FROM WatchSleepListEntity WHERE mac=? AND time=?");
        // With mac null, the condition mac=NULL is never true in SQL, so no row matches and the
        // result is null.
        if (mac == null) {
            query.P0(1);
        } else {
            query.G(1, mac);
        }

        query.o0(2, time);
        this.database.b();
        Cursor cursor = AppUtils.queryRoom(this.database, query);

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

                // Any nonzero value maps to true, for example 2 gives true. Only 0 gives false.
                if (value != null) {
                    result = value != 0;
                }
            }
        } finally {
            cursor.close();
            query.e();
        }

        return result;
    }

    @Override
    public final WatchSleepListEntity getByTime(long time) {
        // Rows whose sleepList is '[]' are skipped. Rows where it is NULL are skipped too, because
        // NULL != '[]' is not true.
        t query = t.c(1, "SELECT * FROM WatchSleepListEntity WHERE time=? AND sleepList!='[]'");
        query.o0(1, time);
        this.database.b();
        Cursor cursor = AppUtils.queryRoom(this.database, query);

        WatchSleepListEntity result;
        try {
            // Columns are looked up by name, so the column order produced by SELECT * does not
            // matter.
            int timeIndex = LogConfig.getColumnIndex(cursor, "time");
            int sleepListIndex = LogConfig.getColumnIndex(cursor, "sleepList");
            int macIndex = LogConfig.getColumnIndex(cursor, "mac");
            int completeIndex = LogConfig.getColumnIndex(cursor, "complete");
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
            query.e();
        }

        return result;
    }

    @Override
    public final ArrayList getIncompleteBefore(long time) {
        // Only rows strictly earlier than time with complete stored as 0 are returned, newest
        // first. A row exactly at time is excluded.
        t query = t.c(2, "SELECT * FROM WatchSleepListEntity WHERE time < ? AND complete = ? ORDER BY time DESC");
        query.o0(1, time);
        query.o0(2, 0);
        this.database.b();
        Cursor cursor = AppUtils.queryRoom(this.database, query);

        ArrayList<WatchSleepListEntity> result;
        try {
            int timeIndex = LogConfig.getColumnIndex(cursor, "time");
            int sleepListIndex = LogConfig.getColumnIndex(cursor, "sleepList");
            int macIndex = LogConfig.getColumnIndex(cursor, "mac");
            int completeIndex = LogConfig.getColumnIndex(cursor, "complete");
            // The list is sized to the row count. No match gives an empty list, never null.
            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                long rowTime = cursor.getLong(timeIndex);
                // A NULL sleepList reaches the converter as null, since this query does not filter
                // it out.
                String sleepListJson = cursor.isNull(sleepListIndex) ? null : cursor.getString(sleepListIndex);
                List<SleepBean> sleepList = this.__sleepBeanListConvert.stringToObject(sleepListJson);
                String rowMac = cursor.isNull(macIndex) ? null : cursor.getString(macIndex);
                boolean complete = cursor.getInt(completeIndex) != 0;
                result.add(new WatchSleepListEntity(rowTime, sleepList, rowMac, complete));
            }
        } finally {
            cursor.close();
            query.e();
        }

        return result;
    }

    @Override
    public final WatchSleepListEntity getLatestBefore(long time) {
        // The bound is inclusive, so a row exactly at time qualifies. Only the newest row with a
        // non-empty list is returned.
        t query = t.c(1, "SELECT * FROM WatchSleepListEntity WHERE time <= ? AND sleepList!='[]' ORDER BY time DESC LIMIT 1");
        query.o0(1, time);
        this.database.b();
        Cursor cursor = AppUtils.queryRoom(this.database, query);

        WatchSleepListEntity result;
        try {
            int timeIndex = LogConfig.getColumnIndex(cursor, "time");
            int sleepListIndex = LogConfig.getColumnIndex(cursor, "sleepList");
            int macIndex = LogConfig.getColumnIndex(cursor, "mac");
            int completeIndex = LogConfig.getColumnIndex(cursor, "complete");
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
            query.e();
        }

        return result;
    }

    @Override
    public final WatchSleepListEntity getBetween(long start, long end) {
        // BETWEEN includes both ends, e.g. times 100 and 200 both match start=100, end=200. Unlike
        // getByTime, rows whose sleepList is '[]' are not skipped.
        t query = t.c(2, "SELECT * FROM WatchSleepListEntity WHERE time BETWEEN ? AND ?");
        query.o0(1, start);
        query.o0(2, end);
        this.database.b();
        Cursor cursor = AppUtils.queryRoom(this.database, query);

        WatchSleepListEntity result;
        try {
            int timeIndex = LogConfig.getColumnIndex(cursor, "time");
            int sleepListIndex = LogConfig.getColumnIndex(cursor, "sleepList");
            int macIndex = LogConfig.getColumnIndex(cursor, "mac");
            int completeIndex = LogConfig.getColumnIndex(cursor, "complete");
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
            query.e();
        }

        return result;
    }

    @Override
    public final void upsert(WatchSleepListEntity entity) {
        this.database.c();

        try {
            // The helper call runs between c() and f(), and f() in finally runs even if the helper
            // throws.
            BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
            this.database.q();
        } finally {
            this.database.f();
        }

    }
}
