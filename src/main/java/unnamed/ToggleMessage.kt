/*
 * Message for toggle calls carrying a nullable enable flag.
 */
package unnamed

data class ToggleMessage(
    val enable: Boolean? = null
)
