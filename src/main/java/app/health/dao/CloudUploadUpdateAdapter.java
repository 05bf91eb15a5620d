/*
 * Updates a CloudUploadEntity for CloudUploadDaoImpl.update. It finds the row by id and rewrites
 * apiPath, json and id.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.CloudUploadEntity;

public final class CloudUploadUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public CloudUploadUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // The id is bound twice, once as the new value and once as the WHERE key, so the key never
        // changes: for id 7, row 7 gets the entity's apiPath and json. OR ABORT makes a constraint
        // failure undo this statement and raise an error.
        return "UPDATE OR ABORT `CloudUploadEntity` SET `apiPath` = ?,`json` = ?,`id` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object o) {
        CloudUploadEntity cloudUploadEntity = (CloudUploadEntity) o;
        if (cloudUploadEntity.getApiPath() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, cloudUploadEntity.getApiPath());
        }
        if (cloudUploadEntity.getJson() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, cloudUploadEntity.getJson());
        }
        supportSQLiteStatement.bindLong(3, cloudUploadEntity.getId());
        supportSQLiteStatement.bindLong(4, cloudUploadEntity.getId());
    }
}
