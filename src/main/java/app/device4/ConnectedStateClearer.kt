/*
 * Sets the owning SportWalkFragment's config to null whenever the connector becomes CONNECTED, and
 * leaves it unchanged on every other state.
 */
package app.device4

import com.pritezo.melritec.sdk.connector.FcConnectorState

class ConnectedStateClearer(val owner: SportWalkFragment) : io.reactivex.rxjava3.functions.Consumer<FcConnectorState> {

    override fun accept(it: FcConnectorState) {
        if (it == FcConnectorState.CONNECTED) {
            owner.config = null
        }
    }
}
