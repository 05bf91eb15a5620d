package com.transsion.module.sport.maps.controller;

import android.graphics.Bitmap;

import mapmarker.Marker;

public interface MapController {
    /**
     * Position and icon are untyped, so a wrong argument type is only caught at runtime by the
     * implementation.
     */
    Marker addMarker(Object position, Object icon, boolean visible);

    void addSelfMarker(double latitude, double longitude, Bitmap icon);

    /**
     * Immutable index and value pair; both fields are final.
     */
    final class MarkerSpec {
        public final int index;
        public final float value;
        public MarkerSpec(int index, float value) {
            this.index = index;
            this.value = value;
        }
    }
}
