/*
 * Writes a CloudUploadEntity for CloudUploadDaoImpl.insert. It binds apiPath, json and id in
 * column order, and binds a null string as SQL NULL.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.transsion.common.db.entity.CloudUploadEntity;

public final class CloudUploadInsertAdapter extends EntityInsertionAdapter {
    public CloudUploadInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved entity does not store 0 as its key.
        // REPLACE removes a row that conflicts on a unique key before inserting, so an entity with
        // id 7 overwrites the stored row 7.
        return "INSERT OR REPLACE INTO `CloudUploadEntity` (`apiPath`,`json`,`id`) VALUES (?,?,nullif(?, 0))";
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
        // The id goes to the third placeholder, which is the argument of nullif.
        supportSQLiteStatement.bindLong(3, cloudUploadEntity.getId());
    }
}
