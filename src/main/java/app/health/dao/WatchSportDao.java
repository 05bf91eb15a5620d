package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.e_2;
import androidx.room.t;

import app.config.LogConfig;
import app.health.dao.DaoInsertHelper;
import app.utils.AppUtils;

import com.transsion.common.db.entity.IntListConvert;
import com.transsion.common.db.entity.WatchSportListEntity;

import java.util.ArrayList;
import java.util.List;

import r2.f_2;

/**
 * DAO for the WatchSportListEntity table. Reads, updates and deletes match rows on startTime. Each
 * SQL column list must stay in step with the placeholder indexes bound below it.
 */
public final class WatchSportDao extends WatchSportListDao {
    public final RoomDatabase database;
    public final e_2 insertAdapter;
    /**
     * One converter is used both when binding heartRateList for writes and when reading it back,
     * so a list is stored and parsed in the same text form.
     */
    public final IntListConvert heartRateConverter = new IntListConvert();
    public final e_2 updateAdapter;
    public final WatchSportDeleteAllStatement deleteAllStatement;

    public WatchSportDao(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE makes a row that conflicts with a unique constraint replace the
        // existing one rather than fail.
        this.insertAdapter = new e_2(database, 1) {
            @Override
            public final String c() {
                // The column order here fixes placeholder indexes 1 to 11 in the binder below.
                // Reorder both together or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `WatchSportListEntity` (`startTime`,`endTime`,`validTime`,`type`,`steps`,`distance`,`calories`,`heartRateList`,`mac`,`deviceName`,`gap`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(f_2 statement, Object value) {
                WatchSportListEntity entity = (WatchSportListEntity) value;
                statement.o0(1, entity.getStartTime());
                statement.o0(2, entity.getEndTime());
                statement.o0(3, entity.getValidTime());
                statement.o0(4, entity.getType());
                statement.o0(5, entity.getSteps());
                statement.o0(6, entity.getDistance());
                statement.o0(7, entity.getCalories());
                // The heart-rate list is stored as text. When the converter returns null, the
                // value takes a separate branch instead of being passed as a string.
                String _tmp = WatchSportDao.this.heartRateConverter.objectToString(entity.getHeartRateList());
                if (_tmp == null) {
                    statement.P0(8);
                } else {
                    statement.G(8, _tmp);
                }

                // mac and deviceName may be null. Each takes the non-string branch in that case.
                if (entity.getMac() == null) {
                    statement.P0(9);
                } else {
                    statement.G(9, entity.getMac());
                }

                if (entity.getDeviceName() == null) {
                    statement.P0(10);
                } else {
                    statement.G(10, entity.getDeviceName());
                }

                // gap goes last, at index 11, to match the column list.
                statement.o0(11, entity.getGap());
            }
        };
        // The delete adapter is constructed but not kept.
        WatchSportDeleteAdapter _tmpWatchSportDeleteAdapter = new WatchSportDeleteAdapter(database);
        this.updateAdapter = new e_2(database, 0) {
            @Override
            public final String c() {
                // UPDATE OR ABORT stops the statement on a constraint conflict. startTime is both
                // set and matched, and both come from the same entity, so the key stays the same.
                return "UPDATE OR ABORT `WatchSportListEntity` SET `startTime` = ?,`endTime` = ?,`validTime` = ?,`type` = ?,`steps` = ?,`distance` = ?,`calories` = ?,`heartRateList` = ?,`mac` = ?,`deviceName` = ?,`gap` = ? WHERE `startTime` = ?";
            }

            @Override
            public final void e(f_2 statement, Object value) {
                WatchSportListEntity entity = (WatchSportListEntity) value;
                statement.o0(1, entity.getStartTime());
                statement.o0(2, entity.getEndTime());
                statement.o0(3, entity.getValidTime());
                statement.o0(4, entity.getType());
                statement.o0(5, entity.getSteps());
                statement.o0(6, entity.getDistance());
                statement.o0(7, entity.getCalories());
                String _tmp = WatchSportDao.this.heartRateConverter.objectToString(entity.getHeartRateList());
                if (_tmp == null) {
                    statement.P0(8);
                } else {
                    statement.G(8, _tmp);
                }

                if (entity.getMac() == null) {
                    statement.P0(9);
                } else {
                    statement.G(9, entity.getMac());
                }

                if (entity.getDeviceName() == null) {
                    statement.P0(10);
                } else {
                    statement.G(10, entity.getDeviceName());
                }

                statement.o0(11, entity.getGap());
                // Index 12 is the WHERE startTime placeholder. It reuses the entity's own
                // startTime, so only the row with that startTime is targeted.
                statement.o0(12, entity.getStartTime());
            }
        };
        this.deleteAllStatement = new WatchSportDeleteAllStatement(database);
    }

