/*
 * Runs a prepared Room query against the database of a WatchSportDao and maps the first result row
 * into a WatchSportListEntity, or returns null when there are no rows. As a Callable it can be
 * handed to anything that runs Callables. call closes only its cursor, so the query remains usable
 * for further calls until finalize releases it. The heart-rate text is decoded through the DAO's
 * heartRateConverter.
 */
package app.health.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import com.transsion.common.db.entity.WatchSportListEntity;

import androidx.room.util.CursorUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class WatchSportListQuery implements Callable<WatchSportListEntity> {
    /**
     * Owned by this callable: call only reads through it, and finalize releases it.
     */
    public final androidx.room.RoomSQLiteQuery statement;
    public final WatchSportDao dao;

    public WatchSportListQuery(WatchSportDao dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public WatchSportListEntity call() throws Exception {
        // Runs on whichever thread invokes call; no transaction is opened here.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Columns are found by name, so the order of the select list does not matter.
            int iColumnIndex = CursorUtil.getColumnIndex(cursor, "startTime");
            int iColumnIndex2 = CursorUtil.getColumnIndex(cursor, "endTime");
            int iColumnIndex3 = CursorUtil.getColumnIndex(cursor, "validTime");
            int iColumnIndex4 = CursorUtil.getColumnIndex(cursor, "type");
            int iColumnIndex5 = CursorUtil.getColumnIndex(cursor, "steps");
            int iColumnIndex6 = CursorUtil.getColumnIndex(cursor, "distance");
            int iColumnIndex7 = CursorUtil.getColumnIndex(cursor, "calories");
            int iColumnIndex8 = CursorUtil.getColumnIndex(cursor, "heartRateList");
            int iColumnIndex9 = CursorUtil.getColumnIndex(cursor, "mac");
            int iColumnIndex10 = CursorUtil.getColumnIndex(cursor, "deviceName");
            int iColumnIndex11 = CursorUtil.getColumnIndex(cursor, "gap");
            // Stays null when the cursor has no rows.
            WatchSportListEntity watchSportListEntity = null;
            String string = null;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                long j = cursor.getLong(iColumnIndex);
                long j2 = cursor.getLong(iColumnIndex2);
                int i = cursor.getInt(iColumnIndex3);
                int i2 = cursor.getInt(iColumnIndex4);
                int i3 = cursor.getInt(iColumnIndex5);
                int i4 = cursor.getInt(iColumnIndex6);
                int i5 = cursor.getInt(iColumnIndex7);
                String string2 = cursor.isNull(iColumnIndex8) ? null : cursor.getString(iColumnIndex8);
                // The heartRateList text, possibly null, is decoded by the DAO's converter before
                // the entity is built.
                List<Integer> heartRateList = this.dao.heartRateConverter.stringToObject(string2);
                String string3 = cursor.isNull(iColumnIndex9) ? null : cursor.getString(iColumnIndex9);
                // deviceName reuses the outer string variable, which stays null when the column is
                // NULL.
                if (!cursor.isNull(iColumnIndex10)) {
                    string = cursor.getString(iColumnIndex10);
                }
                // Constructor arguments follow the order of the column lookups above, with gap
                // read last, straight from the cursor.
                watchSportListEntity = new WatchSportListEntity(j, j2, i, i2, i3, i4, i5, heartRateList, string3, string, cursor.getInt(iColumnIndex11));
            }
            return watchSportListEntity;
        } finally {
            // Closes the cursor on every path but keeps the query for later calls.
            cursor.close();
        }
    }
}
