/*
 * Binds a PhoneHeartRateEntity's five fields, in the column order of an INSERT OR REPLACE, so Room
 * writes one heart-rate row per call. A row that conflicts on a unique key is replaced rather than
 * rejected.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.PhoneHeartRateEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhoneHeartRateInsertAdapter extends EntityInsertionAdapter {
   public PhoneHeartRateInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      PhoneHeartRateEntity entity = (PhoneHeartRateEntity)value;
      statement.bindLong(1, entity.getTime());
      statement.bindLong(2, (long)entity.getValue());
      // SQLite has no boolean type, so complete is stored as 1 or 0, and the reader turns any
      // nonzero value back into true.
      int _tmp = entity.getComplete() ? 1 : 0;
      statement.bindLong(3, (long)_tmp);
      if (entity.getDeviceName() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.getDeviceName());
      }

      statement.bindLong(5, (long)entity.getTagType());
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `PhoneHeartRateEntity` (`time`,`value`,`complete`,`deviceName`,`tagType`) VALUES (?,?,?,?,?)";
   }
}
