/*
 * Turns incoming binder transactions for the camera-move listener interface into calls on the
 * app's CameraMoveCallback; only transaction code 1 is handled, and any other code returns false.
 */
package app.map.callback

import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.internal.maps.n_2
import holder.CallbackHolder
import maplistener.CameraMoveCallback
import maps.CameraMoveListener

abstract class CameraMoveStub : n_2("com.google.android.gms.maps.internal.IOnCameraMoveListener") {

    @Throws(RemoteException::class)
    final override fun c(code: Int, parcel: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            // Works only when this stub is a CameraMoveListener whose delegate is a
            // CallbackHolder; any other shape throws ClassCastException.
            val cameraMoveCallback = ((this as CameraMoveListener).delegate as CallbackHolder).target as CameraMoveCallback
            cameraMoveCallback.onCameraMove()
            reply.writeNoException()
            return true
        }
        return false
    }
}
