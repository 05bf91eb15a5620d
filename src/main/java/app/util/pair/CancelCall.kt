package app.util.pair

import cs.e_2
import okhttp3.Call
import py.a_2

class CancelCall(val url: String, val call: Call) : e_2 {
    /**
     * Aborting the call makes OkHttp report a failure to its callback.
     */
    override fun cancel() {
        a_2.a.e("cancel download:$url")
        call.cancel()
    }
}
