package kotlinx.coroutines

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * The app's small failure listener: the SMS retriever tasks hand their failure to it, and it logs
 * the failure with its kind.
 */
class SmsRetrieverFailureListener(@JvmField val kind: Int, @JvmField val extra: Int) : OnFailureListener {

    constructor(kind: Int) : this(kind, 0)

    override fun onFailure(e: Exception) {
        Log.w("SmsRetriever", "task $kind failed", e)
    }
}
