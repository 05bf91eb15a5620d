/*
 * Room insertion adapter for City rows. createQuery gives the INSERT OR REPLACE statement, and
 * bind fills its five parameters from one entity. To turn keyString into text, bind borrows the
 * string-list converter held by the owning CityDaoImpl.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.City;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CityInsertAdapter extends EntityInsertionAdapter {
    public final CityDaoImpl __CityDao_Impl;

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        City entity = (City) o;
        // A null string is bound as SQL NULL. The latitude and longitude are always bound, as
        // doubles.
        if (entity.getCityId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.getCityId());
        }

        if (entity.getCityName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.getCityName());
        }

        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        // keyString goes through the DAO's converter, and a null conversion result is bound as
        // NULL rather than as text.
        String tmp = this.__CityDao_Impl.__stringListConvert.objectToString(entity.getKeyString());
        if (tmp == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, tmp);
        }

    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `City` (`cityId`,`cityName`,`latitude`,`longitude`,`keyString`) VALUES (?,?,?,?,?)";
    }

    public CityInsertAdapter(CityDaoImpl cityDao, RoomDatabase database) {
        super(database);
        this.__CityDao_Impl = cityDao;
    }
}
