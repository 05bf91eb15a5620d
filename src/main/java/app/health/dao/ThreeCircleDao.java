/*
 * Declares ring-data queries by time. save passes a single entity, together with this DAO, to
 * BaseDao.DaoInsertHelper.insertIfAbsent.
 */
package app.health.dao;

import com.transsion.common.db.entity.ThreeCircleEntity;

public abstract class ThreeCircleDao implements BaseDao<ThreeCircleEntity> {

    public void save(ThreeCircleEntity three) {
        BaseDao.DaoInsertHelper.insertIfAbsent(this, three);
    }

    public abstract ThreeCircleEntity getByTime(long time);

    public abstract void deleteAll();

}
