/*
 * Declares, on top of BaseDao, reading the latest PhoneHeartRateEntity and deleting all of them.
 */
package app.health.dao;

import com.transsion.common.db.entity.PhoneHeartRateEntity;

public abstract class PhoneHeartRateDao implements BaseDao<PhoneHeartRateEntity> {
    public abstract PhoneHeartRateEntity getLatest();

    public abstract void deleteAll();
}
