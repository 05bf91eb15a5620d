package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.transsion.common.utils.LogUtil

import o2.a_2

class Migration13To12 : a_2(13, 12) {
    override fun a(database: FrameworkSQLiteDatabase) {
        LogUtil.debug("migrate 13-12")

        // All menstrual rows are lost; with no IF EXISTS, a missing table throws.
        database.execSQL(
            "DROP TABLE  `MenstrualEntity` "
        )

    }
}
