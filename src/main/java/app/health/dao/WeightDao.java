/*
 * Abstract DAO contract for WeightEntity rows, queried by timestamp or time range.
 * getCurrentWeight passes the current wall-clock milliseconds to getWeightByTime. insertAll calls
 * the inherited insert once per element and opens no transaction of its own, so an empty list does
 * nothing.
 */
package app.health.dao;

import com.transsion.common.db.entity.WeightEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class WeightDao implements BaseDao<WeightEntity> {
    public abstract WeightEntity getWeightByTime(long time);

    public abstract void deleteAllWeights();

    public abstract ArrayList<WeightEntity> getWeightsAfter(long time);

    public abstract ArrayList<WeightEntity> getWeightListInRange(long start_time, long end_time);

    public abstract WeightEntity getWeightInRange(long start_time, long end_time);

    public static WeightEntity getCurrentWeight(WeightDao weightDao) {
        return weightDao.getWeightByTime(System.currentTimeMillis());
    }

    public void insertAll(List<WeightEntity> list) {
        for (WeightEntity entity : list) {
            insert(entity);
        }
    }
}
