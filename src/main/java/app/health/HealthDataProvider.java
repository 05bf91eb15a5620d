/*
 * Static accessors that look up the HealthDataBase singleton on every call and return one of its
 * DAOs: the data, motion record or watch sport list DAO.
 */
package app.health;

import app.health.dao.DataDao;
import app.health.dao.MotionRecordDao;
import app.health.dao.WatchSportListDao;
import com.transsion.common.db.HealthDataBase;

public final class HealthDataProvider {
    public static final DataDao getHealthRecordDao() {
        return HealthDataBase.Companion.getInstance().getDataDao();
    }

    public static final MotionRecordDao getSleepDao() {
        return HealthDataBase.Companion.getInstance().getMotionRecordDao();
    }

    public static final WatchSportListDao getHeartRateDao() {
        return HealthDataBase.Companion.getInstance().getWatchSportListDao();
    }
}
