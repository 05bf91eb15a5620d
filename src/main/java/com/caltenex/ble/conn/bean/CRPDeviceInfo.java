/*
 * Holds a device's sn, version and ua strings plus a fixed int type; only the three strings can be
 * replaced through setters.
 */
package com.caltenex.ble.conn.bean;

public class CRPDeviceInfo {

    /**
     * 序列号
     */
    private String sn;

    /**
     * 版本号
     */
    private String version;

    private String ua;

    /**
     * Always 2, because the field is final and has no setter, so every instance reports the same
     * type.
     */
    private final int type = 2;

    public CRPDeviceInfo(String sn, String version, String ua) {
        this.sn = sn;
        this.version = version;
        this.ua = ua;
    }

    public String getSn() {
        return sn;
    }

    public int getType() {
        return type;
    }

    public String getUa() {
        return ua;
    }

    public String getVersion() {
        return version;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // The string fields are wrapped in single quotes in the output, while type is printed
        // bare.
        return "CRPDeviceInfo{" +
                "sn='" + sn + '\'' +
                ", version='" + version + '\'' +
                ", ua='" + ua + '\'' +
                ", type=" + type +
                '}';
    }
}