    /**
     * The argument is cast to WatchSportListEntity, so any other type throws ClassCastException.
     * q() runs only if the write returns normally, and f() runs on every path.
     */
    @Override
    public final void update(Object value) {
        WatchSportListEntity entity = (WatchSportListEntity) value;
        this.database.b();
        this.database.c();

        try {
            this.updateAdapter.f(entity);
            this.database.q();
        } finally {
            this.database.f();
        }
    }

    /**
     * Returns the value produced by the insert adapter. The try/finally bracket matches update():
     * q() only on success, f() always.
     */
    @Override
    public final long insertAndReturnId(Object value) {
        WatchSportListEntity entity = (WatchSportListEntity) value;
        this.database.b();
        this.database.c();

        long _result;
        try {
            _result = this.insertAdapter.j(entity);
            this.database.q();
        } finally {
            this.database.f();
        }

        return _result;
    }

    /**
     * The shared statement is obtained before c(). It is handed back through d() in finally after
     * f(), so it is returned even when execution throws.
     */
    @Override
    public final void deleteAll() {
        this.database.b();
        f_2 _stmt = this.deleteAllStatement.a();
        this.database.c();

        try {
            _stmt.M();
            this.database.q();
        } finally {
            this.database.f();
            this.deleteAllStatement.d(_stmt);
        }
    }

    @Override
    public final WatchSportListEntity getLatest() {
        WatchSportListEntity _result = null;
        // Only rows with validTime > 0 count. The row with the largest startTime wins. Returns
        // null when no row qualifies.
        t _sql = t.c(0, "SELECT * FROM WatchSportListEntity WHERE validTime>0 ORDER BY startTime DESC LIMIT 1 ");
        this.database.b();
        Cursor _cursor = AppUtils.queryRoom(this.database, _sql);

        try {
            // Columns are looked up by name because SELECT * leaves their position to the table
            // definition.
            int _cursorIndexOfStartTime = LogConfig.getColumnIndex(_cursor, "startTime");
            int _cursorIndexOfEndTime = LogConfig.getColumnIndex(_cursor, "endTime");
            int _cursorIndexOfValidTime = LogConfig.getColumnIndex(_cursor, "validTime");
            int _cursorIndexOfType = LogConfig.getColumnIndex(_cursor, "type");
            int _cursorIndexOfSteps = LogConfig.getColumnIndex(_cursor, "steps");
            int _cursorIndexOfDistance = LogConfig.getColumnIndex(_cursor, "distance");
            int _cursorIndexOfCalories = LogConfig.getColumnIndex(_cursor, "calories");
            int _cursorIndexOfHeartRateList = LogConfig.getColumnIndex(_cursor, "heartRateList");
            int _cursorIndexOfMac = LogConfig.getColumnIndex(_cursor, "mac");
            int _cursorIndexOfDeviceName = LogConfig.getColumnIndex(_cursor, "deviceName");
            int _cursorIndexOfGap = LogConfig.getColumnIndex(_cursor, "gap");
            if (_cursor.moveToFirst()) {
                long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                long _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                int _tmpValidTime = _cursor.getInt(_cursorIndexOfValidTime);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                int _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
                int _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                int _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                // A NULL heartRateList column passes null to the converter. The resulting list is
                // whatever the converter makes of null.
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
                // The argument order must match the WatchSportListEntity constructor. Both the int
                // and long fields are passed positionally.
                _result = new WatchSportListEntity(_tmpStartTime, _tmpEndTime, _tmpValidTime, _tmpType, _tmpSteps, _tmpDistance, _tmpCalories, _tmpHeartRateList, _tmpMac, _tmpDeviceName, _tmpGap);
            }

            return _result;
        } finally {
            _cursor.close();
            // Both the cursor and the query object are released in finally, so an exception while
            // reading does not leak them.
            _sql.e();
        }
    }

