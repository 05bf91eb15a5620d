/*
 * Finds an IDeviceManagerSpi implementation through java.util.ServiceLoader, using the interface's
 * own class loader.
 */
package com.transsion.watchute

import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.util.ServiceLoader

internal object DeviceSpiLoader {
    // Returns the last IDeviceManagerSpi implementation found by ServiceLoader
    operator fun invoke(): IDeviceManagerSpi? {
        var iDeviceManagerSpi: IDeviceManagerSpi? = null
        val loader = ServiceLoader.load(
            IDeviceManagerSpi::class.java,
            IDeviceManagerSpi::class.java.classLoader
        )

        val iterator = loader.iterator()
        // ServiceLoader creates each provider as next() reaches it, so all of them are built
        // though only the last one is kept. With none, null is returned.
        while (iterator.hasNext()) {
            iDeviceManagerSpi = iterator.next()
        }

        return iDeviceManagerSpi
    }
}
