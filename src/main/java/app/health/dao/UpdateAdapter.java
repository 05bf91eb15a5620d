/*
 * Room update adapters for two tables: the first rewrites a WeightEntity row found by its id, the
 * second a DataEntity row found by its month. Each bind fills every SET column in query order and
 * then binds the key again for the WHERE clause. Updates run through the inherited handle methods,
 * which return how many rows changed.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.DataEntity;
import com.transsion.common.db.entity.WeightEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // skipping or replacing the row.
        return "UPDATE OR ABORT `WeightEntity` SET `time` = ?,`weight` = ?,`id` = ? WHERE `id` = ?";
    }

    public UpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object item) {
        WeightEntity weightEntity = (WeightEntity) item;
        supportSQLiteStatement.bindLong(1, weightEntity.getTime());
        supportSQLiteStatement.bindDouble(2, weightEntity.getWeight());
        supportSQLiteStatement.bindLong(3, weightEntity.getId());
        // The same id fills both the SET and the WHERE slots, so the row keeps its key; an id with
        // no matching row changes nothing.
        supportSQLiteStatement.bindLong(4, weightEntity.getId());
    }
}

/**
 * Maps each boolean flag of a DataEntity to 1 or 0, since SQLite has no boolean column type.
 */
final class MonthDataUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  MonthDataUpdateAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `DataEntity` SET `month` = ?,`hasWeight` = ?,`hasPhoneStep` = ?,`hasPhoneSport` = ?,`hasPhoneSportFlag` = ?,`hasWatchStep` = ?,`hasWatchHeartRate` = ?,`hasWatchSleep` = ?,`hasWatchSport` = ?,`hasExtraSport` = ?,`hasWatchBloodOxygen` = ?,`hasWatchTemperature` = ?,`hasPhoneBloodOxygen` = ?,`hasPhoneHeartRate` = ? WHERE `month` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object item) {
    final DataEntity entity = (DataEntity) item;
    // A null month is bound as NULL; because NULL = NULL is not true in SQL, such an entity also
    // matches no row in the WHERE clause below.
    if (entity.getMonth() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getMonth());
    }
    final int _tmp;
    _tmp = entity.getHasWeight() ? 1 : 0;
    statement.bindLong(2, _tmp);
    final int _tmp_1;
    _tmp_1 = entity.getHasPhoneStep() ? 1 : 0;
    statement.bindLong(3, _tmp_1);
    final int _tmp_2;
    _tmp_2 = entity.getHasPhoneSport() ? 1 : 0;
    statement.bindLong(4, _tmp_2);
    // hasPhoneSportFlag is a number rather than a boolean, so its value is bound as is instead of
    // being reduced to 1 or 0.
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
    // The month is bound again as the key of the WHERE clause.
    if (entity.getMonth() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getMonth());
    }
  }
}
