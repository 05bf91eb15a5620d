// Stand-in for the caltenex watch SDK data class CRPElectronicCardCountInfo.
package com.caltenex.ble.conn.bean;

import java.util.List;

public class CRPElectronicCardCountInfo {
    private int count;
    private List<Integer> savedIdList;
    private int urlBytesLimit;

    public int getCount() {
        return count;
    }

    public List<Integer> getSavedIdList() {
        return savedIdList;
    }

    public int getUrlBytesLimit() {
        return urlBytesLimit;
    }
}
