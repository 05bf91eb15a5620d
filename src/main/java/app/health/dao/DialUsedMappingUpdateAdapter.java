/*
 * Update adapter that rewrites all seven columns of a DialUsedMappingEntity row found by its mac.
 * bind fills eight placeholders: the seven SET values in column order, then the mac again for the
 * WHERE clause.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.transsion.common.db.entity.DialUsedMappingEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DialUsedMappingUpdateAdapter extends EntityDeletionOrUpdateAdapter {

        public DialUsedMappingUpdateAdapter(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            // OR ABORT aborts the statement and throws on a constraint violation; when no row has
            // the mac, zero rows change and nothing is thrown.
            return "UPDATE OR ABORT `DialUsedMappingEntity` SET "
                    + "`mac` = ?,`dialStoreId` = ?,`cloudDialThumb` = ?,`used` = ?,`dialIndex` = ?,"
                    + "`isInnerDial` = ?,`time` = ? WHERE `mac` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, Object o) {
            DialUsedMappingEntity entity = (DialUsedMappingEntity) o;
            if (entity.getMac() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getMac());
            }
            statement.bindLong(2, entity.getDialStoreId());

            if (entity.getCloudDialThumb() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getCloudDialThumb());
            }
            // Booleans are stored as integers: true becomes 1 and false becomes 0, for both used
            // and isInnerDial.
            statement.bindLong(4, entity.getUsed() ? 1L : 0L);
            statement.bindLong(5, entity.getDialIndex());
            statement.bindLong(6, entity.isInnerDial() ? 1L : 0L);
            statement.bindLong(7, entity.getTime());

            // Placeholder 8 repeats the mac from placeholder 1, so an update never changes a row's
            // mac; a null mac matches no row.
            if (entity.getMac() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, entity.getMac());
            }
        }
    }
