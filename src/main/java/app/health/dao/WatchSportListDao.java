/*
 * Declares the watch sport queries as abstract methods and builds three concrete helpers on them.
 * getSnapshotsForDay narrows getBetween to one day and one type, and insertAll feeds a list
 * through insert one entity at a time. upsert delegates to BaseDao.DaoInsertHelper.insertIfAbsent.
 */
package app.health.dao;

import com.transsion.common.db.entity.WatchSportListEntity;

import java.util.ArrayList;

public abstract class WatchSportListDao implements BaseDao<WatchSportListEntity> {
    public abstract WatchSportListEntity getByTime(long time);

    public abstract WatchSportListEntity getLatest();

    public abstract ArrayList<SportSnapshot> getAll();

    public abstract WatchSportListEntity getNearestByTime(long time);

    public abstract kotlinx.coroutines.flow.Flow getSportListFlow();

    public abstract kotlinx.coroutines.flow.Flow<WatchSportListEntity> getFlowByType(int type);

    public abstract ArrayList<SportSnapshot> getBetween(long startTime, long endTime);

    public abstract ArrayList<SportSnapshot> getByTypeSince(int type, long time);

    /**
     * The rows of getBetween for the day that starts at dayStart, of one type (held in
     * SportSnapshot.calories).
     */
    public ArrayList<SportSnapshot> getSnapshotsForDay(int type, long dayStart) {
        ArrayList<SportSnapshot> result = new ArrayList<>();
        // The end is dayStart + 86,400,000 − 1, the last millisecond before the next day; e.g.
        // dayStart 0 gives 0 to 86,399,999. The 1000L keeps the product in long arithmetic.
        for (SportSnapshot row : getBetween(dayStart, dayStart + 24 * 3600 * 1000L - 1)) {
            // Only rows whose calories field equals type are kept, in the order getBetween returns
            // them.
            if (row.calories == type) result.add(row);
        }
        return result;
    }

    public abstract int countByType(int type);

    public abstract int deleteBetween(long startTime, long endTime);

    public abstract void deleteAll();

    public void insertAll(java.util.List<WatchSportListEntity> entities) {
        for (WatchSportListEntity entity : entities) {
            insert(entity);
        }
    }

    public void upsert(WatchSportListEntity entity) {
        BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
    }
}
