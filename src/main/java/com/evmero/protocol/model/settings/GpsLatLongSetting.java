/*
 * Holds a coordinate pair as a final, mutable record: longitude and latitude as doubles, a time
 * zone and an altitude as shorts, and a timestamp as an int. The single constructor requires all
 * five values, and the final setters can replace any of them afterwards.
 */
package com.evmero.protocol.model.settings;

public final class GpsLatLongSetting {
    private double lonv;
    private double latv;
    private short timeZone;
    /**
     * Stored as a 32-bit int, so the constructor and setter accept values only up to 2147483647.
     */
    private int Timestamp;
    private short altitude;

    /**
     * This is the only constructor, so every instance starts with all five values; longitude comes
     * before latitude.
     */
    public GpsLatLongSetting(double lonv, double latv, short timeZone, int timestamp, short altitude) {
        this.lonv = lonv;
        this.latv = latv;
        this.timeZone = timeZone;
        this.Timestamp = timestamp;
        this.altitude = altitude;
    }

    public final short getAltitude() {
        return this.altitude;
    }

    public final double getLatv() {
        return this.latv;
    }

    public final double getLonv() {
        return this.lonv;
    }

    public final short getTimeZone() {
        return this.timeZone;
    }

    public final int getTimestamp() {
        return this.Timestamp;
    }

    public final void setAltitude(short altitude) {
        this.altitude = altitude;
    }

    public final void setLatv(double latv) {
        this.latv = latv;
    }

    public final void setLonv(double lonv) {
        this.lonv = lonv;
    }

    public final void setTimeZone(short timeZone) {
        this.timeZone = timeZone;
    }

    public final void setTimestamp(int timestamp) {
        this.Timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "GpsLatLongSetting(lonv=" + this.lonv + ", latv=" + this.latv + ", timeZone=" + this.timeZone + ", Timestamp=" + this.Timestamp + ", altitude=" + this.altitude + ')';
    }
}
