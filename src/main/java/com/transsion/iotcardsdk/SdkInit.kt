package com.transsion.iotcardsdk

import android.app.Application
import com.transsion.iotcardsdk.bean.IotCardTemplateBean
import com.transsion.iotservice.zalrivex.proto.IZalrivexProviderGrpc
import fm.ZalrivexBeanConverter
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import nt.LogConfig

/**
 * The card SDK's entry: keeps the app's card source and tells the IoT service (a gRPC server on
 * this phone, at the port it gives when it connects to the provider) and the bound card service
 * of each change.
 */
object SdkInit {

    lateinit var channel: ManagedChannel

    /** The IoT service's port; 0 until it has connected. */
    var port = 0

    private var registerDevicesProvider: (() -> MutableMap<String, MutableList<IotCardTemplateBean>>)? = null

    /** Keeps the card source; once the IoT service is connected, sends it all the cards. */
    fun init(application: Application, provider: () -> MutableMap<String, MutableList<IotCardTemplateBean>>) {
        registerDevicesProvider = provider
        if (port != 0) {
            initChannel()
            IZalrivexProviderGrpc.newStub(channel).registerDevices(ZalrivexBeanConverter.convert(provider()), LogConfig())
        }
    }

    fun initChannel() {
        if (!::channel.isInitialized || channel.isShutdown) {
            channel = ManagedChannelBuilder.forAddress("localhost", port).usePlaintext().build()
        }
    }

    fun registerDevice(application: Application, bean: IotCardTemplateBean) {
        changed(bean.controlId)
        if (port != 0) {
            initChannel()
            IZalrivexProviderGrpc.newStub(channel).registerDevice(ZalrivexBeanConverter.convert(bean), LogConfig())
        }
    }

    fun updateDevice(application: Application, bean: IotCardTemplateBean) {
        changed(bean.controlId)
        if (port != 0) {
            initChannel()
            IZalrivexProviderGrpc.newStub(channel).updateDevice(ZalrivexBeanConverter.convert(bean), LogConfig())
        }
    }

    fun removeDevice(controlId: String, packageName: String) {
        changed(controlId)
    }

    private fun changed(controlId: String) {
        DeviceProviderService.running?.handler?.obtainMessage(4, controlId)?.sendToTarget()
    }
}
