/*
 * Shared statement that deletes every DialUsedMappingEntity row with a given mac; the caller binds
 * the mac as parameter 1 before running it.
 */
package app.health.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DialUsedDeleteStatement extends SharedSQLiteStatement {

        public DialUsedDeleteStatement(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM DialUsedMappingEntity WHERE mac=?";
        }
    }
