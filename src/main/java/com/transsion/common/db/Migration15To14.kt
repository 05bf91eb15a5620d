package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.transsion.common.utils.LogUtil

import o2.a_2

class Migration15To14 : a_2(15, 14) {
    override fun a(database: FrameworkSQLiteDatabase) {
        LogUtil.debug("migrate 15-14")
        // The three tables and their rows are removed. No IF EXISTS, so a missing table throws.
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
