/*
 * Reads and writes ExtraSportEntity rows through Room. Each blocking read acquires a pooled
 * RoomSQLiteQuery and binds its arguments. It then copies the type, startTime, endTime, duration
 * and calories columns into new entities, and in finally it closes the cursor and releases the
 * query. Writes go through the insert adapter, the update adapter and the clear statement built in
 * the constructor, and each call runs in its own transaction on the shared database. The two Flow
 * methods hand their query to a Callable that Room re-runs whenever ExtraSportEntity changes, so
 * releasing that query is left to the callable. Updates match rows on startTime.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.transsion.common.db.entity.ExtraSportEntity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

public final class ExtraSportDao extends AbstractExtraSportDao {
    /**
     * Shared with ExtraSportLatestCallable, which reads through dao.database, so both run against
     * the same Room instance.
     */
    public final RoomDatabase database;
    /**
     * Built once per DAO. Each adapter, and the clear statement, lets Room reuse one compiled
     * statement across calls instead of compiling the SQL again.
     */
    public final ExtraSportInsertAdapter insertAdapter;
    public final ExtraSportUpdateAdapter updateAdapter;
    public final ExtraSportClearStatement clearStatement;

    public ExtraSportDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new ExtraSportInsertAdapter(database);
        new ExtraSportDeleteAdapter(database);
        updateAdapter = new ExtraSportUpdateAdapter(database);
        clearStatement = new ExtraSportClearStatement(database);
    }

    /**
     * If updateAdapter.f throws, db.setTransactionSuccessful() is skipped, but db.endTransaction() still runs in finally.
     */
    @Override
    public final void update(ExtraSportEntity o) {
        ExtraSportEntity entity = (ExtraSportEntity) o;
        RoomDatabase db = database;
        // Room's check that this blocking call is not running on a coroutine context inherited
        // from a suspending transaction; it throws IllegalStateException if it is.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The count of changed rows is discarded. An entity whose startTime matches no row
            // leaves the table untouched and raises no error.
            updateAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * With INSERT OR REPLACE, a row whose key conflicts is replaced rather than rejected. The id
     * from insertAdapter.j is returned only after db.endTransaction() has run.
     */
    @Override
    public final long insert(ExtraSportEntity o) {
        ExtraSportEntity entity = (ExtraSportEntity) o;
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            // Returns the rowid SQLite gives the written row.
            id = insertAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    /**
     * The statement is taken before db.beginTransaction() and passed back to sharedStatement.d in finally after
     * db.endTransaction(), so it is handed back even when M() throws.
     */
    @Override
    public final void deleteAll() {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = clearStatement;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        db.beginTransaction();
        try {
            // Deletes every row; the returned count of deleted rows is ignored.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public final ArrayList<ExtraSportEntity> getAllValidData() {
        // Only rows with a positive duration, newest start first; records with zero or negative
        // duration are left out.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ExtraSportEntity WHERE duration>0 ORDER BY startTime DESC ", 0);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        // false passes the live cursor without copying it; null means no cancellation signal.
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<ExtraSportEntity> list;
        try {
            // Column indexes are looked up once, before the loop. A missing column throws
            // IllegalArgumentException before any row is read.
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            // getCount sizes the list up front, so an empty result yields an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ExtraSportEntity entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
            // Releasing returns the query to Room's shared pool, so it comes only after the cursor
            // has been read and closed.
            query.release();
        }
        return list;
    }

    @Override
    public final ArrayList<ExtraSportEntity> getTopN(int type) {
        // Returns every row of the given type, newest first. There is no row limit and no duration
        // filter.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ExtraSportEntity WHERE type=? ORDER BY startTime DESC", 1);
        query.bindLong(1, type);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<ExtraSportEntity> list;
        try {
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ExtraSportEntity entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final ArrayList<ExtraSportEntity> getPageBeforeTime(int type, long pagePreTime) {
        // Returns rows strictly newer than pagePreTime: with pagePreTime 5000, a row starting at
        // 5000 is excluded and one starting at 5001 is included. The row must also match the type
        // and have a positive duration.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ExtraSportEntity WHERE type=? AND startTime > ? AND duration>0 ORDER BY startTime desc ", 2);
        query.bindLong(1, type);
        query.bindLong(2, pagePreTime);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<ExtraSportEntity> list;
        try {
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ExtraSportEntity entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final ArrayList<ExtraSportEntity> getBetween(long start, long end) {
        // Matches rows that start inside (start, end) or end inside it, with the end taken as
        // startTime plus duration times 1000; for example, startTime 10000 and duration 5 give an
        // end of 15000. AND binds tighter than OR, so duration>0 limits only the end-time branch.
        // All four bounds are exclusive.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ExtraSportEntity WHERE (startTime > ? AND startTime <?) or (startTime + duration *1000 > ? AND startTime + duration *1000 <?) AND duration>0 ORDER BY startTime DESC ", 4);
        query.bindLong(1, start);
        query.bindLong(2, end);
        query.bindLong(3, start);
        query.bindLong(4, end);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<ExtraSportEntity> list;
        try {
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ExtraSportEntity entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    public void insertAll(java.util.List<ExtraSportEntity> entities) {
        // Each insert opens and commits its own transaction. If one throws, the earlier entities
        // stay written and the later ones are skipped.
        for (ExtraSportEntity entity : entities) {
            insert(entity);
        }
    }

    /** The records of getBetween for the day that starts at dayStart, of one type. */
    public ArrayList<ExtraSportEntity> getExtraForDay(int type, long dayStart) {
        ArrayList<ExtraSportEntity> result = new ArrayList<>();
        // 24 * 3600 is the int 86400; multiplying by 1000L makes the long 86,400,000, one day in
        // milliseconds. The type filter is applied here in Java rather than in SQL.
        for (ExtraSportEntity entity : getBetween(dayStart, dayStart + 24 * 3600 * 1000L)) {
            if (entity.getType() == type) result.add(entity);
        }
        return result;
    }

    @Override
    public final ExtraSportEntity getLatest() {
        // No duration or type filter: returns the newest row of any kind, or null when the table
        // is empty.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ExtraSportEntity  ORDER BY startTime DESC LIMIT 1", 0);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ExtraSportEntity entity;
        try {
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            // moveToFirst is false on an empty result, which gives the null return.
            if (cursor.moveToFirst()) {
                entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
            } else {
                entity = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getLatestForChange() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ExtraSportEntity ORDER BY startTime DESC LIMIT 1", 0);
        String[] tables = {"ExtraSportEntity"};
        // The callable keeps this query and Room calls it repeatedly, so the query is not released
        // here.
        ExtraSportLatestCallable callable = new ExtraSportLatestCallable(this, query);
        // The flow queries again and emits each time Room invalidates the ExtraSportEntity table;
        // false means the query runs outside a transaction.
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getLatestDataByType(int type) {
        // The bound type and the positive-duration condition narrow the latest-row lookup. The
        // query is passed to ExtraSportCallable unreleased.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ExtraSportEntity WHERE type=? AND duration>0  ORDER BY startTime DESC LIMIT 1 ", 1);
        query.bindLong(1, type);
        String[] tables = {"ExtraSportEntity"};
        ExtraSportCallable callable = new ExtraSportCallable(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final int countBetweenTimes(long start, long end) {
        // BETWEEN includes both ends, unlike the strict bounds in getBetween, and there is no
        // duration filter. COUNT(TYPE) skips rows whose type is NULL.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(TYPE) FROM ExtraSportEntity WHERE (startTime BETWEEN ? AND ?) or (startTime + duration*1000 BETWEEN ? AND ?) ", 4);
        query.bindLong(1, start);
        query.bindLong(2, end);
        query.bindLong(3, start);
        query.bindLong(4, end);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // An aggregate without GROUP BY always yields one row, so the 0 only covers an empty
            // cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
