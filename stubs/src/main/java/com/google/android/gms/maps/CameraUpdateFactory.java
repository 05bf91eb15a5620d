// Stand-in for Google Maps' CameraUpdateFactory.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Unlike the real factory, which fails until the Maps SDK has been initialized, this stub builds
 * camera updates at any time.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((from, projection) -> new CameraPosition(latLng, from.zoom));
    }

    // Centres the bounds and takes the greatest zoom at which they fit in width x height less the
    // padding.
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((from, projection) -> {
            double[] sw = Projection.world(bounds.southwest);
            double[] ne = Projection.world(bounds.northeast);
            double spanX = Math.abs(ne[0] - sw[0]);
            double spanY = Math.abs(ne[1] - sw[1]);
            double fitX = spanX == 0 ? Double.MAX_VALUE : Math.max(1, width - 2 * padding) / spanX;
            double fitY = spanY == 0 ? Double.MAX_VALUE : Math.max(1, height - 2 * padding) / spanY;
            double scale = Math.min(fitX, fitY);
            float zoom = scale == Double.MAX_VALUE ? from.zoom
                    : (float) Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, Math.log(scale) / Math.log(2)));
            LatLng center = Projection.fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2);
            return new CameraPosition(center, zoom);
        });
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((from, projection) -> new CameraPosition(from.target, Math.max(Projection.MIN_ZOOM, from.zoom - 1)));
    }

    // Moves the camera by pixels; positive x to the right and positive y down.
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate((from, projection) -> {
            Point center = projection.toScreenLocation(from.target);
            return new CameraPosition(projection.fromScreenLocation(new Point(Math.round(center.x + xPixel), Math.round(center.y + yPixel))), from.zoom);
        });
    }
}
