/*
 * Receives binder calls for the controls provider interface and hands them to the owning service's
 * handler as messages. Code 1 registers a subscriber: it empties the service's control list,
 * stores the subscriber and posts message 1. Code 2 reads a device id, an optional action and a
 * callback, then posts message 3 with an action request. Any other code goes to Binder's default
 * handling.
 */
package com.transsion.iotcardsdk

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.transsion.iotcardsdk.bean.ControlActionWrapper

abstract class ControlsProviderStub : Binder(), IInterface {
init {
    // Registering under the descriptor lets queryLocalInterface in the same process return this
    // object itself.
    attachInterface(this, "com.transsion.iotcardsdk.IControlsProvider")
}

final override fun asBinder(): IBinder {
    return this
}

final override fun onTransact(
    code: Int, data: Parcel, reply: Parcel?, flags: Int
): Boolean {
    when (code) {
        INTERFACE_TRANSACTION -> {
            // Answers the interface-descriptor query and assumes the caller supplied a reply
            // parcel.
            reply!!.writeString("com.transsion.iotcardsdk.IControlsProvider")
            return true
        }

        1 -> {
            // Throws SecurityException when the parcel names a different interface.
            data.enforceInterface("com.transsion.iotcardsdk.IControlsProvider")
            val binder = data.readStrongBinder()
            var subscriber: IControlsSubscriber? = null
            if (binder != null) {
                // Use the local object when in the same process, otherwise wrap the binder in a proxy
                val local = binder.queryLocalInterface("com.transsion.iotcardsdk.IControlsSubscriber")
                subscriber = if (local is IControlsSubscriber) {
                    local
                } else {
                    IControlsSubscriber.Stub.Proxy(binder)
                }
            }
            // The only implementation is the service's inner binder
            val service = (this as DeviceProviderService.ProviderBinder).service
            // The list is emptied before the new subscriber is stored, so message 1 is handled
            // with an empty list.
            service.controls.clear()
            service.subscriber = subscriber
            service.handler!!.obtainMessage(1, subscriber).sendToTarget()
            return true
        }

        2 -> {
            data.enforceInterface("com.transsion.iotcardsdk.IControlsProvider")
            val deviceId = data.readString()
            val action: ControlActionWrapper? =
                if (0 != data.readInt()) {
                    ControlActionWrapper.CREATOR.createFromParcel(data)
                } else {
                    null
                }
            val binder = data.readStrongBinder()
            var callback: IControlsActionCallback? = null
            if (binder != null) {
                val local = binder.queryLocalInterface("com.transsion.iotcardsdk.IControlsActionCallback")
                callback = if (local is IControlsActionCallback) {
                    local
                } else {
                    IControlsActionCallback.Stub.Proxy(binder)
                }
            }
            val service = (this as DeviceProviderService.ProviderBinder).service
            // A null id, action or callback throws NullPointerException here, before any message
            // is posted.
            val request = DeviceProviderService.ActionRequest(deviceId!!, action!!.wrappedAction, callback!!)
            service.handler!!.obtainMessage(3, request).sendToTarget()
            return true
        }

    }
    return super.onTransact(code, data, reply, flags)
}
}
