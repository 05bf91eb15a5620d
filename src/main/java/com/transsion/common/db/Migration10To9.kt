package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.transsion.common.utils.LogUtil

import o2.a_2

class Migration10To9 : a_2(10, 9) {
    override fun a(database: FrameworkSQLiteDatabase) {
        LogUtil.debug("migrate 10-9")
        // All extra-sport and whole-plan rows are lost. A missing table throws.
        database.execSQL("DROP TABLE `ExtraSportEntity`")
        database.execSQL("DROP TABLE `WholePlanEntity`")
    }
}
