package app.health.dao;

import androidx.room.e_2;

import com.transsion.common.db.HealthDataBase;
import com.transsion.common.db.entity.DialUsedMappingEntity;

import r2.f_2;

/**
 * Deletes a DialUsedMappingEntity by mac. A null mac yields WHERE mac = NULL, which SQL never
 * treats as true, so no row is removed.
 */
public final class DialUsedMappingDeleteAdapter extends e_2 {

        public DialUsedMappingDeleteAdapter(HealthDataBase db) {
            super(db, 0);
        }

        @Override
        public String c() {
            return "DELETE FROM `DialUsedMappingEntity` WHERE `mac` = ?";
        }

        @Override
        public void e(f_2 statement, Object o) {
            DialUsedMappingEntity entity = (DialUsedMappingEntity) o;
            if (entity.getMac() == null) {
                statement.P0(1);
            } else {
                statement.G(1, entity.getMac());
            }
        }
    }
