package com.transsion.common.oxygenbus

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.transsion.apiinvoke.invoke.ApiRequest
import com.transsion.apiinvoke.invoke.ApiResponse
import com.transsion.apiinvoke.invoke.TypeValuePair
import com.transsion.apiinvoke.ipc.ICommonServiceInterface
import com.transsion.apiinvoke.ipc.IRemoteAPIConnection
import com.transsion.apiinvoke.ipc.IRemoteCallback
import com.transsion.apiinvoke.ipc.ParcelRequest
import com.transsion.apiinvoke.ipc.ParcelResponse
import com.transsion.apiinvoke.ipc.connect.CommonRouterApiService
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.kolun.oxygenbus.IOxygenBusServer
import com.transsion.kolun.oxygenbus.OxygenBusService
import com.transsion.kolun.oxygenbus.common.BinderCursor
import com.transsion.kolun.oxygenbus.common.OxygenBusUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Another app asks, through the bound router service, whether today's goal animation has played;
// the app's API answers once it has registered with the system's OxygenBus, played here by a
// provider that hands out a bus server accepting every registration.
@RunWith(RobolectricTestRunner::class)
class OxygenBusChannelTest {

    class BusServer : IOxygenBusServer.Stub() {
        override fun bindRemoteServer(channelName: String, extras: Bundle, connection: IRemoteAPIConnection) = false
        override fun disconnectChannel(channelName: String) {}
        override fun findChannel(apiName: String) = ""
        override fun getOxygenBusVersion() = "1"
        override fun isChannelConnected(channelName: String) = false
        override fun isChannelRegistered(channelName: String) = false
        override fun registerService(channelName: String, channelService: Array<String>, component: ComponentName) = true
        override fun unRegisterService(channelName: String) {}
    }

    class BusProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            BinderCursor(arrayOf(), BusServer().takeIf { selectionArgs!![0] == OxygenBusService.SERVICE_OXYGEN_BUS })
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    private fun hasAnimationPlayed(): ApiResponse? {
        var answer: ApiResponse? = null
        val request = ApiRequest.Builder().channel("HealthDataServer").apiName("HealthDataApiService")
            .apiMethod("hasAnimationPlayed").addParameter(TypeValuePair.create(String::class.java, "steps")).build()
        val binder = Robolectric.buildService(CommonRouterApiService::class.java).create().get().onBind(Intent())
        ICommonServiceInterface.Stub.asInterface(binder).serviceCall(ParcelRequest(request), object : IRemoteCallback.Stub() {
            override fun response(response: ParcelResponse) {
                answer = response.response
            }
        })
        return answer
    }

    @Test
    fun anotherAppReadsTheGoalAnimationStateThroughTheRouter() {
        val app = RuntimeEnvironment.getApplication()
        val bus = ProviderInfo().apply {
            packageName = "com.transsion.kolun.aiservice"
            name = "com.transsion.kolun.oxygenbus.OxygenBusProvider"
            authority = OxygenBusUtils.AUTHORITY
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = bus.packageName
            providers = arrayOf(bus)
        })
        Robolectric.setupContentProvider(BusProvider::class.java, OxygenBusUtils.AUTHORITY)
        runBlocking { DataStoreUtil.input(app, "last_notify_step", System.currentTimeMillis()) }

        OxygenBusChannel.init()
        val end = System.currentTimeMillis() + 10_000
        while (hasAnimationPlayed()?.isSuccess != true && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(true, hasAnimationPlayed()!!.content<Boolean>())
    }
}
