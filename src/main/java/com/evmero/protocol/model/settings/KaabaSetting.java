/*
 * Holds one point as longitude and latitude doubles plus a short altitude; the class is final, has
 * only a three-argument constructor, and each value can be replaced through its setter.
 */
package com.evmero.protocol.model.settings;

public final class KaabaSetting {
    private double lon;
    private double lat;
    private short altitude;

    public KaabaSetting(double lon, double lat, short altitude) {
        this.lon = lon;
        this.lat = lat;
        this.altitude = altitude;
    }

    public final short getAltitude() {
        return this.altitude;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final void setAltitude(short altitude) {
        this.altitude = altitude;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        // Prints lon, lat and altitude in that order, matching the order of the constructor's
        // arguments.
        return "KaabaSetting(lon=" + this.lon + ", lat=" + this.lat + ",  altitude=" + this.altitude + ')';
    }
}
