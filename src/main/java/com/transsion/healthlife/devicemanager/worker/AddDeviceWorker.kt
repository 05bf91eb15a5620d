/*
 * Records a newly connected device and announces it. The MAC, name, PID and connect/disconnect
 * times come from the work input and are written as a device-history row. The history is then read
 * back into a map keyed by MAC, so a single lookup shows whether the currently connected client
 * already has a row; if not, a row is added for it. The work ends by emitting that client on
 * DeviceManager.quickViewFlow. A missing MAC or PID yields retry, and no connected client yields
 * failure.
 */
package com.transsion.healthlife.devicemanager.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DeviceHistoryEntity
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.ToolsUtil
import com.transsion.healthlife.devicemanager.DeviceManager
import com.transsion.healthlife.devicemanager.repository.DeviceRepositoryLocal
import com.transsion.healthlife.devicemanager.repository.DeviceRepositoryRemote
import com.transsion.spi.devicemanager.device.HealthDeviceClient

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AddDeviceWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val mContext: Context = context

    /**
     * Returns retry, failure or success as described above; a null deviceName is passed through
     * unchanged.
     */
    override suspend fun doWork(): Result {
        val macAddress = inputData.getString("ADD_DEVICE_MAC")
        val deviceName = inputData.getString("ADD_DEVICE_NAME")
        val devicePid = inputData.getString("ADD_DEVICE_PID")
        // Absent time keys default to 0.
        var connectTime = inputData.getLong("ADD_DEVICE_CONNECT_TIME", 0)
        var disConnectTime = inputData.getLong("ADD_DEVICE_DISCONNECT_TIME", 0)

        LogUtil.debug("AddDeviceWorker, addConnectedDevices() connect device<${ToolsUtil.getLastFiveChars(macAddress ?: "")}> and begin to insert")
        // This check runs after the log line, which substitutes an empty string for a null MAC.
        if (macAddress == null || devicePid == null) return Result.retry()

        // The client, not the input MAC, decides the later lookup and is what gets emitted at the
        // end.
        val client: HealthDeviceClient =
            DeviceManager.getConnectedClient() ?: kotlin.run {
                LogUtil.error("AddDeviceWorker, connected device(${ToolsUtil.getLastFiveChars(macAddress)}) is empty")
                return Result.failure()
            }
        // deviceName fills both the second and third constructor arguments.
        val device = DeviceHistoryEntity(macAddress, deviceName, deviceName, devicePid, connectTime, disConnectTime)
        HealthDataBase.getInstance().getDeviceHistoryDao().insert(device)
        LogUtil.debug("AddDeviceWorker, connect device<${ToolsUtil.getLastFiveChars(macAddress)}> and insert success, emit a new device")

        val repositoryLocal = DeviceRepositoryLocal(mContext)
        val repositoryRemote = DeviceRepositoryRemote(mContext, repositoryLocal)

        val connectAbleClients = CopyOnWriteArrayList<HealthDeviceClient>()
        val connectClientsMap = ConcurrentHashMap<String?, HealthDeviceClient?>()
        val localDevice = HealthDataBase.getInstance().getDeviceHistoryDao().getAll()
        // When getAll() returns null the map stays empty, so the connected client is treated as
        // unrecorded; duplicate MACs keep the last row seen.
        val localDeviceMap = HashMap<String?, DeviceHistoryEntity?>()
        localDevice?.forEach {
            localDeviceMap[it.mac] = it
        }

        // Only the connected device missing from the local history is registered here
        run {
            if (!localDeviceMap.containsKey(client.mac)) {
                val mac = client.mac
                // Logs only the last five characters of the MAC; for "AA:BB:CC" that is "BB:CC",
                // and MACs of five or fewer characters are logged whole.
                LogUtil.debug("addConnectedDevices:${client.deviceName},mac:${if (mac.length > 5) mac.substring(mac.length - 5, mac.length) else mac}")
                // Connect time is the current clock and disconnect time is 0, unlike the
                // input-supplied times used for the first row.
                val device = DeviceHistoryEntity(
                    client.mac,
                    client.deviceName,
                    client.deviceName,
                    client.pid,
                    System.currentTimeMillis(),
                    0
                )
                localDeviceMap[client.mac] = device

                if (connectAbleClients.firstOrNull { it.mac == client.mac } == null) {
                    connectAbleClients.add(client)
                }
                connectClientsMap[client.mac] = client
                HealthDataBase.getInstance().getDeviceHistoryDao().insert(device)
                LogUtil.debug("DeviceRepository, addConnectedDevices:insert finished")
                HealthDataBase.getInstance().getDeviceHistoryDao().findByKey(device.mac)
            }
        }
        // Emits the connected client obtained above.
        DeviceManager.quickViewFlow.emit(client)
        return Result.success()
    }
}
