// Stand-in for Google Maps' PatternItem: one piece of a dashed stroke.
package com.google.android.gms.maps.model;

public class PatternItem {
}
