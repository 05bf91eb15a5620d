/*
 * Downgrades 13 to 12 by dropping MenstrualEntity and all its rows. The table must exist or the
 * DROP throws.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration13To12 : Migration(13, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 13-12")

        database.execSQL(
            "DROP TABLE  `MenstrualEntity` "
        )

    }
}
