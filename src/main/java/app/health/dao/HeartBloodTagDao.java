/*
 * Abstract Room DAO for HeartBloodTagEntity that adds removing every row to the BaseDao
 * operations.
 */
package app.health.dao;

import com.transsion.common.db.entity.HeartBloodTagEntity;

public abstract class HeartBloodTagDao implements BaseDao<HeartBloodTagEntity> {
    public abstract void deleteAll();
}
