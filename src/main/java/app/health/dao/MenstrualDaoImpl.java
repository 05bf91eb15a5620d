/*
 * Implements MenstrualEntity persistence on a Room database. It runs prebuilt insert and update
 * adapters and a shared delete-all statement, each wrapped in its own transaction. Each method
 * asserts that no suspending transaction is active before it blocks on the database.
 */
package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.MenstrualEntity;

public final class MenstrualDaoImpl extends MenstrualDao {
    public final RoomDatabase __db;

    /**
     * Shared prepared statement for clearing the table; every acquire must be paired with a
     * release.
     */
    public final MenstrualDeleteAllStatement __preparedStmtOfDeleteAll;
    public final MenstrualInsertAdapter __insertAdapterOfMenstrualEntity;
    public final MenstrualUpdateAdapter __updateAdapterOfMenstrualEntity;

    public MenstrualDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfMenstrualEntity = new MenstrualInsertAdapter(roomDatabase);
        new MenstrualDeleteAdapter(roomDatabase);
        this.__updateAdapterOfMenstrualEntity = new MenstrualUpdateAdapter(roomDatabase);
        this.__preparedStmtOfDeleteAll = new MenstrualDeleteAllStatement(roomDatabase);
    }

    // Writes through the update adapter.
    @Override
    public void update(MenstrualEntity menstrualEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Updates the row whose month equals the entity's month; if no row matches, the table
            // is left unchanged.
            this.__updateAdapterOfMenstrualEntity.handle(menstrualEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insert(MenstrualEntity menstrualEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The insert adapter uses INSERT OR REPLACE, so an existing row with the same key is
            // replaced instead of failing.
            long rowId = this.__insertAdapterOfMenstrualEntity.insertAndReturnId(menstrualEntity);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released only after it ends, in the finally
        // block, so the statement returns to the pool even on failure.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row; on an empty table it affects zero rows and still commits.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }
}
