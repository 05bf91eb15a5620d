/*
 * Declares step-record queries keyed by time for an implementing class to fill in, plus one
 * concrete helper built on the inherited insert.
 */
package app.health.dao;

import com.transsion.common.db.entity.StepEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class StepDao implements BaseDao<StepEntity> {
    public abstract ArrayList<StepEntity> findBetween(long from, long to);

    public abstract StepEntity findByTime(long time);

    public abstract void deleteByTime(long time);

    public abstract void deleteByTimeRange(long from, long to);

    public abstract void deleteAll();

    /**
     * Inserts one entity at a time through insert, so with StepDaoImpl each row gets its own
     * transaction. An empty list does nothing, and a null list throws NullPointerException in the
     * for-each.
     */
    public void insertList(List<StepEntity> list) {
        for (StepEntity entity : list) {
            insert(entity);
        }
    }
}
