// Stand-in for the caltenex watch SDK data class CRPElectronicCardInfo.
package com.caltenex.ble.conn.bean;

public class CRPElectronicCardInfo {
    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
