package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import o2.a_2

class Migration1To2 : a_2(1, 2) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // NOT NULL needs a default here, so existing rows get 0.
        database.execSQL(
            "ALTER TABLE `DataEntity` ADD COLUMN hasPhoneSportFlag  INTEGER NOT NULL default 0"
        )
        // Sets every existing row to 0, the same value the default gives them.
        database.execSQL("UPDATE `DataEntity` set hasPhoneSportFlag = 0")
    }
}
