package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.ThreeCircleGoalEntity;

import r2.f_2;

public final class ThreeCircleGoalDeleteAdapter extends androidx.room.e_2 {
  public ThreeCircleGoalDeleteAdapter(final RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String c() {
    // Rows are matched on nowDay alone. The entity's other fields are ignored.
    return "DELETE FROM `ThreeCircleGoalEntity` WHERE `nowDay` = ?";
  }

  @Override
  public final void e(final f_2 statement, final Object o) {
    statement.o0(1, ((ThreeCircleGoalEntity) o).getNowDay());
  }
}
