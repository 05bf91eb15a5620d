package app.util.pair

import cs.e_2
import kotlin.jvm.internal.Ref
import py.a_2
import java.net.HttpURLConnection

class ConnectionCanceller(val connection: Ref.ObjectRef<HttpURLConnection?>) : e_2 {
    override fun cancel() {
        // Disconnecting unblocks a pending read, and any failure here is only logged.
        try {
            connection.element!!.disconnect()
        } catch (e: Exception) {
            a_2.a.m(e)
        }
    }
}
