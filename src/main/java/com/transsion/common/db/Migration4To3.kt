package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import o2.a_2

class Migration4To3 : a_2(4, 3) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // All mapping rows are lost. A missing table throws.
        database.execSQL("DROP TABLE  `DialUsedMappingEntity` ")
    }
}
