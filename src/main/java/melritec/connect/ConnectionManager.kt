/*
 * Turns the connector's state stream into deduplicated ConnectState callbacks for one listener,
 * and holds them back during a DFU disconnect. The init subscription sets dfu when the connector
 * reports DISCONNECTED with reason DISCONNECT_DFU. While dfu is set, no states are forwarded, and
 * non-DISCONNECTED states start at most one wait for CONNECTED. connectWithTimeout clears dfu
 * after the wrapped connect ends, whether or not it failed, and then disposes that wait.
 */
package melritec.connect

import timber.log.Timber
import com.pritezo.melritec.sdk.connector.FcConnectorState
import com.pritezo.melritec.sdk.connector.FcDisconnectedReason
import com.transsion.wearablelinksdk.listener.OnConnectionStateListener
import com.transsion.wearablelinksdk.listener.OnConnectionStateListener.ConnectState
import io.reactivex.rxjava3.functions.Consumer
import melritec.connector.Connector
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class ConnectionManager(val connector: Connector) {

    var listener: OnConnectionStateListener? = null
    var connectState: ConnectState? = null
    /**
     * Set on a DISCONNECTED event with reason DISCONNECT_DFU and cleared by connectWithTimeout's
     * resume step; while it is set, state events skip notifyState.
     */
    var dfu: Boolean = false
    var reconnectObserver: EmptyCompletableObserver? = null

    init {
        connector.stateSubject().subscribe(Consumer<FcConnectorState> { state ->
            when {
                dfu -> {
                    if (state != FcConnectorState.DISCONNECTED) {
                        // The check is true both for null and for a disposed observer, so a new
                        // wait starts only when none is running.
                        if (reconnectObserver?.isDisposed != false) {
                            // Wait on the connector states, limited by a 30 second timer
                            val sources = arrayOf(
                                connector.stateSubject().startWithItem(connector.connectorState())
                                    .takeUntil { it == FcConnectorState.CONNECTED }.ignoreElements(),
                                Completable.timer(30L, TimeUnit.SECONDS)
                            )
                            // ambArray completes with whichever source finishes first: the state
                            // stream once CONNECTED is seen (startWithItem includes the current
                            // state), or the 30 second timer.
                            reconnectObserver = Completable.ambArray(*sources).subscribeWith(EmptyCompletableObserver())
                        }
                    }
                }
                else -> {
                    dfu = (state == FcConnectorState.DISCONNECTED
                            && connector.disconnectedReason() == FcDisconnectedReason.DISCONNECT_DFU)
                    if (dfu) {
                        reconnectObserver?.dispose()
                    } else {
                        notifyState(toConnectState(state))
                    }
                }
            }
        })
    }

    fun notifyState(newState: ConnectState) {
        val logger = Timber.Forest
        logger.tag("FcSDK")
        logger.i("setNotifyState:$connectState->$newState")
        // Repeated states are dropped; for example, CONNECTING then PRE_CONNECTED both map to
        // STATE_CONNECTING, so the listener hears only the first.
        if (newState == connectState) {
            return
        }
        connectState = newState
        listener?.onStateChanged(newState)
    }

    fun connectWithTimeout(connectCompletable: CompletableDoFinally): CompletableDoFinally {
        val error = AtomicReference<Throwable>()
        // The error of connectCompletable is kept and emitted again after the follow-up step
        val source = connectCompletable.doOnError(ErrorHolder<Throwable>(error)).onErrorComplete()
        // Runs even when the connect failed, because onErrorComplete turned the error into
        // completion; clearing dfu lets later states reach notifyState again.
        val resume = CompletableCreate { emitter ->
            dfu = false
            emitter.onComplete()
        }
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Re-emits the stored error after dfu is reset, so the caller still sees the connect
        // failure.
        val rethrow = CompletableCreate { emitter ->
            val throwable = error.get()
            if (throwable != null) {
                emitter.onError(throwable)
            } else {
                emitter.onComplete()
            }
        }
        // The steps run as source, then resume on the io scheduler, then rethrow; the finally
        // action disposes the reconnect wait on completion, error or disposal.
        return CompletableDoFinally(
            CompletableAndThenCompletable(
                source,
                CompletableAndThenCompletable(CompletableSubscribeOn(resume, scheduler), rethrow)
            )
        ) { reconnectObserver?.dispose() }
    }

    companion object {
        @JvmStatic
        fun toConnectState(connectorState: FcConnectorState): ConnectState {
            return when (connectorState) {
                FcConnectorState.CONNECTING, FcConnectorState.PRE_CONNECTED -> ConnectState.STATE_CONNECTING
                FcConnectorState.CONNECTED -> ConnectState.STATE_CONNECTED
                // PRE_CONNECTING counts as disconnected, not as connecting.
                FcConnectorState.DISCONNECTED, FcConnectorState.PRE_CONNECTING -> ConnectState.STATE_DISCONNECTED
            }
        }
    }
}
