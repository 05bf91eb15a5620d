// Stand-in for the evmero watch SDK's HrvScoreUtil: a day's HRV score from its records.
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.HRVOriginData;

import java.util.ArrayList;

public class HrvScoreUtil {

    /** The mean of the valid minute HRV values (1 to 254), at most 100; 0 without any. */
    public static int getSocre(ArrayList<HRVOriginData> list) {
        int sum = 0;
        int count = 0;
        for (HRVOriginData data : list) {
            int value = data.getHrvValue();
            if (value > 0 && value < 255) {
                sum += value;
                count++;
            }
        }
        return count == 0 ? 0 : Math.min(100, sum / count);
    }
}
