// Stand-in for the caltenex watch SDK data class CRPGpsPathInfo.
package com.caltenex.ble.conn.bean;

public class CRPGpsPathInfo {

    /** One point of a path, in degrees. */
    public static class Location {
        private final double latitude;
        private final double longitude;

        public Location(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
