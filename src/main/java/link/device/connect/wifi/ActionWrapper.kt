/*
 * A function object that forwards each invocation unchanged to the wrapped action.
 */
package link.device.connect.wifi

internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {


    override fun invoke() {
        action()
    }
}
