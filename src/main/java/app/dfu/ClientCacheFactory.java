/*
 * Injection factory that builds a ClientCache from the current ClientMap and the device-factory
 * provider.
 */
package app.dfu;

import cache.ClientMap;

import factory.InstanceFactory;

import provider.InstanceProvider;

import app.text.ProviderFactory;

public final class ClientCacheFactory implements InstanceFactory {
    public final InstanceProvider<ClientMap> clientsProvider;
    public final InstanceProvider<BleClientProvider.BleDeviceFactory> factory;

    public ClientCacheFactory(InstanceProvider clients, ProviderFactory factory) {
        this.clientsProvider = clients;
        this.factory = factory;
    }

    @Override
    public Object get()
    {
        // The map is resolved now, but the factory provider is passed on unresolved, so
        // ClientCache calls get() on it only when a new address appears.
        return new ClientCache(
                clientsProvider.get(),
                factory);
    }
}
