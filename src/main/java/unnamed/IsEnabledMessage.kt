/*
 * Message wrapping a nullable enabled flag, null when not set.
 */
package unnamed

data class IsEnabledMessage(
    val enabled: Boolean? = null
)
