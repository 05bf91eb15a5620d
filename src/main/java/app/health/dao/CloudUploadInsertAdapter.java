package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.CloudUploadEntity;

public final class CloudUploadInsertAdapter extends androidx.room.e_2 {
    public CloudUploadInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `CloudUploadEntity` (`apiPath`,`json`,`id`) VALUES (?,?,nullif(?, 0))";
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
    }
}
