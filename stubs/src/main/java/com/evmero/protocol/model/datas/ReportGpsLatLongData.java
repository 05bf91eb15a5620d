// Stand-in for the evmero watch SDK data class ReportGpsLatLongData.
package com.evmero.protocol.model.datas;

public class ReportGpsLatLongData {
    private boolean reporting;
    private double lon;
    private double lat;
    private int altitude;

    public ReportGpsLatLongData(boolean reporting, double lon, double lat, int altitude) {
        this.reporting = reporting;
        this.lon = lon;
        this.lat = lat;
        this.altitude = altitude;
    }
}
