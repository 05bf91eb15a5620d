/*
 * Declares the blood-oxygen queries as abstract methods for Room to implement. The concrete save
 * hands each entity to BaseDao.DaoInsertHelper.insertIfAbsent with this DAO.
 */
package app.health.dao;

import com.transsion.common.db.entity.WatchBloodOxygenEntity;

import java.util.ArrayList;

/**
 * 血氧数据访问对象
 */
public abstract class WatchBloodOxygenDao implements BaseDao<WatchBloodOxygenEntity> {
    public abstract kotlinx.coroutines.flow.Flow<java.util.List<WatchBloodOxygenEntity>> observeAll();
    public abstract ArrayList getRecent(final int limit);

    public abstract WatchBloodOxygenEntity getLatest();

    public abstract WatchBloodOxygenEntity getByTime(long time);

    public abstract void deleteAll();

    public void save(WatchBloodOxygenEntity entity) {
        BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
    }

    /**
     * The Object overload casts its argument and forwards it to the typed save, so any other type
     * throws ClassCastException.
     */
    public void save(Object o) {
        save((WatchBloodOxygenEntity) o);
    }
}
