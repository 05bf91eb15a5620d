/*
 * Caches one component per MAC address in the shared ClientMap and returns that component's
 * client. On the first request for an address, it builds the component through the injected
 * factory. Lookups run without a lock first, and only a miss takes the lock on the map.
 */
package app.dfu;

import cache.ClientMap;

import provider.InstanceProvider;

public final class ClientCache {
    public final ClientMap clients;
    public final InstanceProvider<BleClientProvider.BleDeviceFactory> factory;

    public ClientCache(ClientMap clients, InstanceProvider<BleClientProvider.BleDeviceFactory> factory) {
        this.clients = clients;
        this.factory = factory;
    }

    public final com.polidea.rxandroidble3.e_2 getOrCreateClient(String macAddress) {
        BleClientProvider provider = (BleClientProvider) clients.get(macAddress);
        if (provider != null) {
            return provider.getClient();
        } else {
            // Double-checked locking: the second lookup under the lock stops two threads that both
            // missed from building two components for the same address.
            synchronized (clients) {
                BleClientProvider provider2 = (BleClientProvider) clients.get(macAddress);
                if (provider2 != null) {
                    return provider2.getClient();
                } else {
                    com.polidea.rxandroidble3.a_2 component = factory.get().createDevice(macAddress).build();
                    com.polidea.rxandroidble3.e_2 client = component.a();
                    // The map stores the component rather than the client; later hits read it back
                    // and call getClient on it.
                    clients.put(macAddress, component);
                    return client;
                }
            }
        }
    }
}
