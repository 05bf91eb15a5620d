package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

// Going back from 6 to 5 leaves the schema as it is.
class Migration6To5 : Migration(6, 5) {
    /**
     * Empty body: no statement runs, and only the version number drops from 6 to 5.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

    }
}
