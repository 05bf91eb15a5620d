/*
 * Supplies the delete statement that CloudUploadDaoImpl.delete runs through handle. It binds the
 * entity's id as the only parameter, so a row is matched by id alone.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.CloudUploadEntity;

public final class CloudUploadDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public CloudUploadDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `CloudUploadEntity` WHERE `id` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object o) {
        supportSQLiteStatement.bindLong(1, ((CloudUploadEntity) o).getId());
    }
}
