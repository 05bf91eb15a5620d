/*
 * Gives callers one shared controller that binds to the voice assistant's external service, sends
 * text to it for speech, and asks its content provider whether voice is shown for a package.
 * connect checks the caller's package against a whitelist, binds, and hands the NLU and
 * binder-death callbacks to the shared ExternalServiceConnection, which holds the remote interface
 * once the binding completes. While no interface is held, startTts stores a one-shot connection
 * callback that speaks the text after binding; otherwise it speaks at once. mBind records a
 * successful bind, so disConnectVoiceService only unbinds what was bound.
 */
package com.transsion.aiexternal

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.util.Log
import kotlin.LazyThreadSafetyMode

class AiVoiceController private constructor() {

    companion object {
        const val TAG = "AiVoiceController"

        @JvmStatic
        val instance: AiVoiceController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AiVoiceController()
        }
    }

    private val mExternalController = ExternalServiceConnection()
    private val mComponentName = ComponentName("com.transsion.aivoiceassistant",
        "com.transsion.aivoiceassistant.external.VoiceService")
    private var mBind = false

    /**
     * Returns whether bindService accepted the request, and false after logging a
     * SecurityException. Callbacks are registered even when the bind fails. The interface arrives
     * later through the service connection, so true does not yet mean the service is usable.
     */
    fun connect(context: Context, callback: NluCallback? = null,
                callback1: ServerBinderStatusCallback? = null): Boolean {
        if (!ExternalConstants.INSTANCE.whiteListPackageNames.contains(context.packageName)) {
            throw IllegalAccessException("PackageName error, Your application don't have permission")
        }
        var bind = false
        try {
            Intent().also {
                it.component = mComponentName
                bind = context.bindService(it, mExternalController.mServiceConnection, Context.BIND_AUTO_CREATE)
                // Never set back to false here, so a failed later bind leaves an earlier
                // successful bind recorded.
                if (bind) mBind = true
                mExternalController.registerCallback(callback, callback1)
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "bind service exception")
            e.printStackTrace()
        } finally {
            Log.e(TAG, "${bind}bind service ")
        }
        return bind
    }

    fun disConnectVoiceService(context: Context) {
        Log.d(TAG, "${mBind}unConnectVoiceService  mBind-->")
        if (!mBind) {
            return
        }
        try {
            // Closes the remote session and drops all callbacks before unbinding. Any failure is
            // only logged and leaves mBind true.
            mExternalController.externalAIDL?.close()
            mExternalController.resetCallback()
            context.unbindService(mExternalController.mServiceConnection)
            mBind = false
        } catch (e: Exception) {
            Log.e(TAG, "disConnectVoiceService", e)
        }
    }

    fun isVoiceInitialized(): Boolean {
        // With no interface held, the state counts as 0, so the result stays false until the
        // service reports 1.
        var isVoiceAssistantInit = mExternalController.externalAIDL?.state ?: 0
        Log.d(TAG, "${isVoiceAssistantInit}isVoiceAssistantInit-->")
        return (isVoiceAssistantInit == 1)
    }

    fun isVoiceShow(context: Context, packageName: String): Boolean {
        var cursor: Cursor? = null
        // Value of the last row read; decides the result also when reading fails midway
        var show = 0
        return try {
            val withAppendedId: Uri = Uri.parse("content://com.transsion.aivoiceassistant.external.VoiceProvider/" + "show_voice_info")
            // The package name is passed as the selection argument, and the provider decides how
            // rows are filtered by it.
            cursor = context.contentResolver.query(withAppendedId, null, packageName, null, null)
            if (cursor == null) {
                false
            } else {
                while (cursor.moveToNext()) {
                    val columnIndex = cursor.getColumnIndex("showVoice")
                    show = cursor.getInt(columnIndex)
                    Log.d(TAG, "${show}query voice info show = ")
                }
                // With no rows, show stays 0 and the result is false.
                show == 1
            }
        } catch (e: Exception) {
            Log.e(TAG, "query voice info", e)
            show == 1
        } finally {
            cursor?.close()
        }
    }

    fun startTts(context: Context, tts: String, voiceCallback: VoiceCallback? = null) {
        if (mExternalController.externalAIDL == null) {

            // Replaces any earlier pending callback, so only the latest text is spoken once the
            // connection completes.
            mExternalController.setConnectionCallback(object : ServiceConnect {
                override fun onServiceConnected() {
                    mExternalController.startTts(tts, voiceCallback)
                }
            })
            // Binds only when not bound yet, then with no callbacks; also throws for packages not
            // on the list. A pending binding delivers the connection callback itself.
            if (!mBind) connect(context)
        } else {
            mExternalController.startTts(tts, voiceCallback)
        }
    }

    fun stopTts() {
        mExternalController.stopTts()
    }

    interface NluCallback {
        fun onNLUResult(action: Int, data: String)
    }

    interface ServerBinderStatusCallback {
        fun onVoiceServiceBinderDied()
    }

    interface VoiceCallback {
        fun playStart()
        fun playEnd(status: Int)
    }

    interface ServiceConnect {
        fun onServiceConnected()
    }
}
