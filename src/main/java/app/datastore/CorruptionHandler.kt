package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.a_2
import java.io.IOException

/**
 * The replacement value comes only from produceNewData, which gets the exception unchanged.
 */
class CorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T
) : a_2<T> {
    @Throws(IOException::class)
    override fun a(corruptionException: CorruptionException): T =
        produceNewData(corruptionException)
}
