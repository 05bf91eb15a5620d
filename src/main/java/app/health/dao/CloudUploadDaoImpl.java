/*
 * Implements the CloudUploadEntity data access methods on a Room database. Each write runs in its
 * own transaction and hands the SQL to the insert, update and delete adapters or to the two shared
 * delete statements built in the constructor. Each read takes a pooled query, walks the cursor
 * into entities or ids, and closes the cursor and returns the query in a finally block. Every
 * method uses the one RoomDatabase in __db and first checks that it is not running inside a
 * suspending transaction.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.transsion.common.db.entity.CloudUploadEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

public final class CloudUploadDaoImpl extends CloudUploadDao {
    /**
     * The database shared by all adapters and statements below; every transaction and query in
     * this class is opened on it.
     */
    public final RoomDatabase __db;
    public final CloudUploadInsertAdapter __insertionAdapterOfCloudUploadEntity;
    public final CloudUploadDeleteAdapter __deletionAdapterOfCloudUploadEntity;
    /**
     * Compiled once and reused: acquire hands out the cached statement, and release gives it back
     * so a later call can use it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    public final CloudUploadUpdateAdapter __updateAdapterOfCloudUploadEntity;

    /**
     * Builds every helper against the same database, so their statements run on the connection
     * whose transactions this class opens.
     */
    public CloudUploadDaoImpl(final RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCloudUploadEntity = new CloudUploadInsertAdapter(roomDatabase);
        this.__deletionAdapterOfCloudUploadEntity = new CloudUploadDeleteAdapter(roomDatabase);
        this.__updateAdapterOfCloudUploadEntity = new CloudUploadUpdateAdapter(roomDatabase);
        this.__preparedStmtOfDeleteById = new CloudUploadDeleteByIdStatement(roomDatabase);
        this.__preparedStmtOfDeleteAll = new CloudUploadDeleteAllStatement(roomDatabase);
    }

    /**
     * Returns the row id that SQLite reports for the written row. An entity whose id is 0 is
     * written with a NULL id through the adapter's nullif.
     */
    @Override
    public long insert(CloudUploadEntity o) {
        CloudUploadEntity cloudUploadEntity = (CloudUploadEntity) o;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfCloudUploadEntity.insertAndReturnId(cloudUploadEntity);
            // Marking success is what lets endTransaction commit. An exception from the adapter
            // skips this call, so the insert is rolled back.
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Finds the stored row by the entity's id. If no row has that id, nothing changes and no error
     * is raised. The count of changed rows that handle returns is dropped.
     */
    @Override
    public void update(CloudUploadEntity o) {
        CloudUploadEntity cloudUploadEntity = (CloudUploadEntity) o;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfCloudUploadEntity.handle(cloudUploadEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals the entity's id. The entity's other fields play no part in
     * the match.
     */
    @Override
    public void delete(CloudUploadEntity o) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCloudUploadEntity.handle(o);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in finally after it
        // ends, so it goes back even when the delete throws.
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
     * Binds the parameter on each call, which overwrites the value left by the previous use of the
     * shared statement.
     */
    @Override
    public void deleteById(int i) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteById.acquire();
        acquire.bindLong(1, (long) i);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(acquire);
        }
    }

    /**
     * Returns the id of every row in the table as an Integer, with no filter applied. A row with a
     * NULL id adds a null element, and an empty table gives an empty list.
     */
    @Override
    public ArrayList findAllPending() {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(" select id from CloudUploadEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryRoom = DBUtil.query(this.__db, acquire, false, null);
        try {
            // getCount only sizes the list up front; the loop decides what goes into it.
            ArrayList arrayList = new ArrayList(queryRoom.getCount());
            while (queryRoom.moveToNext()) {
                arrayList.add(queryRoom.isNull(0) ? null : Integer.valueOf(queryRoom.getInt(0)));
            }
            return arrayList;
        } finally {
            queryRoom.close();
            acquire.release();
        }
    }

    /**
     * Builds one entity per row and reads the columns by name, so their order in the table does
     * not matter. A NULL apiPath or json becomes a null string, while id is read without a null
     * check.
     */
    @Override
    public ArrayList findAll() {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(" select * from CloudUploadEntity ", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryRoom = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryRoom, "apiPath");
            int columnIndex2 = CursorUtil.getColumnIndex(queryRoom, "json");
            int columnIndex3 = CursorUtil.getColumnIndex(queryRoom, "id");
            ArrayList arrayList = new ArrayList(queryRoom.getCount());
            while (queryRoom.moveToNext()) {
                arrayList.add(new CloudUploadEntity(queryRoom.isNull(columnIndex) ? null : queryRoom.getString(columnIndex), queryRoom.isNull(columnIndex2) ? null : queryRoom.getString(columnIndex2), queryRoom.getInt(columnIndex3)));
            }
            return arrayList;
        } finally {
            queryRoom.close();
            acquire.release();
        }
    }

    @Override
    public CloudUploadEntity findById(int i) {
        CloudUploadEntity cloudUploadEntity = null;
        // The argument count of 1 given to acquire matches the single placeholder that is bound on
        // the next line.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(" select * from CloudUploadEntity where id =?", 1);
        acquire.bindLong(1, (long) i);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryRoom = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(queryRoom, "apiPath");
            int columnIndex2 = CursorUtil.getColumnIndex(queryRoom, "json");
            int columnIndex3 = CursorUtil.getColumnIndex(queryRoom, "id");
            // Only the first matching row is read. With no match, the method returns null.
            if (queryRoom.moveToFirst()) {
                cloudUploadEntity = new CloudUploadEntity(queryRoom.isNull(columnIndex) ? null : queryRoom.getString(columnIndex), queryRoom.isNull(columnIndex2) ? null : queryRoom.getString(columnIndex2), queryRoom.getInt(columnIndex3));
            }
            return cloudUploadEntity;
        } finally {
            queryRoom.close();
            acquire.release();
        }
    }
}
