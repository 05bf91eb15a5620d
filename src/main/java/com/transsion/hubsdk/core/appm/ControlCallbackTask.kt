/*
 * Wraps one of several deferred operations in a single object that serves both as a runnable for
 * TranTimeOutOrExceptionExecute and as a result consumer. Each constructor fixes kind and the
 * concrete types held in target and payload. run dispatches on kind, and accept forwards an
 * integer response to a controls-action callback.
 */
package com.transsion.hubsdk.core.appm

import android.os.RemoteException
import callback.ResultConsumer
import com.transsion.hubsdk.aosp.net.wifi.AospCompatHelper
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.trancare.trancare.TranTrancareManager
import com.transsion.iotcardsdk.DeviceProviderService
import com.transsion.iotcardsdk.IControlsActionCallback

/**
 * Runs one of several deferred calls, chosen by [kind].
 */
class ControlCallbackTask : TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable<Any?>,
    ResultConsumer<Any?> {
    val kind: Int
    val target: Any
    val controlId: String
    val payload: Any

    /**
     * With kind 0, run returns whatever executeRemote yields for this manager, id and string.
     */
    constructor(target: TranThubAppmServiceManager, controlId: String, payload: String) {
        this.kind = 0
        this.target = target
        this.controlId = controlId
        this.payload = payload
    }

    constructor(target: IControlsActionCallback, payload: DeviceProviderService, controlId: String) {
        this.kind = 2
        this.target = target
        this.controlId = controlId
        this.payload = payload
    }

    /**
     * With kind 1, run hands the id, string and array to putAsBooleanArray and returns null.
     */
    constructor(controlId: String, payload: String, target: BooleanArray) {
        this.kind = 1
        this.target = target
        this.controlId = controlId
        this.payload = payload
    }

    /**
     * Expects o to be an Int. onAction runs only while the callback's binder is alive, so a dead
     * client is skipped without error, and a RemoteException is rethrown unchecked through
     * AospCompatHelper.
     */
    override fun accept(o: Any?) {
        val cb = target as IControlsActionCallback?
        val controlAction = payload as DeviceProviderService?
        val response = o as Int
        val TAG_ON_ACTION = DeviceProviderService.Constants.value
        val id = controlId
        try {
            if (cb!!.asBinder().isBinderAlive) {
                cb.onAction(controlAction!!.token, id, response)
            }
        } catch (e: RemoteException) {
            AospCompatHelper.rethrowAsRuntime(e)
        }
    }

    override fun run(): Any? {
        when (kind) {
            0 -> return TranThubAppmServiceManager.executeRemote(target as TranThubAppmServiceManager, controlId, payload as String);
            else -> {
                TranTrancareManager.putAsBooleanArray(controlId, payload as String, target as BooleanArray)
                return null
            }
        }
    }
}
