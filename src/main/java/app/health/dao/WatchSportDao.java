/*
 * Stores and queries watch sport sessions in the WatchSportListEntity table through Room. Writes
 * go through an anonymous insert adapter (INSERT OR REPLACE), an anonymous update adapter matched
 * on startTime, or the shared delete-all statement, each inside its own transaction. Reads build a
 * RoomSQLiteQuery, walk a cursor, and close and release both in finally blocks. The heart-rate
 * list is the one non-scalar column: heartRateConverter turns it into text on the way in and back
 * into a list on the way out. Most reads keep only rows with validTime above zero, but getByTime,
 * getNearestByTime and deleteBetween do not filter on it.
 */
package app.health.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import app.health.dao.BaseDao.DaoInsertHelper;
import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.IntListConvert;
import com.transsion.common.db.entity.WatchSportListEntity;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WatchSportDao extends WatchSportListDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Created at its declaration, so it already exists when the constructor builds the adapters
     * whose bind methods call it. Every adapter and reader uses this one instance, so list text is
     * written and parsed by the same converter.
     */
    public final IntListConvert heartRateConverter = new IntListConvert();
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final WatchSportDeleteAllStatement deleteAllStatement;

    /**
     * Builds the adapters and the delete-all statement against the one database passed in, which
     * every method below also uses for its transactions.
     */
    public WatchSportDao(RoomDatabase database) {
        this.database = database;
        // An anonymous subclass, so its bind method can reach the DAO's heartRateConverter through
        // WatchSportDao.this.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // Lists eleven columns, and bind must fill parameters 1 to 11 in exactly this
                // order. A row that conflicts on a unique key is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `WatchSportListEntity` (`startTime`,`endTime`,`validTime`,`type`,`steps`,`distance`,`calories`,`heartRateList`,`mac`,`deviceName`,`gap`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                WatchSportListEntity entity = (WatchSportListEntity) value;
                statement.bindLong(1, entity.getStartTime());
                statement.bindLong(2, entity.getEndTime());
                statement.bindLong(3, entity.getValidTime());
                statement.bindLong(4, entity.getType());
                statement.bindLong(5, entity.getSteps());
                statement.bindLong(6, entity.getDistance());
                statement.bindLong(7, entity.getCalories());
                // The heart-rate list becomes one text column. When the converter returns null,
                // the column is set to SQL NULL instead of any text.
                String _tmp = WatchSportDao.this.heartRateConverter.objectToString(entity.getHeartRateList());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }

                // mac and deviceName are optional and bound as NULL when absent; the readers below
                // check for NULL before reading them back as strings.
                if (entity.getMac() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getMac());
                }

                if (entity.getDeviceName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getDeviceName());
                }

                // gap is the last column and must stay at parameter 11 to match the column list
                // above.
                statement.bindLong(11, entity.getGap());
            }
        };
        // The delete adapter is constructed but not kept.
        WatchSportDeleteAdapter _tmpWatchSportDeleteAdapter = new WatchSportDeleteAdapter(database);
        // Binds the same eleven values as the insert adapter, in the same order, and then one more
        // for the WHERE clause, so the two bind methods have to be edited together.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // Rewrites every column of the row whose startTime matches. OR ABORT stops and
                // backs out this one statement if it breaks a constraint.
                return "UPDATE OR ABORT `WatchSportListEntity` SET `startTime` = ?,`endTime` = ?,`validTime` = ?,`type` = ?,`steps` = ?,`distance` = ?,`calories` = ?,`heartRateList` = ?,`mac` = ?,`deviceName` = ?,`gap` = ? WHERE `startTime` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                WatchSportListEntity entity = (WatchSportListEntity) value;
                statement.bindLong(1, entity.getStartTime());
                statement.bindLong(2, entity.getEndTime());
                statement.bindLong(3, entity.getValidTime());
                statement.bindLong(4, entity.getType());
                statement.bindLong(5, entity.getSteps());
                statement.bindLong(6, entity.getDistance());
                statement.bindLong(7, entity.getCalories());
                String _tmp = WatchSportDao.this.heartRateConverter.objectToString(entity.getHeartRateList());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }

                if (entity.getMac() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getMac());
                }

                if (entity.getDeviceName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getDeviceName());
                }

                statement.bindLong(11, entity.getGap());
                // Parameter 12 repeats startTime for the WHERE clause, so an update never moves a
                // row: an entity with startTime 5000 rewrites only the row at 5000, and changes
                // nothing if no such row exists.
                statement.bindLong(12, entity.getStartTime());
            }
        };
        // Built once and reused by deleteAll through Room's acquire and release.
        this.deleteAllStatement = new WatchSportDeleteAllStatement(database);
    }

    @Override
    public final void update(WatchSportListEntity value) {
        WatchSportListEntity entity = (WatchSportListEntity) value;
        // Fails fast when called inside a suspending Room transaction, where this blocking call is
        // not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // handle returns how many rows it changed, and that count is dropped, so a call with
            // no matching startTime returns normally.
            this.updateAdapter.handle(entity);
            // Marking success before endTransaction is what commits; if handle throws, this line
            // is skipped and endTransaction rolls the change back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insert(WatchSportListEntity value) {
        WatchSportListEntity entity = (WatchSportListEntity) value;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long _result;
        try {
            // insertAndReturnId binds the entity through the insert adapter above and returns the
            // written row's id. The value is declared outside the try so it can be returned after
            // the transaction has ended.
            _result = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return _result;
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The compiled statement is borrowed before the transaction and released in finally after
        // endTransaction, so it goes back to the pool even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public final WatchSportListEntity getLatest() {
        WatchSportListEntity _result = null;
        // Skips sessions whose validTime is zero or less and takes the one with the largest
        // startTime; if there is none, _result stays null.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM WatchSportListEntity WHERE validTime>0 ORDER BY startTime DESC LIMIT 1 ", 0);
        this.database.assertNotSuspendingTransaction();
        // Runs on the calling thread. The cursor and the pooled query are closed and released in
        // finally however the method exits.
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

        try {
            // Indices are looked up by name once, before reading, so this code does not depend on
            // the column order of SELECT *.
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
            int _cursorIndexOfValidTime = CursorUtil.getColumnIndex(_cursor, "validTime");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfSteps = CursorUtil.getColumnIndex(_cursor, "steps");
            int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
            int _cursorIndexOfCalories = CursorUtil.getColumnIndex(_cursor, "calories");
            int _cursorIndexOfHeartRateList = CursorUtil.getColumnIndex(_cursor, "heartRateList");
            int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndex(_cursor, "deviceName");
            int _cursorIndexOfGap = CursorUtil.getColumnIndex(_cursor, "gap");
            if (_cursor.moveToFirst()) {
                long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                long _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                int _tmpValidTime = _cursor.getInt(_cursorIndexOfValidTime);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                int _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
                int _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                int _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                String _tmp;
                // A NULL heartRateList is handed to the converter as null; what list, if any,
                // comes back is up to the converter.
                if (_cursor.isNull(_cursorIndexOfHeartRateList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfHeartRateList);
                }

                List<Integer> _tmpHeartRateList = this.heartRateConverter.stringToObject(_tmp);
                String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }

                String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }

                int _tmpGap = _cursor.getInt(_cursorIndexOfGap);
                // The eleven values are passed in the same order the insert adapter binds them.
                _result = new WatchSportListEntity(_tmpStartTime, _tmpEndTime, _tmpValidTime, _tmpType, _tmpSteps, _tmpDistance, _tmpCalories, _tmpHeartRateList, _tmpMac, _tmpDeviceName, _tmpGap);
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getSportListFlow() {
        // Same query as getLatest, wrapped as a Flow. CoroutinesRoom.createFlow reruns it each
        // time the WatchSportListEntity table is invalidated, so collectors see the newest valid
        // session after each change to that table.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM WatchSportListEntity WHERE validTime>0 ORDER BY startTime DESC LIMIT 1 ", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"WatchSportListEntity"}, new WatchSportListQuery(WatchSportDao.this, _sql));
    }

    @Override
    public final WatchSportListEntity getByTime(long startTime) {
        WatchSportListEntity _result = null;
        // Exact match on startTime with no validTime filter, so a session with validTime 0 is
        // returned too; no match gives null.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM WatchSportListEntity WHERE startTime=?", 1);
        _sql.bindLong(1, startTime);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

        try {
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
            int _cursorIndexOfValidTime = CursorUtil.getColumnIndex(_cursor, "validTime");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfSteps = CursorUtil.getColumnIndex(_cursor, "steps");
            int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
            int _cursorIndexOfCalories = CursorUtil.getColumnIndex(_cursor, "calories");
            int _cursorIndexOfHeartRateList = CursorUtil.getColumnIndex(_cursor, "heartRateList");
            int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndex(_cursor, "deviceName");
            int _cursorIndexOfGap = CursorUtil.getColumnIndex(_cursor, "gap");
            // Only the first row is read, so any other rows with the same startTime are ignored.
            if (_cursor.moveToFirst()) {
                long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                long _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                int _tmpValidTime = _cursor.getInt(_cursorIndexOfValidTime);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                int _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
                int _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                int _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfHeartRateList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfHeartRateList);
                }

                List<Integer> _tmpHeartRateList = this.heartRateConverter.stringToObject(_tmp);
                String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }

                String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }

                int _tmpGap = _cursor.getInt(_cursorIndexOfGap);
                _result = new WatchSportListEntity(_tmpStartTime, _tmpEndTime, _tmpValidTime, _tmpType, _tmpSteps, _tmpDistance, _tmpCalories, _tmpHeartRateList, _tmpMac, _tmpDeviceName, _tmpGap);
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public final int deleteBetween(long startTime, long endTime) {
        // Counts sessions that touch the window: a row qualifies when its start or its end lies in
        // [startTime, endTime], both ends inclusive. For a window of 100 to 200, sessions 50–150
        // and 150–300 count, but 50–300 does not, since neither end falls inside.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT Count(type) FROM WatchSportListEntity WHERE (startTime BETWEEN ? AND ?) or (endTime BETWEEN ? AND ?)", 4);
        // Each bound value is used twice, once for the start test and once for the end test, so
        // parameters 3 and 4 repeat 1 and 2.
        _sql.bindLong(1, startTime);
        _sql.bindLong(2, endTime);
        _sql.bindLong(3, startTime);
        _sql.bindLong(4, endTime);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

        try {
            int _result;
            // An aggregate with no GROUP BY always yields exactly one row, so the else branch only
            // guards against a cursor with no rows at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public final int countByType(int type) {
        // Adds up distance over valid sessions of the given type. If no row matches, SQLite's SUM
        // still returns one row, holding NULL.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT SUM(distance) FROM WatchSportListEntity WHERE type=? AND validTime>0 ", 1);
        _sql.bindLong(1, type);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

        try {
            int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public final ArrayList<SportSnapshot> getAll() {
        // Returns every valid session. The query has no ORDER BY, so the row order is whatever
        // SQLite produces.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT `startTime`, `endTime`, `validTime`, `type`, `steps`, `distance`, `calories` FROM (SELECT * FROM WatchSportListEntity WHERE validTime > 0)", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

        ArrayList _resultList;
        try {
            // Sized from getCount, so the list holds every row without growing; an empty result
            // gives an empty list, not null.
            ArrayList<SportSnapshot> _result = new ArrayList(_cursor.getCount());

            // Columns are read by position 0 to 6, so any change to the SELECT list changes which
            // value lands in each field.
            while(_cursor.moveToNext()) {
                SportSnapshot _item = new SportSnapshot();
                _item.startTime = _cursor.getLong(0);
                _item.endTime = _cursor.getLong(1);
                _item.steps = _cursor.getInt(2);
                _item.calories = _cursor.getInt(3);
                _item.heartRate = _cursor.getInt(4);
                _item.sleepMinutes = _cursor.getInt(5);
                _item.sportCount = _cursor.getInt(6);
                _result.add(_item);
            }

            _resultList = _result;
        } finally {
            _cursor.close();
            _sql.release();
        }

        return _resultList;
    }

    @Override
    public final ArrayList<SportSnapshot> getByTypeSince(int type, long startTime) {
        // Valid sessions of one type that started strictly after startTime, so a session starting
        // exactly at startTime is left out. The inner query sorts them newest first.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT `startTime`, `endTime`, `validTime`, `type`, `steps`, `distance`, `calories` FROM (SELECT * FROM WatchSportListEntity WHERE type=? AND startTime > ? AND validTime>0 ORDER BY startTime desc )", 2);
        _sql.bindLong(1, type);
        _sql.bindLong(2, startTime);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

        ArrayList _resultList;
        try {
            ArrayList<SportSnapshot> _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                SportSnapshot _item = new SportSnapshot();
                _item.startTime = _cursor.getLong(0);
                _item.endTime = _cursor.getLong(1);
                _item.steps = _cursor.getInt(2);
                _item.calories = _cursor.getInt(3);
                _item.heartRate = _cursor.getInt(4);
                _item.sleepMinutes = _cursor.getInt(5);
                _item.sportCount = _cursor.getInt(6);
                _result.add(_item);
            }

            _resultList = _result;
        } finally {
            _cursor.close();
            _sql.release();
        }

        return _resultList;
    }

    @Override
    public final ArrayList<SportSnapshot> getBetween(long startTime, long endTime) {
        // Same window rule as deleteBetween, limited to valid sessions and sorted newest first
        // inside the subquery. With a window of 100 to 200, a valid 50–150 session is included but
        // a 50–300 one is not.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT `startTime`, `endTime`, `validTime`, `type`, `steps`, `distance`, `calories` FROM (SELECT * FROM WatchSportListEntity WHERE ((startTime BETWEEN ? AND ?)  or (endTime BETWEEN ? AND ?)) AND validTime>0 ORDER BY startTime desc )", 4);
        _sql.bindLong(1, startTime);
        _sql.bindLong(2, endTime);
        _sql.bindLong(3, startTime);
        _sql.bindLong(4, endTime);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

        ArrayList _resultList;
        try {
            ArrayList<SportSnapshot> _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                SportSnapshot _item = new SportSnapshot();
                _item.startTime = _cursor.getLong(0);
                _item.endTime = _cursor.getLong(1);
                _item.steps = _cursor.getInt(2);
                _item.calories = _cursor.getInt(3);
                _item.heartRate = _cursor.getInt(4);
                _item.sleepMinutes = _cursor.getInt(5);
                _item.sportCount = _cursor.getInt(6);
                _result.add(_item);
            }

            _resultList = _result;
        } finally {
            _cursor.close();
            _sql.release();
        }

        return _resultList;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow<WatchSportListEntity> getFlowByType(int type) {
        // Returns the newest valid session of one type as a Flow. type is bound once here, so a
        // different type needs a new Flow, and the query reruns whenever WatchSportListEntity is
        // invalidated.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM WatchSportListEntity WHERE type=? AND validTime>0  ORDER BY startTime DESC LIMIT 1 ", 1);
        _sql.bindLong(1, type);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"WatchSportListEntity"}, new WatchSportListReader(WatchSportDao.this, _sql));
    }

    @Override
    public final WatchSportListEntity getNearestByTime(long startTime) {
        WatchSportListEntity _result = null;
        // Same exact-equality query as getByTime: only a row whose startTime equals the argument
        // is returned, otherwise null.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM WatchSportListEntity WHERE startTime=?", 1);
        _sql.bindLong(1, startTime);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

        try {
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
            int _cursorIndexOfValidTime = CursorUtil.getColumnIndex(_cursor, "validTime");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfSteps = CursorUtil.getColumnIndex(_cursor, "steps");
            int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
            int _cursorIndexOfCalories = CursorUtil.getColumnIndex(_cursor, "calories");
            int _cursorIndexOfHeartRateList = CursorUtil.getColumnIndex(_cursor, "heartRateList");
            int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndex(_cursor, "deviceName");
            int _cursorIndexOfGap = CursorUtil.getColumnIndex(_cursor, "gap");
            if (_cursor.moveToFirst()) {
                long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                long _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                int _tmpValidTime = _cursor.getInt(_cursorIndexOfValidTime);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                int _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
                int _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                int _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfHeartRateList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfHeartRateList);
                }

                List<Integer> _tmpHeartRateList = this.heartRateConverter.stringToObject(_tmp);
                String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }

                String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }

                int _tmpGap = _cursor.getInt(_cursorIndexOfGap);
                _result = new WatchSportListEntity(_tmpStartTime, _tmpEndTime, _tmpValidTime, _tmpType, _tmpSteps, _tmpDistance, _tmpCalories, _tmpHeartRateList, _tmpMac, _tmpDeviceName, _tmpGap);
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public final void upsert(WatchSportListEntity row) {
        // No assertNotSuspendingTransaction here. The transaction makes everything written during
        // the helper call commit together or roll back together.
        this.database.beginTransaction();

        try {
            // Passes this DAO itself along with the row, so the helper can call back into the
            // methods above.
            DaoInsertHelper.insertIfAbsent(this, row);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
