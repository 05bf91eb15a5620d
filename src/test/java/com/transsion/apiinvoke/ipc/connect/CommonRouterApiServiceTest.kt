package com.transsion.apiinvoke.ipc.connect

import android.content.Intent
import com.transsion.apiinvoke.IApiService
import com.transsion.apiinvoke.channel.ApiChannel
import com.transsion.apiinvoke.common.annotation.RouterApi
import com.transsion.apiinvoke.common.annotation.RouterMethod
import com.transsion.apiinvoke.common.router.ApiRouterManager
import com.transsion.apiinvoke.common.router.ChannelEntity
import com.transsion.apiinvoke.invoke.ApiRequest
import com.transsion.apiinvoke.invoke.ApiResponse
import com.transsion.apiinvoke.invoke.InvokeChain
import com.transsion.apiinvoke.invoke.TypeValuePair
import com.transsion.apiinvoke.invoke.interceptor.InterceptorManager
import com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor2
import com.transsion.apiinvoke.ipc.ICommonServiceInterface
import com.transsion.apiinvoke.ipc.IRemoteCallback
import com.transsion.apiinvoke.ipc.ParcelInvokeChain
import com.transsion.apiinvoke.ipc.ParcelRequest
import com.transsion.apiinvoke.ipc.ParcelResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The cross-app API entry: another app binds CommonRouterApiService and calls a router method of a
// service registered on a local channel, the way KolunOxygenBusRegister.registerChannel sets one up.
@RunWith(RobolectricTestRunner::class)
class CommonRouterApiServiceTest {

    @RouterApi(apiName = "GoalApi")
    class GoalApi : IApiService {
        @RouterMethod(methodName = "goalFor")
        fun goalFor(goalType: String): String = "$goalType:8000"
    }

    private fun bind(): ICommonServiceInterface {
        val binder = Robolectric.buildService(CommonRouterApiService::class.java).create().get().onBind(Intent())
        return ICommonServiceInterface.Stub.asInterface(binder)
    }

    private fun call(method: String, channel: String = "HealthDataServer"): ApiResponse {
        var answer: ApiResponse? = null
        val request = ApiRequest.Builder().channel(channel).apiName("GoalApi").apiMethod(method)
            .addParameter(TypeValuePair.create(String::class.java, "steps")).build()
        bind().serviceCall(ParcelRequest(request), object : IRemoteCallback.Stub() {
            override fun response(response: ParcelResponse) {
                answer = response.response
            }
        })
        return answer!!
    }

    private fun register() {
        ApiChannel.getInstance().addLocalChannelCreator(
            ApiChannel.LocalChannelCreator(ChannelEntity.createLocalChannel("HealthDataServer", arrayOf("GoalApi")))
        )
        ApiRouterManager.registerApi(GoalApi::class.java)
    }

    @Test
    fun aBoundCallerReachesTheRegisteredMethod() {
        register()
        val response = call("goalFor")
        assertTrue(response.isSuccess)
        assertEquals("steps:8000", response.content<String>())
    }

    @Test
    fun unknownChannelsAndMethodsAreAnsweredWithErrors() {
        register()
        assertEquals(409, call("goalFor", channel = "NoSuchChannel").resultCode)
        val missing = call("noSuchMethod")
        assertTrue(!missing.isSuccess)
    }

    @Test
    fun aVersion2InterceptorRefusesAChainedCall() {
        register()
        val refuse = InvokeInterceptor2 { ApiResponse.onInterceptorDined("GoalApi") }
        InterceptorManager.getInstance().addInterceptor2(refuse)
        try {
            var answer: ApiResponse? = null
            val request = ApiRequest.Builder().channel("HealthDataServer").apiName("GoalApi").apiMethod("goalFor")
                .addParameter(TypeValuePair.create(String::class.java, "steps")).build()
            bind().serviceCallWithChain(ParcelRequest(request), ParcelInvokeChain(InvokeChain.obtain()), object : IRemoteCallback.Stub() {
                override fun response(response: ParcelResponse) {
                    answer = response.response
                }
            })
            assertEquals(503, answer!!.resultCode)
        } finally {
            InterceptorManager.getInstance().removeInterceptor2(refuse)
        }
    }
}
