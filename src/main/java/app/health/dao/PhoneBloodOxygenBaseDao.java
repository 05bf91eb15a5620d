/*
 * Abstract DAO for PhoneBloodOxygenEntity that adds clearing the table and fetching the newest
 * row.
 */
package app.health.dao;

import com.transsion.common.db.entity.PhoneBloodOxygenEntity;

public abstract class PhoneBloodOxygenBaseDao implements BaseDao<PhoneBloodOxygenEntity> {
    public abstract void deleteAll();
    public abstract PhoneBloodOxygenEntity getLatest();
}
