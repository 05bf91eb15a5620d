/*
 * Binds one DialUsedMappingEntity into a seven-column INSERT OR REPLACE, so a row that clashes on
 * a unique or primary key is overwritten rather than rejected.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import com.transsion.common.db.entity.DialUsedMappingEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DialUsedMappingInsertAdapter extends EntityInsertionAdapter {
  public DialUsedMappingInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `DialUsedMappingEntity` (`mac`,`dialStoreId`,`cloudDialThumb`,`used`,`dialIndex`,`isInnerDial`,`time`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    final DialUsedMappingEntity entity = (DialUsedMappingEntity) o;
    // The two text fields are checked for null and bound with bindNull, because bindString does
    // not accept null.
    if (entity.getMac() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getMac());
    }
    // Placeholder numbers must follow the column order in createQuery: 2 is dialStoreId, 5 is
    // dialIndex and 7 is time.
    statement.bindLong(2, entity.getDialStoreId());
    if (entity.getCloudDialThumb() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getCloudDialThumb());
    }
    // SQLite has no boolean type, so flags are stored as integers; for example, used = true writes
    // 1 and false writes 0.
    final int _tmp = entity.getUsed() ? 1 : 0;
    statement.bindLong(4, _tmp);
    statement.bindLong(5, entity.getDialIndex());
    final int _tmp_1 = entity.isInnerDial() ? 1 : 0;
    statement.bindLong(6, _tmp_1);
    statement.bindLong(7, entity.getTime());
  }
}
