/*
 * Upgrades 3 to 4 by creating DialUsedMappingEntity, keyed by mac so each device has one row. IF
 * NOT EXISTS keeps an existing table.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `DialUsedMappingEntity` (`mac` TEXT NOT NULL, `dialStoreId` INTEGER NOT NULL, `cloudDialThumb` TEXT NOT NULL, `used` INTEGER NOT NULL, `dialIndex` INTEGER NOT NULL, `isInnerDial` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`mac`))")
    }
}
