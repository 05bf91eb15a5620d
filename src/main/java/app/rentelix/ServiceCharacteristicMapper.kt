/*
 * Picks the new-protocol service out of the discovered GATT services by
 * NewProtocolSession.SERVICE_UUID.
 */
package app.rentelix

import gatt.GattServices
import io.reactivex.rxjava3.functions.Function

class ServiceCharacteristicMapper : Function<GattServices, Any> {

    override fun apply(services: GattServices): Any {
        return services.getService(NewProtocolSession.SERVICE_UUID)
    }
}
