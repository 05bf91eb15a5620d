/*
 * Binds a PhoneHeartRateEntity into an UPDATE that rewrites all five columns of the row whose time
 * matches. OR ABORT stops the statement if it breaks a constraint.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.PhoneHeartRateEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhoneHeartRateUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public PhoneHeartRateUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      PhoneHeartRateEntity entity = (PhoneHeartRateEntity)value;
      statement.bindLong(1, entity.getTime());
      statement.bindLong(2, (long)entity.getValue());
      int _tmp = entity.getComplete() ? 1 : 0;
      statement.bindLong(3, (long)_tmp);
      if (entity.getDeviceName() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.getDeviceName());
      }

      statement.bindLong(5, (long)entity.getTagType());
      // Parameter 6 feeds the WHERE clause with the same time as parameter 1, so an update never
      // moves a row: an entity with time 1000 only rewrites the row at 1000, and changes nothing
      // if none exists.
      statement.bindLong(6, entity.getTime());
   }

   @Override
   public final String createQuery() {
      return "UPDATE OR ABORT `PhoneHeartRateEntity` SET `time` = ?,`value` = ?,`complete` = ?,`deviceName` = ?,`tagType` = ? WHERE `time` = ?";
   }
}
