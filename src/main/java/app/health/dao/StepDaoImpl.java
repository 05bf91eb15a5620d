/*
 * Room-backed implementation of the step DAO. Every write asserts it is not inside a suspending
 * transaction, opens a transaction, runs one adapter or shared statement, marks success, and ends
 * the transaction in finally, so a thrown error rolls the change back. Shared statements are
 * acquired and bound before the transaction and released after it ends, which returns them for
 * reuse. The two reads bind times into a pooled RoomSQLiteQuery, map the time and step columns of
 * each cursor row into new StepEntity objects, and close the cursor and release the query in
 * finally.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.StepEntity;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class StepDaoImpl extends StepDao {
    public final RoomDatabase __db;

    public final StepInsertAdapter __insertionAdapterOfStepEntity;

    public final StepUpdateAdapter __updateAdapterOfStepEntity;

    public final StepDeleteAllStatement deleteAllStatement;

    public final StepDeleteFromStatement deleteFromStatement;

    public final StepDeleteBetweenStatement deleteBetweenStatement;

    /**
     * Each adapter and shared statement is built once against the same database and reused on
     * every call.
     */
    public StepDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStepEntity = new StepInsertAdapter(__db);
        new StepDeleteAdapter(__db);
        this.__updateAdapterOfStepEntity = new StepUpdateAdapter(__db);
        this.deleteBetweenStatement = new StepDeleteBetweenStatement(__db);
        this.deleteFromStatement = new StepDeleteFromStatement(__db);
        this.deleteAllStatement = new StepDeleteAllStatement(__db);
    }

    @Override
    public final void update(StepEntity stepEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE that matches on its time. If no row
            // matches, nothing changes and no error is raised.
            this.__updateAdapterOfStepEntity.handle(stepEntity);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final long insert(StepEntity stepEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id that the insert reports for the written row.
            long id = this.__insertionAdapterOfStepEntity.insertAndReturnId(stepEntity);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins, so the finally block always has a statement to
        // release.
        SupportSQLiteStatement supportSQLiteStatement = this.deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, inside finally, so the shared statement is returned
            // even when execution throws.
            this.deleteAllStatement.release(supportSQLiteStatement);
        }
    }

    @Override
    public final void deleteByTime(long time) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.deleteFromStatement.acquire();
        // The query is time >= ?, so every row at or after this time is removed, not only an exact
        // match. For time 1000, rows at 1000 and 5000 are deleted and a row at 999 stays.
        supportSQLiteStatement.bindLong(1, time);
        this.__db.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.deleteFromStatement.release(supportSQLiteStatement);
        }
    }

    @Override
    public final void deleteByTimeRange(long from, long to) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.deleteBetweenStatement.acquire();
        // BETWEEN includes both ends. With from 100 and to 200, rows at 100 and at 200 are
        // removed. If from is greater than to, nothing matches.
        supportSQLiteStatement.bindLong(1, from);
        supportSQLiteStatement.bindLong(2, to);
        this.__db.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.deleteBetweenStatement.release(supportSQLiteStatement);
        }
    }

    @Override
    public final StepEntity findByTime(long time) {
        StepEntity stepEntity;
        // The second argument is the number of parameters the query will bind.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from StepEntity where time = ?", 1);
        roomSQLiteQuery.bindLong(1, time);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomSQLiteQuery, false, null);
        try {
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int stepIndex = CursorUtil.getColumnIndex(cursor, "step");
            // Only the first row is read. When no row has this time, the method returns null.
            if (cursor.moveToFirst()) {
                // The parameter is reused to hold the stored time, which equals the requested time
                // under this query.
                time = cursor.getLong(timeIndex);
                int step = cursor.getInt(stepIndex);
                stepEntity = new StepEntity(time, step);
            } else {
                stepEntity = null;
            }
            return stepEntity;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public final ArrayList<StepEntity> findBetween(long from, long to) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from StepEntity where time between ? and ?", 2);
        roomSQLiteQuery.bindLong(1, from);
        roomSQLiteQuery.bindLong(2, to);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomSQLiteQuery, false, null);
        try {
            int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
            int stepIndex = CursorUtil.getColumnIndex(cursor, "step");
            // Pre-sized from the row count. An empty range yields an empty list, never null.
            ArrayList<StepEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long time = cursor.getLong(timeIndex);
                int step = cursor.getInt(stepIndex);
                StepEntity stepEntity = new StepEntity(time, step);
                arrayList.add(stepEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
