package com.transsion.spi.sport;

import android.content.Context;

import androidx.fragment.app.p_2;

public interface ToSportActivitySpi {

    void startSport(p_2 fragment, int sportType);

    void toRecentRecord(Context context);

    /**
     * The entity type is the one nested in ISportTodayDistSpi.
     */
    void toRecordDetail(Context context, ISportTodayDistSpi.SportCommonEntity commonEntity);
}
