// Stand-in for the pritezo (melritec) watch SDK's Room database of cached watch data; the generated FcDatabase_Impl fills it in.
package com.pritezo.melritec.sdk.cache;

import androidx.room.RoomDatabase;

public abstract class FcDatabase extends RoomDatabase {
}