    @Override
    public final kotlinx.coroutines.flow.h1_2 getSportListFlow() {
        t _sql = t.c(0, "SELECT * FROM WatchSportListEntity WHERE validTime>0 ORDER BY startTime DESC LIMIT 1 ");
        return androidx.room.b_2.a(this.database, new String[]{"WatchSportListEntity"}, new WatchSportListQuery(WatchSportDao.this, _sql));
    }

    @Override
    public final WatchSportListEntity getByTime(long startTime) {
        WatchSportListEntity _result = null;
        t _sql = t.c(1, "SELECT * FROM WatchSportListEntity WHERE startTime=?");
        _sql.o0(1, startTime);
        this.database.b();
        Cursor _cursor = AppUtils.queryRoom(this.database, _sql);

        try {
            int _cursorIndexOfStartTime = LogConfig.getColumnIndex(_cursor, "startTime");
            int _cursorIndexOfEndTime = LogConfig.getColumnIndex(_cursor, "endTime");
            int _cursorIndexOfValidTime = LogConfig.getColumnIndex(_cursor, "validTime");
            int _cursorIndexOfType = LogConfig.getColumnIndex(_cursor, "type");
            int _cursorIndexOfSteps = LogConfig.getColumnIndex(_cursor, "steps");
            int _cursorIndexOfDistance = LogConfig.getColumnIndex(_cursor, "distance");
            int _cursorIndexOfCalories = LogConfig.getColumnIndex(_cursor, "calories");
            int _cursorIndexOfHeartRateList = LogConfig.getColumnIndex(_cursor, "heartRateList");
            int _cursorIndexOfMac = LogConfig.getColumnIndex(_cursor, "mac");
            int _cursorIndexOfDeviceName = LogConfig.getColumnIndex(_cursor, "deviceName");
            int _cursorIndexOfGap = LogConfig.getColumnIndex(_cursor, "gap");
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
            _sql.e();
        }
    }

    @Override
    public final int deleteBetween(long startTime, long endTime) {
        // The range is bound twice, at 1–2 and 3–4, since the start test and the end test each
        // need their own pair.
        t _sql = t.c(4, "SELECT Count(type) FROM WatchSportListEntity WHERE (startTime BETWEEN ? AND ?) or (endTime BETWEEN ? AND ?)");
        _sql.o0(1, startTime);
        _sql.o0(2, endTime);
        _sql.o0(3, startTime);
        _sql.o0(4, endTime);
        this.database.b();
        Cursor _cursor = AppUtils.queryRoom(this.database, _sql);

        try {
            int _result;
            if (_cursor.moveToFirst()) {
                // COUNT without GROUP BY yields exactly one row, so the else branch only covers an
                // empty cursor.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.e();
        }
    }

    @Override
    public final int countByType(int type) {
        t _sql = t.c(1, "SELECT SUM(distance) FROM WatchSportListEntity WHERE type=? AND validTime>0 ");
        _sql.o0(1, type);
        this.database.b();
        Cursor _cursor = AppUtils.queryRoom(this.database, _sql);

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
            _sql.e();
        }
    }

    @Override
    public final ArrayList getAll() {
        // The inner query keeps rows with validTime > 0. Values are read by position 0 to 6, so
        // the outer column order decides which SportSnapshot field each one fills.
        t _sql = t.c(0, "SELECT `startTime`, `endTime`, `validTime`, `type`, `steps`, `distance`, `calories` FROM (SELECT * FROM WatchSportListEntity WHERE validTime > 0)");
        this.database.b();
        Cursor _cursor = AppUtils.queryRoom(this.database, _sql);

        ArrayList _resultList;
        try {
            // The list is presized to the cursor's row count.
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
            _sql.e();
        }

        return _resultList;
    }

