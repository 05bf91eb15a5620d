package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.ThreeCircleGoalEntity;

import r2.f_2;

public final class ThreeCircleGoalUpdateAdapter extends androidx.room.e_2 {
  public ThreeCircleGoalUpdateAdapter(final RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String c() {
    // Five placeholders: four SET values, then nowDay for WHERE. nowDay is written back unchanged.
    // OR ABORT stops the statement on a constraint clash.
    return "UPDATE OR ABORT `ThreeCircleGoalEntity` SET `nowDay` = ?,`stepNumberOfCompliance` = ?,`caloriesGoal` = ?,`sportDurationGoal` = ? WHERE `nowDay` = ?";
  }

  @Override
  public final void e(final f_2 statement, final Object o) {
    final ThreeCircleGoalEntity entity = (ThreeCircleGoalEntity) o;
    statement.o0(1, entity.getNowDay());
    statement.o0(2, entity.getStepNumberOfCompliance());
    statement.o0(3, entity.getCaloriesGoal());
    statement.o0(4, entity.getSportDurationGoal());
    // The fifth slot is the WHERE value, the same nowDay as slot 1.
    statement.o0(5, entity.getNowDay());
  }
}
