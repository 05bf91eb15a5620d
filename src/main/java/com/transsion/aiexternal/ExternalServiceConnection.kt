/*
 * Holds the binding to the voice service's AIDL interface and routes the service's events to
 * callbacks set by AiVoiceController. When the binding completes, onServiceConnected obtains the
 * interface, registers mIExternalCallback with it, runs any pending one-shot connection callback
 * and watches the binder for death. NLU results and playback events go to the NLU and voice
 * callbacks, while binder death or disconnection clears the interface so callers see it as absent.
 * The callback fields are plain vars: registerCallback, startTts and setConnectionCallback replace
 * them, and resetCallback clears them.
 */
package com.transsion.aiexternal

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import com.transsion.external.IExternalCallback
import com.transsion.external.IExternalInterface

class ExternalServiceConnection {
    companion object {
        const val TAG = "ESConnection"
    }

    private var mIExternalInterface: IExternalInterface? = null
    private var mNluCallback: AiVoiceController.NluCallback? = null
    private var mVoiceCallback: AiVoiceController.VoiceCallback? = null
    private var mServerBinderStatusCallback: AiVoiceController.ServerBinderStatusCallback? = null
    private var mConnectionCallback: AiVoiceController.ServiceConnect? = null

    val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Log.e(TAG, "onServiceConnected")
            try {
                // Use the local implementation in the same process, otherwise go through the proxy
                val localInterface: IInterface? = service.queryLocalInterface("com.transsion.external.IExternalInterface")
                mIExternalInterface = if (localInterface is IExternalInterface) localInterface else IExternalInterface.Stub.Proxy(service)
                // If registration throws, the catch drops the interface, and the pending
                // connection callback stays set for the next connection.
                mIExternalInterface?.registerCallback(mIExternalCallback)
                mConnectionCallback?.onServiceConnected()
                // Cleared after running, so a later reconnect does not speak the earlier text
                // again.
                mConnectionCallback = null
                linkToDeath(service)
            } catch (e: Exception) {
                e.printStackTrace()
                mIExternalInterface = null
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.e(TAG, "onServiceDisconnected")
            // Only the interface is dropped and the callbacks stay registered, so externalAIDL
            // reads null until the service connects again.
            mIExternalInterface = null
        }

    }

    private fun linkToDeath(binder: IBinder?) {
        // On death, the interface is cleared and the binder-status callback is notified.
        binder?.linkToDeath({
            Log.d(TAG, "linkToDeath binderDied ")
            mIExternalInterface = null
            mServerBinderStatusCallback?.onVoiceServiceBinderDied()
        }, 0)
    }

    /**
     * Forwards each event to whichever callback is set at the moment it arrives, or drops it when
     * none is set.
     */
    val mIExternalCallback = object : IExternalCallback.Stub() {
        override fun onNLUResult(action: Int, data: String) {
            Log.d(TAG, "onNLUResult action-->" + action + "   data-->" + data)
            mNluCallback?.onNLUResult(action, data)
        }

        override fun playEnd(status: Int) {
            Log.d(TAG, "playEnd")
            mVoiceCallback?.playEnd(status)

        }

        override fun playStart() {
            Log.d(TAG, "playStart")
            mVoiceCallback?.playStart()
        }
    }

    fun startTts(text: String, mVoiceCallback: AiVoiceController.VoiceCallback? = null) {
        Log.d(TAG, mIExternalInterface.toString() + "mIExternalInterface: ")
        // Replaced before sending, so later playback events go to this newest callback. With no
        // interface held, the text is dropped silently.
        this.mVoiceCallback = mVoiceCallback
        try {
            mIExternalInterface?.sendText(text)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun stopTts() {
        try {
            // Does nothing when no interface is held. A RemoteException is only printed.
            mIExternalInterface?.open()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    val externalAIDL: IExternalInterface?
        get() = mIExternalInterface

    fun registerCallback(callback: AiVoiceController.NluCallback?, callback1: AiVoiceController.ServerBinderStatusCallback?) {
        mNluCallback = callback
        mServerBinderStatusCallback = callback1
    }

    /**
     * Also drops a pending connection callback, so text queued by startTts before the connection
     * completed is never spoken.
     */
    fun resetCallback() {
        mConnectionCallback = null
        mNluCallback = null
        mServerBinderStatusCallback = null
        mVoiceCallback = null
    }


    fun setConnectionCallback(callback: AiVoiceController.ServiceConnect?) {
        mConnectionCallback = callback
    }
}
