// Stand-in for the caltenex watch SDK data class CRPContactConfigInfo.
package com.caltenex.ble.conn.bean;

public class CRPContactConfigInfo {
    private int count;
    private int width;
    private int height;

    public int getCount() {
        return count;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
