package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.e_2;
import androidx.room.t;

import com.transsion.common.db.entity.NotificationAppBean;
import com.transsion.common.db.entity.NotificationAppConvert;
import com.transsion.common.db.entity.WatchConfigEntity;

import java.util.List;

import app.utils.AppUtils;
import r2.f_2;
import util.LogConfig;

/**
 * DAO for WatchConfigEntity. appList is stored as a string through converter in both directions.
 * Booleans are written as 1 or 0 and read back with any nonzero value as true.
 */
public final class WatchConfigDaoImpl extends WatchConfigDao {
    public final RoomDatabase __db;
    public final NotificationAppConvert converter = new NotificationAppConvert();

    public final e_2 __insertionAdapterOfWatchConfigEntity;

    public final e_2 __updateAdapterOfWatchConfigEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WatchConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Parameter indexes follow the 14-column list. Insert and update bind in the same order,
        // so adding a column means changing both adapters and getByMac.
        this.__insertionAdapterOfWatchConfigEntity = new e_2(__db, 1) {
            public String c() {
                return  "INSERT OR REPLACE INTO `WatchConfigEntity` (`mac`,`callIn`,`reject`,`appList`,`zenMode`,`mirrorZen`,`zenImmediately`,`zenTiming`,`zenFromTimeHour`,`zenFromTimeMinute`,`zenToTimeHour`,`zenToTimeMinute`,`zenDisableTime`,`closeTimingDisableTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void e(f_2 stmt, Object o) {
                WatchConfigEntity value = (WatchConfigEntity) o;

                if (value.getMac() == null) {
                    stmt.P0(1);
                } else {
                    stmt.G(1, value.getMac());
                }
                stmt.o0(2, value.getCallIn()?1L:0L);
                stmt.o0(3, value.getReject()?1L:0L);

                // A null result from the converter takes the null branch at index 4. On read, a
                // null column is passed back into stringToObject as null.
                String convertStr = converter.objectToString(value.getAppList());
                if( convertStr == null){
                    stmt.P0(4);
                }else{
                    stmt.G(4, convertStr);
                }
                stmt.o0(5, value.getZenMode()?1L:0L);
                stmt.o0(6, value.getMirrorZen()?1L:0L);

                stmt.o0(7, value.getZenImmediately()?1L:0L);

                stmt.o0(8, value.getZenTiming()?1L:0L);

                stmt.o0(9, value.getZenFromTimeHour());
                stmt.o0(10, value.getZenFromTimeMinute());
                stmt.o0(11, value.getZenToTimeHour());
                stmt.o0(12, value.getZenToTimeMinute());
                // The two disable times are longs and are read back with getLong. The four hour
                // and minute fields are read as ints.
                stmt.o0(13, value.getZenDisableTime());
                stmt.o0(14, value.getCloseTimingDisableTime());
            }
        };
        // The delete adapter is built but not kept.
        new DeleteAdapter(__db);
        this.__updateAdapterOfWatchConfigEntity = new e_2(__db, 0) {
            public String c() {
                return  "UPDATE OR ABORT `WatchConfigEntity` SET `mac` = ?,`callIn` = ?,`reject` = ?,`appList` = ?,`zenMode` = ?,`mirrorZen` = ?,`zenImmediately` = ?,`zenTiming` = ?,`zenFromTimeHour` = ?,`zenFromTimeMinute` = ?,`zenToTimeHour` = ?,`zenToTimeMinute` = ?,`zenDisableTime` = ?,`closeTimingDisableTime` = ? WHERE `mac` = ?";
            }

            public void e(f_2 stmt, Object o) {
                WatchConfigEntity value = (WatchConfigEntity) o;
                if (value.getMac() == null) {
                    stmt.P0(1);
                } else {
                    stmt.G(1, value.getMac());
                }
                stmt.o0(2, value.getCallIn()?1L:0L);

                stmt.o0(3, value.getReject()?1L:0L);


                String convertStr = converter.objectToString(value.getAppList());
                if( convertStr == null){
                    stmt.P0(4);
                }else{
                    stmt.G(4, convertStr);
                }
                stmt.o0(5, value.getZenMode()?1L:0L);
                stmt.o0(6, value.getMirrorZen()?1L:0L);

                stmt.o0(7, value.getZenImmediately()?1L:0L);
                stmt.o0(8, value.getZenTiming()?1L:0L);
                stmt.o0(9, value.getZenFromTimeHour());
                stmt.o0(10, value.getZenFromTimeMinute());
                stmt.o0(11, value.getZenToTimeHour());
                stmt.o0(12, value.getZenToTimeMinute());
                stmt.o0(13, value.getZenDisableTime());
                stmt.o0(14, value.getCloseTimingDisableTime());
                // Parameter 15 is the WHERE key and repeats the mac bound at 1, so the mac itself
                // never changes. A null mac matches no row.
                if (value.getMac() == null) {
                    stmt.P0(15);
                } else {
                    stmt.G(15, value.getMac());
                }
            }
        };
        // Only the delete-all statement is held. This class has no entry point for deleting a
        // single config.
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
    }

    @Override
    public long insert(final WatchConfigEntity __entity) {
        __db.b();
        __db.c();
        try {
            final long _result = __insertionAdapterOfWatchConfigEntity.j(__entity);
            __db.q();
            return _result;
        } finally {
            __db.f();
        }
    }

    @Override
    public void update(final WatchConfigEntity __entity) {
        __db.b();
        __db.c();
        try {
            __updateAdapterOfWatchConfigEntity.f(__entity);
            __db.q();
        } finally {
            __db.f();
        }
    }

    @Override
    public void deleteAll() {
        __db.b();
        final f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            _stmt.M();
            __db.q();
        } finally {
            __db.f();
            __preparedStmtOfDeleteAll.d(_stmt);
        }
    }

    @Override
    public WatchConfigEntity getByMac(String mac) {
        final String _sql = "select * from WatchConfigEntity where mac=?";
        final t _statement = t.c(1, _sql);
        // A null mac matches no row under mac=?, so the method then returns null.
        int _argIndex = 1;
        if (mac == null) {
            _statement.P0(_argIndex);
        } else {
            _statement.G(_argIndex, mac);
        }
        __db.b();
        final Cursor _cursor = AppUtils.queryRoom(__db, _statement);
        try {
            final int _cursorIndexOfMac = LogConfig.getColumnIndex(_cursor, "mac");
            final int _cursorIndexOfCallIn = LogConfig.getColumnIndex(_cursor, "callIn");
            final int _cursorIndexOfReject = LogConfig.getColumnIndex(_cursor, "reject");
            final int _cursorIndexOfAppList = LogConfig.getColumnIndex(_cursor, "appList");
            final int _cursorIndexOfZenMode = LogConfig.getColumnIndex(_cursor, "zenMode");
            // Despite its name, this index points at the mirrorZen column and feeds the mirrorZen
            // field.
            final int _cursorIndexOfReminderDialogFlag = LogConfig.getColumnIndex(_cursor, "mirrorZen");
            final int _cursorIndexOfZenImmediately = LogConfig.getColumnIndex(_cursor, "zenImmediately");
            final int _cursorIndexOfZenTiming = LogConfig.getColumnIndex(_cursor, "zenTiming");
            final int _cursorIndexOfZenFromTimeHour = LogConfig.getColumnIndex(_cursor, "zenFromTimeHour");
            final int _cursorIndexOfZenFromTimeMinute = LogConfig.getColumnIndex(_cursor, "zenFromTimeMinute");
            final int _cursorIndexOfZenToTimeHour = LogConfig.getColumnIndex(_cursor, "zenToTimeHour");
            final int _cursorIndexOfZenToTimeMinute = LogConfig.getColumnIndex(_cursor, "zenToTimeMinute");
            final int _cursorIndexOfZenDisableTime = LogConfig.getColumnIndex(_cursor, "zenDisableTime");
            final int _cursorIndexOfCloseTimingDisableTime = LogConfig.getColumnIndex(_cursor, "closeTimingDisableTime");
            final WatchConfigEntity _result;
            // Only the first row is read, and no row gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final boolean _tmpCallIn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCallIn);
                _tmpCallIn = _tmp != 0;
                final boolean _tmpReject;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfReject);
                _tmpReject = _tmp_1 != 0;
                final List<NotificationAppBean> _tmpAppList;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAppList)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAppList);
                }
                _tmpAppList = converter.stringToObject(_tmp_2);
                final boolean _tmpZenMode;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfZenMode);
                _tmpZenMode = _tmp_3 != 0;
                final boolean _tmpMirrorZen;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfReminderDialogFlag);
                _tmpMirrorZen = _tmp_4 != 0;
                final boolean _tmpZenImmediately;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfZenImmediately);
                _tmpZenImmediately = _tmp_5 != 0;
                final boolean _tmpZenTiming;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfZenTiming);
                _tmpZenTiming = _tmp_6 != 0;
                final int _tmpZenFromTimeHour;
                _tmpZenFromTimeHour = _cursor.getInt(_cursorIndexOfZenFromTimeHour);
                final int _tmpZenFromTimeMinute;
                _tmpZenFromTimeMinute = _cursor.getInt(_cursorIndexOfZenFromTimeMinute);
                final int _tmpZenToTimeHour;
                _tmpZenToTimeHour = _cursor.getInt(_cursorIndexOfZenToTimeHour);
                final int _tmpZenToTimeMinute;
                _tmpZenToTimeMinute = _cursor.getInt(_cursorIndexOfZenToTimeMinute);
                final long _tmpZenDisableTime;
                _tmpZenDisableTime = _cursor.getLong(_cursorIndexOfZenDisableTime);
                final long _tmpCloseTimingDisableTime;
                _tmpCloseTimingDisableTime = _cursor.getLong(_cursorIndexOfCloseTimingDisableTime);
                _result = new WatchConfigEntity(_tmpMac,_tmpCallIn,_tmpReject,_tmpAppList,_tmpZenMode,_tmpMirrorZen,_tmpZenImmediately,_tmpZenTiming,_tmpZenFromTimeHour,_tmpZenFromTimeMinute,_tmpZenToTimeHour,_tmpZenToTimeMinute,_tmpZenDisableTime,_tmpCloseTimingDisableTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.e();
        }
    }

    /**
     * Deletes one config by mac. A null mac deletes nothing, because mac = NULL is never true.
     */
    public static final class DeleteAdapter extends e_2 {

        public DeleteAdapter(RoomDatabase db) {
            super(db, 0);
        }

        @Override
        public String c() {
            return "DELETE FROM `WatchConfigEntity` WHERE `mac` = ?";
        }

        @Override
        public void e(f_2 statement, Object o) {
            WatchConfigEntity entity = (WatchConfigEntity) o;
            if (entity.getMac() == null) {
                statement.P0(1);
            } else {
                statement.G(1, entity.getMac());
            }
        }
    }

    /**
     * where 1=1 matches every row, so this empties the table.
     */
    public static final class DeleteAllStatement extends SharedSQLiteStatement {

        public DeleteAllStatement(RoomDatabase db) {
            super(db);
        }

        @Override
        public String c() {
            return "delete from WatchConfigEntity where 1=1";
        }
    }
}
