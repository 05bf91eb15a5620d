/*
 * Downgrades 10 to 9 by dropping the two tables that Migration9To10 creates, losing their rows.
 * Both must exist or execSQL throws.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration10To9 : Migration(10, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 10-9")
        database.execSQL("DROP TABLE `ExtraSportEntity`")
        database.execSQL("DROP TABLE `WholePlanEntity`")
    }
}
