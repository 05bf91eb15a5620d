package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.DataEntity;

import r2.f_2;

/**
 * Deletes by month only. No other field of the entity is ever bound.
 */
public final class DeletionAdapter extends e_2 {
  public DeletionAdapter(final RoomDatabase db) {
    super(db, 0);
  }

  @Override
  public String c() {
    return "DELETE FROM `DataEntity` WHERE `month` = ?";
  }

  @Override
  public void e(final f_2 statement, final Object item) {
    final DataEntity entity = (DataEntity) item;
    if (entity.getMonth() == null) {
      statement.P0(1);
    } else {
      statement.G(1, entity.getMonth());
    }
  }
}
