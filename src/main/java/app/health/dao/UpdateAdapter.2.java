package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import com.transsion.common.db.entity.DataEntity;

import r2.f_2;

/**
 * With UPDATE OR ABORT, a constraint conflict aborts the statement instead of replacing rows. The
 * row is found by the entity's own month, and month is rewritten to that same value. So this never
 * moves a row to another month, and an entity whose month has no row updates nothing.
 */
public final class UpdateAdapter extends e_2 {
  public UpdateAdapter(final RoomDatabase db) {
    super(db, 0);
  }

  @Override
  public String c() {
    return "UPDATE OR ABORT `DataEntity` SET `month` = ?,`hasWeight` = ?,`hasPhoneStep` = ?,`hasPhoneSport` = ?,`hasPhoneSportFlag` = ?,`hasWatchStep` = ?,`hasWatchHeartRate` = ?,`hasWatchSleep` = ?,`hasWatchSport` = ?,`hasExtraSport` = ?,`hasWatchBloodOxygen` = ?,`hasWatchTemperature` = ?,`hasPhoneBloodOxygen` = ?,`hasPhoneHeartRate` = ? WHERE `month` = ?";
  }

  /**
   * Placeholders 1 to 14 follow the SET list, and 15 is the WHERE key.
   */
  @Override
  public void e(final f_2 statement, final Object item) {
    final DataEntity entity = (DataEntity) item;
    if (entity.getMonth() == null) {
      statement.P0(1);
    } else {
      statement.G(1, entity.getMonth());
    }
    final int _tmp;
    _tmp = entity.getHasWeight() ? 1 : 0;
    statement.o0(2, _tmp);
    final int _tmp_1;
    _tmp_1 = entity.getHasPhoneStep() ? 1 : 0;
    statement.o0(3, _tmp_1);
    final int _tmp_2;
    _tmp_2 = entity.getHasPhoneSport() ? 1 : 0;
    statement.o0(4, _tmp_2);
    statement.o0(5, entity.getHasPhoneSportFlag());
    final int _tmp_3;
    _tmp_3 = entity.getHasWatchStep() ? 1 : 0;
    statement.o0(6, _tmp_3);
    final int _tmp_4;
    _tmp_4 = entity.getHasWatchHeartRate() ? 1 : 0;
    statement.o0(7, _tmp_4);
    final int _tmp_5;
    _tmp_5 = entity.getHasWatchSleep() ? 1 : 0;
    statement.o0(8, _tmp_5);
    final int _tmp_6;
    _tmp_6 = entity.getHasWatchSport() ? 1 : 0;
    statement.o0(9, _tmp_6);
    final int _tmp_7;
    _tmp_7 = entity.getHasExtraSport() ? 1 : 0;
    statement.o0(10, _tmp_7);
    final int _tmp_8;
    _tmp_8 = entity.getHasWatchBloodOxygen() ? 1 : 0;
    statement.o0(11, _tmp_8);
    final int _tmp_9;
    _tmp_9 = entity.getHasWatchTemperature() ? 1 : 0;
    statement.o0(12, _tmp_9);
    final int _tmp_10;
    _tmp_10 = entity.getHasPhoneBloodOxygen() ? 1 : 0;
    statement.o0(13, _tmp_10);
    final int _tmp_11;
    _tmp_11 = entity.getHasPhoneHeartRate() ? 1 : 0;
    statement.o0(14, _tmp_11);
    // The month is bound again as the key of the WHERE clause.
    if (entity.getMonth() == null) {
      statement.P0(15);
    } else {
      statement.G(15, entity.getMonth());
    }
  }
}
