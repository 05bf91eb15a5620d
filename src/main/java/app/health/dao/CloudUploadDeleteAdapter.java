package app.health.dao;

import androidx.room.RoomDatabase;

import com.transsion.common.db.entity.CloudUploadEntity;

/**
 * Deletes by id alone; the apiPath and json of the passed entity play no part.
 */
public final class CloudUploadDeleteAdapter extends androidx.room.e_2 {
    public CloudUploadDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `CloudUploadEntity` WHERE `id` = ?";
    }

    @Override
    public void e(r2.f_2 supportSQLiteStatement, Object o) {
        supportSQLiteStatement.o0(1, ((CloudUploadEntity) o).getId());
    }
}
