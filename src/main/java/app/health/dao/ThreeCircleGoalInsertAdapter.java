package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.ThreeCircleGoalEntity;

import r2.f_2;

public final class ThreeCircleGoalInsertAdapter extends androidx.room.e_2 {
  public ThreeCircleGoalInsertAdapter(final RoomDatabase __db) {
    super(__db, 1);
  }

  @Override
  public final String c() {
    // Bind positions in e() must follow this column order. OR REPLACE swaps out a row clashing on
    // a unique key instead of failing.
    return "INSERT OR REPLACE INTO `ThreeCircleGoalEntity` (`nowDay`,`stepNumberOfCompliance`,`caloriesGoal`,`sportDurationGoal`) VALUES (?,?,?,?)";
  }

  @Override
  public final void e(final f_2 statement, final Object o) {
    final ThreeCircleGoalEntity entity = (ThreeCircleGoalEntity) o;
    statement.o0(1, entity.getNowDay());
    statement.o0(2, entity.getStepNumberOfCompliance());
    statement.o0(3, entity.getCaloriesGoal());
    statement.o0(4, entity.getSportDurationGoal());
  }
}
