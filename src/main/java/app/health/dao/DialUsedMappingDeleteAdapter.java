/*
 * Deletion adapter that removes a DialUsedMappingEntity row by its mac, binding the entity's mac
 * as the only parameter.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.DialUsedMappingEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DialUsedMappingDeleteAdapter extends EntityDeletionOrUpdateAdapter {

        public DialUsedMappingDeleteAdapter(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `DialUsedMappingEntity` WHERE `mac` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, Object o) {
            DialUsedMappingEntity entity = (DialUsedMappingEntity) o;
            // A null mac binds NULL, and `mac` = NULL matches no row, so an entity without a mac
            // is never deleted.
            if (entity.getMac() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getMac());
            }
        }
    }
