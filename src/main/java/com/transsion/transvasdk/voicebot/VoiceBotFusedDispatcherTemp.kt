/*
 * Wraps a VoiceBotWifiDispatcher and forwards session control, text and audio to it. Under
 * dispatch strategy 1 it also buffers incoming audio and filters NLU result callbacks.
 * interceptCallback turns interception on for an online phone-dial result of type 106 or 107 that
 * has no TelephoneIndex. That result, merged with an offline one when one is available, is
 * delivered by compareByNlu through addCallbackResultWithoutIntercept. The intercept and compared
 * flags, the held online result and the audio cache are per-session state, which startSession
 * clears through clearAudioCache. After a merge, addressPerson posts the contact names it found to
 * a server in the background.
 */
package com.transsion.transvasdk.voicebot

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import android.text.TextUtils
import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.transsion.transvasdk.CallBackResult
import com.transsion.transvasdk.DataDispatcher
import com.transsion.transvasdk.Dispatcher
import com.transsion.transvasdk.TransVASDK
import com.transsion.transvasdk.nlu.offline.sdk_interface.NluInterface
import com.transsion.transvasdk.utils.AuthUtil
import com.transsion.transvasdk.utils.ConfigManager
import com.transsion.transvasdk.utils.DebugMode
import com.transsion.transvasdk.utils.LangEnum

import logging.LogHelper

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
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

