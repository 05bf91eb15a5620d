/*
 * Sets the owning fragment's endTime to now plus 20 ms for each entry in items, with null counting
 * as no entries.
 */
package app.device4

class TimestampUpdater(val owner: SportWalkFragment) : io.reactivex.rxjava3.functions.Action {

    val items: List<*>? = null

    override fun run() {
        val endTime = System.currentTimeMillis() + (items?.size ?: 0) * 20
        owner.endTime = endTime
    }
}
