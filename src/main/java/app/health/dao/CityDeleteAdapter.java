package app.health.dao;

import androidx.room.e_2;

import com.transsion.common.db.HealthDataBase;
import com.transsion.common.db.entity.City;

import r2.f_2;

/**
 * Deletes the City row whose cityId matches. A null cityId takes its own branch instead of being
 * bound as text.
 */
public final class CityDeleteAdapter extends e_2 {
   public CityDeleteAdapter(HealthDataBase database) {
      super(database, 0);
   }

   @Override
   public final void e(f_2 statement, Object value) {
      City entity = (City)value;
      if (entity.getCityId() == null) {
         statement.P0(1);
      } else {
         statement.G(1, entity.getCityId());
      }
   }

   @Override
   public final String c() {
      return "DELETE FROM `City` WHERE `cityId` = ?";
   }
}
