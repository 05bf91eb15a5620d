package app.maps

import app.maps.api.LatLngPoint
import com.google.android.gms.maps.model.LatLng

fun LatLngPoint.convert(): LatLng = LatLng(latitude, longitude)
