/*
 * Writes DialUsedMappingEntity rows through Room: it inserts rows, updates them by mac and deletes
 * them by mac. Each of these runs in its own transaction that commits only when the step finishes
 * without throwing. The constructor builds the insert and update adapters and the shared delete
 * statement once, and every call reuses them.
 */
package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.DialUsedMappingEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DialUsedMappingDaoImpl extends DialUsedMappingDao {

  public final RoomDatabase database;

  public final DialUsedMappingInsertAdapter insertAdapter;

  public final DialUsedMappingUpdateAdapter updateAdapter;

  public final DialUsedDeleteStatement deleteStatement;


  public DialUsedMappingDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new DialUsedMappingInsertAdapter(database);
    // The delete adapter is built but not kept.
    new DialUsedMappingDeleteAdapter(database);
    this.updateAdapter = new DialUsedMappingUpdateAdapter(database);
    this.deleteStatement = new DialUsedDeleteStatement(database);
  }


  @Override
  public long insert(DialUsedMappingEntity data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id that the insert adapter reports for the written row.
      long rowId = insertAdapter.insertAndReturnId(data);
      database.setTransactionSuccessful();
      return rowId;
    } finally {
      database.endTransaction();
    }
  }


  @Override
  public void update(DialUsedMappingEntity data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The changed-row count from handle is dropped, so an entity whose mac is not stored updates
      // nothing and raises no error.
      updateAdapter.handle(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByMac(String mac) {
    database.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction and released in finally after it
    // ends, so it returns to the pool even if the delete throws.
    SupportSQLiteStatement statement = deleteStatement.acquire();
    // A null mac binds SQL NULL, and mac=NULL is never true in SQL, so deleteByMac(null) removes
    // no rows.
    if (mac == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, mac);
    }
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(statement);
    }
  }
}
