package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.HealthDataBase;
import com.transsion.common.db.entity.DialUsedMappingEntity;

import r2.f_2;

/**
 * Writes for DialUsedMappingEntity. insert and update go through the adapters, while deletion by
 * mac goes through the shared deleteStatement.
 */
public final class DialUsedMappingDaoImpl extends DialUsedMappingDao {

  public final RoomDatabase database;

  public final DialUsedMappingInsertAdapter insertAdapter;

  public final DialUsedMappingUpdateAdapter updateAdapter;

  public final DialUsedDeleteStatement deleteStatement;


  public DialUsedMappingDaoImpl(HealthDataBase database) {
    this.database = database;
    this.insertAdapter = new DialUsedMappingInsertAdapter(database);
    // The delete adapter is built but not kept.
    new DialUsedMappingDeleteAdapter(database);
    this.updateAdapter = new DialUsedMappingUpdateAdapter(database);
    this.deleteStatement = new DialUsedDeleteStatement(database);
  }


  @Override
  public long insert(DialUsedMappingEntity data) {
    database.b();
    database.c();
    try {
      long rowId = insertAdapter.j(data);
      database.q();
      return rowId;
    } finally {
      database.f();
    }
  }


  @Override
  public void update(DialUsedMappingEntity data) {
    database.b();
    database.c();
    try {
      updateAdapter.f(data);
      database.q();
    } finally {
      database.f();
    }
  }

  @Override
  public void deleteByMac(String mac) {
    database.b();
    // The mac is bound before try. The statement is handed to d() in finally, after f(), whether
    // or not execution throws.
    f_2 statement = deleteStatement.a();
    // A null mac is bound as null and therefore deletes no rows.
    if (mac == null) {
      statement.P0(1);
    } else {
      statement.G(1, mac);
    }
    database.c();
    try {
      statement.M();
      database.q();
    } finally {
      database.f();
      deleteStatement.d(statement);
    }
  }
}