class VoiceBotFusedDispatcherTemp(dispatcher: Dispatcher) :
    DataDispatcher(dispatcher) {

    /**
     * This is built from the same Dispatcher, which must be a VoiceBotDispatcher or construction
     * throws ClassCastException. deInitInternal sets it to null, after which every method that
     * uses it with !! throws NullPointerException.
     */
    private var voiceBotWifiDispatcher: VoiceBotWifiDispatcher? =
        VoiceBotWifiDispatcher(dispatcher as VoiceBotDispatcher)
    private val TAG = "VASports-FusedDispatcher"
    /**
     * Holds the online type-106 result for English and Pidgin until the matching offline result
     * arrives and is merged with it.
     */
    private var onlineJsonObject: JsonObject? = null
    /**
     * Holds all audio received this session under strategy 1, joined in order of arrival;
     * clearAudioCache sets it back to null.
     */
    private var dataCacheArray: ByteArray? = null
    /**
     * intercept means a result of this session is being filtered, and compared means a merged
     * result has already been delivered; only resetInterceptTag clears them.
     */
    private var intercept = false
    private var compared = false

    override fun sendData(text: String?): Boolean {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "sendData")
        }
        return voiceBotWifiDispatcher!!.sendData(text)
    }

    override fun sendData(sample: ByteArray?): Boolean {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "sendData")
        }
        return voiceBotWifiDispatcher!!.sendData(sample)
    }

    fun sendData(sample: ByteArray, inputType: Int): Boolean {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "asr recorder data arrives, data size:" + sample.size + ", status:" + inputType)
        }
        // The audio is cached only under strategy 1, but the packet is forwarded under every
        // strategy.
        if (mDispatcher.dispatchStrategy == 1) {
            val dataLength = sample.size
            val newBuffer: ByteArray
            //如果dataCacheArray不为空，说明两个包合并
            if (dataCacheArray != null) {
                // Each call allocates a new array of old plus new length; for example, 640 cached
                // bytes and a 320-byte packet give a 960-byte buffer, so the cost grows with the
                // session's audio length.
                newBuffer = ByteArray(dataCacheArray!!.size + dataLength)
                System.arraycopy(dataCacheArray, 0, newBuffer, 0, dataCacheArray!!.size)
                System.arraycopy(
                    sample,
                    0,
                    newBuffer,
                    dataCacheArray!!.size,
                    sample.size
                )
            } else {
                newBuffer = ByteArray(dataLength)
                System.arraycopy(sample, 0, newBuffer, 0, sample.size)
            }
            dataCacheArray = newBuffer
        }

        // The wifi dispatcher receives only the new packet, not the cached total.
        return voiceBotWifiDispatcher!!.sendData(sample, inputType)
    }

    fun recordEnd() {
        if (mDispatcher.dispatchStrategy == 1) {
            Log.e(TAG, "ignore record end event.")
            return
        }
    }

    /**
     * The error is forwarded only under strategy 1; under other strategies it is only logged.
     */
    fun setError(status: Int) {
        if (mDispatcher.dispatchStrategy == 1) {
            voiceBotWifiDispatcher!!.setError(status)
        } else {
            Log.e(TAG, "ignore setError")
        }
    }

    fun clearAudioCache() {
        Log.d(TAG, "clearAudioCache")
        dataCacheArray = null
        resetInterceptTag()
    }

    public override fun addCallbackResult(callBack: CallBackResult?) {
    }

    public override fun deInitInternal() {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "deInitInternal")
        }
        voiceBotWifiDispatcher!!.deInit()
        voiceBotWifiDispatcher = null
    }

    /**
     * This delegates straight to the wifi dispatcher's destroySession, so the base class's hook
     * and its error log are not used; startSession and stopSession below do the same.
     */
    override fun destroySession(): Int {
        if (DebugMode.DEBUG) {
            Log.e(TAG, "destroySession")
        }
        return voiceBotWifiDispatcher!!.destroySession()
    }

    /**
     * Returns 0 to meet the abstract contract; none of this class's own overrides calls it, and
     * the same holds for startSessionInternal and stopSessionInternal.
     */
    override fun destroySessionInternal(): Int {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "destroySessionInternal")
        }
        return 0
    }

    /**
     * super.init calls initInternal, which initialises the wifi dispatcher.
     */
    override fun init() {
        super.init()
    }

    public override fun initInternal() {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "initInternal")
        }
        voiceBotWifiDispatcher!!.init()
    }

    /**
     * Returns true when the caller should not deliver callBack itself. Once a result of this
     * session has been intercepted, callbacks of other types also return true. Such callbacks are
     * forwarded here only after compared is set; before that, they are neither forwarded nor
     * delivered by the caller.
     */
    fun interceptCallback(callBack: CallBackResult): Boolean {
        if (mDispatcher.dispatchStrategy != 1) {
            return false
        }
        // This cast throws ClassCastException unless the callback is a VoiceBotCallBackResult.
        val callback = callBack as VoiceBotCallBackResult
        val callbackType = callback.type
        if (callbackType == 106 || callbackType == 107) {
            val jo = callback.jsonObject
            if (jo == null) {
                return false
            }
            Log.d(TAG, "jsonObject = $jo")
            val query = jo.get("query")
            // Results whose query starts with operationinform pass through unchanged.
            if (query != null && query.asString.startsWith("operationinform")) {
                Log.d(TAG, "operationinform do not need to intercept")
                return false
            }
            var offline = false
            // A missing from_offline field counts as an online result.
            if (jo.get("from_offline") != null) {
                offline = jo.get("from_offline").asBoolean
            }
            Log.d(TAG, "intent = " + jo.get("intent"))
            // Only online Communication_PhoneDial results go on to interception, and any other
            // online intent returns false at once. Offline results skip this check.
            if (!offline) {
                val intent = jo.get("intent")
                if (intent != null && "Communication_PhoneDial" == intent.asString) {
                    var telephoneIndex: JsonElement? = null
                    val result = jo.get("result")
                    // Comparing toString with "null" rejects JSON null values, whose Gson text is
                    // null. A TelephoneIndex found along result[0].instruction.ins_params makes
                    // the method return false.
                    if (result != null && "null" != result.toString()) {
                        val jsonArray = result.asJsonArray
                        if (jsonArray.size() > 0) {
                            val jsonInstruction: JsonObject = jsonArray[0].asJsonObject
                            val instruction = jsonInstruction.get("instruction")
                            if (instruction != null && "null" != instruction.toString()) {
                                val jsonInsParams =
                                    instruction.asJsonObject
                                val insParams = jsonInsParams.get("ins_params")
                                if (insParams != null && "null" != insParams.toString()) {
                                    val jsonTelephoneParams: JsonObject = insParams.asJsonObject
                                    telephoneIndex = jsonTelephoneParams.get("TelephoneIndex")
                                }
                            }
                        }
                    }
                    Log.d(TAG, "interceptCallback TelephoneIndex = $telephoneIndex")
                    if (telephoneIndex != null) {
                        return false
                    }
                } else {
                    return false
                }
            }
            Log.d(TAG, "interceptCallback from_offline = $offline")
            // For type 106, an offline result is merged only if an online one is waiting. An
            // online one starts interception and, for English or Pidgin, is held; otherwise it is
            // merged alone. For example, an English online 106 is held and returns true, and the
            // later offline 106 is merged with it. Type 107 is merged alone at once, with jo as
            // the online argument.
            if (callback.type == 106) {
                if (offline) {
                    if (intercept && onlineJsonObject != null) {
                        compareByNlu(onlineJsonObject!!, jo, callback.type)
                    }
                } else {
                    intercept = true
                    if (LangEnum.LANG_ENGLISH == TransVASDK.LANG
                        || LangEnum.LANG_PIDGIN == TransVASDK.LANG
                    ) {
                        onlineJsonObject = jo
                        doOffline()
                    } else {
                        compareByNlu(jo, null, callback.type)
                    }
                }
            } else {
                intercept = true
                compareByNlu(jo, null, callback.type)
            }
        } else if (intercept && compared) {
            // Later callbacks go straight to the dispatcher, bypassing this filter, and returning
            // true keeps the caller from delivering them a second time.
            mDispatcher.addCallbackResultWithoutIntercept(callBack)
        }
        if (intercept) {
            Log.d(TAG, "intercept type = ${callback.type}")
        }
        return intercept
    }

    fun nluQuery(str: String?): Int {
        return voiceBotWifiDispatcher!!.nluQuery(str)
    }

    fun nluQueryInternal(): Int {
        // Outside strategy 1, this returns 0 without querying.
        if (mDispatcher.dispatchStrategy == 1) {
            return voiceBotWifiDispatcher!!.nluQueryInternal()
        }
        return 0
    }

    fun setLocalPreNlu(localPreNlu: String?) {
        if (mDispatcher.dispatchStrategy == 1) {
            Log.d(TAG, "not offline mode, won't set local last time nlu result.")
            return
        }
    }

    override fun startSession(): Int {
        Log.e(TAG, "startSession")
        // The audio cache and interception state are cleared before the wifi session starts, so
        // nothing from the previous session carries over.
        clearAudioCache()
        Log.d(TAG, "startSession dispatchStrategy = " + mDispatcher.dispatchStrategy)
        return voiceBotWifiDispatcher!!.startSession()
    }

    override fun startSessionInternal(): Int {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "startSessionInternal")
        }
        return 0
    }

    //vad首帧启慧语动作开始
    fun startTranscription() {
        if (mDispatcher.dispatchStrategy == 1) {
            Log.d(
                TAG,
                "startTranscription has been moved to position of beginning of VAD first frame"
            )
            return
        }
    }

    override fun stopSession(): Int {
        if (DebugMode.DEBUG) {
            Log.e(TAG, "stopSession")
        }
        val type = mDispatcher.dispatchStrategy
        return voiceBotWifiDispatcher!!.stopSession()
    }

    override fun stopSessionInternal(): Int {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "stopSessionInternal")
        }
        return 0
    }

    /**
     * Outside strategy 1, this call does nothing.
     */
    fun stopTranscription(enNlu: Boolean) {
        if (mDispatcher.dispatchStrategy == 1) {
            voiceBotWifiDispatcher!!.stopTranscription(enNlu)
        }
    }

    private fun resetInterceptTag() {
        Log.d(TAG, "resetInterceptTag")
        intercept = false
        // compared is assigned after intercept is already false, so both end up false.
        compared = intercept
        onlineJsonObject = null
    }

    /**
     * The result of NluInterface.resultsMerge replaces the online result unless it is null. The
     * result is delivered under the original type, compared is set, and the person names read
     * before the merge are passed to addressPerson.
     */
    private fun compareByNlu(online: JsonObject, offline: JsonObject?, type: Int) {
        // contacts starts here as a new empty list and is passed both to the merge and to
        // addressPerson.
        val contacts: List<String> = ArrayList()
        Log.d(TAG, "contacts " + Arrays.toString(contacts.toTypedArray()))
        Log.d(TAG, "online = $online")
        Log.d(TAG, "offline = $offline")
        val onilneRsult =
            getPersonName(online)
        val offlineRsult =
            getPersonName(offline)
        var result = online
        val nluResultJson =
            NluInterface.getInstance(
                mDispatcher.mContext, TransVASDK.getLanguage()
            ).resultsMerge(online, offline, contacts)
        if (nluResultJson == null) {
            Log.e(TAG, "nlu compare failed , return online result ")
        } else {
            result = nluResultJson
        }
        Log.d(TAG, "result = $result")
        val callbackResult = VoiceBotCallBackResult(
            type,
            result
        )
        mDispatcher.addCallbackResultWithoutIntercept(callbackResult)
        compared = true
        addressPerson(contacts, onilneRsult, offlineRsult)
    }

    /**
     * Returns early when neither side named a person; otherwise it posts in the background and
     * only logs the outcome.
     */
    fun addressPerson(contacts: List<String>, onilneRsult: String, offlineRsult: String) {
        if (TextUtils.isEmpty(onilneRsult) && TextUtils.isEmpty(offlineRsult)) {
            Log.e(TAG, "online_person and offline_person are null")
            return
        }
        val contacts_copy: MutableList<String> = ArrayList()
        // Copies at most the first two names, because the break runs after index 1 is added; for
        // example, five contacts give two.
        for (i in contacts.indices) {
            contacts_copy.add(contacts[i])
            if (i >= 1) {
                break
            }
        }
        val networkTimeout = TransVASDK.getVAConfig().networkTimeout
        val okBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        okBuilder.readTimeout(networkTimeout.toLong(), TimeUnit.SECONDS)
        okBuilder.writeTimeout(networkTimeout.toLong(), TimeUnit.SECONDS)
        okBuilder.connectTimeout(networkTimeout.toLong(), TimeUnit.SECONDS)
        val okHttpClient = okBuilder.build()
        val mediaType =
            "text/plain; charset=utf-8".toMediaType()
        val mJsonObject = JsonObject()
        val jsonArray = JsonArray()
        for (name in contacts_copy) {
            jsonArray.add((if (name == null) JsonNull.INSTANCE else JsonPrimitive(name)))
        }
        // The z pattern writes a zone such as GMT+08:00; removing GMT leaves +08:00, while a named
        // zone such as PST stays as it is.
        var currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSz", Locale.US).format(Date())
        if (currentTime.contains("GMT")) {
            currentTime = currentTime.replace("GMT", "")
        }
        mJsonObject.addProperty("rid", requestID)
        mJsonObject.addProperty("sid", sessionID)
        mJsonObject.add("person_list", jsonArray)
        mJsonObject.addProperty("offline_person", offlineRsult)
        mJsonObject.addProperty("online_person", onilneRsult)
        mJsonObject.addProperty("dialog_time", currentTime)
        Log.d(TAG, "src json：$mJsonObject")
        Log.d(TAG, "url：" + ConfigManager.getInstance().addressPersonServerUrl)
        val sendJsonObject = JsonObject()
        sendJsonObject.addProperty("content", "null")
        Log.d(TAG, "upload json：$sendJsonObject")
        val content = sendJsonObject.toString()
        val body = content.toRequestBody(mediaType)
        val deviceId = TransVASDK.DEVICE_ID
        val authMsg = AuthUtil.getAuthMsg(deviceId)
        val builder: Request.Builder = Request.Builder()
        builder.addHeader("tr_origin", authMsg.tr_origin)
        builder.addHeader("tr_signature", authMsg.tr_signature)
        builder.addHeader("tr_version", authMsg.tr_version)
        builder.url(ConfigManager.getInstance().addressPersonServerUrl)
        builder.method("POST", body)
        val request = builder.build()
        // The request is enqueued on a new OkHttpClient with networkTimeout seconds per phase, and
        // replies arrive on an OkHttp thread.
        okHttpClient.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e(TAG, "addressPerson failed.")
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    val textResult: String = response.body!!.string()
                    LogHelper.logText("addressPerson onResponse: ", textResult, TAG)
                    try {
                        val json = JSONObject(textResult)
                        // This reply carries its status under code rather than err_code. A missing
                        // key or a non-JSON body raises JSONException, which is only printed.
                        val errCode = json.getInt("code")
                        if (errCode != 0) {
                            Log.e(
                                TAG,
                                "addressPerson onResponse err_msg: " + json.getString("err_msg")
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Follows result[0].instruction.ins_params.ContactPerson. A null json, a missing step, a
     * non-array or an empty array throws, and the catch turns that into an empty string.
     */
    private fun getPersonName(json: JsonObject?): String {
        var result = ""
        try {
            result = json!!.get("result")
                .asJsonArray[0].asJsonObject.get("instruction")
                .asJsonObject.get("ins_params").asJsonObject
                .get("ContactPerson").asString
        } catch (e: Exception) {
            Log.d(TAG, "get person name failed")
        }
        return result
    }

    private fun doOffline() {
        Log.d(TAG, "doOffline")
    }
}