    @Override
    public final ArrayList getByTypeSince(int type, long startTime) {
        // startTime must be strictly greater than the argument, so a row starting exactly at it is
        // excluded. Results are ordered newest first.
        t _sql = t.c(2, "SELECT `startTime`, `endTime`, `validTime`, `type`, `steps`, `distance`, `calories` FROM (SELECT * FROM WatchSportListEntity WHERE type=? AND startTime > ? AND validTime>0 ORDER BY startTime desc )");
        _sql.o0(1, type);
        _sql.o0(2, startTime);
        this.database.b();
        Cursor _cursor = AppUtils.queryRoom(this.database, _sql);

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
            _sql.e();
        }

        return _resultList;
    }

    @Override
    public final ArrayList getBetween(long startTime, long endTime) {
        // Uses the same inclusive overlap rule as deleteBetween(), restricted to validTime > 0 and
        // ordered by startTime descending.
        t _sql = t.c(4, "SELECT `startTime`, `endTime`, `validTime`, `type`, `steps`, `distance`, `calories` FROM (SELECT * FROM WatchSportListEntity WHERE ((startTime BETWEEN ? AND ?)  or (endTime BETWEEN ? AND ?)) AND validTime>0 ORDER BY startTime desc )");
        _sql.o0(1, startTime);
        _sql.o0(2, endTime);
        _sql.o0(3, startTime);
        _sql.o0(4, endTime);
        this.database.b();
        Cursor _cursor = AppUtils.queryRoom(this.database, _sql);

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
            _sql.e();
        }

        return _resultList;
    }

    @Override
    public final kotlinx.coroutines.flow.h1_2 getFlowByType(int type) {
        // Yields at most one row: the newest row with validTime > 0 for the given type.
        t _sql = t.c(1, "SELECT * FROM WatchSportListEntity WHERE type=? AND validTime>0  ORDER BY startTime DESC LIMIT 1 ");
        _sql.o0(1, type);
        return androidx.room.b_2.a(this.database, new String[]{"WatchSportListEntity"}, new WatchSportListReader(WatchSportDao.this, _sql));
    }

    @Override
    public final WatchSportListEntity get(long startTime) {
        WatchSportListEntity _result = null;
        t _sql = t.c(1, "SELECT * FROM WatchSportListEntity WHERE startTime=?");
        _sql.o0(1, startTime);
        this.database.b();
        Cursor _cursor = AppUtils.queryRoom(this.database, _sql);

        try {
            int _cursorIndexOfStartTime = LogConfig.getColumnIndex(_cursor, "startTime");
            int _cursorIndexOfEndTime = LogConfig.getColumnIndex(_cursor, "endTime");
            int _cursorIndexOfValidTime = LogConfig.getColumnIndex(_cursor, "validTime");
            int _cursorIndexOfType = LogConfig.getColumnIndex(_cursor, "type");
            int _cursorIndexOfSteps = LogConfig.getColumnIndex(_cursor, "steps");
            int _cursorIndexOfDistance = LogConfig.getColumnIndex(_cursor, "distance");
            int _cursorIndexOfCalories = LogConfig.getColumnIndex(_cursor, "calories");
            int _cursorIndexOfHeartRateList = LogConfig.getColumnIndex(_cursor, "heartRateList");
            int _cursorIndexOfMac = LogConfig.getColumnIndex(_cursor, "mac");
            int _cursorIndexOfDeviceName = LogConfig.getColumnIndex(_cursor, "deviceName");
            int _cursorIndexOfGap = LogConfig.getColumnIndex(_cursor, "gap");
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
            _sql.e();
        }
    }

    @Override
    public final void upsert(WatchSportListEntity row) {
        this.database.c();

        try {
            DaoInsertHelper.insertIfAbsent(this, row);
            this.database.q();
        } finally {
            this.database.f();
        }
    }
}
