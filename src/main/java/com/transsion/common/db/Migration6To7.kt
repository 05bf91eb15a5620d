package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Any error is passed on so the migration fails. The statements after the failing one do not run.
        try {
            /**
             * Notice, if it have 'CREATE TABLE' or 'DROP TABLE' string, please execute alone not with other sql.
             */
            /**
             * drop_column START
             */
            //CreateTable
            var oldTableName = "WatchDownloadDialEntity"

            database.execSQL("DROP TABLE IF EXISTS `temp`")

            // CREATE TABLE AS copies only the rows and columns, without keys or constraints. That
            // is why the real table is recreated below.
            database.execSQL(
                "CREATE TABLE 'temp' as select * from `${oldTableName}`"
            )
            //DropTable
            database.execSQL("DROP TABLE  `${oldTableName}` ")
            // Compared with 6, fileName and downloadTime are gone; downloadNum, createTime,
            // updateTime and assetsPath are new.
            database.execSQL("CREATE TABLE  `${oldTableName}` (`dialStoreId` INTEGER PRIMARY KEY NOT NULL, `pid` TEXT NOT NULL, `nickname` TEXT, `des` TEXT, `brand` TEXT, `thumbnail` TEXT NOT NULL, `fileAddress` TEXT,  `enabled` INTEGER, `country` TEXT, `styleName` TEXT NOT NULL, `nativePath` TEXT NOT NULL, `downloadNum` INTEGER, `createTime` TEXT, `updateTime` TEXT, `assetsPath` TEXT)")
            // The new columns are not in the SELECT, so they start as NULL.
            database.execSQL("INSERT INTO `${oldTableName}` (dialStoreId, pid, nickname, des, brand, thumbnail, fileAddress, enabled, country, styleName, nativePath) SELECT dialStoreId, pid, nickname, des, brand, thumbnail, fileAddress, enabled, country, styleName, nativePath FROM 'temp'")
            database.execSQL("DROP TABLE  `temp` ")

            /**
             * drop_column END
             */
        } catch (e: Throwable) {
            throw e
        }
    }
}
