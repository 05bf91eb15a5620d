/*
 * Throwable carrying an error code, an optional message and arbitrary details.
 */
package unnamed

class FlutterError (
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()
