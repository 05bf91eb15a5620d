package app.health.dao;

import com.transsion.common.db.entity.WholePlanEntity;

/**
 * upsert() delegates to BaseDao.DaoInsertHelper.insertIfAbsent instead of doing a plain insert.
 * Subclasses supply the queries.
 */
public abstract class WholePlanDao implements BaseDao<WholePlanEntity>  {
  public void upsert(WholePlanEntity wholePlanEntity){
    BaseDao.DaoInsertHelper.insertIfAbsent(this, wholePlanEntity);
  }

  public abstract void delete(WholePlanEntity wholePlanEntity);
  public abstract void clear();
  public abstract WholePlanEntity getPlanAt(long time);
  public abstract WholePlanEntity getPlanById(long time);
  public abstract int deleteByDate(long time);
}
