/*
 * Implements the phone heart-rate DAO on Room. insert and update pass an entity to their adapters,
 * deleteAll runs the shared delete-all statement, and getLatest reads the newest row back into a
 * PhoneHeartRateEntity. Each write runs in its own transaction on the one RoomDatabase held in
 * database, and rows are matched on their time column.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.PhoneHeartRateEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PhoneHeartRateDaoImpl extends PhoneHeartRateDao {
   public final RoomDatabase database;
   public final PhoneHeartRateInsertAdapter insertAdapter;
   public final PhoneHeartRateUpdateAdapter updateAdapter;
   public final PhoneHeartRateDeleteAllStatement deleteAllStatement;

   public PhoneHeartRateDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new PhoneHeartRateInsertAdapter(database);
      // The delete adapter is constructed but not kept.
      PhoneHeartRateDeleteAdapter _tmpPhoneHeartRateDeleteAdapter = new PhoneHeartRateDeleteAdapter(database);
      this.updateAdapter = new PhoneHeartRateUpdateAdapter(database);
      this.deleteAllStatement = new PhoneHeartRateDeleteAllStatement(database);
   }

   @Override
   public final void update(PhoneHeartRateEntity value) {
      PhoneHeartRateEntity entity = (PhoneHeartRateEntity)value;
      // Fails fast when called inside a suspending Room transaction, where this blocking call is
      // not allowed.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // handle returns how many rows it changed, and that count is dropped, so updating a time
         // with no stored row returns normally.
         this.updateAdapter.handle(entity);
         // Marking success before endTransaction is what commits; if handle throws, this is
         // skipped and endTransaction rolls back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final long insert(PhoneHeartRateEntity value) {
      PhoneHeartRateEntity entity = (PhoneHeartRateEntity)value;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long _result;
      try {
         // Writes through INSERT OR REPLACE and returns the row id. The id is declared outside the
         // try so it can be returned after the transaction ends.
         _result = this.insertAdapter.insertAndReturnId(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return _result;
   }

   @Override
   public final void deleteAll() {
      this.database.assertNotSuspendingTransaction();
      // The statement is borrowed before the transaction and released in finally after
      // endTransaction, so it goes back to the pool even if the delete throws.
      SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(_stmt);
      }
   }

   @Override
   public final PhoneHeartRateEntity getLatest() {
      PhoneHeartRateEntity _result = null;
      // Takes only the row with the largest time; on an empty table _result stays null and null is
      // returned.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from PhoneHeartRateEntity order by time desc limit 1 ", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

      try {
         // Column indices are resolved by name once, so the read does not depend on the column
         // order of select *.
         int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
         int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
         int _cursorIndexOfComplete = CursorUtil.getColumnIndex(_cursor, "complete");
         int _cursorIndexOfDeviceName = CursorUtil.getColumnIndex(_cursor, "deviceName");
         int _cursorIndexOfTagType = CursorUtil.getColumnIndex(_cursor, "tagType");
         if (_cursor.moveToFirst()) {
            long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            int _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            int _tmp = _cursor.getInt(_cursorIndexOfComplete);
            // complete is stored as an integer and any nonzero value reads as true: 1 gives true,
            // 0 gives false.
            boolean _tmpComplete = _tmp != 0;
            String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
               _tmpDeviceName = null;
            } else {
               _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }

            int _tmpTagType = _cursor.getInt(_cursorIndexOfTagType);
            _result = new PhoneHeartRateEntity(_tmpTime, _tmpValue, _tmpComplete, _tmpDeviceName, _tmpTagType);
         }

         return _result;
      } finally {
         _cursor.close();
         _sql.release();
      }
   }
}
