/*
 * Binds a DataEntity to an INSERT OR REPLACE that writes all fourteen columns, so a row that
 * conflicts with an existing one on a unique or primary key replaces it instead of failing. bind
 * fills placeholders 1 to 14 in the same order as the column list, and MonthDataDao.getDataByKey
 * reads the same columns back by name.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.DataEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertionAdapter extends EntityInsertionAdapter {
  public InsertionAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    // Changing this column list means shifting every index in bind to match, because a mismatch
    // writes values into the wrong columns without raising any error.
    return "INSERT OR REPLACE INTO `DataEntity` (`month`,`hasWeight`,`hasPhoneStep`,`hasPhoneSport`,`hasPhoneSportFlag`,`hasWatchStep`,`hasWatchHeartRate`,`hasWatchSleep`,`hasWatchSport`,`hasExtraSport`,`hasWatchBloodOxygen`,`hasWatchTemperature`,`hasPhoneBloodOxygen`,`hasPhoneHeartRate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object item) {
    final DataEntity entity = (DataEntity) item;
    // A null month is stored as SQL NULL rather than skipped, so every placeholder is always
    // bound.
    if (entity.getMonth() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getMonth());
    }
    final int _tmp;
    // SQLite has no boolean type, so each has-flag is stored as 1 for true and 0 for false.
    _tmp = entity.getHasWeight() ? 1 : 0;
    statement.bindLong(2, _tmp);
    final int _tmp_1;
    _tmp_1 = entity.getHasPhoneStep() ? 1 : 0;
    statement.bindLong(3, _tmp_1);
    final int _tmp_2;
    _tmp_2 = entity.getHasPhoneSport() ? 1 : 0;
    statement.bindLong(4, _tmp_2);
    // hasPhoneSportFlag is numeric, so it is bound as it is, with no 1/0 conversion.
    statement.bindLong(5, entity.getHasPhoneSportFlag());
    final int _tmp_3;
    _tmp_3 = entity.getHasWatchStep() ? 1 : 0;
    statement.bindLong(6, _tmp_3);
    final int _tmp_4;
    _tmp_4 = entity.getHasWatchHeartRate() ? 1 : 0;
    statement.bindLong(7, _tmp_4);
    final int _tmp_5;
    _tmp_5 = entity.getHasWatchSleep() ? 1 : 0;
    statement.bindLong(8, _tmp_5);
    final int _tmp_6;
    _tmp_6 = entity.getHasWatchSport() ? 1 : 0;
    statement.bindLong(9, _tmp_6);
    final int _tmp_7;
    _tmp_7 = entity.getHasExtraSport() ? 1 : 0;
    statement.bindLong(10, _tmp_7);
    final int _tmp_8;
    _tmp_8 = entity.getHasWatchBloodOxygen() ? 1 : 0;
    statement.bindLong(11, _tmp_8);
    final int _tmp_9;
    _tmp_9 = entity.getHasWatchTemperature() ? 1 : 0;
    statement.bindLong(12, _tmp_9);
    final int _tmp_10;
    _tmp_10 = entity.getHasPhoneBloodOxygen() ? 1 : 0;
    statement.bindLong(13, _tmp_10);
    final int _tmp_11;
    _tmp_11 = entity.getHasPhoneHeartRate() ? 1 : 0;
    statement.bindLong(14, _tmp_11);
  }
}
