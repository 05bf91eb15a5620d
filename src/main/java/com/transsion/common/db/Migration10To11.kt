package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.transsion.common.utils.LogUtil

import o2.a_2

class Migration10To11 : a_2(10, 11) {
    override fun a(database: FrameworkSQLiteDatabase) {
        LogUtil.debug("migrate 10-11")
        try {
        /*
          新增字段
        */
            val isExistTable = HealthDataBase.columnExists(database,"DataEntity", "hasExtraSport")
            if (!isExistTable) {
                database.execSQL(
                    "ALTER TABLE `DataEntity` ADD COLUMN hasExtraSport INTEGER NOT NULL DEFAULT 0"
                )
            }
        } catch (e: Throwable) {
        }
    }
}
