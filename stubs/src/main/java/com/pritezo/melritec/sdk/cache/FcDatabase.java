// Stand-in for the pritezo (melritec) watch SDK's Room database of cached watch data; the generated FcDatabase_Impl fills it in.
package com.pritezo.melritec.sdk.cache;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.fitness.data.BatterySavingListener;
import app.fitness.data.HeartRateRepository;
import app.fitness.data.SleepRepository;
import app.fitness.data.StepRepository;

public abstract class FcDatabase extends RoomDatabase {

    public abstract StepRepository getStepDao();

    public abstract SleepRepository getSleepDao();

    public abstract HeartRateRepository getHeartRateDao();

    public abstract BatterySavingListener getOxygenDao();

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM `FcStepEntity`");
            db.execSQL("DELETE FROM `FcSleepEntity`");
            db.execSQL("DELETE FROM `FcHeartRateEntity`");
            db.execSQL("DELETE FROM `FcOxygenEntity`");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
