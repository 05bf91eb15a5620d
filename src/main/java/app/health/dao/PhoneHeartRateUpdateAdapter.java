package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.PhoneHeartRateEntity;

import r2.f_2;

public final class PhoneHeartRateUpdateAdapter extends e_2 {
   public PhoneHeartRateUpdateAdapter(RoomDatabase database) {
      super(database, 0);
   }

   @Override
   public final void e(f_2 statement, Object value) {
      PhoneHeartRateEntity entity = (PhoneHeartRateEntity)value;
      statement.o0(1, entity.getTime());
      statement.o0(2, (long)entity.getValue());
      // complete is written as 1 or 0, the same encoding the insert adapter uses.
      int _tmp = entity.getComplete() ? 1 : 0;
      statement.o0(3, (long)_tmp);
      if (entity.getDeviceName() == null) {
         statement.P0(4);
      } else {
         statement.G(4, entity.getDeviceName());
      }

      statement.o0(5, (long)entity.getTagType());
      // Index 6 is the WHERE time placeholder. It reuses the entity's own time, so time is set to
      // its current value and the key does not move.
      statement.o0(6, entity.getTime());
   }

   @Override
   public final String c() {
      return "UPDATE OR ABORT `PhoneHeartRateEntity` SET `time` = ?,`value` = ?,`complete` = ?,`deviceName` = ?,`tagType` = ? WHERE `time` = ?";
   }
}
