package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import o2.a_2

class Migration8To7 : a_2(8, 7) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // No IF EXISTS and no try: a missing table aborts the migration, and existing rows are
        // lost.
        database.execSQL("DROP TABLE `ThreeCircleEntity`")
        database.execSQL("DROP TABLE `ThreeCircleGoalEntity`")
    }
}
