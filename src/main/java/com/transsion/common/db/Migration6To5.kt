package com.transsion.common.db

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import o2.a_2

// Going back from 6 to 5 leaves the schema as it is.
class Migration6To5 : a_2(6, 5) {
    /**
     * Empty body: no statement runs, and only the version number drops from 6 to 5.
     */
    override fun a(database: FrameworkSQLiteDatabase) {

    }
}
