package timechange

/** Told of each time, date, time-zone, tick and shutdown broadcast that [TimeChangeRegistry] gets. */
interface TimeChangeListener {
    fun onStateChanged(action: String)
}
