package app.health.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.log.LogConfig;
import app.utils.AppUtils;
import com.transsion.common.db.entity.ExtraSportEntity;

import java.util.ArrayList;

/**
 * Updates and deletes here match rows by startTime only, so startTime acts as the row key.
 */
public final class ExtraSportDao extends AbstractExtraSportDao {
    public final RoomDatabase database;
    public final ExtraSportInsertAdapter insertAdapter;
    public final ExtraSportUpdateAdapter updateAdapter;
    public final ExtraSportClearStatement clearStatement;

    public ExtraSportDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new ExtraSportInsertAdapter(database);
        new ExtraSportDeleteAdapter(database);
        updateAdapter = new ExtraSportUpdateAdapter(database);
        clearStatement = new ExtraSportClearStatement(database);
    }

    /**
     * If updateAdapter.f throws, db.q() is skipped, but db.f() still runs in finally.
     */
    @Override
    public final void update(Object o) {
        ExtraSportEntity entity = (ExtraSportEntity) o;
        RoomDatabase db = database;
        db.b();
        db.c();
        try {
            updateAdapter.f(entity);
            db.q();
        } finally {
            db.f();
        }
    }

    /**
     * With INSERT OR REPLACE, a row whose key conflicts is replaced rather than rejected. The id
     * from insertAdapter.j is returned only after db.f() has run.
     */
    @Override
    public final long insert(Object o) {
        ExtraSportEntity entity = (ExtraSportEntity) o;
        RoomDatabase db = database;
        db.b();
        db.c();
        long id;
        try {
            id = insertAdapter.j(entity);
            db.q();
        } finally {
            db.f();
        }
        return id;
    }

    /**
     * The statement is taken before db.c() and passed back to sharedStatement.d in finally after
     * db.f(), so it is handed back even when M() throws.
     */
    @Override
    public final void deleteAll() {
        RoomDatabase db = database;
        db.b();
        SharedSQLiteStatement sharedStatement = clearStatement;
        r2.f_2 statement = sharedStatement.a();
        db.c();
        try {
            statement.M();
            db.q();
        } finally {
            db.f();
            sharedStatement.d(statement);
        }
    }

    /**
     * Rows with duration 0 or less are left out, newest startTime first. An empty table gives an
     * empty list, never null.
     */
    @Override
    public final ArrayList<ExtraSportEntity> getAllValidData() {
        androidx.room.t query = androidx.room.t.c(0,
                "SELECT * FROM ExtraSportEntity WHERE duration>0 ORDER BY startTime DESC ");
        RoomDatabase db = database;
        db.b();
        Cursor cursor = AppUtils.queryRoom(db, query);
        ArrayList<ExtraSportEntity> list;
        try {
            int typeIndex = LogConfig.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = LogConfig.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = LogConfig.getColumnIndexOrThrow(cursor, "calories");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ExtraSportEntity entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.e();
        }
        return list;
    }

    @Override
    public final ArrayList<ExtraSportEntity> getTopN(int type) {
        // This returns every row of the type, including zero-duration ones, newest first, with no
        // row limit.
        androidx.room.t query = androidx.room.t.c(1, "SELECT * FROM ExtraSportEntity WHERE type=? ORDER BY startTime DESC");
        query.o0(1, type);
        RoomDatabase db = database;
        db.b();
        Cursor cursor = AppUtils.queryRoom(db, query);
        ArrayList<ExtraSportEntity> list;
        try {
            int typeIndex = LogConfig.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = LogConfig.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = LogConfig.getColumnIndexOrThrow(cursor, "calories");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ExtraSportEntity entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.e();
        }
        return list;
    }

    @Override
    public final ArrayList<ExtraSportEntity> getPageBeforeTime(int type, long pagePreTime) {
        // Only rows strictly after pagePreTime are returned, so a row at exactly pagePreTime is
        // excluded.
        androidx.room.t query = androidx.room.t.c(2,
                "SELECT * FROM ExtraSportEntity WHERE type=? AND startTime > ? AND duration>0 ORDER BY startTime desc ");
        query.o0(1, type);
        query.o0(2, pagePreTime);
        RoomDatabase db = database;
        db.b();
        Cursor cursor = AppUtils.queryRoom(db, query);
        ArrayList<ExtraSportEntity> list;
        try {
            int typeIndex = LogConfig.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = LogConfig.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = LogConfig.getColumnIndexOrThrow(cursor, "calories");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ExtraSportEntity entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.e();
        }
        return list;
    }

    @Override
    public final ArrayList<ExtraSportEntity> getBetween(long start, long end) {
        // startTime is compared in millis and duration in seconds (*1000). AND binds tighter than
        // OR, so duration>0 applies only to the end-time branch. Both bounds are exclusive.
        androidx.room.t query = androidx.room.t.c(4,
                "SELECT * FROM ExtraSportEntity WHERE (startTime > ? AND startTime <?) or (startTime + duration *1000 > ? AND startTime + duration *1000 <?) AND duration>0 ORDER BY startTime DESC ");
        query.o0(1, start);
        query.o0(2, end);
        query.o0(3, start);
        query.o0(4, end);
        RoomDatabase db = database;
        db.b();
        Cursor cursor = AppUtils.queryRoom(db, query);
        ArrayList<ExtraSportEntity> list;
        try {
            int typeIndex = LogConfig.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = LogConfig.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = LogConfig.getColumnIndexOrThrow(cursor, "calories");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ExtraSportEntity entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.e();
        }
        return list;
    }

    @Override
    public final ExtraSportEntity getLatest() {
        // Returns null on an empty table. Unlike getLatestDataByType, there is no type or duration
        // filter.
        androidx.room.t query = androidx.room.t.c(0, "SELECT * FROM ExtraSportEntity  ORDER BY startTime DESC LIMIT 1");
        RoomDatabase db = database;
        db.b();
        Cursor cursor = AppUtils.queryRoom(db, query);
        ExtraSportEntity entity;
        try {
            int typeIndex = LogConfig.getColumnIndexOrThrow(cursor, "type");
            int startTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = LogConfig.getColumnIndexOrThrow(cursor, "endTime");
            int durationIndex = LogConfig.getColumnIndexOrThrow(cursor, "duration");
            int caloriesIndex = LogConfig.getColumnIndexOrThrow(cursor, "calories");
            if (cursor.moveToFirst()) {
                entity = new ExtraSportEntity();
                entity.setType(cursor.getInt(typeIndex));
                entity.setStartTime(cursor.getLong(startTimeIndex));
                entity.setEndTime(cursor.getLong(endTimeIndex));
                entity.setDuration(cursor.getInt(durationIndex));
                entity.setCalories(cursor.getInt(caloriesIndex));
            } else {
                entity = null;
            }
        } finally {
            cursor.close();
            query.e();
        }
        return entity;
    }

    @Override
    public final kotlinx.coroutines.flow.h1_2 getLatestForChange() {
        // The query is owned by the callable, which calls e() on it in finalize, so it can be run
        // many times.
        androidx.room.t query = androidx.room.t.c(0, "SELECT * FROM ExtraSportEntity ORDER BY startTime DESC LIMIT 1");
        String[] tables = {"ExtraSportEntity"};
        ExtraSportLatestCallable callable = new ExtraSportLatestCallable(this, query);
        return androidx.room.b_2.a(database, tables, callable);
    }

    @Override
    public final kotlinx.coroutines.flow.h1_2 getLatestDataByType(int type) {
        // Filters by type and positive duration, unlike getLatestForChange.
        androidx.room.t query = androidx.room.t.c(1,
                "SELECT * FROM ExtraSportEntity WHERE type=? AND duration>0  ORDER BY startTime DESC LIMIT 1 ");
        query.o0(1, type);
        String[] tables = {"ExtraSportEntity"};
        ExtraSportLatestByTypeCallable callable = new ExtraSportLatestByTypeCallable(this, query);
        return androidx.room.b_2.a(database, tables, callable);
    }

    @Override
    public final int countBetweenTimes(long start, long end) {
        // BETWEEN includes both ends, unlike getBetween. There is no duration filter, a row
        // matching both branches counts once, and an empty match gives 0.
        androidx.room.t query = androidx.room.t.c(4,
                "SELECT COUNT(TYPE) FROM ExtraSportEntity WHERE (startTime BETWEEN ? AND ?) or (startTime + duration*1000 BETWEEN ? AND ?) ");
        query.o0(1, start);
        query.o0(2, end);
        query.o0(3, start);
        query.o0(4, end);
        RoomDatabase db = database;
        db.b();
        Cursor cursor = AppUtils.queryRoom(db, query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.e();
        }
    }
}
