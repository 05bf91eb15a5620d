/*
 * Runs a Netty gRPC server that implements registerDevices, hands its port to the card provider
 * through a content-resolver call, and waits for the registration request the app sends back. The
 * request's map must have the app's own package as its only key. Cleanup shuts down the SDK
 * channel, resets SdkInit.port, stops the server and cancels HealthDeviceManager's registerJob,
 * since these live in objects that outlast this test.
 */
package com.transsion.obrevo.iotdevice

import android.net.Uri
import android.os.Bundle
import com.transsion.iotcardsdk.SdkInit
import com.transsion.iotservice.zalrivex.proto.Empty
import com.transsion.iotservice.zalrivex.proto.IZalrivexProviderGrpc
import com.transsion.iotservice.zalrivex.proto.Port
import com.transsion.iotservice.zalrivex.proto.ZalrivexListMap
import io.grpc.netty.NettyServerBuilder
import io.grpc.stub.StreamObserver
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The IoT service connects to the card provider with its gRPC port and is sent the app's cards.
@RunWith(RobolectricTestRunner::class)
class HealthContentProviderTest {

    @Test
    fun theIoTServiceIsSentTheCardsWhenItConnects() {
        val received = LinkedBlockingQueue<ZalrivexListMap>()
        // Port 0 lets the system pick a free port, which is read back through iotService.port.
        val iotService = NettyServerBuilder.forPort(0).addService(object : IZalrivexProviderGrpc.IZalrivexProviderImplBase() {
            override fun registerDevices(request: ZalrivexListMap, responseObserver: StreamObserver<Empty>) {
                // The request is queued for the test thread to take. Replying and completing ends
                // the call for the client.
                received.put(request)
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            }
        }).build().start()
        val app = RuntimeEnvironment.getApplication()
        // The port travels in the "port" extra as a serialized Port message.
        val extras = Bundle().apply { putByteArray("port", Port.newBuilder().setPort(iotService.port).build().toByteArray()) }
        app.contentResolver.call(Uri.parse("content://com.transsion.healthlife.iotcard"), "connect", null, extras)

        // poll returns null if no request arrives within ten seconds, and the test then fails at
        // cards!!.
        val cards = received.poll(10, TimeUnit.SECONDS)
        assertEquals(setOf(app.packageName), cards!!.zalrivexListMapMap.keys)

        SdkInit.channel.shutdownNow()
        SdkInit.port = 0
        iotService.shutdownNow()
        // registerJob is private, so it is reached through reflection and cancelled if it is set.
        val field = HealthDeviceManager::class.java.getDeclaredField("registerJob").apply { isAccessible = true }
        (field.get(HealthDeviceManager) as Job?)?.cancel()
    }
}
