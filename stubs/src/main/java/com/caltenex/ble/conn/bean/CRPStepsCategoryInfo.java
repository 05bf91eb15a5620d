// Stand-in for the caltenex watch SDK data class CRPStepsCategoryInfo.
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPCategoryHistoryDay;
import java.util.List;

public class CRPStepsCategoryInfo {
    private CRPCategoryHistoryDay dateType;
    private List<Integer> stepsList;

    public CRPCategoryHistoryDay getDateType() {
        return dateType;
    }

    public List<Integer> getStepsList() {
        return stepsList;
    }
}
