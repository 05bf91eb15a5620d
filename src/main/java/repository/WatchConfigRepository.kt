package repository

import app.health.dao.BaseDao
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchConfigEntity

/**
 * Settings of the bound watches (call alerts, app notifications, do-not-disturb): the config of
 * the connected watch in memory, and the table the configs are saved to.
 */
object WatchConfigRepository {

    /**
     * Config of the connected watch, as last read or saved.
     */
    var currentConfig: WatchConfigEntity? = null

    val configStore = ConfigStore

    /**
     * The stored config of this watch; a watch with none gets the default one, which is stored
     * on its first save.
     */
    fun getByMac(mac: String): WatchConfigEntity =
        HealthDataBase.getInstance().getWatchConfigDao().getByMac(mac) ?: WatchConfigEntity.getDefault(mac)

    object ConfigStore {
        /**
         * Inserts the config, or updates the row already stored for its watch.
         */
        fun save(config: WatchConfigEntity) {
            BaseDao.DaoInsertHelper.insertIfAbsent(HealthDataBase.getInstance().getWatchConfigDao(), config)
        }
    }
}
