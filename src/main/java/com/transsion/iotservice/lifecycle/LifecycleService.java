/*
 * Defines no messages or extensions, so registerAllExtensions leaves the given registry unchanged.
 */
package com.transsion.iotservice.lifecycle;

import com.google.protobuf.ExtensionRegistryLite;

public final class LifecycleService {
    private LifecycleService() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

}
