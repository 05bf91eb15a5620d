/*
 * Holds a rectangle as four double bounds, plus two fixed tables of six rectangles each, built
 * from four numbers per rectangle.
 */
package com.transsion.module.sport.utils;

public final class GeoRegion {

    public final double latMax;
    public final double latMin;
    public final double lonMax;
    public final double lonMin;
    public static final GeoRegion[] MAINLAND_REGIONS = {new GeoRegion(49.2204, 79.4462, 42.8899, 96.3300), new GeoRegion(54.141500, 109.687200, 39.374200, 135.000200), new GeoRegion(42.8899, 80.1246, 29.5297, 124.143255), new GeoRegion(29.5297, 82.9684, 26.7186, 97.0352), new GeoRegion(29.5297, 97.0253, 20.414096, 124.367395), new GeoRegion(20.414096, 107.975793, 17.871542, 111.744104)};
    public static final GeoRegion[] OVERSEAS_REGIONS = {new GeoRegion(25.398623, 119.921265, 21.785006, 122.497559), new GeoRegion(22.284000, 101.865200, 20.098800, 106.665000), new GeoRegion(21.542200, 106.452500, 20.487800, 108.051000), new GeoRegion(55.817500, 109.032300, 50.325700, 119.127000), new GeoRegion(55.817500, 127.456800, 49.557400, 137.022700), new GeoRegion(44.892200, 131.266200, 42.569200, 137.022700)};

    /**
     * Each field is the min or max of an argument pair, pairing the first argument with the third
     * and the second with the fourth, so swapping the values inside a pair gives the same
     * rectangle.
     */
    public GeoRegion(double latMax, double lonMin, double latMin, double lonMax) {
        this.lonMin = Math.min(latMax, latMin);
        this.latMax = Math.max(lonMax, lonMin);
        this.lonMax = Math.max(latMax, latMin);
        this.latMin = Math.min(lonMax, lonMin);
    }
}
