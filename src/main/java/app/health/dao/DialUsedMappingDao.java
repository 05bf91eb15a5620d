/*
 * Declares, on top of the shared BaseDao operations, one abstract delete keyed by a mac string.
 */
package app.health.dao;

import com.transsion.common.db.entity.DialUsedMappingEntity;

/**
 * 表盘已使用映射表
 */
public abstract class DialUsedMappingDao implements BaseDao<DialUsedMappingEntity> {

    public abstract void deleteByMac(String mac);
}
