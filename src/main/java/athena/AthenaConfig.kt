package athena

/** Analytics settings of the app. */
object AthenaConfig {
    // The tracking id that every analytics event carries; while it is null, events are skipped
    @JvmField
    var appId: Int? = null
}
