package app.health.dao;

import com.transsion.common.db.entity.ExtraSportEntity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.h1_2;

/**
 * Adds range, count and top-N reads, a table-wide delete and two h1_2-returning methods to the
 * BaseDao operations for ExtraSportEntity.
 */
public abstract class ExtraSportDao implements BaseDao<ExtraSportEntity> {
    public abstract ArrayList<ExtraSportEntity> getMore(int limit, long time);

    public abstract void deleteAll();

    public abstract ArrayList<ExtraSportEntity> getBetween(long from, long to);

    public abstract ExtraSportEntity getLatest();

    public abstract int countBetween(long from, long to);

    public abstract ArrayList<ExtraSportEntity> getTopN(int top);

    public abstract ArrayList<ExtraSportEntity> getAll();

    public abstract h1_2 observeAll();

    public abstract h1_2 observeTopN(int top);
}
