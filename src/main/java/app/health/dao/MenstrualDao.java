/*
 * Adds a delete-everything operation to the base DAO for MenstrualEntity rows.
 */
package app.health.dao;

import com.transsion.common.db.entity.MenstrualEntity;

public abstract class MenstrualDao implements BaseDao<MenstrualEntity> {
    public abstract void deleteAll();
}
