/*
 * Room adapter that deletes the DataEntity rows whose month equals the month of the entity passed
 * in. Its bind fills the query's only placeholder with that month.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.DataEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeletionAdapter extends EntityDeletionOrUpdateAdapter {
  public DeletionAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `DataEntity` WHERE `month` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object item) {
    final DataEntity entity = (DataEntity) item;
    // A null month binds SQL NULL, and month = NULL matches no row in SQL, so such an entity
    // deletes nothing.
    if (entity.getMonth() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getMonth());
    }
  }
}
