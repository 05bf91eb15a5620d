/*
 * Implements the City data-access operations on a Room database. Writes go through prebuilt insert
 * and update adapters, each inside its own transaction. Reads run SQL queries and map the cursor
 * column by column into City objects. The keyString column is passed through one shared
 * StringListConvert instance, which the update adapter also reaches through this object, so reads
 * and updates encode it the same way. Each public method first asserts that no suspending
 * transaction is active before it blocks on the database.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.City;
import com.transsion.common.db.entity.StringListConvert;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class CityDaoImpl extends CityDao {
    /**
     * Database handle used by every method, both to run queries and to open and close the
     * transactions around writes.
     */
    public final RoomDatabase __db;
    public final CityInsertAdapter __insertAdapterOfCity;
    public final CityUpdateAdapter __updateAdapterOfCity;
    /**
     * Shared with CityUpdateAdapter through its dao field, so keyString is converted the same way
     * when read and when written.
     */
    public final StringListConvert __stringListConvert = new StringListConvert();

    /**
     * Field initializers run before this body, so __stringListConvert already exists when the
     * update adapter is handed this object.
     */
    public CityDaoImpl(RoomDatabase healthDataBase) {
        this.__db = healthDataBase;
        this.__insertAdapterOfCity = new CityInsertAdapter(this, healthDataBase);
        new CityDeleteAdapter(healthDataBase);
        this.__updateAdapterOfCity = new CityUpdateAdapter(this, healthDataBase);
    }

    // Writes through the update adapter.
    @Override
    public void update(City city) {
        // Fails fast when a suspending transaction is active, before the blocking transaction
        // below is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE keyed on cityId; a City with no matching row changes nothing
            // and does not throw.
            this.__updateAdapterOfCity.handle(city);
            // Marked successful only after handle returns; if handle throws, endTransaction rolls
            // the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insert(City city) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The row id is returned from inside try, but the finally block still runs
            // endTransaction, which commits because setTransactionSuccessful was already called.
            long rowId = this.__insertAdapterOfCity.insertAndReturnId(city);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ArrayList<City> getAll() {
        // The query takes no arguments, hence the count of 0; rows come back ordered by cityName
        // ascending.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM City order by cityName asc", 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs outside any transaction, unlike getCitiesByName.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indices are looked up by name, so the column order of SELECT * does not matter; a
            // missing column gives -1.
            int iColumnIndex = CursorUtil.getColumnIndex(cursor, "cityId");
            int iColumnIndex2 = CursorUtil.getColumnIndex(cursor, "cityName");
            int iColumnIndex3 = CursorUtil.getColumnIndex(cursor, "latitude");
            int iColumnIndex4 = CursorUtil.getColumnIndex(cursor, "longitude");
            int iColumnIndex5 = CursorUtil.getColumnIndex(cursor, "keyString");
            // Sized to the row count; an empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.isNull(iColumnIndex) ? null : cursor.getString(iColumnIndex);
                String string2 = cursor.isNull(iColumnIndex2) ? null : cursor.getString(iColumnIndex2);
                // The keyString text goes through stringToObject even when it is null.
                arrayList.add(new City(string, string2, cursor.getFloat(iColumnIndex3), cursor.getFloat(iColumnIndex4), this.__stringListConvert.stringToObject(cursor.isNull(iColumnIndex5) ? null : cursor.getString(iColumnIndex5))));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws; the query
            // must not be used after release.
            cursor.close();
            query.release();
        }
    }

    @Override
    public ArrayList<City> getCitiesByName(String str) {
        ArrayList<City> arrayList;
        String string;
        // The term is bound unchanged to LIKE, so callers supply any % or _ wildcards; for example
        // 'ber%' matches keyString text starting with ber.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM City where `keyString` like ?", 1);
        // A null term binds NULL, and LIKE NULL matches no row, so the result is an empty list.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        // Unlike getAll, this read runs inside a transaction.
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int iColumnIndex = CursorUtil.getColumnIndex(cursor, "cityId");
                int iColumnIndex2 = CursorUtil.getColumnIndex(cursor, "cityName");
                int iColumnIndex3 = CursorUtil.getColumnIndex(cursor, "latitude");
                int iColumnIndex4 = CursorUtil.getColumnIndex(cursor, "longitude");
                int iColumnIndex5 = CursorUtil.getColumnIndex(cursor, "keyString");
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String string2 = cursor.isNull(iColumnIndex) ? null : cursor.getString(iColumnIndex);
                    String string3 = cursor.isNull(iColumnIndex2) ? null : cursor.getString(iColumnIndex2);
                    float f = cursor.getFloat(iColumnIndex3);
                    float f2 = cursor.getFloat(iColumnIndex4);
                    if (cursor.isNull(iColumnIndex5)) {
                        string = null;
                    } else {
                        string = cursor.getString(iColumnIndex5);
                    }
                    arrayList.add(new City(string2, string3, f, f2, this.__stringListConvert.stringToObject(string)));
                }
                // Marked successful only after every row has been mapped.
                this.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            // Runs after the inner finally has already closed the cursor and released the query.
            this.__db.endTransaction();
        }
        // arrayList is always assigned once control reaches here, because any exception above
        // propagates out instead.
        return arrayList;
    }

    @Override
    public City getCityById(String str) {
        City city;
        // cityId is matched exactly, and only the first matching row is read.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM City where cityId=?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int iColumnIndex = CursorUtil.getColumnIndex(cursor, "cityId");
            int iColumnIndex2 = CursorUtil.getColumnIndex(cursor, "cityName");
            int iColumnIndex3 = CursorUtil.getColumnIndex(cursor, "latitude");
            int iColumnIndex4 = CursorUtil.getColumnIndex(cursor, "longitude");
            int iColumnIndex5 = CursorUtil.getColumnIndex(cursor, "keyString");
            // Stays null when keyString is NULL or when there is no row.
            String str2 = null;
            if (cursor.moveToFirst()) {
                String string2 = cursor.isNull(iColumnIndex) ? null : cursor.getString(iColumnIndex);
                String string3 = cursor.isNull(iColumnIndex2) ? null : cursor.getString(iColumnIndex2);
                float f = cursor.getFloat(iColumnIndex3);
                float f2 = cursor.getFloat(iColumnIndex4);
                if (!cursor.isNull(iColumnIndex5)) {
                    str2 = cursor.getString(iColumnIndex5);
                }
                city = new City(string2, string3, f, f2, this.__stringListConvert.stringToObject(str2));
            } else {
                // No matching row gives null rather than an exception.
                city = null;
            }
            return city;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
