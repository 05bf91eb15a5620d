/*
 * Turns incoming binder transactions for the snapshot-ready callback into calls on the app's
 * SnapshotCallback, reached through the MultiCallbackHandler delegate of a SnapshotReadyListener.
 * Codes 1 and 2 carry the bitmap in two forms, a parcelled Bitmap or a strong binder holding a
 * wrapped object, and both end in onSnapshotReady. Any other code returns false without writing a
 * reply.
 */
package app.map.callback

import android.graphics.Bitmap
import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.internal.maps.n_2
import com.google.android.gms.internal.maps.r_2
import app.bridge.MultiCallbackHandler
import maplistener.SnapshotCallback
import maps.SnapshotReadyListener
import wrapper.ObjectWrapper
import wrapper.ObjectWrapperUtil

abstract class SnapshotReadyStub : n_2("com.google.android.gms.maps.internal.ISnapshotReadyCallback") {

    @Throws(RemoteException::class)
    final override fun c(code: Int, parcel: Parcel, reply: Parcel): Boolean {
        when (code) {
            1 -> {
                // The bitmap may be null and is passed on as is.
                val bitmap = r_2.a(parcel, Bitmap.CREATOR) as Bitmap?
                r_2.b(parcel)
                val snapshotCallback = ((this as SnapshotReadyListener).delegate as MultiCallbackHandler).target as SnapshotCallback
                snapshotCallback.onSnapshotReady(bitmap)
            }
            2 -> {
                val wrapper = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder())
                r_2.b(parcel)
                val listener = this as SnapshotReadyListener
                // Unwrapping must yield a Bitmap or null, otherwise the cast throws.
                val bitmap = ObjectWrapperUtil.unwrap(wrapper) as Bitmap?
                val snapshotCallback = (listener.delegate as MultiCallbackHandler).target as SnapshotCallback
                snapshotCallback.onSnapshotReady(bitmap)
            }
            else -> {
                return false
            }
        }
        // Reached only by codes 1 and 2, after the callback returns, so a callback that throws
        // never writes this marker.
        reply.writeNoException()
        return true
    }
}
