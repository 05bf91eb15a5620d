/*
 * Supplies Room with a DELETE that removes the PhoneHeartRateEntity row whose time equals the
 * entity's time, bound as the only parameter; no other field takes part in the match.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.PhoneHeartRateEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhoneHeartRateDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public PhoneHeartRateDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      statement.bindLong(1, ((PhoneHeartRateEntity)value).getTime());
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `PhoneHeartRateEntity` WHERE `time` = ?";
   }
}
