/*
 * Declares the WatchConfigEntity operations added beside the base DAO: clearing all rows and
 * finding one row by mac.
 */
package app.health.dao;

import com.transsion.common.db.entity.WatchConfigEntity;

public abstract class WatchConfigDao implements BaseDao<WatchConfigEntity> {
    public abstract void deleteAll();

    public abstract WatchConfigEntity getByMac(String mac);
}
