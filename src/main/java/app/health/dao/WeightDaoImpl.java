/*
 * Room data access for weight records. Writes use the adapter and statement objects built once in
 * the constructor, and each write runs in its own transaction that is marked successful only after
 * the statement runs, so an exception rolls it back in endTransaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind its arguments, turn cursor rows into WeightEntity objects, and in finally
 * close the cursor and release the query. Every method first asserts that it is not running inside
 * a suspending transaction.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.transsion.common.db.entity.WeightEntity;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class WeightDaoImpl extends WeightDao {
    /**
     * Shared by all methods; the adapters and the statement below are bound to this same database.
     */
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;
    public final DeleteAllStatement deleteAllStatement;

    public WeightDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        new DeleteAdapter(roomDatabase);
        this.updateAdapter = new UpdateAdapter(roomDatabase);
        this.deleteAllStatement = new DeleteAllStatement(roomDatabase);
    }

    @Override
    public final void update(WeightEntity item) {
        WeightEntity weightEntity = (WeightEntity) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped here, so callers cannot
            // tell whether any row matched the id.
            this.updateAdapter.handle(weightEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insert(WeightEntity item) {
        WeightEntity weightEntity = (WeightEntity) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insertAndReturnId gives the SQLite rowid of the written row, and that rowid is what
            // callers receive.
            long rowId = this.insertAdapter.insertAndReturnId(weightEntity);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAllWeights() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it goes back to the shared pool even if execution throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public final WeightEntity getWeightByTime(long time) {
        // Newest entry strictly before time: for rows at 100, 200 and 300 and a time of 300, this
        // returns the row at 200, and it returns null when no row is older.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from WeightEntity where time < ? order by time DESC limit 1", 1);
        query.bindLong(1, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int weightIndex = CursorUtil.getColumnIndex(cursor, "weight");
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            WeightEntity weightEntity = null;
            if (cursor.moveToFirst()) {
                weightEntity = new WeightEntity(cursor.getLong(timeIndex), cursor.getFloat(weightIndex), cursor.getInt(idIndex));
            }
            return weightEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList getWeightsAfter(long time) {
        // Up to three entries strictly before time, newest first, and rows at or after time are
        // excluded; for rows at 100, 200, 300 and 400 and a time of 450, the list holds 400, 300
        // and 200.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from WeightEntity where time<? order by time DESC limit 3", 1);
        query.bindLong(1, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int weightIndex = CursorUtil.getColumnIndex(cursor, "weight");
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            // getCount only sizes the list; an empty cursor yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new WeightEntity(cursor.getLong(timeIndex), cursor.getFloat(weightIndex), cursor.getInt(idIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList getWeightListInRange(long startTime, long endTime) {
        // BETWEEN includes both ends, and there is no ORDER BY, so row order is whatever SQLite
        // returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from WeightEntity where time between ? and ?", 2);
        query.bindLong(1, startTime);
        query.bindLong(2, endTime);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int weightIndex = CursorUtil.getColumnIndex(cursor, "weight");
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new WeightEntity(cursor.getLong(timeIndex), cursor.getFloat(weightIndex), cursor.getInt(idIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final WeightEntity getWeightInRange(long startTime, long endTime) {
        // Latest entry between startTime and startTime + endTime
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WeightEntity WHERE time BETWEEN ? AND (? + ?) ORDER BY time DESC LIMIT 1", 3);
        // startTime is bound twice, once as the lower bound and once as the base of the upper
        // bound: a startTime of 1000 and an endTime of 500 select times 1000 to 1500 and return
        // the latest of them.
        query.bindLong(1, startTime);
        query.bindLong(2, startTime);
        query.bindLong(3, endTime);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int weightIndex = CursorUtil.getColumnIndex(cursor, "weight");
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            WeightEntity weightEntity = null;
            if (cursor.moveToFirst()) {
                weightEntity = new WeightEntity(cursor.getLong(timeIndex), cursor.getFloat(weightIndex), cursor.getInt(idIndex));
            }
            // Null when no row falls in that window.
            return weightEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
