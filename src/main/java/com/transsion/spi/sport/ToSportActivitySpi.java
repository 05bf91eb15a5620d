/*
 * Declares navigation entry points: starting a sport of a given type from a FragmentActivity, and
 * opening recent records or one record's detail.
 */
package com.transsion.spi.sport;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface ToSportActivitySpi {

    void startSport(FragmentActivity fragment, int sportType);

    void toRecentRecord(Context context);

    void toRecordDetail(Context context, ISportTodayDistSpi.SportCommonEntity commonEntity);
}
