/*
 * Abstract Room DAO for WatchSleepListEntity rows, with queries by time, mac and completeness, and
 * an upsert that delegates to the shared insert helper.
 */
package app.health.dao;

import com.transsion.common.db.entity.WatchSleepListEntity;

import java.util.ArrayList;

public abstract class WatchSleepDao implements BaseDao<WatchSleepListEntity> {
    public abstract void deleteAll();
    public abstract Boolean isComplete(long time, String mac);
    public abstract WatchSleepListEntity getByTime(long time);
    public abstract WatchSleepListEntity getLatestBefore(long time);
    public abstract ArrayList getIncompleteBefore(long time);
    public abstract WatchSleepListEntity getBetween(long otherTime, long lastTime);

    public void upsert(WatchSleepListEntity entity) {
        // No transaction is opened here, unlike in the heart-rate DAO's insertIfAbsent.
        BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
    }
}
