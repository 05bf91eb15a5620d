package com.transsion.iotcardsdk

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.zalrivex.BaseAction
import com.transsion.hubsdk.core.appm.ControlCallbackTask
import com.transsion.iotcardsdk.bean.IotCardTemplateBean
import com.transsion.iotcardsdk.bean.IotCardTemplatePublisherWrapper
import fm.ZalrivexBeanConverter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Flow

/**
 * The card provider service that the control centre binds: it subscribes (1), requests the cards
 * (2) and sends control actions (3); the service answers on its main-thread handler.
 */
abstract class DeviceProviderService : Service() {

    val token: IBinder = Binder()
    var handler: Handler? = null
    var subscriber: IControlsSubscriber? = null
    val controls = CopyOnWriteArrayList<IotCardTemplateBean>()

    abstract fun getRegisterDevices(): CopyOnWriteArrayList<IotCardTemplateBean>

    abstract fun performControlAction(controlId: String, action: BaseAction, controlCallbackTask: ControlCallbackTask?)

    override fun onCreate() {
        super.onCreate()
        handler = Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                1 -> (msg.obj as IControlsSubscriber?)?.subscribe(token, Subscription(this))
                2 -> publish(msg.obj as Long)
                3 -> (msg.obj as ActionRequest).let {
                    performControlAction(it.controlId, it.action, ControlCallbackTask(it.callback, this, it.controlId))
                }
                4 -> subscriber?.onChanged(msg.obj as String, token)
            }
            true
        }
        running = this
    }

    override fun onBind(intent: Intent?): IBinder = ProviderBinder(this)

    override fun onDestroy() {
        running = null
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun publish(count: Long) {
        controls.clear()
        controls.addAll(getRegisterDevices().take(count.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()))
        subscriber?.onTemplateChanged(token, IotCardTemplatePublisherWrapper(ZalrivexBeanConverter.convert(controls)))
    }

    class ProviderBinder(val service: DeviceProviderService) : ControlsProviderStub()

    /** The subscriber's handle: it asks for up to n cards, or cancels. */
    class Subscription(service: DeviceProviderService) : ControlsSubscriptionStub() {
        @JvmField
        val subscription = object : Flow.Subscription {
            override fun request(n: Long) {
                service.handler?.obtainMessage(2, n)?.sendToTarget()
            }

            override fun cancel() {
                service.subscriber = null
                service.controls.clear()
            }
        }
    }

    class ActionRequest(val controlId: String, val action: BaseAction, val callback: IControlsActionCallback)

    object Constants {
        const val value = "onAction"
    }

    companion object {
        /** The bound service, told by SdkInit when a card changes. */
        var running: DeviceProviderService? = null
    }
}
