package com.transsion.common.db

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.migration.Migration

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Errors are passed on. IF NOT EXISTS lets a rerun pass over tables that are already there.
        try {
        // add the two three-circle tables
        database.execSQL("CREATE TABLE IF NOT EXISTS `ThreeCircleEntity` (`startDate` INTEGER NOT NULL, `steps` Text NOT NUll, `calories` Text NOT NUll, `durations` Text NOT NUll, `stepGoal` INTEGER NOT NULL, `caloriesGoal` INTEGER NOT NULL, `durationsGoal` INTEGER NOT NULL,`complete` INTEGER NOT NUll, PRIMARY KEY(`startDate`))")
        // nowDay is the primary key, and startDate is the key of ThreeCircleEntity, so each key
        // value holds a single row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ThreeCircleGoalEntity` (`nowDay` INTEGER NOT NULL, `stepNumberOfCompliance` INTEGER NOT NUll,  `caloriesGoal` INTEGER NOT NUll, `sportDurationGoal` INTEGER NOT NUll, PRIMARY KEY(`nowDay`))")
        } catch (e: Throwable) {
            throw e
        }
    }
}
