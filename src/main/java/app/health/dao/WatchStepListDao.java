/*
 * Declares lookups and deletes for WatchStepListEntity rows by start time, unique key or a lower
 * time bound; insertIfAbsent delegates to BaseDao.DaoInsertHelper.
 */
package app.health.dao;

import com.transsion.common.db.entity.WatchStepListEntity;

import java.util.ArrayList;

public abstract class WatchStepListDao implements BaseDao<WatchStepListEntity> {
    public void insertIfAbsent(WatchStepListEntity entity) {
        BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
    }

    /**
     * Declared as a boxed Boolean, so the return type permits null.
     */
    public abstract Boolean exists(long startTime, String mac);

    public abstract WatchStepListEntity findByTime(long startTime);

    public abstract WatchStepListEntity findByKey(String uniqueKey);

    public abstract ArrayList<WatchStepListEntity> findAllSince(long fromTime);

    public abstract void deleteAll();
}
