/*
 * Declares the heart-rate record queries a concrete DAO must supply, and adds helpers built on
 * BaseDao's insert and update.
 */
package app.health.dao;

import com.transsion.common.db.entity.WatchHeartRateListEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class WatchHeartRateDao implements BaseDao<WatchHeartRateListEntity> {

    public abstract WatchHeartRateListEntity getByStartTime(long startTime);

    public abstract WatchHeartRateListEntity getById(long id);

    public abstract ArrayList<WatchHeartRateListEntity> getAfter(long startTime);

    public abstract WatchHeartRateListEntity getInRange(long start, long end);

    public abstract void deleteByStartTime(long startTime);

    public abstract void deleteAll();

    public abstract Boolean exists(long startTime, String data);

    public void insertIfAbsent(WatchHeartRateListEntity entity) {
        DaoInsertHelper.insertIfAbsent(this, entity);
    }

    /**
     * An argument that is not a WatchHeartRateListEntity fails here with ClassCastException.
     */
    public void insertIfAbsent(Object o) {
        insertIfAbsent((WatchHeartRateListEntity) o);
    }

    /**
     * Uses plain insert for each entity, without insertIfAbsent's update fallback.
     */
    public void insertList(List<WatchHeartRateListEntity> list) {
        for (WatchHeartRateListEntity entity : list) {
            insert(entity);
        }
    }
}
