/*
 * Downgrades 8 to 7 by dropping both three-circle tables. Their rows are lost, and each table must
 * exist.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration8To7 : Migration(8, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `ThreeCircleEntity`")
        database.execSQL("DROP TABLE `ThreeCircleGoalEntity`")
    }
}
