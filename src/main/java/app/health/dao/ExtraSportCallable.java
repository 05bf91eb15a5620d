package app.health.dao;

import android.database.Cursor;

import androidx.room.t;

import com.transsion.common.db.entity.ExtraSportEntity;

import config.LogConfig;

import java.util.concurrent.Callable;

import app.utils.AppUtils;

/**
 * Reads at most one ExtraSportEntity from the given query and returns null when the cursor has no
 * rows.
 */
public final class ExtraSportCallable implements Callable {
    public final ExtraSportDao_Impl dao;

    public final t statement;

    public ExtraSportCallable(final ExtraSportDao_Impl dao_Impl, final t statement) {
        this.dao = dao_Impl;
        this.statement = statement;
    }

    @Override
    public Object call() throws Exception {
        ExtraSportEntity _result = null;
        Cursor query = AppUtils.queryRoom(dao.database, this.statement);
        try {
            // Columns are found by name, so the query must select type, startTime, endTime,
            // duration and calories.
            int columnIndexOrThrow = LogConfig.getColumnIndex(query, "type");
            int columnIndexOrThrow2 = LogConfig.getColumnIndex(query, "startTime");
            int columnIndexOrThrow3 = LogConfig.getColumnIndex(query, "endTime");
            int columnIndexOrThrow4 = LogConfig.getColumnIndex(query, "duration");
            int columnIndexOrThrow5 = LogConfig.getColumnIndex(query, "calories");
            // Only the first row is read; any further rows are ignored.
            if (query.moveToFirst()) {
                _result = new ExtraSportEntity();
                _result.setType(query.getInt(columnIndexOrThrow));
                _result.setStartTime(query.getLong(columnIndexOrThrow2));
                _result.setEndTime(query.getLong(columnIndexOrThrow3));
                _result.setDuration(query.getInt(columnIndexOrThrow4));
                _result.setCalories(query.getInt(columnIndexOrThrow5));
            }
            return _result;
        } finally {
            // The cursor is closed on every exit from call(), including exceptions.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.e();
    }
}
