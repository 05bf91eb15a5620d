/*
 * Declares lookups, counts and deletes for MotionRecordEntity by id, type and time range, plus a
 * Flow for observing all records; insertIfAbsent delegates to BaseDao.DaoInsertHelper.
 */
package app.health.dao;

import com.transsion.common.db.entity.MotionRecordEntity;

import java.util.ArrayList;

public abstract class MotionRecordDao implements BaseDao<MotionRecordEntity> {
    public void insertIfAbsent(MotionRecordEntity entity) {
        // Passes this DAO and the entity to the shared helper, which decides whether the entity
        // counts as absent.
        BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
    }

    public abstract ArrayList<MotionRecordEntity> findAll();

    public abstract MotionRecordEntity findById(long id);

    public abstract ArrayList<MotionRecordEntity> findByType(int type);

    public abstract ArrayList<MotionRecordEntity> findByTypeSince(int type, long fromTime);

    public abstract ArrayList<MotionRecordEntity> findBetween(long fromTime, long toTime);

    public abstract int countBetween(long fromTime, long toTime);

    public abstract void deleteAll();

    public abstract MotionRecordEntity getSummaryDao();

    /**
     * Returns a raw Flow with no declared element type.
     */
    public abstract kotlinx.coroutines.flow.Flow observeAll();
}
