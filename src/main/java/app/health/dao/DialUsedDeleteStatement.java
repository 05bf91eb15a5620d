package app.health.dao;

import androidx.room.SharedSQLiteStatement;

import com.transsion.common.db.HealthDataBase;

/**
 * Removes every row for one mac. A null mac removes nothing, because mac = NULL is never true.
 */
public final class DialUsedDeleteStatement extends SharedSQLiteStatement {

        public DialUsedDeleteStatement(HealthDataBase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM DialUsedMappingEntity WHERE mac=?";
        }
    }
