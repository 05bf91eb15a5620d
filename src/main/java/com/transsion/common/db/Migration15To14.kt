/*
 * Downgrades 15 to 14 by dropping the three phone tables, which are not recreated. Their rows are
 * lost, and each table must exist or its DROP throws.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration15To14 : Migration(15, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 15-14")
        database.execSQL(
            "DROP TABLE `PhoneHeartRateEntity`"
        )
        database.execSQL(
            "DROP TABLE `PhoneBloodOxygenEntity`"
        )
        database.execSQL(
            "DROP TABLE `HeartBloodTagEntity`"
        )
    }
}
