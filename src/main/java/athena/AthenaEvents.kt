package athena

import android.os.Bundle
import app.text.TextLogHelper

/**
 * Sends one analytics event with up to two string parameters; a null key leaves its pair out.
 * Nothing is sent while no app id is set.
 */
fun sendAthenaData(event: String, key1: String?, value1: String?, key2: String?, value2: String?) {
    val bundle = Bundle()
    if (key1 != null) bundle.putString(key1, value1)
    if (key2 != null) bundle.putString(key2, value2)
    AthenaConfig.appId?.toInt()?.let { TextLogHelper.sendBundleMessage(event, it, bundle) }
}

/** The analytics name of a sport type. */
fun Int.motionTypeTag(): String = when (this) {
    0 -> "walking"
    1 -> "jogging"
    2 -> "riding"
    else -> "others"
}
