package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.PhoneHeartRateEntity;

import r2.f_2;

/**
 * INSERT OR REPLACE means a row that conflicts with a unique constraint replaces the existing one
 * instead of failing.
 */
public final class PhoneHeartRateInsertAdapter extends e_2 {
   public PhoneHeartRateInsertAdapter(RoomDatabase database) {
      super(database, 1);
   }

   @Override
   public final void e(f_2 statement, Object value) {
      PhoneHeartRateEntity entity = (PhoneHeartRateEntity)value;
      statement.o0(1, entity.getTime());
      statement.o0(2, (long)entity.getValue());
      // SQLite has no boolean type, so complete is written as 1 or 0. getLatest() reads any
      // nonzero value as true.
      int _tmp = entity.getComplete() ? 1 : 0;
      statement.o0(3, (long)_tmp);
      if (entity.getDeviceName() == null) {
         statement.P0(4);
      } else {
         statement.G(4, entity.getDeviceName());
      }

      statement.o0(5, (long)entity.getTagType());
   }

   @Override
   public final String c() {
      return "INSERT OR REPLACE INTO `PhoneHeartRateEntity` (`time`,`value`,`complete`,`deviceName`,`tagType`) VALUES (?,?,?,?,?)";
   }
}
