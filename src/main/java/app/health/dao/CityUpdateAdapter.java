package app.health.dao;

import com.transsion.common.db.HealthDataBase;
import com.transsion.common.db.entity.City;

/**
 * Binds a City into the UPDATE in c(); the row to change is picked by cityId, not by any other
 * field.
 */
public final class CityUpdateAdapter extends androidx.room.e_2 {
    public final CityDaoImpl dao;

    public CityUpdateAdapter(CityDaoImpl cityDaoImpl, HealthDataBase healthDataBase) {
        super(healthDataBase, 0);
        this.dao = cityDaoImpl;
    }

    @Override
    public String c() {
        return "UPDATE OR ABORT `City` SET `cityId` = ?,`cityName` = ?,`latitude` = ?,`longitude` = ?,`keyString` = ? WHERE `cityId` = ?";
    }

    @Override
    public void e(r2.f_2 statement, Object o) {
        City city = (City) o;
        // Slots 1-5 follow the SET list and slot 6 is the WHERE key, so cityId is bound twice and
        // both bindings must stay in step.
        if (city.getCityId() == null) {
            statement.P0(1);
        } else {
            statement.G(1, city.getCityId());
        }
        if (city.getCityName() == null) {
            statement.P0(2);
        } else {
            statement.G(2, city.getCityName());
        }
        statement.O0(city.getLatitude(), 3);
        statement.O0(city.getLongitude(), 4);
        // keyString is a list stored as one string through the shared converter; a null result
        // takes the same branch as a null field.
        String objectToString = this.dao.__stringListConvert.objectToString(city.getKeyString());
        if (objectToString == null) {
            statement.P0(5);
        } else {
            statement.G(5, objectToString);
        }
        if (city.getCityId() == null) {
            statement.P0(6);
        } else {
            statement.G(6, city.getCityId());
        }
    }
}
