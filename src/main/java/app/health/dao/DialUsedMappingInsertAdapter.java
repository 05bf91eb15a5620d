package app.health.dao;

import com.transsion.common.db.HealthDataBase;
import com.transsion.common.db.entity.DialUsedMappingEntity;

import r2.f_2;

public final class DialUsedMappingInsertAdapter extends androidx.room.e_2 {
  public DialUsedMappingInsertAdapter(final HealthDataBase database) {
    super(database, 1);
  }

  @Override
  public final String c() {
    // Seven placeholders in this column order, so bind positions in e() must match. OR REPLACE
    // swaps out a row clashing on a unique key.
    return "INSERT OR REPLACE INTO `DialUsedMappingEntity` (`mac`,`dialStoreId`,`cloudDialThumb`,`used`,`dialIndex`,`isInnerDial`,`time`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void e(final f_2 statement, final Object o) {
    final DialUsedMappingEntity entity = (DialUsedMappingEntity) o;
    // Only mac and cloudDialThumb are null-checked. The other fields are bound directly.
    if (entity.getMac() == null) {
      statement.P0(1);
    } else {
      statement.G(1, entity.getMac());
    }
    statement.o0(2, entity.getDialStoreId());
    if (entity.getCloudDialThumb() == null) {
      statement.P0(3);
    } else {
      statement.G(3, entity.getCloudDialThumb());
    }
    // used and isInnerDial are stored as 1 or 0.
    final int _tmp = entity.getUsed() ? 1 : 0;
    statement.o0(4, _tmp);
    statement.o0(5, entity.getDialIndex());
    final int _tmp_1 = entity.isInnerDial() ? 1 : 0;
    statement.o0(6, _tmp_1);
    statement.o0(7, entity.getTime());
  }
}
