package app.health.dao;

import androidx.room.e_2;

import com.transsion.common.db.HealthDataBase;
import com.transsion.common.db.entity.DialUsedMappingEntity;

import r2.f_2;

/**
 * Rewrites every column of the row whose mac equals the entity's mac.
 */
public final class DialUsedMappingUpdateAdapter extends e_2 {

        public DialUsedMappingUpdateAdapter(HealthDataBase db) {
            super(db, 0);
        }

        @Override
        public String c() {
            return "UPDATE OR ABORT `DialUsedMappingEntity` SET "
                    + "`mac` = ?,`dialStoreId` = ?,`cloudDialThumb` = ?,`used` = ?,`dialIndex` = ?,"
                    + "`isInnerDial` = ?,`time` = ? WHERE `mac` = ?";
        }

        @Override
        public void e(f_2 statement, Object o) {
            DialUsedMappingEntity entity = (DialUsedMappingEntity) o;
            if (entity.getMac() == null) {
                statement.P0(1);
            } else {
                statement.G(1, entity.getMac());
            }
            statement.o0(2, entity.getDialStoreId());

            if (entity.getCloudDialThumb() == null) {
                statement.P0(3);
            } else {
                statement.G(3, entity.getCloudDialThumb());
            }
            // Booleans are written as 1 or 0.
            statement.o0(4, entity.getUsed() ? 1L : 0L);
            statement.o0(5, entity.getDialIndex());
            statement.o0(6, entity.isInnerDial() ? 1L : 0L);
            statement.o0(7, entity.getTime());

            // Parameter 8 is the WHERE key and repeats the mac bound at 1, so the key column keeps
            // its value. A null mac matches no row, because mac = NULL is never true.
            if (entity.getMac() == null) {
                statement.P0(8);
            } else {
                statement.G(8, entity.getMac());
            }
        }
    }
