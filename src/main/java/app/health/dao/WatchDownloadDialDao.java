/*
 * Gives WatchDownloadDialEntity the base DAO operations and adds no queries of its own.
 */
package app.health.dao;

import com.transsion.common.db.entity.WatchDownloadDialEntity;

public abstract class WatchDownloadDialDao implements BaseDao<WatchDownloadDialEntity> {
}
