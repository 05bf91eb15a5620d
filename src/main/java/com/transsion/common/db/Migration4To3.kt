/*
 * Downgrades 4 to 3 by dropping DialUsedMappingEntity and its rows.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration4To3 : Migration(4, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE  `DialUsedMappingEntity` ")
    }
}
