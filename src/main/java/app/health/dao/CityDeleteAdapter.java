/*
 * Supplies Room with a DELETE statement for the City table, and binds each City's cityId as its
 * only parameter.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.City;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CityDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public CityDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      City entity = (City)value;
      // A null cityId is bound as SQL NULL. Since `cityId = NULL` is never true, such a call
      // deletes nothing.
      if (entity.getCityId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.getCityId());
      }
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `City` WHERE `cityId` = ?";
   }
}
