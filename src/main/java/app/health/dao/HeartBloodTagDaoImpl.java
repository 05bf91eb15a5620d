/*
 * Writes HeartBloodTagEntity rows through Room: update and insert pass the entity to adapters
 * built in the constructor, and deleteAll runs a shared prepared statement. Each write first
 * asserts that no suspending transaction is open. It then wraps the work in a transaction that is
 * marked successful only after the adapter or statement returns, so a throw rolls the change back.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.transsion.common.db.entity.HeartBloodTagEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * HeartBloodTag DAO. Each write runs between c() and f(), with f() in finally so it runs even when
 * the write throws.
 */
public final class HeartBloodTagDaoImpl extends HeartBloodTagDao {
    public final RoomDatabase database;
    public final HeartBloodTagInsertAdapter insertAdapter;
    public final HeartBloodTagUpdateAdapter updateAdapter;
    public final DeleteAllHeartBloodTagStatement deleteAllStatement;

    public HeartBloodTagDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new HeartBloodTagInsertAdapter(__db);
        new HeartBloodTagDeleteAdapter(__db);
        this.updateAdapter = new HeartBloodTagUpdateAdapter(__db);
        new DeleteHeartBloodTagByTypeStatement(__db);
        this.deleteAllStatement = new DeleteAllHeartBloodTagStatement(__db);
    }

    @Override
    public final void update(HeartBloodTagEntity entity) {
        // Runs before beginTransaction, so a call from the wrong context throws before any
        // transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.updateAdapter.handle(entity);
            // Reached only when handle returns normally; if it is skipped, endTransaction rolls
            // back the update.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public final long insert(HeartBloodTagEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long id;
        try {
            // The row id is kept here and returned only after the finally block closes the
            // transaction; if the insert throws, no value is returned.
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
        // a() is called before c(). d(stmt) runs in finally after f(), whether or not M() throws.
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
}
