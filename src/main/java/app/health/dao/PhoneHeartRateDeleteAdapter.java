package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.PhoneHeartRateEntity;

import r2.f_2;

/**
 * Matches the PhoneHeartRateEntity row by time. Only that value is bound, at index 1.
 */
public final class PhoneHeartRateDeleteAdapter extends e_2 {
   public PhoneHeartRateDeleteAdapter(RoomDatabase database) {
      super(database, 0);
   }

   @Override
   public final void e(f_2 statement, Object value) {
      statement.o0(1, ((PhoneHeartRateEntity)value).getTime());
   }

   @Override
   public final String c() {
      return "DELETE FROM `PhoneHeartRateEntity` WHERE `time` = ?";
   }
}
