/*
 * Map drawing contract: addMarker takes an untyped position and icon plus a visibility flag and
 * returns a LatLngPoint, and drawBitmapAt places a bitmap at a latitude and longitude.
 */
package com.transsion.module.sport.maps.controller;

import android.graphics.Bitmap;

import app.maps.api.LatLngPoint;

public interface MapController {
    LatLngPoint addMarker(Object position, Object icon, boolean visible);

    void drawBitmapAt(double latitude, double longitude, Bitmap icon);

    /**
     * Immutable pair of an int index and a float value.
     */
    final class LineStyle {
        public final int index;
        public final float value;
        public LineStyle(int index, float value) {
            this.index = index;
            this.value = value;
        }
    }
}
