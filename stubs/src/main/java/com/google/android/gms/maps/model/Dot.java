// Stand-in for Google Maps' Dot.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
}
