/*
 * Orders sport entries by descending start time, newest first, for Java sorting.
 */
package com.transsion.module.sport.repository;

import com.transsion.spi.sport.ISportTodayDistSpi;

import java.util.Comparator;

// 按开始时间倒序排列
public final class StartTimeComparator implements Comparator<ISportTodayDistSpi.SportCommonEntity> {
    @Override
    public int compare(ISportTodayDistSpi.SportCommonEntity o1, ISportTodayDistSpi.SportCommonEntity o2) {
        long startTime1 = o1.getStartTime();
        long startTime2 = o2.getStartTime();
        // Returns 1 when o2 started later, so with starts of 100 and 200, o2 sorts first.
        return startTime2 - startTime1 > 0L ? 1 : startTime2 == startTime1 ? 0 : -1;
    }
}
