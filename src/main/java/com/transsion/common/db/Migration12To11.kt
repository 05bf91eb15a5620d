/*
 * Downgrades 12 to 11 by rebuilding WatchDownloadDialEntity without aodFileAddress, moving the
 * rows through a temp copy.
 */
package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import com.transsion.common.utils.LogUtil

import androidx.room.migration.Migration

class Migration12To11 : Migration(12, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LogUtil.debug("migrate 12-11")
        var oldTableName = "WatchDownloadDialEntity"


        database.execSQL(
            "create table 'temp' as select * from `${oldTableName}`"
        )

        database.execSQL(
            "DROP TABLE  `${oldTableName}` "
        )

        // The column set is the one Migration6To7 creates; aodFileAddress, added by
        // Migration11To12, is left out.
        database.execSQL(
            "CREATE TABLE  `${oldTableName}` (`dialStoreId` INTEGER PRIMARY KEY NOT NULL, `pid` TEXT NOT NULL, `nickname` TEXT, `des` TEXT, `brand` TEXT, `thumbnail` TEXT NOT NULL, `fileAddress` TEXT,  `enabled` INTEGER, `country` TEXT, `styleName` TEXT NOT NULL, `nativePath` TEXT NOT NULL, `downloadNum` INTEGER, `createTime` TEXT, `updateTime` TEXT, `assetsPath` TEXT)"
        )
        // Only the listed columns are copied, so every aodFileAddress value is dropped with temp.
        // The other values keep their rows, keyed by dialStoreId.
        database.execSQL(
            "INSERT INTO `${oldTableName}` (dialStoreId, pid, nickname, des, brand, thumbnail, fileAddress, enabled, country, styleName, nativePath, downloadNum, createTime, updateTime, assetsPath) SELECT dialStoreId, pid, nickname, des, brand, thumbnail, fileAddress, enabled, country, styleName, nativePath, downloadNum, createTime, updateTime, assetsPath FROM 'temp'"
        )


        database.execSQL(
            "DROP TABLE  `temp` ",
        )

    }
}
