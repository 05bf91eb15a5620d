// Stand-in for Google Maps' Projection: Web Mercator, with the camera target at the view's centre
// and 256 * 2^zoom pixels around the world.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    /**
     * These limits are fixed here, whereas the real map's maximum zoom depends on the camera
     * position and map type.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    // The point in world units from 0 to 1 on each side.
    static double[] world(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return new double[]{0.5 + latLng.longitude / 360.0, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    static LatLng fromWorld(double x, double y) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, (x - 0.5) * 360.0);
    }

    private double scale() {
        return 256.0 * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double[] p = world(location);
        double[] c = world(camera.target);
        return new Point((int) Math.round(width / 2.0 + (p[0] - c[0]) * scale()),
                (int) Math.round(height / 2.0 + (p[1] - c[1]) * scale()));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] c = world(camera.target);
        return fromWorld(c[0] + (point.x - width / 2.0) / scale(), c[1] + (point.y - height / 2.0) / scale());
    }
}
