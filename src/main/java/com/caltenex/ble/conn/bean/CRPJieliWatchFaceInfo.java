/*
 * Holds two raw bytes for a watch face, an API version and a feature value. They are stored and
 * returned exactly as given, with no decoding or range check.
 */
package com.caltenex.ble.conn.bean;

/**
 * 杰理表盘信息
 *
 */
public class CRPJieliWatchFaceInfo {
    private byte apiVersion;
    private byte feature;

    /**
     * There is no no-argument constructor, so both bytes must be supplied when the object is
     * created. Afterwards they can be changed with the setters.
     */
    public CRPJieliWatchFaceInfo(byte apiVersion, byte feature) {
        this.apiVersion = apiVersion;
        this.feature = feature;
    }

    public byte getApiVersion() {
        return apiVersion;
    }

    public byte getFeature() {
        return feature;
    }

    public void setApiVersion(byte apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setFeature(byte feature) {
        this.feature = feature;
    }

    @Override
    public String toString() {
        return "CRPJieliWatchFaceInfo{" +
                "apiVersion=" + apiVersion +
                ", feature=" + feature +
                '}';
    }
}
