package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.transsion.common.utils.LogUtil

import o2.a_2

class Migration12To13 : a_2(12, 13) {
    override fun a(database: FrameworkSQLiteDatabase) {
        LogUtil.debug("migrate 12-13")

        // month is the primary key, one row per month, and complete is nullable. IF NOT EXISTS
        // keeps a rerun harmless.
        var createTableSql = "CREATE TABLE IF NOT EXISTS  `MenstrualEntity` (`month` TEXT PRIMARY KEY NOT NULL, `monthData` TEXT NOT NULL, `complete` INTEGER)"

        database.execSQL(
            createTableSql
        )
    }
}
