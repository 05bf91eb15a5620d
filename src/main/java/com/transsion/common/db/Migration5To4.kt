/*
 * Downgrades 5 to 4 by rebuilding WatchDownloadDialEntity without downloadTime through a temp
 * copy.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration5To4 : Migration(5, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        /**
         * drop_column START
         */
        //CreateTable
        var oldTableName = "WatchDownloadDialEntity"
        // The escaped quotes give 'temp', which SQLite takes as the table name. The copy carries
        // data only, no keys.
        database.execSQL(
            "CREATE TABLE \'temp\' AS SELECT * FROM `${oldTableName}`"
        )
        //DropTable
        database.execSQL("DROP TABLE  `${oldTableName}` ")
        // The column set is the one Migration2To3 created before downloadTime was added.
        database.execSQL("CREATE TABLE  `${oldTableName}` (`dialStoreId` INTEGER PRIMARY KEY NOT NULL, `pid` TEXT NOT NULL, `nickname` TEXT, `des` TEXT, `brand` TEXT, `thumbnail` TEXT NOT NULL, `fileAddress` TEXT, `fileName` TEXT NOT NULL, `enabled` INTEGER, `country` TEXT, `styleName` TEXT NOT NULL, `nativePath` TEXT NOT NULL)")
        // downloadTime is not selected, so it is lost. The other columns come back keyed by
        // dialStoreId.
        database.execSQL("INSERT INTO `${oldTableName}` (dialStoreId, pid, nickname, des, brand, thumbnail, fileAddress, fileName, enabled, country, styleName, nativePath) SELECT dialStoreId, pid, nickname, des, brand, thumbnail, fileAddress, fileName, enabled, country, styleName, nativePath FROM 'temp'")
        database.execSQL("DROP TABLE  `temp` ")

        /**
         * drop_column END
         */
    }
}
