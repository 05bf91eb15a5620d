/*
 * Supplies the SQL and parameter binding that Room uses to update one City row found by its
 * cityId. It reads the keyString converter from the owning CityDaoImpl, so the stored text matches
 * what the DAO reads back.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.transsion.common.db.entity.City;

public final class CityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final CityDaoImpl dao;

    public CityUpdateAdapter(CityDaoImpl cityDaoImpl, RoomDatabase healthDataBase) {
        super(healthDataBase);
        this.dao = cityDaoImpl;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement; parameter 6 is the WHERE key,
        // so a row is located by the City's current id.
        return "UPDATE OR ABORT `City` SET `cityId` = ?,`cityName` = ?,`latitude` = ?,`longitude` = ?,`keyString` = ? WHERE `cityId` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        City city = (City) o;
        if (city.getCityId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, city.getCityId());
        }
        if (city.getCityName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, city.getCityName());
        }
        // Float coordinates are widened to double for binding.
        statement.bindDouble(3, city.getLatitude());
        statement.bindDouble(4, city.getLongitude());
        String objectToString = this.dao.__stringListConvert.objectToString(city.getKeyString());
        if (objectToString == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, objectToString);
        }
        // Parameter 6 repeats the id from parameter 1; a null cityId binds NULL, and cityId = NULL
        // matches no row, so nothing is updated.
        if (city.getCityId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, city.getCityId());
        }
    }
}
