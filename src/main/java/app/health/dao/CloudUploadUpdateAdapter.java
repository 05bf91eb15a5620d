package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.CloudUploadEntity;

public final class CloudUploadUpdateAdapter extends androidx.room.e_2 {
    public CloudUploadUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public String createQuery() {
        // Position 3 sets id and position 4 matches it with the same value, so an update keeps the
        // row's id. A row with no matching id is left untouched, and nothing is inserted.
        return "UPDATE OR ABORT `CloudUploadEntity` SET `apiPath` = ?,`json` = ?,`id` = ? WHERE `id` = ?";
    }

    @Override
    public void e(r2.f_2 supportSQLiteStatement, Object o) {
        CloudUploadEntity cloudUploadEntity = (CloudUploadEntity) o;
        if (cloudUploadEntity.getApiPath() == null) {
            supportSQLiteStatement.P0(1);
        } else {
            supportSQLiteStatement.G(1, cloudUploadEntity.getApiPath());
        }
        if (cloudUploadEntity.getJson() == null) {
            supportSQLiteStatement.P0(2);
        } else {
            supportSQLiteStatement.G(2, cloudUploadEntity.getJson());
        }
        supportSQLiteStatement.o0(3, cloudUploadEntity.getId());
        supportSQLiteStatement.o0(4, cloudUploadEntity.getId());
    }
}
