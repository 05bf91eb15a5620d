/*
 * Reduces a connector state to true only for CONNECTED, so every other state counts as
 * disconnected.
 */
package app.rentelix

import com.pritezo.melritec.sdk.connector.FcConnectorState
import io.reactivex.rxjava3.functions.Function

class IsConnectedMapper : Function<FcConnectorState, Boolean> {

    @Throws(Throwable::class)
    override fun apply(state: FcConnectorState): Boolean {
        return state == FcConnectorState.CONNECTED
    }
}
