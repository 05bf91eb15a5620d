package app.maps.api

import app.map.MapLocationSource

/** Vendor options of a marker, filled by the vendor's wrapper. */
open class MarkerOptionsBase(val options: Any)

/** Options of a line; a dashed one joins two parts of a track. */
abstract class PolylineOptionsBase {
    var isDashed = false

    abstract fun copy(): PolylineOptionsBase
}

/** A line drawn on the map. */
interface PolylineApi {
    fun remove()
    fun setPoints(points: List<LatLngPoint>)
}

/** Feeds the map its "my location" fixes. */
interface LocationSourceDelegate {
    fun activate(listener: MapLocationSource.LocationUpdateListener)
    fun deactivate()
}

fun interface MapClickListener {
    fun onMapClick(latLng: LatLngPoint)
}

/** Told each time the camera moves or zooms. */
fun interface OnCameraChangeListener {
    fun onCameraChange()
}

class CameraPositionWrapper(val zoom: Float)
