package io

import app.maps.spi.MapFactory
import java.util.ServiceLoader

/** The map vendor that the debug screen selects. */
object MapConfig {
    var currentMap = 0

    // Throws when no map factory of that vendor is on the class path
    fun setMap(type: Int) {
        ServiceLoader.load(MapFactory::class.java, MapFactory::class.java.classLoader).first { it.getVendorId() == type }
        currentMap = type
    }
}
