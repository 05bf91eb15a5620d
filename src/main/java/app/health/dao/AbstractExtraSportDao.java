package app.health.dao;

import com.transsion.common.db.entity.ExtraSportEntity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

/**
 * Adds range, count and top-N reads, a table-wide delete and two Flow-returning methods to the
 * BaseDao operations for ExtraSportEntity.
 */
public abstract class AbstractExtraSportDao implements BaseDao<ExtraSportEntity> {
    public abstract ArrayList<ExtraSportEntity> getPageBeforeTime(int type, long pagePreTime);

    public abstract void deleteAll();

    public abstract ArrayList<ExtraSportEntity> getBetween(long start, long end);

    public abstract ExtraSportEntity getLatest();

    public abstract int countBetweenTimes(long start, long end);

    public abstract ArrayList<ExtraSportEntity> getTopN(int type);

    public abstract ArrayList<ExtraSportEntity> getAllValidData();

    public abstract Flow getLatestForChange();

    public abstract Flow getLatestDataByType(int type);
}
