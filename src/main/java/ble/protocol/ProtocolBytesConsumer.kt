package ble.protocol

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.functions.Consumer

class ProtocolBytesConsumer<T> constructor(
    @JvmField val owner: ConnectionStatusRunnable
) : Consumer<Any> {

    override fun accept(value: Any) {
        // A value that is not a ByteArray throws ClassCastException here, before it is either
        // published or queued.
        val bytes = value as ByteArray
        // Packets are queued until the channel is ready, then published directly
        if (owner.ready) {
            val ch = owner.rawSubject.value as PublishSubject<ByteArray>
            ch.onNext(bytes)
        } else {
            owner.pendingPackets.add(bytes)
        }
    }
}
