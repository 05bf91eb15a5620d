// Stand-in for the caltenex watch SDK data class CRPContactInfo.
package com.caltenex.ble.conn.bean;

public class CRPContactInfo {
    private int id;
    private int type;
    private int group;
    private int avatar;
    private String name;
    private String number;

    public CRPContactInfo(int id, int type, int group, int avatar, String name, String number) {
        this.id = id;
        this.type = type;
        this.group = group;
        this.avatar = avatar;
        this.name = name;
        this.number = number;
    }
}
