/*
 * Adapts the reply stream by passing each packet through AuthResultFunction, which checks the
 * status byte and advances the owner's authentication flags.
 */
package app.operation

import ble.packet.Packet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class AuthTransformer(val owner: AuthOperation) : ObservableTransformer<Packet, Unit> {

    override fun apply(upstream: Observable<Packet>): ObservableSource<Unit> {
        return upstream.map(AuthOperation.AuthResultFunction(owner))
    }
}
