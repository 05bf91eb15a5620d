/*
 * On a write response, saves one blood-oxygen reading from EvreVanConnection.pendingList, stamped
 * with the current time and the device MAC, and then empties the list.
 */
package com.transsion.devices.evrevan;

import com.transsion.common.device.CommonDeviceDataRepo;
import com.evmero.protocol.listener.base.IBleWriteResponse;

public final class MeasurementSaveResponse implements IBleWriteResponse {
    public final EvreVanConnection connection;

    public MeasurementSaveResponse(EvreVanConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onResponse(int status) {
        // Spo2DataListener adds to this list while holding its connection's lock. With the same
        // connection here, no reading can land between the read and the clear.
        synchronized (connection) {
            final long now = System.currentTimeMillis();
            final Integer first = (Integer) kotlin.collections.CollectionsKt.firstOrNull(EvreVanConnection.pendingList);
            // Only the first queued reading is saved: [97, 95] saves 97, and an empty list saves
            // 0.
            final int value = first != null ? first.intValue() : 0;

            CommonDeviceDataRepo.INSTANCE.saveOxygenData(now, value, EvreVanConnection.deviceMac);

            EvreVanConnection.pendingList.clear();
        }
    }
}
