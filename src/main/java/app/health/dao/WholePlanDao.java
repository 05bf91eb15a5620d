package app.health.dao;

import com.transsion.common.db.entity.WholePlanEntity;

/**
 * savePlan() delegates to BaseDao.DaoInsertHelper.insertIfAbsent instead of doing a plain insert.
 * Subclasses supply the queries.
 */
public abstract class WholePlanDao implements BaseDao<WholePlanEntity>  {
  public void savePlan(WholePlanEntity wholePlanEntity){
    BaseDao.DaoInsertHelper.insertIfAbsent(this, wholePlanEntity);
  }

  public abstract void clear();
  public abstract WholePlanEntity findById(long id);
  public abstract WholePlanEntity getById(long id);
  public abstract int countById(long id);
}
