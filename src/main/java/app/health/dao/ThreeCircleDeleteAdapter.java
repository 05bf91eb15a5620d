package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.ThreeCircleEntity;

import r2.f_2;

public final class ThreeCircleDeleteAdapter extends androidx.room.e_2 {
  public ThreeCircleDeleteAdapter(final RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String c() {
    // Rows are matched on startDate alone. The entity's other fields play no part in which row is
    // deleted.
    return "DELETE FROM `ThreeCircleEntity` WHERE `startDate` = ?";
  }

  @Override
  public final void e(final f_2 statement, final Object o) {
    statement.o0(1, ((ThreeCircleEntity) o).getStartDate());
  }
}
