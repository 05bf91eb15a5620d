/*
 * Serves as the base for data dispatchers that carry text or audio for one session. The public
 * lifecycle methods call abstract *Internal hooks that subclasses supply. The session methods log
 * any nonzero status and return it unchanged, with 0 meaning success. Request ID, session ID,
 * country code and dispatch strategy are read live from the shared Dispatcher. deleteServerSession
 * sends the current IDs to the server in the background.
 */
package com.transsion.transvasdk

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.util.Log

import com.google.gson.JsonObject

import com.transsion.transvasdk.utils.AuthUtil
import com.transsion.transvasdk.utils.ConfigManager

import logging.LogHelper

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * mDispatcher is shared with subclasses, which read its strategy and route results back through
 * it.
 */
abstract class DataDispatcher(@JvmField protected val mDispatcher: Dispatcher) {

    open fun deInit() {
        deInitInternal()
    }

    /**
     * A nonzero code from the hook is logged and returned as is; startSession and stopSession
     * follow the same pattern, and subclasses may override all three and skip the hook.
     */
    open fun destroySession(): Int {
        val ret = destroySessionInternal()
        if (ret != 0) {
            Log.e(TAG, "destroySessionInternal failed.")
            return ret
        }

        return 0
    }

    open fun init() {
        initInternal()
    }

    open fun startSession(): Int {
        val ret = startSessionInternal()
        if (ret != 0) {
            Log.e(TAG, "startSessionInternal failed.")
            return ret
        }

        return 0
    }

    open fun stopSession(): Int {
        val ret = stopSessionInternal()
        if (ret != 0) {
            Log.e(TAG, "stopSessionInternal failed.")
            return ret
        }

        return 0
    }

    open val dispatchStrategy: Int
        get() = mDispatcher.dispatchStrategy

    open val countryZipCode: String?
        get() = mDispatcher.countryZipCode

    open val requestID: String?
        get() = mDispatcher.requestID

    open val sessionID: String?
        get() = mDispatcher.sessionID

    abstract fun deInitInternal()

    abstract fun destroySessionInternal(): Int

    abstract fun initInternal()

    abstract fun sendData(text: String?): Boolean
    abstract fun sendData(sample: ByteArray?): Boolean
    abstract fun startSessionInternal(): Int
    abstract fun stopSessionInternal(): Int

    abstract fun addCallbackResult(callBack: CallBackResult?)

    /**
     * The request is enqueued on a new OkHttpClient and the method returns before any reply, so
     * the caller gets no success signal and outcomes are only logged. Connect, read and write each
     * get networkTimeout seconds; for example, 10 gives a 10-second limit per phase.
     */
    open fun deleteServerSession() {
        val networkTimeout = TransVASDK.getVAConfig().networkTimeout
        val okBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        okBuilder.readTimeout(networkTimeout.toLong(), TimeUnit.SECONDS)
        okBuilder.writeTimeout(networkTimeout.toLong(), TimeUnit.SECONDS)
        okBuilder.connectTimeout(networkTimeout.toLong(), TimeUnit.SECONDS)

        val okHttpClient =
            okBuilder.build()
        val mediaType: MediaType =
            "text/plain; charset=utf-8".toMediaType()

        val config = ConfigManager.getInstance().vbServerConfig

        // requestID and sessionID are read at this moment, so the call must happen while the
        // dispatcher still holds the session to delete.
        val jo = JsonObject()
        jo.addProperty("request_id", requestID)
        jo.addProperty("bot_id", config.botId)
        jo.addProperty("sess_id", sessionID)

        val deviceId = TransVASDK.DEVICE_ID
        val authMsg = AuthUtil.getAuthMsg(deviceId)
        val content = jo.toString()
        // The JSON text goes out with a text/plain UTF-8 media type.
        val body = content.toRequestBody(mediaType)
        val builder: Request.Builder = Request.Builder()
        builder.addHeader("tr_origin", authMsg.tr_origin)
        builder.addHeader("tr_signature", authMsg.tr_signature)
        builder.addHeader("tr_version", authMsg.tr_version)
        builder.url(config.deteleSessionUrl)
        builder.method("POST", body)
        val request = builder.build()
        okHttpClient.newCall(request).enqueue(object :
            Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "detelServerSession failed.")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // This runs on an OkHttp worker thread, not on the caller's thread.
                val textResult: String = response.body!!.string()
                LogHelper.logText("detelServerSession onResponse: ", textResult, TAG)

                try {
                    val json = JSONObject(textResult)

                    // getInt and getString throw JSONException when a key is missing or the body
                    // is not JSON; the catch below only prints it, so the caller never sees the
                    // error.
                    val errCode = json.getInt("err_code")
                    if (errCode != 0) {
                        Log.e(TAG, "detelServerSession onResponse err_code: $errCode")
                        Log.e(TAG, "detelServerSession onResponse err_msg: " + json.getString("err_msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    companion object {
        private const val TAG = "VASports-DataDispatcher"
    }
}
