package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration7To6 : Migration(7, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Errors are passed on. A failure part-way through skips the remaining statements and fails the migration.
        try {
            /**
             * Notice, if it have 'CREATE TABLE' or 'DROP TABLE' string, please execute alone not with other sql.
             */
            //CreateTable
            var oldTableName = "WatchDownloadDialEntity"

            database.execSQL(
                "CREATE TABLE 'temp' as select * from `${oldTableName}`"
            )
            //DropTable
            database.execSQL("DROP TABLE  `${oldTableName}` ")
            // Restores the version 6 column set, with fileName and downloadTime present again.
            database.execSQL("CREATE TABLE  `${oldTableName}` (`dialStoreId` INTEGER PRIMARY KEY NOT NULL, `pid` TEXT NOT NULL, `nickname` TEXT, `des` TEXT, `brand` TEXT, `thumbnail` TEXT NOT NULL, `fileAddress` TEXT, `fileName` TEXT NOT NULL, `enabled` INTEGER, `country` TEXT, `styleName` TEXT NOT NULL, `nativePath` TEXT NOT NULL,`downloadTime` INTEGER NOT NULL)")
            // downloadNum, createTime, updateTime and assetsPath are not copied back, so their
            // values are lost.
            database.execSQL("INSERT INTO `${oldTableName}` (dialStoreId, pid, nickname, des, brand, thumbnail, fileAddress, enabled, country, styleName, nativePath, fileName, downloadTime) SELECT dialStoreId, pid, nickname, des, brand, thumbnail, fileAddress, enabled, country, styleName, nativePath, '', 0 FROM 'temp'")
            database.execSQL("DROP TABLE  `temp` ")
        } catch (e: Throwable) {
            throw e
        }
    }
}
