/*
 * A task with two uses. One constructor builds a single-result source that queries firmware
 * upgrade info for a watch. The other builds a runnable for a timeout-or-exception executor that
 * forwards to a hub manager call. Both uses share the same four untyped fields, so each
 * constructor's argument order decides what subscribe or run later casts. Calling the method that
 * does not match the constructor used fails with ClassCastException.
 */
package app.device8

import timber.log.Timber
import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import com.transsion.hubsdk.api.trancare.ITranCloudEngineCallback
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager
import rxsingle.ResultEmitter
import rxsingle.ResultSource
import kotlin.Triple

class ImageTable private constructor(
    private val hardwareInfo: Any,
    private val lastUploadFirmware: String?,
    private val device: Any,
    private val localFirmwareVersion: String
) : ResultSource<Any>,
    TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {

    constructor(
        hardwareInfo: FcDeviceInfo,
        lastUploadFirmware: String?,
        device: WatchDeviceImpl,
        localFirmwareVersion: String
    ) : this(
        hardwareInfo as Any,
        lastUploadFirmware,
        device as Any,
        localFirmwareVersion
    )

    constructor(
        type: TranThubTrancareManager,
        clientData: String,
        clientSign: String,
        readUploadFirmware: ITranCloudEngineCallback
    ) : this(
        type as Any,
        clientData,
        readUploadFirmware as Any,
        clientSign
    )

    override fun subscribe(emitter: ResultEmitter<Any>) {
        val info = hardwareInfo as FcDeviceInfo
        val uploadFirmwareVersion = lastUploadFirmware
        val device = device as WatchDeviceImpl
        val localFirmwareVersion = localFirmwareVersion
        try {
            val firmwareTask = FirmwareVersionQuery.queryFirmwareVersion(info, uploadFirmwareVersion)
            // The query result is stored on the device whether or not it is null, replacing any
            // earlier value.
            device.firmwareTask = firmwareTask
            if (firmwareTask != null) {
                // The first element of the Triple is 3 when upgrade info was found, paired with
                // the local and offered display versions. It is 2 otherwise, and the local version
                // is repeated.
                emitter.onSuccess(Triple(3, localFirmwareVersion, firmwareTask.displayVersion))
            } else {
                emitter.onSuccess(Triple(2, localFirmwareVersion, localFirmwareVersion))
            }
        } catch (e: Exception) {
            Timber.tag("FcSDK")
            Timber.e(e)
            // Any exception from the query, including IOException and JSONException, is logged and
            // passed to the emitter instead of being thrown.
            emitter.tryOnError(e)
        }
    }

    override fun run(): Any {
        val manager = hardwareInfo as TranThubTrancareManager
        // In this mode the fields hold the manager, the client data, the callback and the client
        // sign, in that order. L receives them as manager, data, sign, callback.
        return TranThubTrancareManager.L(manager, lastUploadFirmware, localFirmwareVersion, device as ITranCloudEngineCallback)
    }
}
