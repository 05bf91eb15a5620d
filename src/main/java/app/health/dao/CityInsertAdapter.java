package app.health.dao;

import androidx.room.e_2;

import com.transsion.common.db.HealthDataBase;
import com.transsion.common.db.entity.City;

import r2.f_2;

public final class CityInsertAdapter extends e_2 {
    /**
     * Held so that binding can reach the DAO's __keyListConverter for the keyString column.
     */
    public final CityDaoImpl __CityDao_Impl;

    @Override
    public final void e(f_2 stmt, Object o) {
        City entity = (City) o;
        if (entity.getCityId() == null) {
            stmt.P0(1);
        } else {
            stmt.G(1, entity.getCityId());
        }

        if (entity.getCityName() == null) {
            stmt.P0(2);
        } else {
            stmt.G(2, entity.getCityName());
        }

        // Latitude and longitude go to positions 3 and 4. Note that in these calls the position is
        // the second argument.
        stmt.O0(entity.getLatitude(), 3);
        stmt.O0(entity.getLongitude(), 4);
        String tmp = this.__CityDao_Impl.__keyListConverter.objectToString(entity.getKeyString());
        // A null converter result for keyString is stored as NULL.
        if (tmp == null) {
            stmt.P0(5);
        } else {
            stmt.G(5, tmp);
        }

    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `City` (`cityId`,`cityName`,`latitude`,`longitude`,`keyString`) VALUES (?,?,?,?,?)";
    }

    public CityInsertAdapter(CityDaoImpl cityDao, HealthDataBase database) {
        super(database, 1);
        this.__CityDao_Impl = cityDao;
    }
}
