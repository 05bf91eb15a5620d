/*
 * Abstract DAO for DeviceHistoryEntity that adds listing, lookup by device id, deletion by mac and
 * clearing to BaseDao.
 */
package app.health.dao;

import com.transsion.common.db.entity.DeviceHistoryEntity;

import java.util.ArrayList;

public abstract class DeviceHistoryDao implements BaseDao<DeviceHistoryEntity> {

  public abstract ArrayList<DeviceHistoryEntity> getAll();
  public abstract DeviceHistoryEntity findByKey(String deviceId);
  public abstract void deleteByMac(String mac);
  public abstract void clear();
}
