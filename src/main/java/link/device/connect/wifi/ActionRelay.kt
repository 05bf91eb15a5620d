/*
 * A function object that runs the wrapped action each time it is invoked.
 */
package link.device.connect.wifi

internal class ActionRelay(private val action: () -> Unit) : () -> Unit {


    override fun invoke() {
        action()
    }
}
