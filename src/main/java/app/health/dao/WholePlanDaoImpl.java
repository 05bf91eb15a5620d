/*
 * Room-backed storage for whole plans, where each row spans mStartTime to mEndTime and carries its
 * day list, goals, exercise days and reminder settings. Writes follow one pattern: open a
 * transaction, run an adapter or shared statement, mark success, and end the transaction in
 * finally so a failure rolls back. The two list fields pass through converter objects on the way
 * in (insert and update adapters) and on the way out (the two plan lookups), so both directions
 * must use the same converters. The lookups differ only in their SQL: getPlanAt needs the time
 * inside a plan's range, while getPlanById only needs the plan to have started.
 */
package app.health.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.DailyPlanEntity;
import com.transsion.common.db.entity.DailyPlanEntityConvert;
import com.transsion.common.db.entity.IntListConvert;
import com.transsion.common.db.entity.WholePlanEntity;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class WholePlanDaoImpl extends WholePlanDao {
    public final RoomDatabase __db;

    /**
     * Insert adapter, built in the constructor as an inner class so its bind can reach this DAO's
     * converters.
     */
    public final EntityInsertionAdapter __insertionAdapterOfWholePlanEntity;

    /**
     * Update adapter, built the same way, matching rows by mStartTime.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfWholePlanEntity;

    /**
     * Turns the day-plan list into a string for binding, and back into a list when reading. One
     * instance serves both adapters and both lookups.
     */
    public final DailyPlanEntityConvert planConverter = new DailyPlanEntityConvert();

    /**
     * Plays the same role for the exercise-day integer list.
     */
    public final IntListConvert intListConverter = new IntListConvert();

    public final WholePlanDeleteAllStatement deleteAllStatement;

    public final WholePlanDeleteByDateStatement deleteByDateStatement;

    public final WholePlanDeleteAdapter deleteAdapter;

    /**
     * Field initializers run before this body, so the converters already exist when the inner
     * adapters are created here.
     */
    public WholePlanDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWholePlanEntity = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE swaps out a row that clashes on a key instead of failing. The
                // parameter order in bind must follow this column list.
                return "INSERT OR REPLACE INTO `WholePlanEntity` (`mStartTime`,`mEndTime`,`mPlanDayList`,`mTimeGoal`,`mWeightGoal`,`mExerciseDay`,`mGoalType`,`mIsRemind`,`mRemindTime`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                WholePlanEntity entity = (WholePlanEntity) value;
                statement.bindLong(1, entity.getMStartTime());
                statement.bindLong(2, entity.getMEndTime());
                // A null converter result is stored as SQL NULL. Both lookups turn a NULL column
                // back into a null string before calling stringToObject.
                String str = WholePlanDaoImpl.this.planConverter.objectToString(entity.getMPlanDayList());
                if (str == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str);
                }
                statement.bindLong(4, entity.getMTimeGoal());
                // weight goal bound as parameter 5
                statement.bindDouble(5, entity.getMWeightGoal());
                str = WholePlanDaoImpl.this.intListConverter.objectToString(entity.getMExerciseDay());
                if (str == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str);
                }
                statement.bindLong(7, entity.getMGoalType());
                // The boolean is stored as 1 or 0, and readers map any non-zero value back to
                // true.
                statement.bindLong(8, entity.getMIsRemind() ? 1L : 0L);
                statement.bindLong(9, entity.getMRemindTime());
            }
        };
        new WholePlanDeleteAdapter(__db);
        this.__updateAdapterOfWholePlanEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                // OR ABORT fails this statement with an error on a constraint clash. The WHERE
                // finds the row by mStartTime.
                return "UPDATE OR ABORT `WholePlanEntity` SET `mStartTime` = ?,`mEndTime` = ?,`mPlanDayList` = ?,`mTimeGoal` = ?,`mWeightGoal` = ?,`mExerciseDay` = ?,`mGoalType` = ?,`mIsRemind` = ?,`mRemindTime` = ? WHERE `mStartTime` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                WholePlanEntity entity = (WholePlanEntity) value;
                statement.bindLong(1, entity.getMStartTime());
                statement.bindLong(2, entity.getMEndTime());
                String str = WholePlanDaoImpl.this.planConverter.objectToString(entity.getMPlanDayList());
                if (str == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str);
                }
                statement.bindLong(4, entity.getMTimeGoal());
                // weight goal bound as parameter 5
                statement.bindDouble(5, entity.getMWeightGoal());
                str = WholePlanDaoImpl.this.intListConverter.objectToString(entity.getMExerciseDay());
                if (str == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str);
                }
                statement.bindLong(7, entity.getMGoalType());
                statement.bindLong(8, entity.getMIsRemind() ? 1L : 0L);
                statement.bindLong(9, entity.getMRemindTime());
                // Parameter 10 feeds the WHERE with the same start time as parameter 1. An update
                // can therefore rewrite every column except which row it targets, and mStartTime
                // never moves.
                statement.bindLong(10, entity.getMStartTime());
            }
        };
        this.deleteByDateStatement = new WholePlanDeleteByDateStatement(__db);
        this.deleteAllStatement = new WholePlanDeleteAllStatement(__db);
        this.deleteAdapter = new WholePlanDeleteAdapter(__db);
    }

    @Override
    public final void update(WholePlanEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Affects only a row whose mStartTime equals the entity's. If there is none, nothing
            // changes.
            this.__updateAdapterOfWholePlanEntity.handle(entity);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int deleteByDate(long time) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.deleteByDateStatement.acquire();
        // The bound time selects every plan whose range covers it, ends included. For example,
        // with plans 100 to 300 and 200 to 400, time 250 removes both and 2 is returned.
        supportSQLiteStatement.bindLong(1, time);
        this.__db.beginTransaction();
        try {
            int count = supportSQLiteStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // acquired again.
            this.deleteByDateStatement.release(supportSQLiteStatement);
        }
    }

    @Override
    public final void delete(WholePlanEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Removes the row whose mStartTime equals the entity's; all other fields are ignored.
            this.deleteAdapter.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void clear() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every plan row, and the deleted count is discarded.
            supportSQLiteStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.deleteAllStatement.release(supportSQLiteStatement);
        }
    }

    @Override
    public final WholePlanEntity getPlanAt(long time) {
        // Among plans whose range includes time (ends included), the latest-starting one wins.
        // With 100 to 300 and 200 to 400, time 250 returns the 200 plan. A time inside no range
        // returns null.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM WholePlanEntity WHERE ? BETWEEN mStartTime AND mEndTime ORDER BY mStartTime DESC limit 1", 1);
        roomSQLiteQuery.bindLong(1, time);
        this.__db.assertNotSuspendingTransaction();
        // The read runs inside a transaction that is marked successful only once the entity is
        // built. The inner finally closes the cursor and releases the query before the outer one
        // ends the transaction.
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, roomSQLiteQuery, false, null);
            try {
                // Columns are looked up by name, so their order in the table does not matter.
                int startTimeIndex = CursorUtil.getColumnIndex(cursor, "mStartTime");
                int endTimeIndex = CursorUtil.getColumnIndex(cursor, "mEndTime");
                int planDayListIndex = CursorUtil.getColumnIndex(cursor, "mPlanDayList");
                int timeGoalIndex = CursorUtil.getColumnIndex(cursor, "mTimeGoal");
                int weightGoalIndex = CursorUtil.getColumnIndex(cursor, "mWeightGoal");
                int exerciseDayIndex = CursorUtil.getColumnIndex(cursor, "mExerciseDay");
                int goalTypeIndex = CursorUtil.getColumnIndex(cursor, "mGoalType");
                int isRemindIndex = CursorUtil.getColumnIndex(cursor, "mIsRemind");
                int remindTimeIndex = CursorUtil.getColumnIndex(cursor, "mRemindTime");
                WholePlanEntity wholePlanEntity = null;
                if (cursor.moveToFirst()) {
                    long startTime = cursor.getLong(startTimeIndex);
                    long endTime = cursor.getLong(endTimeIndex);
                    // A NULL column is passed on as null instead of being read with getString.
                    String planDayJson = cursor.isNull(planDayListIndex) ? null : cursor.getString(planDayListIndex);
                    List<DailyPlanEntity> planDayList = this.planConverter.stringToObject(planDayJson);
                    int timeGoal = cursor.getInt(timeGoalIndex);
                    double weightGoal = cursor.getDouble(weightGoalIndex);
                    String exerciseDayJson = cursor.isNull(exerciseDayIndex) ? null : cursor.getString(exerciseDayIndex);
                    List<Integer> exerciseDay = this.intListConverter.stringToObject(exerciseDayJson);
                    int goalType = cursor.getInt(goalTypeIndex);
                    // Reverses the 1 or 0 written by the adapters.
                    boolean isRemind = cursor.getInt(isRemindIndex) != 0;
                    int remindTime = cursor.getInt(remindTimeIndex);
                    wholePlanEntity = new WholePlanEntity(startTime, endTime, planDayList, timeGoal, weightGoal, exerciseDay, goalType, isRemind, remindTime);
                }
                this.__db.setTransactionSuccessful();
                return wholePlanEntity;
            } finally {
                cursor.close();
                roomSQLiteQuery.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final WholePlanEntity getPlanById(long time) {
        // Picks the latest plan that started at or before time, regardless of its end. With 100 to
        // 300 and 200 to 400, time 500 returns the 200 plan even though it ended at 400. A time
        // before every start returns null.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM WholePlanEntity WHERE mStartTime <= ? ORDER BY mStartTime DESC limit 1", 1);
        roomSQLiteQuery.bindLong(1, time);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, roomSQLiteQuery, false, null);
            try {
                int startTimeIndex = CursorUtil.getColumnIndex(cursor, "mStartTime");
                int endTimeIndex = CursorUtil.getColumnIndex(cursor, "mEndTime");
                int planDayListIndex = CursorUtil.getColumnIndex(cursor, "mPlanDayList");
                int timeGoalIndex = CursorUtil.getColumnIndex(cursor, "mTimeGoal");
                int weightGoalIndex = CursorUtil.getColumnIndex(cursor, "mWeightGoal");
                int exerciseDayIndex = CursorUtil.getColumnIndex(cursor, "mExerciseDay");
                int goalTypeIndex = CursorUtil.getColumnIndex(cursor, "mGoalType");
                int isRemindIndex = CursorUtil.getColumnIndex(cursor, "mIsRemind");
                int remindTimeIndex = CursorUtil.getColumnIndex(cursor, "mRemindTime");
                WholePlanEntity wholePlanEntity = null;
                // Row mapping is identical to getPlanAt, so a column change must be made in both
                // readers and in both adapters.
                if (cursor.moveToFirst()) {
                    long startTime = cursor.getLong(startTimeIndex);
                    long endTime = cursor.getLong(endTimeIndex);
                    String planDayJson = cursor.isNull(planDayListIndex) ? null : cursor.getString(planDayListIndex);
                    List<DailyPlanEntity> planDayList = this.planConverter.stringToObject(planDayJson);
                    int timeGoal = cursor.getInt(timeGoalIndex);
                    double weightGoal = cursor.getDouble(weightGoalIndex);
                    String exerciseDayJson = cursor.isNull(exerciseDayIndex) ? null : cursor.getString(exerciseDayIndex);
                    List<Integer> exerciseDay = this.intListConverter.stringToObject(exerciseDayJson);
                    int goalType = cursor.getInt(goalTypeIndex);
                    boolean isRemind = cursor.getInt(isRemindIndex) != 0;
                    int remindTime = cursor.getInt(remindTimeIndex);
                    wholePlanEntity = new WholePlanEntity(startTime, endTime, planDayList, timeGoal, weightGoal, exerciseDay, goalType, isRemind, remindTime);
                }
                this.__db.setTransactionSuccessful();
                return wholePlanEntity;
            } finally {
                cursor.close();
                roomSQLiteQuery.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final long insert(WholePlanEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id that the insert reports for the written row.
            long id = this.__insertionAdapterOfWholePlanEntity.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void upsert(WholePlanEntity entity) {
        // The transaction wraps BaseDao.DaoInsertHelper.insertIfAbsent, so whatever calls it makes
        // on this DAO commit or roll back together as one unit.
        this.__db.beginTransaction();
        try {
            BaseDao.DaoInsertHelper.insertIfAbsent(this, entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
