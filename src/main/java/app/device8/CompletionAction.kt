/*
 * An Action that either finishes a watch-face transfer or republishes the connection state,
 * depending on type. A type other than 0 or 1 does nothing.
 */
package app.device8

import com.transsion.wearablelinksdk.listener.OnWatchFaceTransListener
import melritec.connect.ConnectionManager
import io.reactivex.rxjava3.functions.Action

 class CompletionAction(private val device:Any, private val type:Int) :Action{
    override fun run() {
        when (type) {
            0 ->{
                (device as OnWatchFaceTransListener).let {
                    // Progress is set to 100 first, so the listener sees 100 before the completion
                    // and install callbacks.
                    it.onTransProgressChanged(100)
                    it.onTransCompleted()
                    it.onInstallStateChange(true)
                }
            }
            // The connector's current state is converted to a connect state and pushed out through
            // notifyState.
            1 -> (device as ConnectionManager).run { notifyState(ConnectionManager.toConnectState(connector.connectorState())) }
        }
    }
}
