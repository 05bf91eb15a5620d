/*
 * Declares City lookups by id, by name and in full on top of BaseDao, plus a loop that inserts a
 * list one city at a time.
 */
package app.health.dao;

import com.transsion.common.db.entity.City;

import java.util.ArrayList;
import java.util.List;

public abstract class CityDao implements BaseDao<City> {
    public abstract City getCityById(String cityId);

    public abstract ArrayList getCitiesByName(String cityName);

    public abstract ArrayList getAll();

    public void insertWatchSleepData(List<City> list) {
        for (City entity : list) {
            insert(entity);
        }
    }
}
