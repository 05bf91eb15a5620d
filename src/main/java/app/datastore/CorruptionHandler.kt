/*
 * Adapts a lambda into a DataStore corruption handler, which builds the replacement data from the
 * CorruptionException.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import java.io.IOException

class CorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T
) : androidx.datastore.core.CorruptionHandler<T> {
    @Throws(IOException::class)
    override suspend fun handleCorruption(corruptionException: CorruptionException): T =
        produceNewData(corruptionException)
}
