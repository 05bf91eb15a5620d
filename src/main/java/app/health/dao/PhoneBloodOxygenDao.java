package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.t;

import com.transsion.common.db.entity.PhoneBloodOxygenEntity;

import config.LogConfig;

import r2.f_2;

import app.utils.AppUtils;

/**
 * DAO for blood-oxygen readings keyed by time. Its insert adapter replaces an existing row that
 * has the same time.
 */
public final class PhoneBloodOxygenDao extends PhoneBloodOxygenBaseDao {
    public final RoomDatabase database;
    public final PhoneBloodOxygenInsertAdapter insertAdapter;

    public final PhoneBloodOxygenUpdateAdapter updateAdapter;

    public final PhoneBloodOxygenDeleteAllStatement deleteAllStatement;

    public PhoneBloodOxygenDao(final RoomDatabase __db) {
        this.database = __db;
        // The insert and update adapters are built once here and reused for every write through
        // this DAO.
        this.insertAdapter = new PhoneBloodOxygenInsertAdapter(__db);
        // The delete adapter is constructed but not kept.
        new PhoneBloodOxygenDeleteAdapter(__db);
        this.updateAdapter = new PhoneBloodOxygenUpdateAdapter(__db);
        this.deleteAllStatement = new PhoneBloodOxygenDeleteAllStatement(__db);
    }

    @Override
    public void update(final PhoneBloodOxygenEntity entity) {
        database.b();
        database.c();
        try {
            updateAdapter.f(entity);
            database.q();
        } finally {
            database.f();
        }
    }

    @Override
    public long insertAndReturnId(final PhoneBloodOxygenEntity entity) {
        database.b();
        database.c();
        try {
            final long _result = insertAdapter.j(entity);
            database.q();
            return _result;
        } finally {
            database.f();
        }
    }

    @Override
    public void deleteAll() {
        database.b();
        // The shared delete statement is acquired before the try and returned in finally, even
        // when the delete throws.
        final f_2 _stmt = deleteAllStatement.a();
        database.c();
        try {
            _stmt.M();
            database.q();
        } finally {
            database.f();
            deleteAllStatement.d(_stmt);
        }
    }

    /**
     * Returns the reading with the largest time, or null when the table is empty.
     */
    @Override
    public PhoneBloodOxygenEntity getLatest() {
        final String _sql = "select * from PhoneBloodOxygenEntity order by time desc limit 1 ";
        // The query has no placeholders, so nothing is bound.
        final t _statement = t.c(0, _sql);
        database.b();
        final Cursor _cursor = AppUtils.queryRoom(database, _statement);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            final int _cursorIndexOfTime = LogConfig.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfValue = LogConfig.getColumnIndex(_cursor, "value");
            final int _cursorIndexOfComplete = LogConfig.getColumnIndex(_cursor, "complete");
            final int _cursorIndexOfDeviceName = LogConfig.getColumnIndex(_cursor, "deviceName");
            final int _cursorIndexOfTagType = LogConfig.getColumnIndex(_cursor, "tagType");
            final PhoneBloodOxygenEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final int _tmpValue;
                _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                final boolean _tmpComplete;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfComplete);
                // complete is stored as 1 or 0, and any non-zero value reads as true.
                _tmpComplete = _tmp != 0;
                final String _tmpDeviceName;
                // deviceName may be NULL in the table and comes back as null, unlike the int
                // columns.
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final int _tmpTagType;
                _tmpTagType = _cursor.getInt(_cursorIndexOfTagType);
                _result = new PhoneBloodOxygenEntity(_tmpTime,_tmpValue,_tmpComplete,_tmpDeviceName,_tmpTagType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.e();
        }
    }
}
