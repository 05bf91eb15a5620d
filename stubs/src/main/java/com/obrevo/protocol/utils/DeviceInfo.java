// Stand-in for the obrevo protocol SDK's DeviceInfo: what a scan's manufacturer data says about a device.
package com.obrevo.protocol.utils;

public class DeviceInfo {
    private final byte deviceType;
    private final byte deviceSubtype;
    private final String productNameCode;
    private final String deviceMac;
    private final boolean flag;
    private final String productBrandName;

    public DeviceInfo(byte deviceType, byte deviceSubtype, String productNameCode, String deviceMac, boolean flag, String productBrandName) {
        this.deviceType = deviceType;
        this.deviceSubtype = deviceSubtype;
        this.productNameCode = productNameCode;
        this.deviceMac = deviceMac;
        this.flag = flag;
        this.productBrandName = productBrandName;
    }

    public byte getProductSubType() {
        return deviceSubtype;
    }

    public String getProductNameCode() {
        return productNameCode;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getProductBrandName() {
        return productBrandName;
    }
}
